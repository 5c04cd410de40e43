/*
 * Adds nothing to ApprisePicAdapter. It takes the same constructor arguments and has the same
 * null-to-empty handling and the same picture_iv binding, under a separate type.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;

import com.norsalia.qiqi.users.beans.PictureListBean;

import java.util.List;

/**
 * 评价里的图片九宫格，一格一张图（与说说的 ApprisePicAdapter 相同）
 */
public class ApprisePicNewAdapter extends ApprisePicAdapter {

    public ApprisePicNewAdapter(Context context, int layoutId, List<PictureListBean> pictureList) {
        super(context, layoutId, pictureList);
    }
}
