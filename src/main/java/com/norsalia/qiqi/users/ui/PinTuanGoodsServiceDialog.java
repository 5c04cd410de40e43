/*
 * Shows a goods' service declarations as a bottom-sheet list, with a goods-service title and a
 * close button. Each setDatas call replaces the adapter.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;

import java.util.List;

/**
 * Bottom sheet with the services a goods promises (its declare list), each with its explanation.
 */
public class PinTuanGoodsServiceDialog extends UiListDialog {

    public PinTuanGoodsServiceDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_goods_service_title);
        cancelTv.setText(R.string.ui2_close);
    }

    public void setDatas(List<PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.DeclareListBean> list) {
        listRv.setAdapter(new CommonAdapter<PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.DeclareListBean>(getContext(), R.layout.item_ui_text, list) {
            @Override
            public void convert(ViewHolder holder, PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.DeclareListBean bean) {
                // Name and explanation share one text view, split by a line break, e.g. name "A"
                // and content "B" show as two lines.
                holder.setText(R.id.ui_item_tv, bean.getName() + "\n" + bean.getContent());
            }
        });
    }
}
