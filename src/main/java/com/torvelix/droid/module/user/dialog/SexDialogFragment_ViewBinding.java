/*
 * Connects SexDialogFragment to its inflated layout. The constructor finds the list view, hooks
 * the confirm button to onViewClicked and loads the string array. unbind releases the view and
 * listener it set.
 */
package com.torvelix.droid.module.user.dialog;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class SexDialogFragment_ViewBinding implements Unbinder {
  private SexDialogFragment target;

  private View confirmView;

  @UiThread
  public SexDialogFragment_ViewBinding(final SexDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, so the layout and the bound
    // fields must stay in step.
    target.mRvSexLsit = Utils.findRequiredViewAsType(source, R.id.rv_sex_lsit, "field 'mRvSexLsit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    target.mSexs = context.getResources().getStringArray(R.array.sex_item_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexDialogFragment target = this.target;
    // Calling unbind a second time fails here. mSexs is not cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSexLsit = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
