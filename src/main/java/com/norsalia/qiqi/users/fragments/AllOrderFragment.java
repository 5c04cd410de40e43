/*
 * Shows a tabbed order screen with five child order lists, one per order type, stacked in one
 * container and switched by a radio group. It also shows count badges on four tabs and an
 * empty-state view. initView builds the children once and wires the radio group. The fragment
 * listens on the default EventBus from initView until onDestroyView, and events posted elsewhere
 * switch between the list container and the empty layout. setMsgCount is called from outside with
 * a counts object to refresh the badges.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.event.AllOrderCount;
import com.norsalia.qiqi.users.event.EmptyOrderBean;
import com.norsalia.qiqi.users.event.NotEmptyOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrderFragment extends BaseFragment {
    @BindView(R.id.radio_main)

    RadioButton radioMain;

    @BindView(R.id.pay_order)

    RadioButton payOrder;

    @BindView(R.id.ing_order)

    RadioButton ingOrder;

    @BindView(R.id.apprise_order)

    RadioButton appriseOrder;

    @BindView(R.id.after_order)
    RadioButton afterOrder;

    @BindView(R.id.rg)

    RadioGroup radioGroup;

    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    @BindView(R.id.pay_num_iv)
    TextView payNumIv;

    @BindView(R.id.ing_num_iv)
    TextView ingNumIv;

    @BindView(R.id.comment_num_iv)
    TextView commentNumIv;

    @BindView(R.id.return_num_iv)
    TextView returnNumIv;

    @BindView(R.id.all_fragment)
    FrameLayout allFragment;

    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    /**
     * Type codes passed to each child list, in tab order. Index i here must match the radio button
     * that the listener below maps to fragments.get(i).
     */
    private String[] orderTypes = {"1","2","3","4","5"};

    /**
     * Child lists kept across view recreation, so a rebuilt view reuses them instead of creating a
     * second set.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_my_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering between.
        EventBus.getDefault().register(this);
        // The guard keeps child fragments from being created and added twice when the view is
        // rebuilt but this fragment instance survives.
        if (fragments.isEmpty()) {
            for (String orderType : orderTypes) {
                fragments.add(AllOrdersFragment.newInstance(orderType));
            }
            // All five children go into content_ll in one call. The 0 refers to the first child,
            // which matches the radio button checked below.
            loadMultipleRootFragment(R.id.content_ll, 0,
                    fragments.get(0),
                    fragments.get(1),
                    fragments.get(2),
                    fragments.get(3),
                    fragments.get(4));
        }

        // Checked before the listener is attached, so this does not trigger showHideFragment.
        radioMain.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id picks a child by its position in fragments. Any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.radio_main:
                        showHideFragment(fragments.get(0));
                        break;
                    case R.id.pay_order:
                        showHideFragment(fragments.get(1));
                        break;
                    case R.id.ing_order:
                        showHideFragment(fragments.get(2));
                        break;
                    case R.id.apprise_order:
                        showHideFragment(fragments.get(3));
                        break;
                    case R.id.after_order:
                        showHideFragment(fragments.get(4));
                        break;
                    default:

                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEventMain(Object event) {
        if (event instanceof EmptyOrderBean) {
            allFragment.setVisibility(View.GONE);
            contentLl.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
        } else if (event instanceof NotEmptyOrderBean) {
            allFragment.setVisibility(View.VISIBLE);
            contentLl.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view that super.onCreateView returned. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no code may touch these views after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each of the four counts drives one badge: a count above zero shows the badge with that
     * number, and zero or below hides it. For example, waitPayCount 3 shows "3" on the pay badge,
     * and 0 hides it. bean must not be null.
     */
    public void setMsgCount(AllOrderCount bean) {
        if (bean.waitPayCount > 0) {
            payNumIv.setVisibility(View.VISIBLE);
            payNumIv.setText(String.valueOf(bean.waitPayCount));
        } else {
            payNumIv.setVisibility(View.GONE);
        }
        if (bean.inProgressCount > 0) {
            ingNumIv.setVisibility(View.VISIBLE);
            ingNumIv.setText(String.valueOf(bean.inProgressCount));
        } else {
            ingNumIv.setVisibility(View.GONE);
        }

        if (bean.waitCommentCount > 0) {
            commentNumIv.setVisibility(View.VISIBLE);
            commentNumIv.setText(String.valueOf(bean.waitCommentCount));
        } else {
            commentNumIv.setVisibility(View.GONE);
        }

        if (bean.refundingCount > 0) {
            returnNumIv.setVisibility(View.VISIBLE);
            returnNumIv.setText(String.valueOf(bean.refundingCount));
        } else {
            returnNumIv.setVisibility(View.GONE);
        }

    }
}
