/*
 * Shows a list of picture addresses in a full-screen pager. initParms copies the addresses and the
 * start index from the extras. doBusiness builds the pager with PhotoSlideAdapter and keeps a
 * "current/total" counter in step with the selected page.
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

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.PhotoSlideAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over pictures given as addresses ("urls"), opened at "position", with a
 * counter of the current picture and the total.
 */
public class PhotoSlideAct extends BaseActivity {

    ImageView backIv;
    ViewPager viewPager;
    TextView posTv;

    private List<String> urls = new ArrayList<>();
    private int position;

    @Override
    public int getLayout() {
        // requestWindowFeature has effect only before the content view is set. Here it hides the
        // title bar, and FLAG_FULLSCREEN hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_photo_slide;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing position starts at the first picture.
        position = parms.getInt("position", 0);
        Serializable given = parms.getSerializable("urls");
        // Any List is accepted, and each element is turned into text with String.valueOf, so a
        // null entry becomes "null". Anything other than a List leaves urls empty.
        if (given instanceof List) {
            for (Object url : (List<?>) given) urls.add(String.valueOf(url));
        }
    }

    @Override
    public void initView(View view) {
        backIv = view.findViewById(R.id.back_iv);
        viewPager = view.findViewById(R.id.view_pager);
        posTv = view.findViewById(R.id.pos_tv);
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // With no addresses the pager gets no adapter and the counter is left untouched.
        if (urls.isEmpty()) return;
        viewPager.setAdapter(new PhotoSlideAdapter(this, urls));
        viewPager.setCurrentItem(position);
        // The counter is one-based: position 0 of 3 pictures reads "1/3".
        posTv.setText((position + 1) + "/" + urls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // pos from the pager is zero-based too, so the third page shows "3/3".
                posTv.setText((pos + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
