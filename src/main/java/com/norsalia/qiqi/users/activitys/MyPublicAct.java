/*
 * Hosts a two-page ViewPager, one page per RunBuyType in runTypes, and keeps it in step with two
 * radio buttons. Launch extras give the starting page and a user id, which is kept in a static
 * field. initView wires each radio button to move the pager. intData, run from doBusiness, builds
 * both fragments, sets the adapter, adds a page listener that checks the matching button, and then
 * picks the first page. The pager listener and the button listeners trigger each other, so each
 * side acts only when the other is not already in the wanted state, and that ends the exchange
 * after one round.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RunBuyType;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.MyPublicFragment;
import com.norsalia.qiqi.users.fragments.MySayListFragment;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;

public class MyPublicAct extends BaseActivity {
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.lin_info)
    LinearLayout lin_Info;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rb_qusongjian)
    RadioButton rbQusongjian;
    @BindView(R.id.rb_daigou)
    RadioButton rbDaigou;
    @BindView(R.id.rg)
    RadioGroup rg;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Fixes page order and count: index 0 is QU_SONG and index 1 is DAI_GOU, and OrdersPager reads
     * its titles and page count from this array.
     */
    private RunBuyType[] runTypes = {RunBuyType.QU_SONG, RunBuyType.DAI_GOU};

    /**
     * Created in intData and returned by OrdersPager.getItem, so both must exist before the
     * adapter is set.
     */
    MyPublicFragment myPublicFragment;
    MySayListFragment mySayListFragment;

    /**
     * Static, so it holds the id from the most recent initParms call and is shared by every
     * instance.
     */
    public static String userId;

    /**
     * Starting page index from the showPos extra; 0 when the extra is absent.
     */
    private int showPos = 0;

    @Override
    public int getLayout() {
        return R.layout.act_my_public;
    }

    @Override
    public void initParms(Bundle parms) {
        showPos = parms.getInt("showPos", 0);
        // A missing userId extra leaves null here.
        userId = parms.getString("userId");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        // Checking rbDaigou moves to page 1 only when the pager is on page 0, so a check made from
        // onPageSelected does not call setCurrentItem again.
        rbDaigou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (orderPager.getCurrentItem() == 0) {
                        orderPager.setCurrentItem(1, true);
                    }
                }
            }
        });
        // Mirror of the rbDaigou listener for page 0; both listeners ignore unchecking, where b is
        // false.
        rbQusongjian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (orderPager.getCurrentItem() == 1) {
                        orderPager.setCurrentItem(0, true);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through MyPublicAct_ViewBinding; until this runs those
        // fields are null.
        ButterKnife.bind(this);
    }


    @Override
    public void doBusiness(Context mContext) {
        intData();
    }

    public void intData() {
        // The fragments are created before the adapter is attached, so getItem never returns null.
        mySayListFragment = new MySayListFragment();
        myPublicFragment = new MyPublicFragment();

        // Adds one TabEntity per runTypes entry, named after the type and using the launcher icon
        // for both icon states.
        for (RunBuyType runBuyType : runTypes) {
            mTabEntities.add(new TabEntity(runBuyType.getName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }

        orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments attached whichever page is shown.
        orderPager.setOffscreenPageLimit(2);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to rbQusongjian and any other index to rbDaigou; the isChecked guard
                // ends the round trip with the button listeners.
                if (position == 0) {
                    if (!rbQusongjian.isChecked()) {
                        rbQusongjian.setChecked(true);
                    }
                } else {
                    if (!rbDaigou.isChecked()) {
                        rbDaigou.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs after the page listener is attached, so checking a button here can already move the
        // pager through the button listeners.
        if (showPos == 0) {
            rbDaigou.setChecked(true);
        } else {
            rbQusongjian.setChecked(true);
        }
        // Called last, so the pager ends on showPos. For example, with showPos 1, rbQusongjian is
        // checked while the pager is on page 0, so nothing moves; setCurrentItem(1) then fires
        // onPageSelected(1), which checks rbDaigou.
        orderPager.setCurrentItem(showPos);

    }

    @Override
    public void widgetClick(View v) {
        // Only back_iv, registered in initView with this activity as listener, is handled; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Serves the two fragments held by the activity rather than creating new ones per position.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        public OrdersPager(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Position 0 gives mySayListFragment; any other position, which in practice is 1,
            // gives myPublicFragment.
            if (position == 0) {
                return mySayListFragment;
            } else {
                return myPublicFragment;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return runTypes[position].getName();
        }

        @Override
        public int getCount() {
            // The count follows runTypes, so the page count and the titles change together if that
            // array changes.
            return runTypes.length;
        }

        // Pages are kept alive and never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
