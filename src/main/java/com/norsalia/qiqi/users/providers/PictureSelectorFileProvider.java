/*
 * Empty subclass of the support library FileProvider, which serves app files as content URIs.
 */
package com.norsalia.qiqi.users.providers;

import android.support.v4.content.FileProvider;

public class PictureSelectorFileProvider extends FileProvider{

}
