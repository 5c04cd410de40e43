/*
 * Binds twenty views of the CityCircleFragment layout into its fields by id: the title bar, two
 * tab lists, the say list, the refresh and error layouts, the comment input area, a banner, a
 * custom scroll view and two fixed-bar containers. Each lookup in the constructor fails
 * immediately if the id is missing or the view has another type, so the layout must contain every
 * one of these ids. unbind nulls each field and then the held target, so every binding instance
 * can be cleared only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.MyScrollView;
import com.youth.banner.Banner;

public class CityCircleFragment_ViewBinding<T extends CityCircleFragment> implements Unbinder {
    protected T target;

    public CityCircleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The title-bar views come first: back icon and text, title, and right icon and text, all
        // inside lin_title.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        // Two separate tab lists are bound, tab_recyclerView and tab_recyclerView1; code that
        // updates tabs must keep both fields in mind.
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView, "field 'tabRecyclerView'", RecyclerView.class);
        target.sayList = Utils.findRequiredViewAsType(source, R.id.say_list, "field 'sayList'", RecyclerView.class);
        // As in CirclesFragment, springView is a SmartRefreshLayout looked up by the spring_view
        // id.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.appriseEdit = Utils.findRequiredViewAsType(source, R.id.apprise_edit, "field 'appriseEdit'", AppCompatEditText.class);
        target.inputDiscountLl = Utils.findRequiredViewAsType(source, R.id.input_discount_ll, "field 'inputDiscountLl'", ScrollView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
        // The scrollView field is typed as the app's MyScrollView, so the view under this id must
        // be that class, not a plain ScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tabRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView1, "field 'tabRecyclerView1'", RecyclerView.class);
        target.insideFixedBar = Utils.findRequiredViewAsType(source, R.id.inside_fixed_bar, "field 'insideFixedBar'", LinearLayout.class);
        // insideFixedBar and llOutsideFixed are two distinct LinearLayouts from separate ids; both
        // are bound and both are cleared on unbind.
        target.llOutsideFixed = Utils.findRequiredViewAsType(source, R.id.ll_outside_fixed, "field 'llOutsideFixed'", LinearLayout.class);
        target.bannerLl = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'bannerLl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and the second call throws rather than repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.linTitle = null;
        target.tabRecyclerView = null;
        target.sayList = null;
        target.springView = null;
        target.errorLayout = null;
        target.appriseEdit = null;
        target.inputDiscountLl = null;
        target.rootLl = null;
        target.sendTv = null;
        target.homeBanner = null;
        target.scrollView = null;
        target.tabRecyclerView1 = null;
        target.insideFixedBar = null;
        target.llOutsideFixed = null;
        target.bannerLl = null;

        // Clearing the target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
