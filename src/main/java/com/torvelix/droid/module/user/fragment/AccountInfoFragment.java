/*
 * Shows and edits the signed-in user's basic profile: nickname, sex, birthday and residence. When
 * the view is set up it shows the cached UserModel city, fetches the profile from the server, and
 * prepares a date picker and a three-level province/city/area picker from a bundled JSON file.
 * Each edit, whether from a picker callback or an EventBus message, goes through saveUserInfo as a
 * one-field map, and a successful save reloads the whole profile so the labels show what the
 * server holds. Requests are tagged "user" and cancelled in onDestroyView, while the EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.holder.StringCarrier;
import com.torvelix.droid.holder.StringSlot;
import com.torvelix.droid.holder.StringToken;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.JsonBean;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.widget.address.JsonFileReader;
import com.torvelix.droid.widget.address.OptionsPickerView;
import com.torvelix.droid.widget.picker.DateTimePicker;
import com.mengdie.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 基本资料
 */
public class AccountInfoFragment extends BaseFragment {

    @BindView(R.id.tv_profile_address)
    TextView mTvProfileAddress;
    /**
     * Built once in initTimePicker and reused for every birthday click; its callback is where the
     * chosen date gets saved.
     */
    private DateTimePicker timePicker;
    @BindView(R.id.iv_profile_head)
    ImageView mIvProfileHead;
    @BindView(R.id.tv_profile_name)
    TextView mTvProfileName;
    @BindView(R.id.tv_profile_sex)
    TextView mTvProfileSex;
    @BindView(R.id.tv_profile_sr)
    TextView mTvProfileSr;
    /**
     * These three parallel lists are filled by initAddressData: provinceList[i] is a province,
     * cityList[i][j] is the name of its j-th city, and areaList[i][j][k] is the k-th area of that
     * city, so the picker's three selected indexes address all three lists at once.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static AccountInfoFragment newInstance() {
        Bundle args = new Bundle();

        AccountInfoFragment fragment = new AccountInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than in initViews so that the subscriber outlives any
        // single view instance; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a StringSlot carrying "0" before unregistering, so other subscribers learn that
        // this screen has closed.
        EventBus.getDefault().post(new StringSlot("0"));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every in-flight request tagged "user", which covers both loadUserInfo and
        // saveUserInfo, so their callbacks do not run after the views are gone.
        OkGo.getInstance().cancelTag("user");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleAndBack("基本信息",R.color.white).setTitleBackground(R.color.color_c04a45);
        // Shows the locally cached city at once; loadUserInfo later overwrites it with the
        // residence returned by the server.
        mTvProfileAddress.setText(UserModel.getInstance().getCity());
        loadUserInfo();
        initTimePicker();
        // Loaded synchronously, so the address lists are already full before the address row can
        // be tapped.
        initAddressData();
    }

    @OnClick({R.id.rl_account_head, R.id.rl_profile_name, R.id.rl_profile_sex, R.id.rl_profile_sr, R.id.rl_profile_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_address:
                showAddressPicker();
                break;
            case R.id.rl_profile_name:
                startFragment(ModifyNameFragment.newInstance());
                break;
            case R.id.rl_profile_sex:
                UIHelper.showSexDialog(getActivity());
                break;
            case R.id.rl_profile_sr:
                // Today's date, in the yyyy-MM-dd form the picker takes, is passed as its starting
                // selection.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = formatter.format(new Date());
                timePicker.show(date);

                break;
        }
    }

    private void initTimePicker() {
        // Selectable dates are bounded by 1901-01-01 and 2099-12-31; only the date part is shown
        // to the user.
        timePicker = new DateTimePicker(getActivity(), new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Appends ":00" so the picker's minute-precision text gains a seconds field before
                // it is parsed, then divides by 1000 to get seconds, the unit that loadUserInfo
                // multiplies back by 1000 when it displays the birthday.
                long temp = TimeUtils.string2Millis(time + ":00") / 1000;
                Map<String, String> param = new HashMap<>();
                param.put("birthday", temp + "");
                saveUserInfo(param);
            }
        }, "1901-01-01 00:00", "2099-12-31 00:00"); // 逻辑处理在回调方法中
        // 不显示时和分
        timePicker.setShowTime(false);
        timePicker.setLoop(true);
    }

    private void loadUserInfo() {
        // Fetches the full profile under the tag "user"; it is also called after each successful
        // save and when a StringCarrier with value "0" arrives.
        SettingsApi.fetchUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<UserEntity> baseResponse) {
                UserEntity entity = baseResponse.data;
                mTvProfileName.setText(entity.getNickName());
                setSexText(entity.getSex());
                // A birthday of 0 means unset and gives an empty label; any other value is taken
                // as seconds, multiplied by 1000 into milliseconds, and shown as yyyy年MM月dd日.
                if (entity.getBirthday() == 0) {
                    mTvProfileSr.setText("");
                } else {
                    mTvProfileSr.setText(TimeUtils.millis2String(entity.getBirthday() * 1000L, new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())));
                }
                mTvProfileAddress.setText(entity.getResidence());
            }
        }, "user");
    }

    /**
     * Maps the server's sex code to a label: "0" becomes 保密, "1" becomes 男 and "2" becomes 女; any
     * other code leaves the label as it was.
     */
    private void setSexText(String code) {
        switch (code) {
            case "0":
                mTvProfileSex.setText("保密");
                break;
            case "1":
                mTvProfileSex.setText("男");
                break;
            case "2":
                mTvProfileSex.setText("女");
                break;

        }

    }

