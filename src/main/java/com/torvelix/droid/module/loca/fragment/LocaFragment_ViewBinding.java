/*
 * Connects LocaFragment's label, grid and click targets to the inflated layout, and loads the
 * hot-city name array from resources. The city label is both a bound field and a click target, so
 * one lookup serves both; the back row and the search entry are looked up only to attach
 * listeners. All three clicks go through debouncing listeners to the same onViewClicked, which
 * switches on the view id. unbind clears the fields and detaches every listener, and calling it a
 * second time throws.
 */
package com.torvelix.droid.module.loca.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class LocaFragment_ViewBinding implements Unbinder {
  private LocaFragment target;

  /**
   * Each saved view is kept only so that unbind can remove its click listener.
   */
  private View view2131296723;

  private View view2131296535;

  private View view2131296683;

  @UiThread
  public LocaFragment_ViewBinding(final LocaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loca_city, "field 'mTvLocaCity' and method 'onViewClicked'");
    target.mTvLocaCity = Utils.castView(view, R.id.tv_loca_city, "field 'mTvLocaCity'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHotList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'mRvHotList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_loca_back, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "method 'onViewClicked'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // citys is read through the source view's context and is not cleared on unbind; it holds the
    // array that initViews turns into grid cells.
    Resources res = source.getContext().getResources();
    target.citys = res.getStringArray(R.array.city_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocaCity = null;
    target.mRvHotList = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
