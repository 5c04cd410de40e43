// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip): told when an item is selected or tapped again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
