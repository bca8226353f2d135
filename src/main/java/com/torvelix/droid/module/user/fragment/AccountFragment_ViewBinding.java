/*
 * Wires AccountFragment's ten bound fields to views in the inflated layout. It routes clicks on
 * the phone, WEIXIN and QQ rows and on the logout text to onViewClicked. The four clickable views
 * are kept in fields so unbind can remove their listeners. unbind clears target first, so a second
 * call throws, and then nulls every field.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View viewAccountPhone;

  private View viewAccountWechat;

  private View viewAccountQq;

  private View viewLoginOut;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.mTvAccountNoPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_no_phone, "field 'mTvAccountNoPhone'", TextView.class);
    target.mTvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvAccountPhone'", TextView.class);
    target.mTvAccountNoWechat = Utils.findRequiredViewAsType(source, R.id.tv_account_no_wechat, "field 'mTvAccountNoWechat'", TextView.class);
    target.mTvAccountWechat = Utils.findRequiredViewAsType(source, R.id.tv_account_wechat, "field 'mTvAccountWechat'", TextView.class);
    target.mTvAccountNoQq = Utils.findRequiredViewAsType(source, R.id.tv_account_no_qq, "field 'mTvAccountNoQq'", TextView.class);
    target.mTvAccountQq = Utils.findRequiredViewAsType(source, R.id.tv_account_qq, "field 'mTvAccountQq'", TextView.class);
    target.mTvAccountVersion = Utils.findRequiredViewAsType(source, R.id.tv_account_version, "field 'mTvAccountVersion'", TextView.class);
    // The row is found as a plain View first and then cast, because the same view is both a bound
    // field and a click source; the message names both uses.
    view = Utils.findRequiredView(source, R.id.rl_account_phone, "field 'mRlAccountPhone' and method 'onViewClicked'");
    target.mRlAccountPhone = Utils.castView(view, R.id.rl_account_phone, "field 'mRlAccountPhone'", RelativeLayout.class);
    viewAccountPhone = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_wechat, "field 'mRlAccountWechat' and method 'onViewClicked'");
    target.mRlAccountWechat = Utils.castView(view, R.id.rl_account_wechat, "field 'mRlAccountWechat'", RelativeLayout.class);
    viewAccountWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_qq, "field 'mRlAccountQq' and method 'onViewClicked'");
    target.mRlAccountQq = Utils.castView(view, R.id.rl_account_qq, "field 'mRlAccountQq'", RelativeLayout.class);
    viewAccountQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The logout text has no field, only a click handler, so it is looked up but not cast.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountNoPhone = null;
    target.mTvAccountPhone = null;
    target.mTvAccountNoWechat = null;
    target.mTvAccountWechat = null;
    target.mTvAccountNoQq = null;
    target.mTvAccountQq = null;
    target.mTvAccountVersion = null;
    target.mRlAccountPhone = null;
    target.mRlAccountWechat = null;
    target.mRlAccountQq = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the fragment through target.
    viewAccountPhone.setOnClickListener(null);
    viewAccountPhone = null;
    viewAccountWechat.setOnClickListener(null);
    viewAccountWechat = null;
    viewAccountQq.setOnClickListener(null);
    viewAccountQq = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}
