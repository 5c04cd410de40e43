/*
 * Builds the whole price list once, in the constructor, from the bean's result, so the bean must
 * be complete before the dialog is made. Each price part becomes a two-string row: the label at
 * index 0 and the value at index 1, which the adapter shows in the list. Taps on the subtitle,
 * confirm and cancel go through onClick, onSure and onCancel to the listener set by
 * setDialogBtnClick; while none is set, those calls are dropped.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.RunHomeResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the errand order's price parts (basic freight over the distance, weight
 * surcharge for fetch-and-send, time and special-goods surcharges, tip, coupon) and the total.
 * flag 0 is fetch-and-send, 1 help-buy. Confirm closes it and calls submitBut, the line under the
 * title opens the price rules (priceRule), cancel calls cancelBtn.
 */
public class FetchDataDialog extends UiListDialog {
    private DialogBtnClickListener dialogBtnClick;

    public FetchDataDialog(Context context, int themeResId, RunHomeResultBean bean, int flag) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_fetch_title);
        setSub(context.getString(R.string.ui2_fetch_rule));
        subTv.setTextColor(0xFF34AEFF);
        // The subtitle uses this dialog as its click listener, so its taps arrive in onClick
        // below.
        subTv.setOnClickListener(this);
        setSure(context.getString(R.string.ui2_fetch_submit));
        List<String[]> rows = new ArrayList<>();
        RunHomeResultBean.ResultBean result = bean.getResult();
        // A null result adds no rows, so the list stays empty and shows no total either.
        if (result != null) {
            String basic = context.getString(R.string.ui2_fetch_basic);
            // A distance of "3.5", for example, makes the label the basic-freight text followed by
            // "(3.5km)"; an empty distance leaves the label bare.
            if (!TextUtils.isEmpty(result.getDistance())) {
                basic += "(" + result.getDistance() + "km)";
            }
            Price_InfoDialog.addRow(rows, basic, result.getBasicAmount(), "¥");
            // Only flag 0 gets the weight row; any other flag, including 1, leaves it out.
            if (flag == 0) {
                Price_InfoDialog.addRow(rows, context.getString(R.string.ui2_fetch_weight), result.getWeightAdd(), "¥");
            }
            Price_InfoDialog.addRow(rows, context.getString(R.string.ui2_fetch_time), result.getTimeAmount(), "¥");
            // The server's special-goods name labels the row when it has one, otherwise the
            // generic text does.
            Price_InfoDialog.addRow(rows, TextUtils.isEmpty(result.getSpecialName()) ? context.getString(R.string.ui2_fetch_special)
                    : result.getSpecialName(), result.getSpecialPrice(), "¥");
            Price_InfoDialog.addRow(rows, context.getString(R.string.ui2_fetch_fee), result.getFee(), "¥");
            // The coupon row alone passes "-¥" as its prefix, where every other row passes "¥".
            Price_InfoDialog.addRow(rows, context.getString(R.string.ui2_fetch_coupon), result.getYouhuiPrice(), "-¥");
            Price_InfoDialog.addRow(rows, context.getString(R.string.ui2_fetch_total), result.getTotalAmount(), "¥");
        }
        listRv.setAdapter(new CommonAdapter<String[]>(context, R.layout.item_ui_text, rows) {
            @Override
            public void convert(ViewHolder holder, String[] row) {
                holder.setText(R.id.ui_item_tv, row[0]);
                holder.setText(R.id.ui_item_sub_tv, row[1]);
            }
        });
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @Override
    public void onClick(View v) {
        // Only the subtitle is handled here; every other view goes to UiListDialog's own handling.
        if (v == subTv) {
            if (dialogBtnClick != null) {
                dialogBtnClick.priceRule();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onSure() {
        // The dialog is dismissed before submitBut runs, and it is dismissed even when no listener
        // is set.
        dismiss();
        if (dialogBtnClick != null) {
            dialogBtnClick.submitBut();
        }
    }

    @Override
    protected void onCancel() {
        // This only forwards the cancel to the listener; nothing here dismisses the dialog.
        if (dialogBtnClick != null) {
            dialogBtnClick.cancelBtn();
        }
    }

    public interface DialogBtnClickListener {
        void submitBut();

        void priceRule();

        void cancelBtn();
    }
}
