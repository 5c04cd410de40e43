/*
 * Displays a titled two-column grid of photos whose title and URL list come from the launching
 * intent's extras. The adapter is built once in doBusiness and read back from the RecyclerView by
 * getPhotoGalleryAdapter, so clicks use the same list the grid shows. Tapping a photo opens
 * PhotoSlideAct with that list and the tapped position.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.PhotoGalleryAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;

import java.util.ArrayList;

public class PhotoGalleryAct extends BaseActivity implements PhotoGalleryAdapter.OnPhotoClickListener {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView galleryRv;
    SmartRefreshLayout springView;

    private final int spanCount = 2;
    /**
     * Spacing between cells in dp; Tools.dip2px converts it to pixels before use.
     */
    private final int dividerInDp = 15;

    @Override
    public int getLayout() {
        setSheetStatusBar();
        return R.layout.act_photo_gallery;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // The refresh layout wraps a fixed list, so both pull gestures are turned off.
        springView.setEnableLoadmore(false);
        springView.setEnableRefresh(false);
        backIv.setOnClickListener(this);
        galleryRv.setLayoutManager(new GridLayoutManager(this, spanCount));
        galleryRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, Tools.dip2px(this, dividerInDp), false));

    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle bundle = getIntent().getExtras();
        // With no extras the title stays unset and no adapter is attached, which leaves the grid
        // empty.
        if (null != bundle) {
            String title = bundle.getString("title");
            titleTv.setText(title);
            ArrayList<String> urls = bundle.getStringArrayList("urls");
            // Builds an adapter only when none is attached, so running this again keeps the
            // existing one.
            if (null == getPhotoGalleryAdapter()) {
                // Cell size is dp_120 resolved to whole pixels for the current screen density.
                int itemSize = getResources().getDimensionPixelOffset(R.dimen.dp_120);
                PhotoGalleryAdapter photoGalleryAdapter = new PhotoGalleryAdapter(this,
                        urls, itemSize);
                photoGalleryAdapter.setListener(this);
                galleryRv.setAdapter(photoGalleryAdapter);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private PhotoGalleryAdapter getPhotoGalleryAdapter() {
        RecyclerView.Adapter adapter = galleryRv.getAdapter();
        // Returns null both when no adapter is attached and when one of another type is.
        if (null != adapter && adapter instanceof PhotoGalleryAdapter) {
            return (PhotoGalleryAdapter)  adapter;
        }
        return null;
    }

    @Override
    public void onPhotoClick(int position) {
        PhotoGalleryAdapter adapter = getPhotoGalleryAdapter();
        if(null != adapter) {
            ArrayList<String> urls = adapter.getUrls();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // Position and urls are the keys this screen passes to PhotoSlideAct, and the list is
            // the adapter's own, taken through getUrls.
            bundle.putStringArrayList("urls", urls);
            startActivity(PhotoSlideAct.class, bundle);
        }
    }
}
