package com.norsalia.qiqi.users.interfaces;

import android.os.Bundle;

/**
 * Implemented by activities that host fragments which report to them through
 * BaseFragment.sendClick. The code says what happened (each host defines its own codes) and the
 * bundle carries the data, or is null.
 */
public interface FragemtsClickListener {

    void sendOnClick(int code, Bundle bundle);
}
