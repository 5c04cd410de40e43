/*
 * ButterKnife binding for CommitZQFragment: the constructor looks up nine views in the inflated
 * layout by id and stores each in the fragment's package-visible fields, and unbind sets them all
 * back to null. findRequiredViewAsType throws when a view is missing or of another type, naming
 * the field in its message.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.norsalia.qiqi.users.R;

public class CommitZQFragment_ViewBinding<T extends CommitZQFragment> implements Unbinder {
  protected T target;

  public CommitZQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'textureMapView'", TextureMapView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.zqfwxyTv = Utils.findRequiredViewAsType(source, R.id.zqfwxy_tv, "field 'zqfwxyTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // chooseTimeLayout is bound to id layout_ziti, the id widgetClick tests for the time row.
    target.chooseTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_ziti, "field 'chooseTimeLayout'", RelativeLayout.class);
    target.timeArrowRIv = Utils.findRequiredViewAsType(source, R.id.timeArrowRIv, "field 'timeArrowRIv'", ImageView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.edit_phone_et, "field 'phoneEt'", EditText.class);
    target.zitiTimeTv = Utils.findRequiredViewAsType(source, R.id.ziti_time_tv, "field 'zitiTimeTv'", TextView.class);
    target.ziti_tv = Utils.findRequiredViewAsType(source, R.id.ziti_tv, "field 'ziti_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first cleared target; the fragment calls it once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textureMapView = null;
    target.shopAddressTv = null;
    target.zqfwxyTv = null;
    target.checkbox = null;
    target.chooseTimeLayout = null;
    target.timeArrowRIv = null;
    target.phoneEt = null;
    target.zitiTimeTv = null;
    target.ziti_tv = null;

    this.target = null;
  }
}
