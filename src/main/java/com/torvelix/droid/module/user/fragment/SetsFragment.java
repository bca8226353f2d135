/*
 * Shows four reminder toggles, one master switch and three per-kind switches, and keeps them in
 * step with the server settings. Each toggle change sends a single field through
 * SettingsApi.updateSettings. A successful save reloads the whole settings index, and
 * loadRemiSettings then rewrites every toggle from it, so the fetched data, not the tap, sets the
 * final state. Every request here passes the string "remi", which onDestroyView hands to
 * OkGo.cancelTag.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.RemiIndex;
import com.torvelix.droid.widget.ToggleButton;
import com.mengdie.calendar.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SetsFragment extends BaseFragment {

    @BindView(R.id.tb_remi_all)
    ToggleButton mTbRemiAll;
    @BindView(R.id.tb_remi_anniver)
    ToggleButton mTbRemiAnniver;
    @BindView(R.id.tb_remi_birthday)
    ToggleButton mTbRemiBirthday;
    @BindView(R.id.tb_remi_schedule)
    ToggleButton mTbRemiSchedule;

    public static SetsFragment newInstance() {
        Bundle args = new Bundle();
        SetsFragment fragment = new SetsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests under the tag string given to every SettingsApi call here, whose
        // callbacks write to the bound toggles.
        OkGo.getInstance().cancelTag("remi");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack("系统设置", R.color.white).setTitleBackground(R.color.color_c04a45);

        // Listeners are attached before the first load, and that load then sets the initial toggle
        // states.
        initToggles();

        loadRemiSettings();
    }

    private void initToggles() {
        mTbRemiAll.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Each toggle sends "1" for on and "2" for off under its own field name: is_on,
                // birthday_on, anniversary_on or calendar_on.
                String state = on ? "1" : "2";
                Map<String, String> map = new HashMap<>();
                map.put("is_on", state);
                // The second argument names the toggle to switch off if the save fails: "1"
                // master, "2" birthday, "3" anniversary, "4" schedule.
                saveRemiSetting(map, "1");
            }
        });

        mTbRemiBirthday.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                String state = on ? "1" : "2";
                Map<String, String> map = new HashMap<>();
                map.put("birthday_on", state);
                saveRemiSetting(map, "2");
            }
        });

        mTbRemiAnniver.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                String state = on ? "1" : "2";
                Map<String, String> map = new HashMap<>();
                map.put("anniversary_on", state);
                saveRemiSetting(map, "3");
            }
        });

        mTbRemiSchedule.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                String state = on ? "1" : "2";
                Map<String, String> map = new HashMap<>();
                map.put("calendar_on", state);
                saveRemiSetting(map, "4");
            }
        });
    }

    /**
     * Sends one setting change. On success the full index is fetched again instead of trusting the
     * local toggle; on failure the base error handling runs, and then the toggle named by remiType
     * is switched off.
     */
    private void saveRemiSetting(Map<String, String> map, final String remiType) {
        SettingsApi.updateSettings(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> baseResp) {
                loadRemiSettings();
            }

            @Override
            public void handleError(Response response, Exception e) {
                super.handleError(response, e);
                if (remiType.equals("1")) mTbRemiAll.setToggleOff();
                else if (remiType.equals("2")) mTbRemiBirthday.setToggleOff();
                else if (remiType.equals("3")) mTbRemiAnniver.setToggleOff();
                else if (remiType.equals("4")) mTbRemiSchedule.setToggleOff();
            }
        }, "remi");
    }

    private void loadRemiSettings() {
        SettingsApi.fetchSettingsIndex(new ApiCallback<BaseResponse<RemiIndex>>() {
            @Override
            public void onDataReceived(BaseResponse<RemiIndex> baseResp) {
                // Each per-kind flag counts as on only when it equals 1; any other value turns its
                // toggle off.
                RemiIndex index = baseResp.data;

                if (index.getBirthdayOn() == 1) mTbRemiBirthday.setToggleOn();
                else mTbRemiBirthday.setToggleOff();

                if (index.getAnniversaryOn() == 1) mTbRemiAnniver.setToggleOn();
                else mTbRemiAnniver.setToggleOff();

                if (index.getScheduleOn() == 1) mTbRemiSchedule.setToggleOn();
                else mTbRemiSchedule.setToggleOff();

                // The master flag overrides the others. When it is not 1, the three per-kind
                // toggles are disabled and forced off even if their own flags are 1, e.g. is_on 2
                // with birthday 1 still shows birthday off.
                if (index.getIsOn() == 1) {//全部开
                    mTbRemiBirthday.setEnabled(true);
                    mTbRemiAnniver.setEnabled(true);
                    mTbRemiSchedule.setEnabled(true);
                    mTbRemiAll.setToggleOn();
                } else {//全部关闭
                    mTbRemiBirthday.setEnabled(false);
                    mTbRemiAnniver.setEnabled(false);
                    mTbRemiSchedule.setEnabled(false);
                    mTbRemiAll.setToggleOff();
                    mTbRemiSchedule.setToggleOff();
                    mTbRemiAnniver.setToggleOff();
                    mTbRemiBirthday.setToggleOff();
                }
            }

        }, "remi");
    }
}
