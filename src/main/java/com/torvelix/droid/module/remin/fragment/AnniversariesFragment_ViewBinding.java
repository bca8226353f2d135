/*
 * Fills the @BindView fields of AnniversariesFragment from the inflated layout and routes taps on
 * the add view to its no-argument onViewClicked. unbind nulls all eight fields and drops that
 * listener. An instance may be unbound only once.
 */
package com.torvelix.droid.module.remin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class AnniversariesFragment_ViewBinding implements Unbinder {
    private AnniversariesFragment target;

    private View viewAnniverAdd;

    @UiThread
    public AnniversariesFragment_ViewBinding(final AnniversariesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts the found view to the given class. If a layout id is
        // attached to a different widget type, the lookup fails here with a message naming the
        // field.
        target.mTvAnniverTime = Utils.findRequiredViewAsType(source, R.id.tv_anniver_time, "field 'mTvAnniverTime'", TextView.class);
        target.mRvOneList = Utils.findRequiredViewAsType(source, R.id.rv_one_list, "field 'mRvOneList'", RecyclerView.class);
        target.mRvTwoList = Utils.findRequiredViewAsType(source, R.id.rv_two_list, "field 'mRvTwoList'", RecyclerView.class);
        target.mSvAnniverList = Utils.findRequiredViewAsType(source, R.id.sv_anniver_list, "field 'mSvAnniverList'", NestedScrollView.class);
        target.mLlAnniverNull = Utils.findRequiredViewAsType(source, R.id.ll_anniver_null, "field 'mLlAnniverNull'", LinearLayout.class);
        target.mLlAnniverToday = Utils.findRequiredViewAsType(source, R.id.ll_anniver_today, "field 'mLlAnniverToday'", LinearLayout.class);
        target.mLlAnniverLater = Utils.findRequiredViewAsType(source, R.id.ll_anniver_later, "field 'mLlAnniverLater'", LinearLayout.class);
        target.mTvAnniverLater = Utils.findRequiredViewAsType(source, R.id.tv_anniver_later, "field 'mTvAnniverLater'", TextView.class);
        // The add view has no field on the fragment; it is kept here only so that unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_anniver_add, "method 'onViewClicked'");
        viewAnniverAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local variable lets the fields be cleared after this.target is
        // nulled. Nulling it first marks the binding as released before any field is touched.
        AnniversariesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAnniverTime = null;
        target.mRvOneList = null;
        target.mRvTwoList = null;
        target.mSvAnniverList = null;
        target.mLlAnniverNull = null;
        target.mLlAnniverToday = null;
        target.mLlAnniverLater = null;
        target.mTvAnniverLater = null;

        viewAnniverAdd.setOnClickListener(null);
        viewAnniverAdd = null;
    }
}
