/*
 * Connects RemiAddFragment's fields and row clicks to its inflated layout. The constructor looks
 * up every required view in source and assigns the fragment's fields. It sends clicks from seven
 * rows to onViewClicked through debouncing listeners. The time and mode rows have no field in the
 * fragment, so this class keeps them only so unbind can detach them. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.torvelix.droid.module.remin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class RemiAddFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RemiAddFragment target;

    /**
     * Kept so unbind can remove each row's click listener.
     */
    private View birthView;
    private View anniverView;
    private View scheduleView;
    private View timeView;
    private View pointView;
    private View advanceView;
    private View neverView;

    @UiThread
    public RemiAddFragment_ViewBinding(final RemiAddFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type. The description
        // string names the field in that error message.
        target.mCbRemiBirth = Utils.findRequiredViewAsType(source, R.id.cb_remi_birth, "field 'mCbRemiBirth'", CheckBox.class);
        target.mCbRemiAnniver = Utils.findRequiredViewAsType(source, R.id.cb_remi_anniver, "field 'mCbRemiAnniver'", CheckBox.class);
        target.mCbRemiSchedule = Utils.findRequiredViewAsType(source, R.id.cb_remi_schedule, "field 'mCbRemiSchedule'", CheckBox.class);
        target.mEtRemiName = Utils.findRequiredViewAsType(source, R.id.et_remi_name, "field 'mEtRemiName'", EditText.class);
        target.mTvRemiTime = Utils.findRequiredViewAsType(source, R.id.tv_remi_time, "field 'mTvRemiTime'", TextView.class);
        target.mCbRemiPoint = Utils.findRequiredViewAsType(source, R.id.cb_remi_point, "field 'mCbRemiPoint'", CheckBox.class);
        target.mCbRemiAdvance = Utils.findRequiredViewAsType(source, R.id.cb_remi_advance, "field 'mCbRemiAdvance'", CheckBox.class);
        target.mCbRemiNever = Utils.findRequiredViewAsType(source, R.id.cb_remi_never, "field 'mCbRemiNever'", CheckBox.class);
        target.mTvRemiName = Utils.findRequiredViewAsType(source, R.id.tv_remi_name, "field 'mTvRemiName'", TextView.class);
        target.mTvReminYear = Utils.findRequiredViewAsType(source, R.id.tv_remin_year, "field 'mTvReminYear'", TextView.class);
        // Reused for each clickable row in turn. Each value is saved to its own field before the
        // next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_remi_birth, "field 'mRlRemiBirth' and method 'onViewClicked'");
        target.mRlRemiBirth = Utils.castView(view, R.id.rl_remi_birth, "field 'mRlRemiBirth'", RelativeLayout.class);
        birthView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before handing the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remi_anniver, "field 'mRlRemiAnniver' and method 'onViewClicked'");
        target.mRlRemiAnniver = Utils.castView(view, R.id.rl_remi_anniver, "field 'mRlRemiAnniver'", RelativeLayout.class);
        anniverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remi_schedule, "field 'mRlRemiSchedule' and method 'onViewClicked'");
        target.mRlRemiSchedule = Utils.castView(view, R.id.rl_remi_schedule, "field 'mRlRemiSchedule'", RelativeLayout.class);
        scheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click; the fragment holds no field for this row.
        view = Utils.findRequiredView(source, R.id.rl_remi_time, "method 'onViewClicked'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remi_point, "method 'onViewClicked'");
        pointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remi_advance, "method 'onViewClicked'");
        advanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remi_never, "method 'onViewClicked'");
        neverView = view;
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
        // The target is read and nulled first, so a repeated call throws instead of clearing
        // twice.
        RemiAddFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCbRemiBirth = null;
        target.mCbRemiAnniver = null;
        target.mCbRemiSchedule = null;
        target.mEtRemiName = null;
        target.mTvRemiTime = null;
        target.mCbRemiPoint = null;
        target.mCbRemiAdvance = null;
        target.mCbRemiNever = null;
        target.mTvRemiName = null;
        target.mTvReminYear = null;
        target.mRlRemiBirth = null;
        target.mRlRemiAnniver = null;
        target.mRlRemiSchedule = null;

        // Removing the listeners drops their references to the fragment along with the stored row
        // views.
        birthView.setOnClickListener(null);
        birthView = null;
        anniverView.setOnClickListener(null);
        anniverView = null;
        scheduleView.setOnClickListener(null);
        scheduleView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        pointView.setOnClickListener(null);
        pointView = null;
        advanceView.setOnClickListener(null);
        advanceView = null;
        neverView.setOnClickListener(null);
        neverView = null;
    }
}
