/*
 * Confirmation dialog inflated from dialog_cache and bound with ButterKnife. Both buttons go
 * through onViewClicked, and each click dismisses the dialog. The clearing itself is left to
 * whatever subscribes to the CacheClearEvent.
 */
package com.torvelix.droid.module.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.event.CacheClearEvent;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 清除缓存确认框：确定时发出 CacheClearEvent("1")，取消只关闭。
 */
public class CacheDialogFragment extends DialogFragment {

    public static CacheDialogFragment newInstance() {
        Bundle args = new Bundle();
        CacheDialogFragment fragment = new CacheDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cache, null);
        builder.setView(view);
        // Binding must follow inflation so that the @OnClick handler attaches to the inflated
        // buttons.
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @OnClick({R.id.tv_delete_ok, R.id.tv_cache_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_ok:
                EventBus.getDefault().post(new CacheClearEvent("1"));
                break;
            case R.id.tv_cache_cancel:
                break;
        }
        // dismiss sits after the switch so that either button closes the dialog.
        dismiss();
    }
}
