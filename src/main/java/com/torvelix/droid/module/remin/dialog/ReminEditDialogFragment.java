/*
 * Bottom-anchored action menu for a reminder. newInstance stores the tag in the arguments, and
 * onCreateDialog reads it back before inflating dialog_remin_edit and binding the buttons, so tag
 * is set before any click can arrive. Each button posts a SwappedStringPair on the default
 * EventBus, with that tag first and an action code second, and then the dialog dismisses; what
 * happens next is up to the subscribers.
 */
package com.torvelix.droid.module.remin.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.holder.SwappedStringPair;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 提醒的操作菜单：编辑、删除、取消。结果以 SwappedStringPair(tag, "1"/"2"/"5") 发出，
 * tag 为 "1" 生日、"2" 纪念日、"3" 日程。
 */
public class ReminEditDialogFragment extends DialogFragment {

    private String tag;

    public static ReminEditDialogFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        ReminEditDialogFragment fragment = new ReminEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here rather than in onCreate, but still before binding, so that every click handler
        // sees it.
        tag = getArguments().getString("tag");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_remin_edit, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adjusted in onStart, once the dialog's window exists, to pin it to the bottom edge at
        // full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_remind_edit, R.id.tv_remind_detele, R.id.tv_delete_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remind_edit:
                EventBus.getDefault().post(new SwappedStringPair(tag, "1"));
                break;
            case R.id.tv_remind_detele:
                EventBus.getDefault().post(new SwappedStringPair(tag, "2"));
                break;
            case R.id.tv_delete_cancel:
                // Cancel still posts an event with code "5", unlike the cache dialog, whose cancel
                // posts nothing, so subscribers also hear about cancellation.
                EventBus.getDefault().post(new SwappedStringPair(tag, "5"));
                break;
        }
        dismiss();
    }
}
