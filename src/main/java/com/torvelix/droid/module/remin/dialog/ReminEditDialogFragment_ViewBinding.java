/*
 * Connects three tappable views of ReminEditDialogFragment to its single onViewClicked(View)
 * handler, and detaches them again on unbind. The constructor looks up each view by id in the
 * given root and keeps a reference so that unbind can clear its listener later. The handler can
 * tell the three views apart only by the View it receives.
 */
package com.torvelix.droid.module.remin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class ReminEditDialogFragment_ViewBinding implements Unbinder {
    private ReminEditDialogFragment target;

    private View viewRemindEdit;
    private View viewRemindDetele;
    private View viewDeleteCancel;

    @UiThread
    public ReminEditDialogFragment_ViewBinding(final ReminEditDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the handler if the layout lacks this id,
        // so the layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.tv_remind_edit, "method 'onViewClicked'");
        viewRemindEdit = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_detele, "method 'onViewClicked'");
        viewRemindDetele = view;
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
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws instead of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewRemindEdit.setOnClickListener(null);
        viewRemindEdit = null;
        viewRemindDetele.setOnClickListener(null);
        viewRemindDetele = null;
        viewDeleteCancel.setOnClickListener(null);
        viewDeleteCancel = null;
    }
}
