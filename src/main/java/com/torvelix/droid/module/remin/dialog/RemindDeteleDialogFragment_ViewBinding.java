/*
 * Connects the confirm and cancel views of RemindDeteleDialogFragment to its onViewClicked(View)
 * handler. unbind removes both listeners and drops the references.
 */
package com.torvelix.droid.module.remin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class RemindDeteleDialogFragment_ViewBinding implements Unbinder {
    private RemindDeteleDialogFragment target;

    private View viewDeleteOk;
    private View viewDeleteCancel;

    @UiThread
    public RemindDeteleDialogFragment_ViewBinding(final RemindDeteleDialogFragment target, View source) {
        this.target = target;

        View view;
        // Both views route into one handler, and the clicked View passed to it is the only thing
        // that separates confirm from cancel.
        view = Utils.findRequiredView(source, R.id.tv_delete_ok, "method 'onViewClicked'");
        viewDeleteOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_cancel, "method 'onViewClicked'");
        viewDeleteCancel = view;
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
        // Calling unbind a second time throws, because the first call nulls target; this keeps it
        // from clearing listeners on views it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDeleteOk.setOnClickListener(null);
        viewDeleteOk = null;
        viewDeleteCancel.setOnClickListener(null);
        viewDeleteCancel = null;
    }
}
