/*
 * Wires CityFragment's annotated fields and its cancel click to the inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each required view, failing if one is missing or
 * of the wrong type. Clicks on the cancel row go through a debouncing listener to onViewClicked.
 */
package com.torvelix.droid.module.loca.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  /**
   * Kept so that unbind can detach the click listener from the cancel row.
   */
  private View view2131296529;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'mEtSearchCity'", EditText.class);
    target.mRvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRvCityList'", RecyclerView.class);
    target.mLlCityNull = Utils.findRequiredViewAsType(source, R.id.ll_city_null, "field 'mLlCityNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_city_cancel, "method 'onViewClicked'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchCity = null;
    target.mRvCityList = null;
    target.mLlCityNull = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
