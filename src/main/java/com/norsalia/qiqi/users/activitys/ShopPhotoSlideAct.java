/*
 * Shows a full-screen swipeable gallery of shop photos with a current/total counter. The photo
 * list and starting index come straight from the intent extras in doBusiness rather than through
 * initParms, and a ShopPhotoSlideAdapter feeds them to the ViewPager. A page listener keeps the
 * counter in step with the visible page.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopPhotoSlideAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ShopInfoBean;

import java.util.List;

public class ShopPhotoSlideAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pos_tv)
    TextView posTv;
    /**
     * Holds the list stored under "urls"; stays null when that extra is absent, and then no
     * adapter is set.
     */
    private List<ShopInfoBean> picUrl;

    @Override
    public int getLayout() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_photo_slide;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when "position" is missing, so the gallery then starts at the first
            // photo.
            final int position = extras.getInt("position");
            // Unchecked cast: the extra must hold a serializable List of ShopInfoBean.
            picUrl = (List<ShopInfoBean>) extras.getSerializable("urls");
            if(picUrl!=null){
                ShopPhotoSlideAdapter adapter = new ShopPhotoSlideAdapter(ShopPhotoSlideAct.this,picUrl);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
                // The counter is one-based: position 2 in a list of 5 shows "3/5".
                posTv.setText((position+1)+"/"+picUrl.size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        posTv.setText((pos+1)+"/"+picUrl.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        }
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:

                finish();
                break;
        }
    }
}
