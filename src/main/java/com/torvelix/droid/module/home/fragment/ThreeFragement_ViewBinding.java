/*
 * Binds ThreeFragement's tab layout and pager fields, routes clicks on the profile and add views
 * to its onViewClicked, and loads the tab titles from the root view's resources. unbind reverses
 * the view and listener parts, while mTitles stays set.
 */
package com.torvelix.droid.module.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mengdie.calendar.R;

public class ThreeFragement_ViewBinding implements Unbinder {
  private ThreeFragement target;

  /**
   * Kept only so unbind can remove their click listeners; the fragment has no fields for these two
   * views.
   */
  private View viewRlHomeProfile;

  private View viewRlRemAdd;

  @UiThread
  public ThreeFragement_ViewBinding(final ThreeFragement target, View source) {
    this.target = target;

    View view;
    target.mTlFqaTop = Utils.findRequiredViewAsType(source, R.id.tl_fqa_top, "field 'mTlFqaTop'", SlidingTabLayout.class);
    target.mVpFqaBottom = Utils.findRequiredViewAsType(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_home_profile, "method 'onViewClicked'");
    viewRlHomeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rem_add, "method 'onViewClicked'");
    viewRlRemAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Titles are read once from the resources of the root view's Context and do not change after
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitles = res.getStringArray(R.array.three_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragement target = this.target;
    // A null target means unbind already ran; clearing it before the rest makes a second call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;

    // Removing each listener drops the view's link to a listener that refers to the fragment.
    viewRlHomeProfile.setOnClickListener(null);
    viewRlHomeProfile = null;
    viewRlRemAdd.setOnClickListener(null);
    viewRlRemAdd = null;
  }
}
