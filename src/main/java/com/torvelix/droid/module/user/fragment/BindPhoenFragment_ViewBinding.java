/*
 * Connects BindPhoenFragment to its layout with ButterKnife: five views go into the fragment's
 * fields, and the image-code view and the code button also forward clicks to onViewClicked. unbind
 * clears the fields and both listeners.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.ButtonTimer;
import com.mengdie.calendar.R;

public class BindPhoenFragment_ViewBinding implements Unbinder {
  private BindPhoenFragment target;

  private View viewPicCode;

  private View viewPhoenCode;

  @UiThread
  public BindPhoenFragment_ViewBinding(final BindPhoenFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast to
    // ImageView; castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'mIvPicCode' and method 'onViewClicked'");
    target.mIvPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'mIvPicCode'", ImageView.class);
    viewPicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'mEtPicCode'", EditText.class);
    // Found and cast the same way as the image view, here into ButtonTimer, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_phoen_code, "field 'mBtPhoenCode' and method 'onViewClicked'");
    target.mBtPhoenCode = Utils.castView(view, R.id.bt_phoen_code, "field 'mBtPhoenCode'", ButtonTimer.class);
    viewPhoenCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoenFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mIvPicCode = null;
    target.mEtPicCode = null;
    target.mBtPhoenCode = null;
    target.mEtPhoneCode = null;

    viewPicCode.setOnClickListener(null);
    viewPicCode = null;
    viewPhoenCode.setOnClickListener(null);
    viewPhoenCode = null;
  }
}
