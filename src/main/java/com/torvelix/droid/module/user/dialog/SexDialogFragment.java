/*
 * Bottom dialog listing the entries of the sex_item_txt string array. Tapping a row makes it the
 * only checked row and remembers its text, and the confirm button hands that text on. ButterKnife
 * fills the list view and the array when onCreateDialog binds the inflated layout, so setupList
 * must run after that bind. onStart then pins the window to the bottom of the screen at full
 * width.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvelix.droid.holder.StringToken;
import com.torvelix.droid.model.entity.SexEntity;
import com.torvelix.droid.module.user.SexAdapter;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet for choosing a sex. On confirm, the chosen text is wrapped in a StringToken and
 * posted to EventBus.
 */
public class SexDialogFragment extends DialogFragment {

    @BindView(R.id.rv_sex_lsit)
    RecyclerView mRvSexLsit;
    @BindArray(R.array.sex_item_txt)
    String[] mSexs;

    /**
     * Backing list shared with SexAdapter; the check flags set here control the colors it draws.
     */
    private List<SexEntity> sexList = new ArrayList<>();
    private SexAdapter adapter;
    /**
     * Text of the last selected row. It stays null until a row other than position 3 is tapped,
     * and while it is empty, confirm does nothing but show a toast.
     */
    private String selectedSex;

    public static SexDialogFragment newInstance() {
        Bundle args = new Bundle();
        SexDialogFragment fragment = new SexDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sex, null);
        builder.setView(view);
        // Binding fills mRvSexLsit and mSexs, and setupList reads both, so these two calls must
        // stay in this order.
        ButterKnife.bind(this, view);
        setupList();
        return builder.create();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after the dialog is created, so the layout is adjusted
        // here rather than in onCreateDialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void setupList() {

        for (int i = 0; i < mSexs.length; i++) {
            SexEntity sexEntity = new SexEntity();
            sexEntity.setSex(mSexs[i]);
            sexList.add(sexEntity);
        }

        adapter = new SexAdapter(sexList);
        mRvSexLsit.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSexLsit.setAdapter(adapter);
        mRvSexLsit.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemClick(baseAdapter, view, position);
                // the item at position 3 only closes the dialog
                if (position == 3) {
                    dismiss();
                } else {
                    // Example: tapping position 1 sets item 1 checked and every other item
                    // unchecked, so at most one row shows as selected. notifyDataSetChanged then
                    // redraws all rows with their new colors.
                    for (int i = 0; i < sexList.size(); i++) {
                        if (i == position) {
                            sexList.get(i).setCheck(true);
                        } else {
                            sexList.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    selectedSex = sexList.get(position).getSex();
                }
            }
        });
    }

    @OnClick(R.id.tv_sex_confirm)
    public void onViewClicked() {
        // If nothing was selected, a toast asks the user to choose and the dialog stays open.
        if (EmptyUtils.isNotEmpty(selectedSex)) {
            EventBus.getDefault().post(new StringToken(selectedSex));
            dismiss();
        } else {
            ToastUtils.showToast("请选择性别");
        }
    }
}
