package com.norsalia.qiqi.users.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.MainTabAct;
import com.norsalia.qiqi.users.activitys.SplashAct;
import com.norsalia.qiqi.users.activitys.WaimaiMainTabAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.WelcomeAct;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.PermissionListener;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.ChooseHeadDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.PhoneNoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ShareTcPopupWindow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Every screen's base. onCreate hands the intent's extras (an empty bundle when there are none)
 * to initParms, shows getLayout(), binds the views (ButterKnife), then calls initView and
 * doBusiness. Views given this as their click listener reach widgetClick.
 * <p>
 * It also keeps the list of open screens (for closing several at once), and holds the helpers
 * all screens use: toasts, the loading dialog, notice dialogs, share and action sheets, status
 * bar colours, starting screens and asking for permissions.
 */
public abstract class BaseActivity extends SupportActivity implements View.OnClickListener {

    private static final int REQUEST_PERMISSIONS = 0x1F0;
    /** Open screens, oldest first. */
    private static final List<Activity> ACTIVITIES = new LinkedList<>();

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected CommonApplication application;
    private long lastBackTime;
    private Dialog loadingDialog;
    private PermissionListener permissionListener;

    public abstract int getLayout();

    public abstract void initParms(Bundle parms);

    public abstract void initView(View view);

    public abstract void widgetClick(View v);

    public abstract void doBusiness(Context mContext);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        application = CommonApplication.getInstance();
        ACTIVITIES.add(this);
        // A screen the system restores after it killed the process starts without the session
        // (user key, city, cart); the app is started again from the beginning instead.
        if (savedInstanceState != null && !(this instanceof SplashAct) && !(this instanceof WelcomeAct)
                && AppStatusManager.getInstance().getAppStatus() != AppStatusManager.STATUS_NORMAL) {
            Intent intent = new Intent(this, SplashAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        initParms(extras != null ? extras : new Bundle());
        View view = mInflater.inflate(getLayout(), null);
        setContentView(view);
        ButterKnife.bind(this);
        initView(view);
        doBusiness(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    // ------------------------------------------------------------------ messages

    public void toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void showLoading() {
        showLoadingWithTxt(null);
    }

    /** The loading dialog with a line of text under the spinner. */
    public void showLoadingWithTxt(String text) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CommonDialogStyle);
            loadingDialog.setContentView(R.layout.dialog_base_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        TextView textView = loadingDialog.findViewById(R.id.loading_tv);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ------------------------------------------------------------------ notice dialogs

    /**
     * The notice dialog the helpers below configure. Texts and colours of 0 keep the layout's;
     * an empty title hides the title.
     */
    static NoticeDialog noticeDialog(Context context, int cancel, int cancelColor, int sure, int sureColor,
                                     String title, int titleColor, String content, int contentColor, int gravity,
                                     PhoneNoticeDialog.DialogBtnClickListener listener) {
        NoticeDialog dialog = new NoticeDialog(context, R.style.CommonDialogStyle);
        dialog.setBtnTv(cancel, cancelColor, sure, sureColor);
        dialog.setTitleContent(title == null ? "" : title, titleColor, content == null ? "" : content, contentColor);
        if (gravity != 0) {
            TextView contentTv = dialog.findViewById(R.id.dialog_content_tv);
            if (contentTv != null) contentTv.setGravity(gravity);
        }
        dialog.setDialogBtnClick(listener);
        dialog.show();
        return dialog;
    }

    static NoticeDialog noticeDialog(Context context, String title, String content, boolean cancelVisible,
                                     boolean sureVisible, PhoneNoticeDialog.DialogBtnClickListener listener) {
        return noticeDialog(context, cancelVisible ? R.string.cancel_str : 0, 0, sureVisible ? R.string.sure_str : 0, 0,
                title, 0, content, 0, 0, listener);
    }

    /** Content with cancel and sure; without a listener it only informs, with a sure button. */
    public void showNoticeDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, "", content, listener != null, true, listener);
    }

    public void showNoticeDialog(String title, String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, title, content, true, true, listener);
    }

