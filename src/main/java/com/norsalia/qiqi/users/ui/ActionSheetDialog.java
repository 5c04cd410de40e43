/*
 * Builds a bottom dialog once in the constructor; setTitle and addSheetItem then fill it and
 * return the sheet, so calls can be chained before show. Each added row captures its own number,
 * and every row tap and the cancel row close the same dialog.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Sheet of choices rising from the bottom, with an optional title and a cancel row. Items are
 * numbered from 1 in the order added; tapping one closes the sheet and passes its number to the
 * item's listener.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private LinearLayout sheetLl;
    /**
     * Counts the rows added so far; its pre-incremented value becomes the next row's number.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // Making the content as wide as the screen lets the sheet span the full width.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        titleTv = view.findViewById(R.id.sheet_title_tv);
        sheetLl = view.findViewById(R.id.sheet_ll);
        view.findViewById(R.id.sheet_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is still unassigned at this point, but this runs only on a tap, after the
                // constructor has set it.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the sheet to the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    public ActionSheetDialog setTitle(String title) {
        // A null or empty title hides the title row instead of showing a blank one.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, OnSheetItemClickListener listener) {
        return addSheetItem(strItem, 0, listener);
    }

    /**
     * color is a colour resource id, 0 keeps the default text colour.
     */
    public ActionSheetDialog addSheetItem(String strItem, int color, final OnSheetItemClickListener listener) {
        // Captured as final so each row's listener reports its own number: the third row added
        // reports 3.
        final int which = ++itemCount;
        // Inflating against sheetLl without attaching gives the row layout params from sheetLl;
        // the row is attached below.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, sheetLl, false);
        textView.setText(strItem);
        if (color != 0) {
            textView.setTextColor(ContextCompat.getColor(context, color));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap still closes the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        sheetLl.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
