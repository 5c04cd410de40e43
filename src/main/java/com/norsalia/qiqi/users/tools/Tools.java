package com.norsalia.qiqi.users.tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.interfaces.CountDownListener;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Shared helpers: sizes, images (Glide), dates, signing, phone calls, keyboards, share sheets.
 */
public class Tools {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The share sheet last opened by showActionSheet, so closeActionSheet can take it down. */
    private static SharePopupWindow sShareWindow;

    // ---------------------------------------------------------------- sizes

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getIntColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    // ---------------------------------------------------------------- signing

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String str) {
        if (str == null) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of a key string: its characters sorted ascending, then MD5. Sorting makes the
     * signature independent of the order in which the parts were joined.
     */
    public static String sortStr(String str) {
        char[] chars = (str == null ? "" : str).toCharArray();
        Arrays.sort(chars);
        return md5(new String(chars));
    }

    /**
     * secretKey sent with every command: the signature of uuid + timeStamp + the app secret,
     * which the server recomputes from the same fields.
     */
    public static String getSecretKey(String timeStamp, String uuid) {
        return sortStr(uuid + timeStamp + ContactUtils.APP_SECRET);
    }

    // ---------------------------------------------------------------- images

    private static boolean canLoad(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the picture as a bitmap into a target, e.g. to save it or to show it later. */
    public static void loadImg(Context context, String url, Target<Bitmap> target) {
        if (!canLoad(context)) return;
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /** Loads at the picture's own size, for zoomed views. */
    public static void loadImgBig(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        Glide.with(context).load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    /**
     * Head and logo pictures. A RoundedImageView rounds itself; a plain ImageView gets 5dp
     * corners.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        if (imageView instanceof RoundedImageView) {
            Glide.with(context).load(url).into(imageView);
        } else {
            loadImgWithRoundCorners(context, url, imageView, dip2px(context, 5));
        }
    }

    public static void loadRoundImgWithDimen(String url, int width, int height, ImageView imageView) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) options = options.override(width, height);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /** radius is in pixels; 0 or less loads square corners. */
    public static void loadImgWithRoundCorners(Context context, String url, ImageView imageView, int radius) {
        if (!canLoad(context) || imageView == null) return;
        if (radius <= 0) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    public static void loadCircelImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Plays an animated drawable resource. */
    public static void loadGifDrawable(Context context, int resId, ImageView imageView) {
        if (!canLoad(context) || imageView == null) return;
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    /**
     * Full form of a picture address: null becomes "" and a scheme-less "//host/x" gets "http:".
     */
    public static String getPngUrl(String url) {
        if (url == null) return "";
        String u = url.trim();
        if (u.startsWith("//")) u = "http:" + u;
        return u;
    }

    /** Original-size address of a picture: the full form without its resize query. */
    public static String getOrignalUrl(String url) {
        String u = getPngUrl(url);
        int q = u.indexOf('?');
        return q >= 0 ? u.substring(0, q) : u;
    }

    public static String getOriginalImgUrl(String url) {
        return getOrignalUrl(url);
    }

    /**
     * File name for a cached picture: the title, "_" and the last path part of the address, with
     * characters a file name cannot hold replaced by "_". "" when there is no address.
     */
    public static String getNameFromUrl(String url, String title) {
        if (TextUtils.isEmpty(url)) return "";
        String u = getOrignalUrl(url);
        String last = u.substring(u.lastIndexOf('/') + 1);
        String name = (title == null ? "" : title) + "_" + last;
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    public static Bitmap getBitmapFromFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) return null;
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the bitmap as PNG to path, creating its folder; no file is left when writing fails. */
    public static void savaBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** Number of plain files directly in the folder; 0 when it does not exist. */
    public static int getFilesSizeInPath(String path) {
        File[] files = TextUtils.isEmpty(path) ? null : new File(path).listFiles();
        if (files == null) return 0;
        int n = 0;
        for (File f : files) {
            if (f.isFile()) n++;
        }
        return n;
    }

    /** Deletes the files directly in the folder, leaving the folder. */
    public static void clearDirectory(String path) {
        File[] files = TextUtils.isEmpty(path) ? null : new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }

    /** Draws a view that is not on screen (e.g. a map marker layout) into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---------------------------------------------------------------- photos

    /** Opens the picture picker for up to maxNum pictures; the answer comes with CHOOSE_REQUEST. */
    public static void chooseMutiPhotoWithTakeIconAndMaxNum(Activity activity, int maxNum) {
        if (maxNum <= 0) return;
        PictureSelector.maxSelectNum = maxNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        activity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }

    /** Takes one photo with the camera for a head picture; the answer comes with CHOOSE_REQUEST, as a picked one does. */
    public static void takePhotoWithRoundCrop(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PictureConfig.CHOOSE_REQUEST);
    }

    /** Picks one picture for a head picture; the answer comes with CHOOSE_REQUEST. */
    public static void choosePhotoWithRoundCorp(Activity activity) {
        chooseMutiPhotoWithTakeIconAndMaxNum(activity, 1);
    }

    // ---------------------------------------------------------------- dates and text

    /** The date days after today as yyyy-MM-dd (0 is today). */
    public static String getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(c.getTime());
    }

    /** Weekday of a yyyy-MM-dd date, e.g. "周一"; "" when it cannot be read. */
    public static String getDayofWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date));
            return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String getDateFormatText(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    /** Date picker for a birthday; the choice goes to the listener as a Date. */
    public static void showChooseDateDialog(Context context, final TimePickerView.OnTimeSelectListener listener) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                listener.onTimeSelect(chosen.getTime(), view);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    public static Spanned getHtmlStr(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    public static String getNoEmptyStr(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /** A price without needless zeros, e.g. "12.50" gives "12.5"; unreadable text is kept. */
    public static String formatPice(String price) {
        if (TextUtils.isEmpty(price)) return "0";
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** Marks every occurrence of keyword in text, ignoring case. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) return s;
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Marks every character of text that occurs in keyword. */
    public static SpannableString matcherKeyWord(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) return s;
        for (int i = 0; i < text.length(); i++) {
            if (keyword.indexOf(text.charAt(i)) >= 0) {
                s.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /** Strikes through a text view's text (an old price). */
    public static void setCenterLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // ---------------------------------------------------------------- device

    public static boolean isUserLogined() {
        return !TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY);
    }

    /** Android id of the device, "" when it cannot be read. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** -1 without a network, else the ConnectivityManager type of the active one. */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return -1;
        return info.getType();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isTbkAvilible(Context context) {
        return isInstalled(context, "com.taobao.taobao");
    }

    public static boolean isPddAvilible(Context context) {
        return isInstalled(context, "com.xunmeng.pinduoduo");
    }

    /** Opens the dialer with the number filled in; nothing for an empty number. */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sheet listing the numbers; tapping one dials it. */
    public static void showCallActionSheet(final Context context, String[] phones) {
        if (phones == null || phones.length == 0) return;
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        for (final String phone : phones) {
            if (TextUtils.isEmpty(phone)) continue;
            dialog.addSheetItem(phone.trim(), R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    callPhone(context, phone);
                }
            });
        }
        dialog.show();
    }

    /**
     * Route in the map's web page from one "lng,lat" point to another, in the browser. Nothing
     * happens when the destination is unknown.
     */
    public static void wapNavigation(Context context, String fromLngLat, String fromName, String toLngLat, String toName) {
        if (TextUtils.isEmpty(toLngLat)) return;
        Uri.Builder b = Uri.parse("https://uri.amap.com/navigation").buildUpon();
        if (!TextUtils.isEmpty(fromLngLat)) b.appendQueryParameter("from", fromLngLat + "," + (fromName == null ? "" : fromName));
        b.appendQueryParameter("to", toLngLat + "," + (toName == null ? "" : toName));
        b.appendQueryParameter("mode", "car");
        b.appendQueryParameter("callnative", "1");
        Intent intent = new Intent(Intent.ACTION_VIEW, b.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Screen brightness of this window, 0–255. */
    public static void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showSoftInputFromWindow(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---------------------------------------------------------------- timers and sheets

    /** Counts down seconds, ticking each second, and returns the timer so it can be cancelled. */
    public static CountDownTimer startCountDownTime(int seconds, final CountDownListener listener) {
        CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
        return timer;
    }

    /**
     * Share sheet: WeChat friend and moments always, QQ and QZone when showQQ, the app's own
     * circle when showCircle. The chosen target goes to the listener.
     */
    public static void showActionSheet(Activity activity, boolean showQQ, boolean showCircle,
                                       SharePopupWindow.OnShareClickListener listener) {
        closeActionSheet(activity);
        SharePopupWindow window = new SharePopupWindow(activity, listener);
        window.setShowQQ(showQQ).setShowCircle(showCircle);
        window.show();
        sShareWindow = window;
    }

    /** Takes down the share sheet if one is open. */
    public static void closeActionSheet(Activity activity) {
        if (sShareWindow != null && sShareWindow.isShowing()) {
            sShareWindow.dismiss();
        }
        sShareWindow = null;
    }
}