    public void showNoticeDialog(String content, boolean cancelVisible, boolean sureVisible,
                                 NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, "", content, cancelVisible, sureVisible, listener);
    }

    public void showNoticeDialog(String title, String content, boolean cancelVisible, boolean sureVisible,
                                 NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, title, content, cancelVisible, sureVisible, listener);
    }

    /** Content with one button of the given text and colour. */
    public void showNoticeDialog(String content, int sure, int sureColor, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, 0, 0, sure, sureColor, "", 0, content, 0, 0, listener);
    }

    /** Title and content from resources, with one button. */
    public void showNoticeDialog(int title, int content, int sure, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, 0, 0, sure, 0, getString(title), 0, getString(content), 0, 0, listener);
    }

    public void showNoticeDialog(int cancel, int cancelColor, int sure, int sureColor, String title, int titleColor,
                                 String content, int contentColor, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, cancel, cancelColor, sure, sureColor, title, titleColor, content, contentColor, 0, listener);
    }

    /** As above, with the content's gravity (e.g. Gravity.CENTER). */
    public void showNoticeDialog(int cancel, int cancelColor, int sure, int sureColor, String title, int titleColor,
                                 String content, int contentColor, int gravity, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, cancel, cancelColor, sure, sureColor, title, titleColor, content, contentColor, gravity, listener);
    }

    /** Something changed before the order was sent: the user can only acknowledge it. */
    public void showCommitDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, 0, 0, R.string.sure_str, R.color.color_34AEFF, "", 0, content, 0, 0, listener);
    }

    /** Asks before leaving a form whose input would be lost. */
    public void showEditNoticeDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, "", content, true, true, listener);
    }

    public void showAgreeNoticeDialog(String title, String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, title, content, true, true, listener);
    }

    /** The address book is full: acknowledge only. */
    public void showAddressOutNumDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        noticeDialog(this, 0, 0, R.string.got_it, R.color.color_34AEFF, "", 0, content, 0, 0, listener);
    }

    /** Asks before calling phone, with title and the number shown. */
    public void showPhoneNoticeDialog(int title, String phone, PhoneNoticeDialog.DialogBtnClickListener listener) {
        PhoneNoticeDialog dialog = new PhoneNoticeDialog(this, R.style.CommonDialogStyle);
        dialog.setTitleContent(getString(title), 0, phone == null ? "" : phone, 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.call, R.color.color_34AEFF);
        dialog.setDialogBtnClick(listener);
        dialog.show();
    }

    // ------------------------------------------------------------------ sheets

    /** Sheet of the given items under an optional title; the listener gets 1 for the first. */
    public void showActionSheet(String title, ActionSheetDialog.OnSheetItemClickListener listener, SheetItemBean... items) {
        showActionSheet(this, title, listener, items);
    }

    static void showActionSheet(Context context, String title, ActionSheetDialog.OnSheetItemClickListener listener,
                                SheetItemBean... items) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
        for (SheetItemBean item : items) {
            dialog.addSheetItem(item.getName(), R.color.color_34AEFF, listener);
        }
        dialog.show();
    }

    /** Sheet for a head picture: camera, album or one of the preset pictures. */
    public void showChooseHeadDialog(ChooseHeadDialog.OnShareClickListener listener) {
        new ChooseHeadDialog(this, listener).show();
    }

    /** Share sheet with QQ and the app's circle. */
    public void showShareActionSheetWithQQ(Activity activity, SharePopupWindow.OnShareClickListener listener) {
        Tools.showActionSheet(activity, true, true, listener);
    }

    /** Share sheet with QQ; the app's circle when showCircle. */
    public void showShareActionSheetWithQQ(Activity activity, boolean showCircle, SharePopupWindow.OnShareClickListener listener) {
        Tools.showActionSheet(activity, true, showCircle, listener);
    }

    /** The bargain pages' share sheet with QQ; the app's circle when showCircle. */
    public void showTcShareActionSheetWithQQ(Activity activity, boolean showCircle, final ShareTcPopupWindow.OnShareClickListener listener) {
        Tools.showActionSheet(activity, true, showCircle, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                listener.onClick(type);
            }
        });
    }

    public void showShareActionSheet(Activity activity, boolean showQQ, boolean showCircle,
                                     SharePopupWindow.OnShareClickListener listener) {
        Tools.showActionSheet(activity, showQQ, showCircle, listener);
    }

    // ------------------------------------------------------------------ status bar

    private void applyBar(int color, boolean darkIcons, boolean drawUnder) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (drawUnder) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** White bar, dark icons. */
    public void setWhiteBar() {
        applyBar(Color.WHITE, true, false);
    }

    /** Bar of the title sheet's colour (white), dark icons. */
    public void setSheetStatusBar() {
        setSheetStatusBar(R.color.color_ffffff);
    }

    /** Bar of the given colour; dark icons on light colours. */
    public void setSheetStatusBar(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        applyBar(color, isLight(color), false);
    }

    /** Transparent bar over the content, light icons. */
    public void setTransBar() {
        applyBar(Color.TRANSPARENT, false, true);
    }

    public void setTransBar(boolean darkIcons) {
        applyBar(Color.TRANSPARENT, darkIcons, true);
    }

    public void setBarColor(int colorRes, boolean darkIcons) {
        setBarColor(colorRes, darkIcons, false);
    }

    /** drawUnder lets the content run under the bar. */
    public void setBarColor(int colorRes, boolean darkIcons, boolean drawUnder) {
        applyBar(ContextCompat.getColor(this, colorRes), darkIcons, drawUnder);
    }

    private static boolean isLight(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 186;
    }

    // ------------------------------------------------------------------ starting screens

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityFinishThis(Class<?> clz) {
        startActivityFinishThis(clz, null);
    }

    public void startActivityFinishThis(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
        finish();
    }

    /** Opens the screen for a signed-in user, the login screen otherwise. */
    public void startActivityIfLogined(Class<?> clz) {
        startActivityIfLogined(clz, null);
    }

    public void startActivityIfLogined(Class<?> clz, Bundle bundle) {
        if (Tools.isUserLogined()) {
            startActivity(clz, bundle);
        } else {
            startActivity(LoginByCodeAct.class);
        }
    }

    // ------------------------------------------------------------------ open screens

    /** Makes sure this screen is in the list of open screens. */
    public void addActivity() {
        if (!ACTIVITIES.contains(this)) ACTIVITIES.add(this);
    }

    /** Closes every open screen of the class. */
    public void removeActivity(Class<?> clz) {
        finishClass(clz);
    }

    static void finishClass(Class<?> clz) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() == clz && !activity.isFinishing()) activity.finish();
        }
    }

    public boolean isClassExist(Class<?> clz) {
        for (Activity activity : ACTIVITIES) {
            if (activity.getClass() == clz && !activity.isFinishing()) return true;
        }
        return false;
    }

    /** Closes every screen but the main tab screens. */
    public void removeALLActivityWithoutMain() {
        finishAllBut(MainTabAct.class, WaimaiMainTabAct.class);
    }

    /** Closes every screen but the main tab screens and web pages. */
    public void removeALLActivityWithoutWeb() {
        finishAllBut(MainTabAct.class, WaimaiMainTabAct.class, WebViewAct.class);
    }

    /** Closes every screen but those of the class. */
    public void removeALLActivityWithOutSpecial(Class<?> clz) {
        finishAllBut(clz);
    }

    /** Back on a main screen: the first press asks for a second one within two seconds, which closes the app. */
    public void exit() {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            toast(R.string.exit_again);
        } else {
            finishAllBut();
        }
    }

    private static void finishAllBut(Class<?>... keep) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            boolean kept = false;
            for (Class<?> k : keep) {
                if (activity.getClass() == k) kept = true;
            }
            if (!kept && !activity.isFinishing()) activity.finish();
        }
    }

    // ------------------------------------------------------------------ permissions

    /**
     * Asks for the permissions not held yet; the listener hears onGranted when all are held
     * (at once if they already are) and onDenied when one is refused.
     */
    public void requestPermissions(PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) return;
        PermissionListener listener = permissionListener;
        permissionListener = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied();
                return;
            }
        }
        if (grantResults.length == 0) {
            listener.onDenied();
        } else {
            listener.onGranted();
        }
    }
}
