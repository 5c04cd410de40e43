/*
 * Pages through shop photos with a PagerAdapter, one inflated page per ShopInfoBean showing a
 * caption and a Glide-loaded image. Each page view is both the object returned by instantiateItem
 * and the key that isViewFromObject compares, so destroyItem can remove it directly. A progress
 * bar on each page stays visible until Glide reports success or failure. getUrl gives safe indexed
 * access to the beans for callers outside the pager.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.ShopInfoBean;

import java.util.List;

/**
 * @Description:店家照片轮播图适配器
 */
public class ShopPhotoSlideAdapter extends PagerAdapter {

    private Context context;
    /**
     * May be null; getCount then reports 0, so the pager never asks for a page.
     */
    private List<ShopInfoBean> urls;

    public ShopPhotoSlideAdapter(Context context,List<ShopInfoBean> url){
        this.context = context;
        this.urls = url;
    }
    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the same view instance, because instantiateItem returns the page view
        // itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).
                inflate(R.layout.view_shop_photo_slide, container, false);
        final ImageView photoIv = (ImageView) view.findViewById(R.id.photo_iv);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        // With a price, the caption becomes name, three spaces, then ¥ and the price: name "Hall"
        // with price "20" gives "Hall   ¥20". A null or empty price shows the name alone.
        if(!TextUtils.isEmpty(urls.get(position).getPrice())){
            desc.setText(urls.get(position).getName() + "   ¥" + urls.get(position).getPrice());
        }else{
            desc.setText(urls.get(position).getName());
        }
        // The same default drawable serves as placeholder and error image, and fitCenter keeps the
        // whole photo visible.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.list_default_img);
        options.error(R.drawable.list_default_img);
        options.fitCenter();
        // A successful load hides the progress bar and shows the photo. On failure the error
        // drawable is set and the bar is hidden too. Returning false leaves drawing the result to
        // Glide.
        Glide.with(context).load(urls.get(position).getUrl()).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.INVISIBLE);
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                photoIv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                return false;
            }
        }).into(photoIv);
        // The page is attached to the container before it is returned, which destroyItem later
        // undoes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the whole bean rather than a URL, or null for a null list or a position outside 0 to
     * size minus one.
     */
    public ShopInfoBean getUrl(int position) {
        if(urls != null && position >= 0 && position < urls.size()) {
            return urls.get(position);
        }
        return null;
    }
}
