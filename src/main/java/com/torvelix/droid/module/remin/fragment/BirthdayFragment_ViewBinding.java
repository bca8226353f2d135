/*
 * Connects BirthdayFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the matching fragment field, and attaches a debounced click listener to the add
 * button that calls onViewClicked. unbind reverses this by clearing the fields and the listener,
 * and it may run only once.
 */
package com.torvelix.droid.module.remin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  /**
   * Kept so that unbind can detach the click listener from the add button.
   */
  private View birthdayAddView;

  @UiThread
  public BirthdayFragment_ViewBinding(final BirthdayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the
    // description string names the field in that error.
    target.mRvOneList = Utils.findRequiredViewAsType(source, R.id.rv_one_list, "field 'mRvOneList'", RecyclerView.class);
    target.mSvBirthdayList = Utils.findRequiredViewAsType(source, R.id.sv_birthday_list, "field 'mSvBirthdayList'", NestedScrollView.class);
    target.mRvTwoList = Utils.findRequiredViewAsType(source, R.id.rv_two_list, "field 'mRvTwoList'", RecyclerView.class);
    target.mLlBirthdayNull = Utils.findRequiredViewAsType(source, R.id.ll_birthday_null, "field 'mLlBirthdayNull'", LinearLayout.class);
    target.mTvBirthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'mTvBirthdayTime'", TextView.class);
    target.mTvBirthdayLater = Utils.findRequiredViewAsType(source, R.id.tv_birthday_later, "field 'mTvBirthdayLater'", TextView.class);
    target.mLlBirthdayToday = Utils.findRequiredViewAsType(source, R.id.ll_birthday_today, "field 'mLlBirthdayToday'", LinearLayout.class);
    target.mLlBirthdayLater = Utils.findRequiredViewAsType(source, R.id.ll_birthday_later, "field 'mLlBirthdayLater'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday_add, "method 'onViewClicked'");
    birthdayAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once for each burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOneList = null;
    target.mSvBirthdayList = null;
    target.mRvTwoList = null;
    target.mLlBirthdayNull = null;
    target.mTvBirthdayTime = null;
    target.mTvBirthdayLater = null;
    target.mLlBirthdayToday = null;
    target.mLlBirthdayLater = null;

    // Removing the listener drops its reference to the fragment, which it holds through the
    // captured target.
    birthdayAddView.setOnClickListener(null);
    birthdayAddView = null;
  }
}
