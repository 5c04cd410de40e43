package com.norsalia.qiqi.users.interfaces;

/**
 * Answer to BaseActivity/BaseFragment.requestPermissions: onGranted when every permission asked
 * for is held, onDenied when at least one was refused.
 */
public interface PermissionListener {

    void onGranted();

    void onDenied();
}
