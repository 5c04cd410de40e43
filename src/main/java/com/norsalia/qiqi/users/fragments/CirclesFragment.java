package com.norsalia.qiqi.users.fragments;

/**
 * The whole city circle inside another page (no title bar); the list works as in
 * MySayListFragment.
 */
public class CirclesFragment extends MySayListFragment {

    @Override
    protected boolean isMine() {
        return false;
    }
}
