/*
 * Base class for the app's fragments: it inflates and binds the layout, passes the arguments to
 * subclasses, and turns the fragmentation library's visibility callbacks into simple hooks. It
 * also offers toast, loading, dialog, sheet, screen-start and permission helpers that act on the
 * host activity. onAttach stores the context and the activity, and every helper that shows a
 * dialog, starts a screen or checks a permission goes through that activity, so the fragment must
 * be attached first. Notice dialogs and action sheets reuse BaseActivity's static builders. A
 * permission request stores its listener until onRequestPermissionsResult hands the outcome to it
 * once.
 */
package com.norsalia.qiqi.users.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;
import com.norsalia.qiqi.users.interfaces.PermissionListener;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.PhoneNoticeDialog;
import com.norsalia.qiqi.users.ui.PublicSayDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Every fragment's base. onCreateView inflates getLayoutId(), binds the views (ButterKnife),
 * then calls initParms with the arguments (an empty bundle when there are none), initView and
 * initData. Views given this as their click listener reach widgetClick.
 * <p>
 * Visibility reaches subclasses as onFragmentFirstVisible (once), onFragmentVisibleChange and
 * onVisible when the user starts seeing the fragment, and onHidden whenever it is hidden or
 * shown again. The helpers are those of BaseActivity, on the fragment's activity.
 */
public abstract class BaseFragment extends SupportFragment implements View.OnClickListener {

    /**
     * onRequestPermissionsResult only handles results carrying this code; results with any other
     * request code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 0x1F1;

    protected Context mContext;
    protected Activity mActivity;
    protected LayoutInflater mInflater;
    protected View rootView;
    /**
     * Set on the first onSupportVisible so onFragmentFirstVisible runs once per instance; a new
     * instance, for example after the screen is recreated, starts at false again.
     */
    private boolean firstVisibleDone;
    /**
     * Created by the first showLoading and reused after that, so it stays tied to the context it
     * was first built with.
     */
    private Dialog loadingDialog;
    /**
     * The listener of the pending request. It is cleared when the result arrives, so it hears at
     * most once; a second request made before the first is answered replaces it.
     */
    private PermissionListener permissionListener;

