/*
 * Overrides the toggle that runs on a click, so a tap inverts the checked state.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Radio button that a second tap unchecks again.
 */
public class ToggleRadioButton extends AppCompatRadioButton {

    public ToggleRadioButton(Context context) {
        super(context);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // RadioButton's own toggle only checks, so without this a checked button could not be
        // cleared by tapping it.
        setChecked(!isChecked());
    }
}
