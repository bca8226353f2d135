/*
 * Looks up the four views that HistoryFragment marks with view ids and stores them in its fields.
 * Binding fails at once if an id is missing from the layout. unbind later sets all four fields
 * back to null and drops the fragment reference, so a second unbind throws.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment fragment;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment fragment, View source) {
    this.fragment = fragment;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    fragment.mTvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'mTvHistoryTime'", TextView.class);
    fragment.mRvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
    fragment.mLlhistoryMore = Utils.findRequiredViewAsType(source, R.id.ll_history_more, "field 'mLlhistoryMore'", LinearLayout.class);
    fragment.mLlHistoryNetwork = Utils.findRequiredViewAsType(source, R.id.ll_history_null, "field 'mLlHistoryNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment fragment = this.fragment;
    // The reference is cleared before the fields, so calling unbind twice throws instead of
    // silently running again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTvHistoryTime = null;
    fragment.mRvHistoryList = null;
    fragment.mLlhistoryMore = null;
    fragment.mLlHistoryNetwork = null;
  }
}
