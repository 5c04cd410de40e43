// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip): one item of the bottom bar, drawn by the app.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the item selected or not. */
    public abstract void setChecked(boolean checked);

    /** Shows a count badge; 0 hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides a dot without a number. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
