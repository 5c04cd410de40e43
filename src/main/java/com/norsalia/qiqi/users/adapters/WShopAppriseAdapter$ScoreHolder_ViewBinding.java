/*
 * Fills the header holder's score labels, rating bars, filter radio buttons and their group with
 * views found in the header layout, and clears those fields again on unbind. Each lookup finds the
 * view by id and checks it against the given class, so a missing view or a view of another type
 * fails at construction, not at first use. A second unbind call throws because the first one nulls
 * the target reference at its end.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;

public class WShopAppriseAdapter$ScoreHolder_ViewBinding<T extends WShopAppriseAdapter.ScoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WShopAppriseAdapter$ScoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the lookup fails.
    target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.shop_score_tv, "field 'shopScoreTv'", TextView.class);
    target.kwRatingbar = Utils.findRequiredViewAsType(source, R.id.kw_ratingbar, "field 'kwRatingbar'", RatingBar.class);
    target.kwScoreTv = Utils.findRequiredViewAsType(source, R.id.kw_score_tv, "field 'kwScoreTv'", TextView.class);
    target.bzRatingbar = Utils.findRequiredViewAsType(source, R.id.bz_ratingbar, "field 'bzRatingbar'", RatingBar.class);
    target.bzScoreTv = Utils.findRequiredViewAsType(source, R.id.bz_score_tv, "field 'bzScoreTv'", TextView.class);
    target.qbRb = Utils.findRequiredViewAsType(source, R.id.qb_rb, "field 'qbRb'", RadioButton.class);
    target.hpRb = Utils.findRequiredViewAsType(source, R.id.hp_rb, "field 'hpRb'", RadioButton.class);
    target.zpRb = Utils.findRequiredViewAsType(source, R.id.zp_rb, "field 'zpRb'", RadioButton.class);
    target.cpRb = Utils.findRequiredViewAsType(source, R.id.cp_rb, "field 'cpRb'", RadioButton.class);
    target.ytRb = Utils.findRequiredViewAsType(source, R.id.yt_rb, "field 'ytRb'", RadioButton.class);
    target.filterRg = Utils.findRequiredViewAsType(source, R.id.filter_rg, "field 'filterRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.shopScoreTv = null;
    target.kwRatingbar = null;
    target.kwScoreTv = null;
    target.bzRatingbar = null;
    target.bzScoreTv = null;
    target.qbRb = null;
    target.hpRb = null;
    target.zpRb = null;
    target.cpRb = null;
    target.ytRb = null;
    target.filterRg = null;

    // Clearing target last is what lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
