/*
 * Connects FourFragement to its layout. The constructor finds each bound view by id and casts it
 * into the matching field. It routes clicks on the login and info texts to onViewClicked and loads
 * the profile_item_txt array into mProfileName. unbind clears the view fields and both click
 * listeners, and throws if run twice. initViews reads mProfileName and mRvProfileList, so it
 * depends on this binding having run.
 */
package com.torvelix.droid.module.home.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class FourFragement_ViewBinding implements Unbinder {
  private FourFragement target;

  private View viewTvProfileLogin;

  private View viewTvProfileInfo;

  @UiThread
  public FourFragement_ViewBinding(final FourFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step for views without a click. Views with
    // clicks use findRequiredView and castView so the raw View can be kept for unbind.
    target.mIvProfileHead = Utils.findRequiredViewAsType(source, R.id.iv_profile_head, "field 'mIvProfileHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_profile_login, "field 'mTvProfileLogin' and method 'onViewClicked'");
    target.mTvProfileLogin = Utils.castView(view, R.id.tv_profile_login, "field 'mTvProfileLogin'", TextView.class);
    // Kept so unbind can remove this listener later.
    viewTvProfileLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
    target.mTvProfileDay = Utils.findRequiredViewAsType(source, R.id.tv_profile_day, "field 'mTvProfileDay'", TextView.class);
    target.mTvProfileWeek = Utils.findRequiredViewAsType(source, R.id.tv_profile_week, "field 'mTvProfileWeek'", TextView.class);
    target.mLlProfileName = Utils.findRequiredViewAsType(source, R.id.ll_profile_name, "field 'mLlProfileName'", LinearLayout.class);
    target.mRlProfileTop = Utils.findRequiredViewAsType(source, R.id.rl_profile_top, "field 'mRlProfileTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_profile_info, "field 'mTvProfileInfo' and method 'onViewClicked'");
    target.mTvProfileInfo = Utils.castView(view, R.id.tv_profile_info, "field 'mTvProfileInfo'", TextView.class);
    viewTvProfileInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvProfileList = Utils.findRequiredViewAsType(source, R.id.rv_profile_list, "field 'mRvProfileList'", RecyclerView.class);
    // The labels come from the resources of the layout's context. onProfileItemClick's fixed
    // positions assume this array's order.
    Resources res = source.getContext().getResources();
    target.mProfileName = res.getStringArray(R.array.profile_item_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.mIvProfileHead = null;
    target.mTvProfileLogin = null;
    target.mTvProfileName = null;
    target.mTvProfileDay = null;
    target.mTvProfileWeek = null;
    target.mLlProfileName = null;
    target.mRlProfileTop = null;
    target.mTvProfileInfo = null;
    target.mRvProfileList = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    viewTvProfileLogin.setOnClickListener(null);
    viewTvProfileLogin = null;
    viewTvProfileInfo.setOnClickListener(null);
    viewTvProfileInfo = null;
  }
}
