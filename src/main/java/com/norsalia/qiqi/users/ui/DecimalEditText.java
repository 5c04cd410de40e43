/*
 * Sets a decimal number keyboard and one input filter that checks the text as it would read after
 * each edit.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Edit box for an amount: digits with at most one point and two decimals, e.g. "12.50". A leading
 * point becomes "0.".
 */
public class DecimalEditText extends AppCompatEditText {

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Joins the kept prefix, the new text and the kept suffix, e.g. "12." plus "5"
                // gives "12.5".
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.startsWith(".")) {
                    // A point typed at the very start gets a "0" in front, so "." becomes "0.";
                    // other inserts that would leave a leading point are dropped.
                    return dstart == 0 && source.toString().startsWith(".") ? "0" + source : "";
                }
                if (!result.matches("\\d*(\\.\\d{0,2})?")) {
                    // Returning "" drops the new text and null keeps it. For example, "12.50" plus
                    // "3" gives "12.503", which is dropped.
                    return "";
                }
                return null;
            }
        }});
    }
}
