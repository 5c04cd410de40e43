/*
 * Binds ErShouMainAct's view fields. The constructor looks up each view by its id in source and
 * stores it, typed, in the matching field of the target, and unbind sets every one of those fields
 * back to null. A view that is missing or of the wrong type makes the constructor throw, so the
 * activity's layout must contain all nine ids. The binding holds the target until unbind, which
 * then drops it, so a second unbind throws IllegalStateException instead of clearing the fields
 * twice.
 */
package com.norsalia.qiqi.users.activitys.wxapi;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.youth.banner.Banner;

public class ErShouMainAct_ViewBinding<T extends ErShouMainAct> implements Unbinder {
    protected T target;

    public ErShouMainAct_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tabLayout = null;
        target.vpager = null;
        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.linTitle = null;
        target.homeBanner = null;

        // Clearing target is what makes the check above fail on a repeat call.
        this.target = null;
    }
}
