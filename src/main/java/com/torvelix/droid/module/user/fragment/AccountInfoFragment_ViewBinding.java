/*
 * Connects AccountInfoFragment to its layout with ButterKnife. The constructor looks up five views
 * into the fragment's fields and attaches a click listener to five rows, each of which forwards to
 * onViewClicked; unbind undoes both steps. The row views are kept in fields only so that unbind
 * can detach their listeners.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  private AccountInfoFragment target;

  private View viewAccountHead;

  private View viewProfileName;

  private View viewProfileSex;

  private View viewProfileSr;

  private View viewProfileAddress;

  @UiThread
  public AccountInfoFragment_ViewBinding(final AccountInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mIvProfileHead = Utils.findRequiredViewAsType(source, R.id.iv_profile_head, "field 'mIvProfileHead'", ImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
    target.mTvProfileSex = Utils.findRequiredViewAsType(source, R.id.tv_profile_sex, "field 'mTvProfileSex'", TextView.class);
    target.mTvProfileSr = Utils.findRequiredViewAsType(source, R.id.tv_profile_sr, "field 'mTvProfileSr'", TextView.class);
    target.mTvProfileAddress = Utils.findRequiredViewAsType(source, R.id.tv_profile_address, "field 'mTvProfileAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_head, "method 'onViewClicked'");
    viewAccountHead = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap on a row opens at most one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_sex, "method 'onViewClicked'");
    viewProfileSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_sr, "method 'onViewClicked'");
    viewProfileSr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_name, "method 'onViewClicked'");
    viewProfileName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_address, "method 'onViewClicked'");
    viewProfileAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding detached views, and removing the
    // listeners stops the rows from calling back into the old target.
    target.mIvProfileHead = null;
    target.mTvProfileName = null;
    target.mTvProfileSex = null;
    target.mTvProfileSr = null;
    target.mTvProfileAddress = null;

    viewAccountHead.setOnClickListener(null);
    viewAccountHead = null;
    viewProfileSex.setOnClickListener(null);
    viewProfileSex = null;
    viewProfileSr.setOnClickListener(null);
    viewProfileSr = null;
    viewProfileName.setOnClickListener(null);
    viewProfileName = null;
    viewProfileAddress.setOnClickListener(null);
    viewProfileAddress = null;
  }
}
