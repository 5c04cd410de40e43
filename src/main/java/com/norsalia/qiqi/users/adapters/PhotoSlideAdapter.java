/*
 * Pages through a list of image URLs in a ViewPager, one inflated photo page per URL. Each page
 * starts a Glide load of the original-size image with a default placeholder and error image. It
 * hides the page's progress bar when the load finishes either way, and shows the photo view once
 * an image arrives.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class PhotoSlideAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;

    public PhotoSlideAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view, which instantiateItem returns and destroyItem
        // removes.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_photo_slide, container, false);

        final ImageView photoIv = (ImageView) view.findViewById(R.id.photo_iv);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.list_default_img);
        options.error(R.drawable.list_default_img);
        options.fitCenter();

        String url = Tools.getOriginalImgUrl(urls.get(position));

        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // The spinner is hidden on failure too; returning false lets Glide still
                        // apply the error drawable.
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // photo_iv becomes visible only once a resource is ready; returning false
                        // leaves Glide to put it into the view.
                        photoIv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .into(photoIv);
        // The page has to be attached to the container before it is returned, as PagerAdapter
        // expects.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the URL as stored, without the original-image conversion used for loading. Returns
     * null for an out-of-range position or a missing list.
     */
    public String getUrl(int position) {
        if (urls != null && position >= 0 && position < urls.size()) {
            return urls.get(position);
        }
        return null;
    }
}
