package com.norsalia.qiqi.users.activitys;

/**
 * The picture pager as the house pages open it: the same extras ("position", "urls") and screen as
 * PhotoSlideAct.
 */
public class PhotoSlideActNew extends PhotoSlideAct {
}