    /**
     * Sends only the fields in param, e.g. {"sex":"2"} or {"residence":...}. On success it
     * refetches the whole profile instead of patching labels locally.
     */
    private void saveUserInfo(Map<String, String> param) {
        SettingsApi.setUserInfo(param, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                loadUserInfo();
            }
        }, "user");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringToken stringToken) {
        String code = "";
        if (stringToken.getValue().equals("男")) {
            code = "1";
        } else if (stringToken.getValue().equals("女")) {
            code = "2";
        } else {
            code = "0";
        }
        Map<String, String> param = new HashMap<>();
        param.put("sex", code);
        saveUserInfo(param);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringCarrier stringCarrier) {
        // Only the value "0" triggers a reload; any other value is ignored.
        if (stringCarrier.getValue().equals("0")) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityEvent cityEvent) {
        if (cityEvent.getType().equals("2")) {

        }
    }

    private void showAddressPicker() {
        // A new picker is built on each tap, using the lists that initAddressData filled.
        OptionsPickerView addressPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + areaList.get(options1).get(options2).get(options3);
                // The three names are joined with no separator, so a city without areas yields
                // province + city + "". The label updates at once and again when saveUserInfo's
                // reload returns the saved residence.
                mTvProfileAddress.setText(tx);
                Map<String, String> param = new HashMap<>();
                param.put("residence", tx);
                saveUserInfo(param);
            }
        })
                .setContentTextSize(20)
                .build();

        addressPicker.setPicker(provinceList, cityList, areaList);
        addressPicker.show();
    }

    /**
     * Flattens the parsed beans into the three parallel lists. Index i in cityList and areaList
     * always matches provinceList[i], and index j in areaList[i] matches cityList[i][j].
     */
    private void initAddressData() {
        JsonFileReader reader = new JsonFileReader();
        ArrayList<JsonBean> jsonBean = parseJsonBeans(reader.getJson(getActivity(), "province.json"));
        provinceList = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> provinceItem = new ArrayList<>();
            ArrayList<ArrayList<String>> cityArrayList = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                String cityItem = jsonBean.get(i).getCityList().get(j).getName();
                provinceItem.add(cityItem);

                ArrayList<String> areaArrayList = new ArrayList<>();

                // A city whose area list is null or empty gets a single "" entry, so the third
                // picker column still has an index 0 to select.
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    areaArrayList.add("");
                } else {
                    for (int z = 0; z < jsonBean.get(i).getCityList().get(j).getArea().size(); z++) {
                        String areaItem = jsonBean.get(i).getCityList().get(j).getArea().get(z);
                        areaArrayList.add(areaItem);
                    }
                }
                cityArrayList.add(areaArrayList);
            }
            cityList.add(provinceItem);
            areaList.add(cityArrayList);
        }
    }

    /**
     * Parses a JSON array by handing each element to Gson as a JsonBean. Any exception stops the
     * loop and returns the beans parsed up to that point, so malformed or empty input yields a
     * partial or empty list instead of a crash.
     */
    public ArrayList<JsonBean> parseJsonBeans(String addressData) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(addressData);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JsonBean entity = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
