/*
 * Binds the nine view fields of a TcChooseSkuDialog to views found by id under a given source
 * view, and clears them on unbind. Each lookup is required, so the source must already hold every
 * id with a matching widget type. Only the first unbind call works, because it nulls target and a
 * second call throws.
 */
package com.norsalia.qiqi.users.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TcChooseSkuDialog_ViewBinding<T extends TcChooseSkuDialog> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing or its view is not of the named
     * class; the quoted field name is used in that error message.
     */
    public TcChooseSkuDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
        target.skuDescTv = Utils.findRequiredViewAsType(source, R.id.sku_desc_tv, "field 'skuDescTv'", TextView.class);
        target.skuRv = Utils.findRequiredViewAsType(source, R.id.sku_rv, "field 'skuRv'", RecyclerView.class);
        target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
        target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
        target.jianTv = Utils.findRequiredViewAsType(source, R.id.jian_tv, "field 'jianTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.jiaTv = Utils.findRequiredViewAsType(source, R.id.jia_tv, "field 'jiaTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.priceTv = null;
        target.closeIv = null;
        target.skuDescTv = null;
        target.skuRv = null;
        target.sureTv = null;
        target.goodsIv = null;
        target.jianTv = null;
        target.numberTv = null;
        target.jiaTv = null;

        // Dropping the reference lets the dialog be collected and marks this binding as spent for
        // the guard above.
        this.target = null;
    }
}
