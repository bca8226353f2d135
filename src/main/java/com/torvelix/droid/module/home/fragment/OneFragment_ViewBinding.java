/*
 * Connects a OneFragment to the views inside a given root view. The constructor looks up each
 * required id and stores the view in one of 22 fragment fields. It also points seven views at the
 * fragment's single onViewClicked handler. The seven views with listeners are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are
 * nulled. The constructor runs on the UI thread once per binding, and unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.mengdie.calendar.R;

public class OneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set in the constructor and nulled by unbind, which treats
   * null as the already-unbound marker.
   */
  private OneFragment target;

  /**
   * Views kept here only so unbind can clear their click listeners.
   */
  private View viewTvOneTitle;

  private View viewTvCanlendarSelect;

  private View viewRlOneProfile;

  /**
   * The last four listener views have no fragment field, so these fields are the binding's only
   * references to them.
   */
  private View viewRlCanlendarCity;

  private View viewRlCanlendarHistoryMore;

  private View viewRlOneToday;

  private View viewRlOneWeek;

  /**
   * Each lookup throws if the id is missing under source, and the cast forms also throw if the
   * view has another type. A layout that lacks any of these ids therefore fails here rather than
   * later with a null field. The string argument only names the field or method in that error
   * message.
   */
  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, or a listener alone.
    View view;
    // Looked up untyped first, so the same View can be cast into the field and also get the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_one_title, "field 'mTvOneTitle' and method 'onViewClicked'");
    target.mTvOneTitle = Utils.castView(view, R.id.tv_one_title, "field 'mTvOneTitle'", TextView.class);
    viewTvOneTitle = view;
    // Debouncing listener: a second tap that arrives before the first one has finished being
    // handled is ignored, so onViewClicked does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward to the same method, so it must tell the views apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field but no listener, so this object keeps nothing for them.
    target.mTvCalendarDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_day, "field 'mTvCalendarDay'", TextView.class);
    target.mTvCalendarFete = Utils.findRequiredViewAsType(source, R.id.tv_calendar_fete, "field 'mTvCalendarFete'", TextView.class);
    target.mTvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'mTvCalendarMonth'", TextView.class);
    target.mTvCalendarWeek = Utils.findRequiredViewAsType(source, R.id.tv_calendar_week, "field 'mTvCalendarWeek'", TextView.class);
    target.mTvCalendarConstellations = Utils.findRequiredViewAsType(source, R.id.tv_calendar_constellations, "field 'mTvCalendarConstellations'", TextView.class);
    target.mTvCalendarZodiac = Utils.findRequiredViewAsType(source, R.id.tv_calendar_zodiac, "field 'mTvCalendarZodiac'", TextView.class);
    target.mTvCalendarAppropriate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_appropriate, "field 'mTvCalendarAppropriate'", TextView.class);
    target.mTvCalendarAvoid = Utils.findRequiredViewAsType(source, R.id.tv_calendar_avoid, "field 'mTvCalendarAvoid'", TextView.class);
    target.mIvCanlendarWeather = Utils.findRequiredViewAsType(source, R.id.iv_canlendar_weather, "field 'mIvCanlendarWeather'", ImageView.class);
    target.mRlCanlendarNoWeather = Utils.findRequiredViewAsType(source, R.id.rl_canlendar_no_weather, "field 'mRlCanlendarNoWeather'", RelativeLayout.class);
    target.mTvCalendarDegree = Utils.findRequiredViewAsType(source, R.id.tv_calendar_degree, "field 'mTvCalendarDegree'", TextView.class);
    target.mTvCanlendarWeather = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_weather, "field 'mTvCanlendarWeather'", TextView.class);
    // Same pattern as the title: a typed field, and clicks forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_canlendar_select, "field 'mTvCanlendarSelect' and method 'onViewClicked'");
    target.mTvCanlendarSelect = Utils.castView(view, R.id.tv_canlendar_select, "field 'mTvCanlendarSelect'", TextView.class);
    viewTvCanlendarSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCanlendarAir = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_air, "field 'mTvCanlendarAir'", TextView.class);
    target.mTvCanlendarWind = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_wind, "field 'mTvCanlendarWind'", TextView.class);
    target.mTvCanlendarCity = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_city, "field 'mTvCanlendarCity'", TextView.class);
    target.mLlCalendarWeather = Utils.findRequiredViewAsType(source, R.id.ll_calendar_weather, "field 'mLlCalendarWeather'", LinearLayout.class);
    // Both lists are bound as RecyclerView; their adapters are not set here.
    target.mRvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
    target.mRvRemiList = Utils.findRequiredViewAsType(source, R.id.rv_remi_list, "field 'mRvRemiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_profile, "field 'mRlOneProfile' and method 'onViewClicked'");
    target.mRlOneProfile = Utils.castView(view, R.id.rl_one_profile, "field 'mRlOneProfile'", RelativeLayout.class);
    viewRlOneProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // From here on, views are bound for clicks only; the fragment gets no field, so the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_canlendar_city, "method 'onViewClicked'");
    viewRlCanlendarCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_canlendar_history_more, "method 'onViewClicked'");
    viewRlCanlendarHistoryMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_today, "method 'onViewClicked'");
    viewRlOneToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_week, "method 'onViewClicked'");
    viewRlOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local, then checks and clears the field before anything else, so a
   * repeated call throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment stops holding views of a
    // layout that is going away.
    target.mTvOneTitle = null;
    target.mTvCalendarDay = null;
    target.mTvCalendarFete = null;
    target.mTvCalendarMonth = null;
    target.mTvCalendarWeek = null;
    target.mTvCalendarConstellations = null;
    target.mTvCalendarZodiac = null;
    target.mTvCalendarAppropriate = null;
    target.mTvCalendarAvoid = null;
    target.mIvCanlendarWeather = null;
    target.mRlCanlendarNoWeather = null;
    target.mTvCalendarDegree = null;
    target.mTvCanlendarWeather = null;
    target.mTvCanlendarSelect = null;
    target.mTvCanlendarAir = null;
    target.mTvCanlendarWind = null;
    target.mTvCanlendarCity = null;
    target.mLlCalendarWeather = null;
    target.mRvHistoryList = null;
    target.mRvRemiList = null;
    target.mRlOneProfile = null;
    target.mCalendarView = null;

    // Each listener captures the fragment, so it is removed from its view before the view
    // reference is dropped.
    viewTvOneTitle.setOnClickListener(null);
    viewTvOneTitle = null;
    viewTvCanlendarSelect.setOnClickListener(null);
    viewTvCanlendarSelect = null;
    viewRlOneProfile.setOnClickListener(null);
    viewRlOneProfile = null;
    viewRlCanlendarCity.setOnClickListener(null);
    viewRlCanlendarCity = null;
    viewRlCanlendarHistoryMore.setOnClickListener(null);
    viewRlCanlendarHistoryMore = null;
    viewRlOneToday.setOnClickListener(null);
    viewRlOneToday = null;
    viewRlOneWeek.setOnClickListener(null);
    viewRlOneWeek = null;
  }
}
