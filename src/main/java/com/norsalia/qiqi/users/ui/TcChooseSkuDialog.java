/*
 * Uses ButterKnife to bind the annotated fields to views in its inflated layout, then makes the
 * window a full-width bottom sheet. The count lives in number, which starts at 1 and is never
 * reset, so it carries over if the same instance is shown again. One onClick handles the close,
 * minus, plus and confirm views.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;

/**
 * Bottom sheet for choosing the count of a bargain-group goods: minus and plus change the count
 * (at least 1), confirm closes it and hands the count to the listener, the cross closes it.
 */
public class TcChooseSkuDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sku_desc_tv)
    TextView skuDescTv;
    @BindView(R.id.sku_rv)
    RecyclerView skuRv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.goods_iv)
    ImageView goodsIv;
    @BindView(R.id.jian_tv)
    TextView jianTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.jia_tv)
    TextView jiaTv;
    private int number = 1;
    private OnSureListener onSureListener;

    public TcChooseSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tc_choose_sku, null);
        // The fields are null until binding, so this must run before the listeners below are set.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        closeIv.setOnClickListener(this);
        jianTv.setOnClickListener(this);
        jiaTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        // Shows the starting count before the first tap.
        numberTv.setText(String.valueOf(number));
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public void onClick(View v) {
        if (v == jianTv) {
            // Never drops below 1: at 1 a minus tap keeps 1, at 3 it gives 2.
            number = Math.max(1, number - 1);
            numberTv.setText(String.valueOf(number));
        } else if (v == jiaTv) {
            // Plus has no upper limit here.
            number++;
            numberTv.setText(String.valueOf(number));
        } else if (v == sureTv) {
            // Closes before reporting the count.
            dismiss();
            if (onSureListener != null) {
                onSureListener.onSure(number);
            }
        } else {
            // The only other wired view is the close icon.
            dismiss();
        }
    }

    public interface OnSureListener {
        void onSure(int number);
    }
}
