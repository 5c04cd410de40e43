package com.norsalia.qiqi.users.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat (friend, moments, mini program) through the WeChat SDK, and to QQ / QZone
 * through QQ's share screen. A target that is not installed gets a toast and nothing is sent.
 */
public class ShareUtils {

    /** The same WeChat app id the payment screens register. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int THUMB_SIZE = 120;

    /**
     * A link card: title, description and a picture (imageUrl, or the resource defaultRes when
     * it is empty or cannot be loaded).
     */
    public static void shareWeb(final Activity activity, final String url, final String title, final String desc,
                                String imageUrl, final int defaultRes, final SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
            shareToQQ(activity, title, desc, url);
            return;
        }
        withThumb(activity, imageUrl, defaultRes, new ThumbReady() {
            @Override
            public void onThumb(Bitmap thumb) {
                WXWebpageObject web = new WXWebpageObject();
                web.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(web);
                msg.title = title;
                msg.description = desc;
                msg.thumbData = thumbBytes(thumb);
                sendToWeixin(activity, msg, media, "webpage");
            }
        });
    }

    /** The bargain page's link card; shared the same way as shareWeb. */
    public static void shareWeb1(Activity activity, String url, String title, String desc,
                                 String imageUrl, int defaultRes, SHARE_MEDIA media) {
        shareWeb(activity, url, title, desc, imageUrl, defaultRes, media);
    }

    /**
     * A mini program card opening path in the mini program appId (its "gh_" name); WeChat falls
     * back to url where mini programs are not supported.
     */
    public static void shareApplet(final Activity activity, String imageUrl, final String url, final String title,
                                   final String path, final String appId, final SHARE_MEDIA media) {
        withThumb(activity, imageUrl, 0, new ThumbReady() {
            @Override
            public void onThumb(Bitmap thumb) {
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = url;
                mini.userName = appId;
                mini.path = path;
                mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                WXMediaMessage msg = new WXMediaMessage(mini);
                msg.title = title;
                msg.thumbData = thumbBytes(thumb);
                sendToWeixin(activity, msg, media, "miniProgram");
            }
        });
    }

    /** A picture (e.g. a poster drawn from a view) to a WeChat friend or moments. */
    public static void WxBitmapShare(Activity activity, Bitmap bitmap, SHARE_MEDIA media) {
        if (bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbBytes(bitmap);
        sendToWeixin(activity, msg, media, "img");
    }

    private interface ThumbReady {
        void onThumb(Bitmap thumb);
    }

    private static void withThumb(final Activity activity, String imageUrl, final int defaultRes, final ThumbReady ready) {
        if (TextUtils.isEmpty(imageUrl) || activity.isFinishing()) {
            ready.onThumb(defaultRes == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), defaultRes));
            return;
        }
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ready.onThumb(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ready.onThumb(defaultRes == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), defaultRes));
            }
        });
    }

    /** The picture scaled to the thumb size as JPEG bytes (WeChat takes at most 32 KB); null for none. */
    private static byte[] thumbBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > 32 * 1024 && quality > 10);
        return out.toByteArray();
    }

    private static void sendToWeixin(Activity activity, WXMediaMessage msg, SHARE_MEDIA media, String type) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance(activity).showMessage("您还没有安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = media == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static void shareToQQ(Activity activity, String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title).append('\n');
        if (!TextUtils.isEmpty(desc)) text.append(desc).append('\n');
        if (url != null) text.append(url);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.getInstance(activity).showMessage("您还没有安装QQ");
            return;
        }
        activity.startActivity(intent);
    }
}
