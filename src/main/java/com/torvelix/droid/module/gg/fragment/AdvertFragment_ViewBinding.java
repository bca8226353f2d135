/*
 * Connects AdvertFragment to its layout. The constructor finds the image and skip views by id,
 * casts them into the fragment's fields and routes clicks on both to onViewClicked; unbind
 * reverses this. The raw View references are kept only so unbind can detach the listeners.
 */
package com.torvelix.droid.module.gg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class AdvertFragment_ViewBinding implements Unbinder {
  private AdvertFragment target;

  private View viewIvAdvertBg;

  private View viewTvAdvertSkip;

  @UiThread
  public AdvertFragment_ViewBinding(final AdvertFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_advert_bg, "field 'mIvAdvertBg' and method 'onViewClicked'");
    target.mIvAdvertBg = Utils.castView(view, R.id.iv_advert_bg, "field 'mIvAdvertBg'", ImageView.class);
    viewIvAdvertBg = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advert_skip, "field 'mTvAdvertSkip' and method 'onViewClicked'");
    target.mTvAdvertSkip = Utils.castView(view, R.id.tv_advert_skip, "field 'mTvAdvertSkip'", TextView.class);
    viewTvAdvertSkip = view;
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
    AdvertFragment target = this.target;
    // A second unbind throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvertBg = null;
    target.mTvAdvertSkip = null;

    viewIvAdvertBg.setOnClickListener(null);
    viewIvAdvertBg = null;
    viewTvAdvertSkip.setOnClickListener(null);
    viewTvAdvertSkip = null;
  }
}
