/*
 * Wires two views of CacheDialogFragment to its onViewClicked. The constructor finds each view by
 * id and sets a click listener, and unbind removes both listeners and drops the references. Only
 * clicks are bound; no fragment fields are set.
 */
package com.torvelix.droid.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class CacheDialogFragment_ViewBinding implements Unbinder {
  private CacheDialogFragment target;

  private View viewTvDeleteOk;

  private View viewTvCacheCancel;

  @UiThread
  public CacheDialogFragment_ViewBinding(final CacheDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the dialog layout lacks this id, so both views must exist in it.
    view = Utils.findRequiredView(source, R.id.tv_delete_ok, "method 'onViewClicked'");
    viewTvDeleteOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_cancel, "method 'onViewClicked'");
    viewTvCacheCancel = view;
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
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvDeleteOk.setOnClickListener(null);
    viewTvDeleteOk = null;
    viewTvCacheCancel.setOnClickListener(null);
    viewTvCacheCancel = null;
  }
}