    /** Every fragment has arguments, empty unless its creator sets its own. */
    public BaseFragment() {
        // Set in the constructor, before the fragment is added, so initParms gets this bundle when
        // the creator adds nothing. A creator that wants its own bundle calls setArguments before
        // adding the fragment.
        setArguments(new Bundle());
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void initParms(Bundle parms);

    public abstract void widgetClick(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Stored for the helpers below; before onAttach both fields are null.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first so the bound fields are ready when initParms, initView and initData
        // run.
        ButterKnife.bind(this, rootView);
        // The arguments are read before the views are set up, so initView can use values taken
        // from them; initData runs last.
        initParms(getArguments());
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is dismissed here so it does not stay on screen after the fragment's
        // view is gone.
        hideLoading();
        super.onDestroyView();
    }

    // ------------------------------------------------------------------ visibility

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // On the first call the order is onFragmentFirstVisible, then
        // onFragmentVisibleChange(true), then onVisible. Later calls skip the first hook.
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(true);
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Only onFragmentVisibleChange(false) is called here; onVisible has no matching hidden
        // hook.
        onFragmentVisibleChange(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for both hiding and showing, and the flag is not passed on, so a subclass reads
        // isHidden() to tell which one happened.
        onHidden();
    }

    /** The first time the user sees the fragment. */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /** Each time the user starts seeing the fragment (shown, page selected, screen resumed). */
    protected void onVisible() {
    }

    /** Each time the fragment is hidden or shown again by its host. */
    protected void onHidden() {
    }

    // ------------------------------------------------------------------ host

    /** Reports code and data to the host activity when it listens (FragemtsClickListener). */
    public void sendClick(int code, Bundle bundle) {
        // The instanceof test is false when mActivity is null, so nothing is sent while detached
        // or when the host does not listen.
        if (mActivity instanceof FragemtsClickListener) {
            ((FragemtsClickListener) mActivity).sendOnClick(code, bundle);
        }
    }

    /** Lets go of the drawables under view so a large fragment frees its pictures. */
    public void unbindDrawables(View view) {
        if (view == null) return;
        // Only background drawables are unhooked. The walk goes depth-first over every child of
        // each ViewGroup.
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }

    // ------------------------------------------------------------------ messages

    public void toast(String msg) {
        // Before attach there is no context, so nothing is shown. The application context keeps
        // the toast independent of the activity.
        if (TextUtils.isEmpty(msg) || mContext == null) return;
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        if (mContext == null) return;
        toast(mContext.getString(resId));
    }

    public void showLoading() {
        showLoading(mActivity);
    }

    public void showLoading(Context context) {
        // Returns without showing when there is no context or the activity is finishing, because a
        // dialog cannot be shown on a finishing window.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.CommonDialogStyle);
            loadingDialog.setContentView(R.layout.dialog_base_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The text line is hidden once, when the dialog is built; unlike BaseActivity's
            // loading dialog, this one never shows text.
            loadingDialog.findViewById(R.id.loading_tv).setVisibility(View.GONE);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ------------------------------------------------------------------ dialogs and sheets

    public void showNoticeDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        // The cancel button appears only when there is a listener; without one, the dialog just
        // informs and has a single sure button.
        BaseActivity.noticeDialog(mActivity, "", content, listener != null, true, listener);
    }

    public void showNoticeDialog(String content, boolean cancelVisible, boolean sureVisible,
                                 NoticeDialog.DialogBtnClickListener listener) {
        BaseActivity.noticeDialog(mActivity, "", content, cancelVisible, sureVisible, listener);
    }

    public void showNoticeDialog(String title, String content, boolean cancelVisible, boolean sureVisible,
                                 NoticeDialog.DialogBtnClickListener listener) {
        BaseActivity.noticeDialog(mActivity, title, content, cancelVisible, sureVisible, listener);
    }

    public void showNoticeDialog(int cancel, int cancelColor, int sure, int sureColor, String title, int titleColor,
                                 String content, int contentColor, NoticeDialog.DialogBtnClickListener listener) {
        BaseActivity.noticeDialog(mActivity, cancel, cancelColor, sure, sureColor, title, titleColor, content, contentColor, 0, listener);
    }

    public void showNoticeDialog(int cancel, int cancelColor, int sure, int sureColor, String title, int titleColor,
                                 String content, int contentColor, int gravity, NoticeDialog.DialogBtnClickListener listener) {
        BaseActivity.noticeDialog(mActivity, cancel, cancelColor, sure, sureColor, title, titleColor, content, contentColor, gravity, listener);
    }

    /** Asks before calling phone. */
    public void showPhoneNoticeDialog(String phone, PhoneNoticeDialog.DialogBtnClickListener listener) {
        // The title is the same string resource used for the call button.
        showPhoneNoticeDialog(R.string.call, phone, listener);
    }

    public void showPhoneNoticeDialog(int title, String phone, PhoneNoticeDialog.DialogBtnClickListener listener) {
        PhoneNoticeDialog dialog = new PhoneNoticeDialog(mActivity, R.style.CommonDialogStyle);
        dialog.setTitleContent(getString(title), 0, phone == null ? "" : phone, 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.call, R.color.color_34AEFF);
        dialog.setDialogBtnClick(listener);
        dialog.show();
    }

    public void showActionSheet(String title, ActionSheetDialog.OnSheetItemClickListener listener, SheetItemBean... items) {
        BaseActivity.showActionSheet(mActivity, title, listener, items);
    }

    /** Share sheet with QQ; the app's circle (BBS) when showBbs. */
    public void showShareActionSheetWithBBS(Activity activity, boolean showBbs, SharePopupWindow.OnShareClickListener listener) {
        // QQ is always offered; showBbs only controls the circle entry.
        Tools.showActionSheet(activity, true, showBbs, listener);
    }

    /** What to publish in the city circle; integral is the points a post earns. */
    public void showPublicSayDialog(String integral, PublicSayDialog.OnShareClickListener listener) {
        new PublicSayDialog(mActivity, integral, listener).show();
    }

    // ------------------------------------------------------------------ starting screens

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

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

    // ------------------------------------------------------------------ permissions

    public void requestPermissions(PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Permissions are checked against the host activity, so this needs the fragment
            // attached.
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        permissionListener = listener;
        // Uses the fragment's own requestPermissions(String[], int), so the answer comes back to
        // this fragment's onRequestPermissionsResult and not only to the activity's.
        requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is taken and the field cleared before any callback runs, so a callback that
        // starts a new request does not have its listener wiped.
        if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) return;
        PermissionListener listener = permissionListener;
        permissionListener = null;
        // An empty result, as when the request is interrupted, starts as not granted. For example,
        // [GRANTED, DENIED] gives onDenied, [] gives onDenied, and [GRANTED] gives onGranted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
