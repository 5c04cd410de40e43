/*
 * Shows the given goods in the shared list sheet, one row per goods with its name and an optional
 * surcharge line. A tap closes the sheet and reports the tapped goods object.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.HelpGoodResultBean;

import java.util.List;

/**
 * Bottom sheet of the goods a runner can buy for the user. Special goods show their surcharge;
 * tapping one closes the sheet and hands it to onCheck.
 */
public class ChooseHelpGoodDialog extends UiListDialog {
    private OnItemCheckListener onItemCheckListener;

    public ChooseHelpGoodDialog(Context context, int themeResId, List<HelpGoodResultBean.ResultBean.RGoodsListBean> goods) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_help_good_title);
        listRv.setAdapter(new CommonAdapter<HelpGoodResultBean.ResultBean.RGoodsListBean>(context, R.layout.item_ui_text, goods) {
            @Override
            public void convert(ViewHolder holder, final HelpGoodResultBean.ResultBean.RGoodsListBean bean) {
                holder.setText(R.id.ui_item_tv, bean.getName());
                // Only isSpecial equal to "1" shows the price line, built from the string resource
                // with getPrice(). Any other value, including null, sets the sub text to "", which
                // also clears text left on a recycled row.
                holder.setText(R.id.ui_item_sub_tv, "1".equals(bean.getIsSpecial())
                        ? mContext.getString(R.string.ui2_special_price, bean.getPrice()) : "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes first. With no listener set, a tap only closes it.
                        dismiss();
                        if (onItemCheckListener != null) {
                            onItemCheckListener.onCheck(bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public interface OnItemCheckListener {
        void onCheck(HelpGoodResultBean.ResultBean.RGoodsListBean rGoodsListBean);
    }
}
