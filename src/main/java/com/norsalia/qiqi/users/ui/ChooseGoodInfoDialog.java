/*
 * Fills a three-column grid of goods kinds and a weight picker from the server's goods info, then
 * restores the previous choice. The checked field is shared by the grid's click handler, which
 * replaces it and redraws, and by the confirm button, which will not close the sheet while it is
 * null. The weight range comes from the price bands. The value text is passed on as typed, only
 * trimmed.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.ChooseGoodsBean;
import com.norsalia.qiqi.users.beans.RunGoodInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for what is sent: the kind of goods, its value and its weight in whole kilograms
 * (1 up to the top of the last weight price band). chooseGood holds the last choice (name, value,
 * weight) and is shown again; checked, when given, is the goods ticked at first. Confirm hands the
 * summary line, value, weight ("5公斤") and the goods to onCheck.
 */
public class ChooseGoodInfoDialog extends Dialog {
    private static final String KG = "公斤";
    /**
     * Selected goods. It may start null, and only a row tap or the constructor's name match sets
     * it.
     */
    private ChooseGoodsBean checked;
    private OnItemCheckListener onItemCheckListener;

    public ChooseGoodInfoDialog(final Context context, int themeResId, RunGoodInfoBean goodInfoBean,
                                ChooseGoodsBean checkedGoods, String[] chooseGood) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_good_info, null);
        setContentView(view);
        final EditText valueEt = view.findViewById(R.id.good_info_value_et);
        final NumberPicker weightNp = view.findViewById(R.id.good_info_weight_np);
        RecyclerView goodsRv = view.findViewById(R.id.good_info_rv);
        List<ChooseGoodsBean> goods = new ArrayList<>();
        // Starts at 1 so the picker's range is never empty, and Math.max ignores bands below 1.
        // For example, bands topping at 5, 10 and 20 give 20.
        int maxWeight = 1;
        if (goodInfoBean != null && goodInfoBean.getResult() != null) {
            if (goodInfoBean.getResult().getRGoodsList() != null) {
                goods = goodInfoBean.getResult().getRGoodsList();
            }
            if (goodInfoBean.getResult().getWeightPriceList() != null) {
                for (RunGoodInfoBean.ResultBean.WeightPriceListBean band : goodInfoBean.getResult().getWeightPriceList()) {
                    maxWeight = Math.max(maxWeight, band.getMaxWeight());
                }
            }
        }
        checked = checkedGoods;
        // Used only when no checkedGoods was given: the first goods whose name equals
        // chooseGood[0] is chosen, and later matches are skipped because checked is then no longer
        // null.
        for (ChooseGoodsBean bean : goods) {
            if (checked == null && chooseGood != null && TextUtils.equals(bean.getName(), chooseGood[0])) {
                checked = bean;
            }
        }
        weightNp.setMinValue(1);
        weightNp.setMaxValue(maxWeight);
        // chooseGood, when given, needs at least three entries. Entry 2 looks like "5公斤";
        // stripping the unit gives 5. Text that is not a whole number falls back to 1, and without
        // chooseGood the picker keeps its own start value.
        if (chooseGood != null && !TextUtils.isEmpty(chooseGood[2])) {
            try {
                weightNp.setValue(Integer.parseInt(chooseGood[2].replace(KG, "")));
            } catch (NumberFormatException e) {
                weightNp.setValue(1);
            }
        }
        if (chooseGood != null) {
            valueEt.setText(chooseGood[1]);
        }
        goodsRv.setLayoutManager(new GridLayoutManager(context, 3));
        goodsRv.setAdapter(new CommonAdapter<ChooseGoodsBean>(context, R.layout.item_action_sheet, goods) {
            @Override
            public void convert(ViewHolder holder, final ChooseGoodsBean bean) {
                TextView nameTv = (TextView) holder.itemView;
                nameTv.setText(bean.getName());
                // Compared by reference, so only a bean from the shown list gets the blue colour.
                // A checkedGoods that is not in goods stays selected, but no row is coloured.
                nameTv.setTextColor(bean == checked ? 0xFF34AEFF : 0xFF333333);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole grid is redrawn so the old selection loses its colour.
                        checked = bean;
                        notifyDataSetChanged();
                    }
                });
            }
        });
        view.findViewById(R.id.good_info_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no goods chosen shows a hint and keeps the sheet open.
                if (checked == null) {
                    Toast.makeText(context, R.string.ui2_good_info_choose, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                String weight = weightNp.getValue() + KG;
                String value = valueEt.getText().toString().trim();
                if (onItemCheckListener != null) {
                    // The first argument joins name and weight, e.g. "Documents/5公斤". The value
                    // may be empty if nothing was typed.
                    onItemCheckListener.onCheck(checked.getName() + "/" + weight, value, weight, checked);
                }
            }
        });
        Window window = getWindow();
        // Pinned to the bottom at full screen width, with the height following the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public interface OnItemCheckListener {
        void onCheck(String shopName, String goodsValue, String goodsWeight, ChooseGoodsBean chooseGoodsBean);
    }
}
