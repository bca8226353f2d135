/*
 * Connects AboutFragment's three label fields to views in the inflated layout by id, and clears
 * them again on unbind. unbind nulls target first, so a second call throws.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not a TextView.
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAboutQq = Utils.findRequiredViewAsType(source, R.id.tv_about_qq, "field 'mTvAboutQq'", TextView.class);
    target.mTvAboutCompany = Utils.findRequiredViewAsType(source, R.id.tv_about_company, "field 'mTvAboutCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAboutVersion = null;
    target.mTvAboutQq = null;
    target.mTvAboutCompany = null;
  }
}
