package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

import java.util.List;

/**
 * Bottom sheet with up to three wheels side by side and cancel/confirm in its top bar, shared by
 * the dialogs that pick from lists. Both buttons close it; confirm then calls onSure.
 */
abstract class UiWheelDialog extends Dialog implements View.OnClickListener {
    protected TextView titleTv;
    protected NumberPicker wheel1;
    protected NumberPicker wheel2;
    protected NumberPicker wheel3;

    UiWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_wheel, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.ui_wheel_title_tv);
        wheel1 = view.findViewById(R.id.ui_wheel_np1);
        wheel2 = view.findViewById(R.id.ui_wheel_np2);
        wheel3 = view.findViewById(R.id.ui_wheel_np3);
        view.findViewById(R.id.ui_wheel_cancel_tv).setOnClickListener(this);
        view.findViewById(R.id.ui_wheel_sure_tv).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    /**
     * Puts the texts on a wheel and turns it to the one equal to current (the first if none).
     */
    static void fill(NumberPicker wheel, List<String> texts, String current) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? null : texts.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, texts.indexOf(current)));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.ui_wheel_sure_tv) {
            onSure();
        }
    }

    protected abstract void onSure();
}
