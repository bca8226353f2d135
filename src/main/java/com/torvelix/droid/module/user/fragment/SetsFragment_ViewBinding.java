/*
 * Binds the four reminder ToggleButtons of SetsFragment by id from the inflated view and clears
 * them again in unbind; no click listeners are attached here, since the fragment sets its toggle
 * listeners itself.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.ToggleButton;
import com.mengdie.calendar.R;

public class SetsFragment_ViewBinding implements Unbinder {
  private SetsFragment target;

  @UiThread
  public SetsFragment_ViewBinding(SetsFragment target, View source) {
    this.target = target;

    target.mTbRemiAll = Utils.findRequiredViewAsType(source, R.id.tb_remi_all, "field 'mTbRemiAll'", ToggleButton.class);
    target.mTbRemiBirthday = Utils.findRequiredViewAsType(source, R.id.tb_remi_birthday, "field 'mTbRemiBirthday'", ToggleButton.class);
    target.mTbRemiAnniver = Utils.findRequiredViewAsType(source, R.id.tb_remi_anniver, "field 'mTbRemiAnniver'", ToggleButton.class);
    target.mTbRemiSchedule = Utils.findRequiredViewAsType(source, R.id.tb_remi_schedule, "field 'mTbRemiSchedule'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetsFragment target = this.target;
    // A second unbind throws here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbRemiAll = null;
    target.mTbRemiBirthday = null;
    target.mTbRemiAnniver = null;
    target.mTbRemiSchedule = null;
  }
}
