/*
 * Asks the user to confirm a delete in a dialog built from a layout. The ok button posts a
 * StringWrapper carrying the tag passed to newInstance, so whichever subscriber owns that tag does
 * the delete; cancel posts nothing, and both buttons then dismiss.
 */
package com.torvelix.droid.module.remin.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.holder.StringWrapper;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除确认框：确定时发出 StringWrapper(tag)，取消只关闭。
 */
public class RemindDeteleDialogFragment extends DialogFragment {

    private String tag;

    public static RemindDeteleDialogFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        RemindDeteleDialogFragment fragment = new RemindDeteleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tag is read from the arguments here rather than in newInstance, so it is set again
        // whenever the dialog is recreated.
        tag = getArguments().getString("tag");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_remin_delete, null);
        builder.setView(view);
        // Binding after inflation links the @OnClick handler below to the two buttons inside the
        // inflated view.
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @OnClick({R.id.tv_delete_ok, R.id.tv_delete_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_ok:
                EventBus.getDefault().post(new StringWrapper(tag));
                break;
            case R.id.tv_delete_cancel:
                break;
        }
        dismiss();
    }
}
