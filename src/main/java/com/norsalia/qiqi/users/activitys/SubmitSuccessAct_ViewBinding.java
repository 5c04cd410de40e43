/*
 * Connects a SubmitSuccessAct to its layout. The constructor looks up the seven title-bar views in
 * source and stores them in the activity's fields, checking the type where a class is given.
 * unbind sets them back to null and clears target, so each binding releases only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SubmitSuccessAct_ViewBinding<T extends SubmitSuccessAct> implements Unbinder {
	protected T target;

	public SubmitSuccessAct_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a view of another class makes this lookup fail, and the quoted field
		// name is reported in the error.
		target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
		target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
		target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
		// Bound as a plain View, so only the id's presence is required.
		target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
		target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of a successful unbind, so this check makes a second call
		// fail immediately.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backIv = null;
		target.backTv = null;
		target.titleTv = null;
		target.rightIv = null;
		target.rightTv = null;
		target.titleFg = null;
		target.linTitle = null;

		this.target = null;
	}
}
