/*
 * Bottom dialog of share buttons. Each target button first checks AppInstallUtil.isInstalled. If
 * the check passes, the button posts a ShareCategoryEvent with its own code string for a
 * subscriber to act on; otherwise it shows a toast asking the user to install the app. onStart
 * pins the window to the bottom at full width, and every click, cancel included, ends by
 * dismissing the dialog.
 */
package com.torvelix.droid.module.user.dialog;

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

import com.torvelix.droid.event.ShareCategoryEvent;
import com.torvelix.droid.util.AppInstallUtil;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogFragment extends DialogFragment {

    public static ShareDialogFragment newInstance() {
        Bundle args = new Bundle();
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        builder.setView(view);
        // Binding connects all five buttons to onViewClicked; no fields are bound.
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is usable only after onCreateDialog, which is why the window is adjusted in
        // onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_firend, R.id.tv_share_qq,
            R.id.tv_share_zoone, R.id.tv_share_cacnel})
    public void onViewClicked(View view) {
        // Codes by button id: tv_share_wechat posts "1", tv_share_firend "2", tv_share_qq "3" and
        // tv_share_zoone "4"; cancel posts nothing. The first two buttons share one install toast
        // text and the last two share another.
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                if (AppInstallUtil.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareCategoryEvent("1"));
                } else {
                    ToastUtils.showToast("请先安装微信");
                }
                break;
            case R.id.tv_share_firend:
                if (AppInstallUtil.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareCategoryEvent("2"));
                } else {
                    ToastUtils.showToast("请先安装微信");
                }
                break;
            case R.id.tv_share_qq:
                if (AppInstallUtil.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareCategoryEvent("3"));
                } else {
                    ToastUtils.showToast("请先安装QQ");
                }
                break;
            case R.id.tv_share_zoone:
                if (AppInstallUtil.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareCategoryEvent("4"));
                } else {
                    ToastUtils.showToast("请先安装QQ");
                }
                break;
            case R.id.tv_share_cacnel:
                break;
        }
        // This runs after every branch, so a failed install check still closes the dialog once its
        // toast is shown.
        dismiss();
    }
}
