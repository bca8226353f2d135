/*
 * Connects SetFragment to its inflated layout. The constructor looks up the cache-size label and
 * the five clickable rows in the source view, stores the label into the fragment, and routes every
 * row click to SetFragment.onViewClicked. The row views are kept in fields so that unbind can
 * detach their listeners and drop the references, along with the fragment's label field.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class SetFragment_ViewBinding implements Unbinder {
  private SetFragment target;

  private View viewSetGrade;

  private View viewSetShare;

  private View viewSetFeedback;

  private View viewSetAbout;

  private View viewProfileCache;

  @UiThread
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // has the wrong type, so a broken layout fails at bind time rather than on a click.
    target.mTvProfileCache = Utils.findRequiredViewAsType(source, R.id.tv_profile_cache, "field 'mTvProfileCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_grade, "method 'onViewClicked'");
    viewSetGrade = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a quick
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_share, "method 'onViewClicked'");
    viewSetShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_feedback, "method 'onViewClicked'");
    viewSetFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_about, "method 'onViewClicked'");
    viewSetAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_cache, "method 'onViewClicked'");
    viewProfileCache = view;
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
    SetFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProfileCache = null;

    viewSetGrade.setOnClickListener(null);
    viewSetGrade = null;
    viewSetShare.setOnClickListener(null);
    viewSetShare = null;
    viewSetFeedback.setOnClickListener(null);
    viewSetFeedback = null;
    viewSetAbout.setOnClickListener(null);
    viewSetAbout = null;
    viewProfileCache.setOnClickListener(null);
    viewProfileCache = null;
  }
}
