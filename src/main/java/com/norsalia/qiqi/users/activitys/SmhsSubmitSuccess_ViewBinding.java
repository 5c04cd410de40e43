/*
 * Connects a SmhsSubmitSuccess to its layout. The constructor resolves the title-bar views and
 * order_detail_tv from source into the activity's fields, checking the type where a class is
 * given. unbind nulls the same eight fields and clears target, and it can succeed only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SmhsSubmitSuccess_ViewBinding<T extends SmhsSubmitSuccess> implements Unbinder {
	protected T target;

	public SmhsSubmitSuccess_ViewBinding(T target, View source) {
		this.target = target;

		target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
		target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
		target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
		// titleFg is bound as a plain View, so its type is not checked.
		target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
		target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
		// order_detail_tv is bound like the title-bar views, so the layout must contain a TextView
		// with this id or construction fails.
		target.order_detail_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_tv, "field 'order_detail_tv'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A cleared target shows unbind already ran, so a repeat call throws instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backIv = null;
		target.backTv = null;
		target.titleTv = null;
		target.rightIv = null;
		target.rightTv = null;
		target.titleFg = null;
		target.linTitle = null;
		target.order_detail_tv=null;

		this.target = null;
	}
}
