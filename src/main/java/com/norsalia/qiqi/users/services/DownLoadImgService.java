/*
 * Started service that downloads the home tab icons. The intent carries a serialized List of
 * HomeTabBean under "homeTabBeen". For each tab, the normal and checked pictures are loaded
 * through Tools.loadImg, and each ByteTarget saves its bitmap to a numbered path in the tab image
 * directory. Binding is not supported.
 */
package com.norsalia.qiqi.users.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.HomeTabBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.File;
import java.util.List;

/**
 * 下载首页tab图片的服务
 */

public class DownLoadImgService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Without the list extra, nothing is cleared or downloaded.
		if (intent == null||intent.getSerializableExtra("homeTabBeen")==null){
			return super.onStartCommand(intent, flags, startId);
		}
		// The directory is emptied first so that images from an earlier tab list do not remain
		// alongside the new ones.
		Tools.clearDirectory(ContactUtils.getTabImgDir());
		List<HomeTabBean>homeTabBeen= (List<HomeTabBean>) intent.getSerializableExtra("homeTabBeen");
		// c numbers the saved files. Each tab uses two numbers: tab 0 gets prefixes 0 and 1, tab 1
		// gets 2 and 3.
		int c=0;
		for (int i=0;i<homeTabBeen.size();i++){

			HomeTabBean homeTabBean= homeTabBeen.get(i);

			String url=ContactUtils.getTabImgDir();
			File file=new File(url);
			if(!file.exists()){
				file.mkdirs();

			}
			String imgUrl=url+c+Tools.getNameFromUrl(homeTabBean.getPicture(),homeTabBean.getTitle());
			c++;
			String radioImgUrl=url+c+Tools.getNameFromUrl(homeTabBean.getCheckedPicture(),homeTabBean.getTitle());
		    c++;
			Tools.loadImg(this,Tools.getPngUrl(homeTabBean.getPicture()),new ByteTarget(imgUrl));
			Tools.loadImg(this,Tools.getPngUrl(homeTabBean.getCheckedPicture()),new ByteTarget(radioImgUrl));
		}


		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	/**
	 * Saves the loaded bitmap to the path it was created with.
	 */
	private class ByteTarget extends SimpleTarget<Bitmap> {

		String saveUrl;

		ByteTarget(String saveUrl) {
			this.saveUrl = saveUrl;
		}

		@Override
		public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
			Tools.savaBitmap(resource,saveUrl);
		}
	}

}
