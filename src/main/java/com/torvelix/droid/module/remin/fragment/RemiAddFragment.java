/*
 * Provides a screen that creates or edits a reminder of one of three kinds: birthday, anniversary
 * or schedule. It stores a name, a picked date or time, and a reminder mode. onCreate reads
 * typeArg and editEntity from the arguments. initViews then builds the save button, creates the
 * picker, maps typeArg to a kind, and in edit mode loads the entity's fields. Picker callbacks
 * fill sendTime and ignoreYear. The save handler packs these with remindType and remindMode into a
 * map for addRemind or updateRemind. Each of those posts an event on success and then calls
 * popFragment.
 */
package com.torvelix.droid.module.remin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.torvelix.droid.widget.picker.DateTimePicker;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RemiAddFragment extends BaseFragment {

    private String remindType = "1"; //提醒类型 （1生日，2纪念日，3日程）
    private String remindMode = "1"; //提醒方式 （1准时，2提前，3不提醒）
    /**
     * Captured once when the fragment is created, so its YEAR is the year the page opened. That
     * year is used for the age shown on the year label.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Set by initTimePicker. initViews calls it before the typeArg switch, which already calls
     * picker.setShowTime.
     */
    private DateTimePicker picker;
    /**
     * when picker confirmed the format string of datetime
     */
    private String sendTime;
    //标题
    private String title;
    //类型
    private String typeArg = "";
    //是否忽略年
    private String ignoreYear = "0";
    /**
     * Null when adding a reminder. When non-null the page is in edit mode: the kind rows are
     * disabled, the fields are preloaded, and save calls updateRemind instead of addRemind.
     */
    private BTimeEntity editEntity;
    @BindView(R.id.cb_remi_birth)
    CheckBox mCbRemiBirth;
    @BindView(R.id.cb_remi_anniver)
    CheckBox mCbRemiAnniver;
    @BindView(R.id.cb_remi_schedule)
    CheckBox mCbRemiSchedule;
    @BindView(R.id.et_remi_name)
    EditText mEtRemiName;
    @BindView(R.id.tv_remi_time)
    TextView mTvRemiTime;
    @BindView(R.id.cb_remi_point)
    CheckBox mCbRemiPoint;
    @BindView(R.id.cb_remi_advance)
    CheckBox mCbRemiAdvance;
    @BindView(R.id.cb_remi_never)
    CheckBox mCbRemiNever;
    @BindView(R.id.tv_remi_name)
    TextView mTvRemiName;
    @BindView(R.id.tv_remin_year)
    TextView mTvReminYear;
    @BindView(R.id.rl_remi_birth)
    RelativeLayout mRlRemiBirth;
    @BindView(R.id.rl_remi_anniver)
    RelativeLayout mRlRemiAnniver;
    @BindView(R.id.rl_remi_schedule)
    RelativeLayout mRlRemiSchedule;


    /**
     * type uses the codes "0", "1" and "2", one lower than remindType's codes. entity may be null
     * for a new reminder and is stored as a Serializable.
     */
    public static RemiAddFragment newInstance(String type, BTimeEntity entity) {

        Bundle arg = new Bundle();
        arg.putString("type", type);
        arg.putSerializable("edit", entity);
        RemiAddFragment fragment = new RemiAddFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the page pops itself, and typeArg keeps its initial value.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            typeArg = getArguments().getString("type");
            editEntity = (BTimeEntity) getArguments().getSerializable("edit");
        } else {
            popFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_remi;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Disabled rows ignore taps, so an existing record keeps the kind that came from typeArg.
        if (EmptyUtils.isNotEmpty(editEntity)) {
            title = "";
            mRlRemiBirth.setEnabled(false);
            mRlRemiAnniver.setEnabled(false);
            mRlRemiSchedule.setEnabled(false);

        } else {
            title = "";
            mRlRemiBirth.setEnabled(true);
            mRlRemiAnniver.setEnabled(true);
            mRlRemiSchedule.setEnabled(true);
        }
        setTitleAndBack(title, R.color.white).setTitleBackground(R.color.color_d03f3f).setRightButton("", R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first and the displayed time second. Birthday names must be
                // 2 to 10 characters; other kinds allow 2 to 15. For example, an 11-character name
                // is rejected for kind "1" but accepted for kind "2".
                String editName = mEtRemiName.getText().toString();
                String editTime = mTvRemiTime.getText().toString();
                if (EmptyUtils.isNotEmpty(editName)) {
                    if (remindType.equals("1")) {
                        if (editName.length() < 2 || editName.length() > 10) {
                            ToastUtils.showToast("请输入2-10个字符的寿星姓名");
                            return;
                        }
                    } else {
                        if (editName.length() < 2 || editName.length() > 15) {
                            ToastUtils.showToast("请输入2-15个字符的纪念日名称");
                            return;
                        }
                    }
                    // setRemindType clears this text and only a picker callback or the edit-mode
                    // load fills it. A non-empty value therefore means sendTime has been set.
                    if (EmptyUtils.isNotEmpty(editTime)) {
                        Map<String, String> remap = new HashMap<>();
                        remap.put("body", editName);
                        remap.put("remind", remindMode);
                        if (sendTime.contains("")) {
                            remap.put("send_time", sendTime);
                        } else {
                            remap.put("send_time", calendar.get(Calendar.YEAR) + "" + sendTime);
                        }
                        remap.put("ignore_year", ignoreYear);
                        // type is sent only when adding. An update carries the entity id instead.
                        if (EmptyUtils.isEmpty(editEntity)) {
                            remap.put("type", remindType);
                            addRemind(remap);
                        } else {
                            remap.put("", editEntity.getId());
                            updateRemind(remap);
                        }
                    } else {
                        ToastUtils.showToast("");
                    }
                } else {
                    if (remindType.equals("1")) {
                        ToastUtils.showToast("");
                    } else if (remindType.equals("2")) {
                        ToastUtils.showToast("请输入纪念日名称");
                    } else {
                        ToastUtils.showToast("请输入日程描述");
                    }
                }
            }
        });
        initTimePicker();
        // Maps the argument code to remindType, so "0" becomes "1", "1" becomes "2" and "2"
        // becomes "3". Only schedules let the picker choose hours and minutes.
        if ("0".equals(typeArg)) {
            setRemindType("1");
            picker.setShowTime(false);
        } else if (typeArg.equals("1")) {
            setRemindType("2");
            picker.setShowTime(false);
        } else if (typeArg.equals("2")) {
            setRemindType("3");
            picker.setShowTime(true);
        }
        // Must run after setRemindType, because that call clears the name and time text and would
        // wipe the loaded values. setSelection puts the cursor after the loaded name.
        if (EmptyUtils.isNotEmpty(editEntity)) {
            setRemindMode(editEntity.getRemind() + "");
            mEtRemiName.setText(editEntity.getBody());
            mEtRemiName.setSelection(editEntity.getBody().length());
            mTvRemiTime.setText(editEntity.getTip());
            if (editEntity.getTip().contains("")) {
                sendTime = editEntity.getTip().split("")[0];
            } else {
                sendTime = editEntity.getTip();
            }
        }
    }

    /**
     * The time row opens the picker at the current time, formatted as yyyy-MM-dd HH:mm, and passes
     * the current remindType. The other rows switch the kind or the reminder mode.
     */
    @OnClick({R.id.rl_remi_birth, R.id.rl_remi_anniver, R.id.rl_remi_schedule, R.id.rl_remi_time,
            R.id.rl_remi_point, R.id.rl_remi_advance, R.id.rl_remi_never})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_remi_birth:
                setRemindType("1");
                picker.setShowTime(false);
                break;
            case R.id.rl_remi_anniver:
                setRemindType("2");
                picker.setShowTime(false);
                break;
            case R.id.rl_remi_schedule:
                setRemindType("3");
                picker.setShowTime(true);
                break;
            case R.id.rl_remi_time:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String currentTime = sdf.format(new Date());
                picker.show(currentTime, remindType);
                break;
            case R.id.rl_remi_point:
                setRemindMode("1");
                break;
            case R.id.rl_remi_advance:
                setRemindMode("2");
                break;
            case R.id.rl_remi_never:
                setRemindMode("3");
                break;
        }
    }

    /**
     * Keeps exactly one kind checkbox checked. Switching kind also clears the name, the displayed
     * time and the year label, so any text already entered is lost. Schedules get a multi-line
     * name box of at least 6 lines and a visible year label.
     */
    private void setRemindType(String type) {
        remindType = type;
        mCbRemiBirth.setChecked(type.equals("1"));
        mCbRemiAnniver.setChecked(type.equals("2"));
        mCbRemiSchedule.setChecked(type.equals("3"));
        if (type.equals("1")) {
            mTvRemiName.setText("");
            mEtRemiName.setHint("");
            mEtRemiName.setText("");
            mTvReminYear.setVisibility(View.GONE);
            mTvRemiTime.setText("");
            mTvReminYear.setText("");
            mEtRemiName.setMinLines(1);
            mEtRemiName.setSingleLine(true);
        } else if (type.equals("2")) {
            mTvRemiName.setText("");
            mEtRemiName.setHint("请输入纪念日名称");
            mTvReminYear.setVisibility(View.GONE);
            mTvRemiTime.setText("");
            mTvReminYear.setText("");
            mEtRemiName.setText("");
            mEtRemiName.setMinLines(1);
            mEtRemiName.setSingleLine(true);
        } else if (type.equals("3")) {
            mTvRemiName.setText("");
            mEtRemiName.setHint("请输入日程描述");
            mTvReminYear.setVisibility(View.VISIBLE);
            mTvRemiTime.setText("");
            mTvReminYear.setText("");
            mEtRemiName.setText("");
            mEtRemiName.setMinLines(6);
            mEtRemiName.setSingleLine(false);
        }
    }

    /**
     * Works like a radio group: exactly one of the three mode checkboxes ends up checked.
     */
    private void setRemindMode(String mode) {
        remindMode = mode;
        mCbRemiPoint.setChecked(mode.equals("1"));
        mCbRemiAdvance.setChecked(mode.equals("2"));
        mCbRemiNever.setChecked(mode.equals("3"));
    }

    /**
     * The callback branches on flag values "1", "2" and "3", the same codes as remindType. In
     * every branch ":00" is appended to datetime before TimeUtils parses it, turning minute
     * precision into the seconds-level string the parser expects. The formatted result goes to
     * sendTime for the request and to the time text together with the weekday name.
     */
    private void initTimePicker() {
        final SimpleDateFormat dateAll2sec = new SimpleDateFormat(
                "", Locale.CHINA);
        final SimpleDateFormat dateAll2Min = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm", Locale.CHINA);
        final SimpleDateFormat dateMonDay = new SimpleDateFormat(
                "", Locale.CHINA);
        final SimpleDateFormat dateYear = new SimpleDateFormat(
                "yyyy", Locale.CHINA);
        picker = new DateTimePicker(getActivity(), new DateTimePicker.OnDateTimePickedListener() {
            @Override
            public void onTimePicked(String datetime, String ignoreYear, String flag) {
                if (flag.equals("1")) {
                    // When the year is ignored, the year label is hidden and only the dateMonDay
                    // pattern is sent.
                    if (ignoreYear.equals("1")) {
                        RemiAddFragment.this.ignoreYear = "1";
                        mTvReminYear.setVisibility(View.GONE);
                        sendTime = TimeUtils.date2String(TimeUtils.string2Date(
                                datetime + ":00"), dateMonDay);// to send network
                        String weekName = getWeekName(TimeUtils.getWeekIndex(datetime + ":00"));
                        mTvRemiTime.setText(sendTime + "  " + weekName);
                    } else {
                        RemiAddFragment.this.ignoreYear = "0";
                        sendTime = TimeUtils.date2String(TimeUtils.string2Date(
                                datetime + ":00"), dateAll2sec);// to send network
                        String weekName = getWeekName(TimeUtils.getWeekIndex(datetime + ":00"));
                        // The label shows the current year minus the picked year. For example, a
                        // year picked 30 years back shows 30, and a future year gives a negative
                        // number.
                        int y = Integer.valueOf(TimeUtils.date2String(TimeUtils.string2Date(datetime + ":00"),dateYear));
                        int yr = calendar.get(Calendar.YEAR);
                        mTvReminYear.setText((yr - y) + "");
                        mTvReminYear.setVisibility(View.VISIBLE);
                        mTvRemiTime.setText(sendTime + "  " + weekName);
                    }
                } else if (flag.equals("2")) {
                    // Anniversaries never show the year label, whatever ignoreYear says.
                    mTvReminYear.setVisibility(View.GONE);
                    if (ignoreYear.equals("1")) {
                        RemiAddFragment.this.ignoreYear = "1";
                        sendTime = TimeUtils.date2String(TimeUtils.string2Date(
                                datetime + ":00"), dateMonDay);// to send network
                        String weekName = getWeekName(TimeUtils.getWeekIndex(datetime + ":00"));
                        mTvRemiTime.setText(sendTime + "  " + weekName);
                    } else {
                        RemiAddFragment.this.ignoreYear = "0";
                        sendTime = TimeUtils.date2String(TimeUtils.string2Date(
                                datetime + ":00"), dateAll2sec);// to send network
                        String weekName = getWeekName(TimeUtils.getWeekIndex(datetime + ":00"));
                        mTvRemiTime.setText(sendTime + "  " + weekName);
                    }
                } else if (flag.equals("3")) {
                    // Schedules always keep their year and use the minute-precision pattern with
                    // Chinese date markers.
                    RemiAddFragment.this.ignoreYear = "0";
                    mTvReminYear.setVisibility(View.GONE);
                    sendTime = TimeUtils.date2String(TimeUtils.string2Date(
                            datetime + ":00"), dateAll2Min);// to send network
                    String weekName = getWeekName(TimeUtils.getWeekIndex(datetime + ":00"));
                    mTvRemiTime.setText(sendTime + "  " + weekName);
                }
            }
        }, "", "", remindType);
        picker.setLoop(false);
    }

    /**
     * index is the value from TimeUtils.getWeekIndex, which follows Calendar.DAY_OF_WEEK from 1 to
     * 7. Any other index returns the initial value.
     */
    private String getWeekName(int index) {
        String selectString = "";
        switch (index) {
            case 1:
                selectString = "";
                break;
            case 2:
                selectString = "";
                break;
            case 3:
                selectString = "";
                break;

            case 4:
                selectString = "";
                break;
            case 5:
                selectString = "";
                break;
            case 6:
                selectString = "";
                break;
            case 7:
                selectString = "";
                break;
        }
        return selectString;
    }

    /**
     * On success it subtracts 1 from remindType, turning "3" into "2" for example. This gives
     * listeners the same code that updateRemind sends as typeArg.
     */
    private void addRemind(Map<String, String> params) {
        SettingsApi.addRecord(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                EventBus.getDefault().post(new LogoutEvent((Integer.parseInt(remindType) - 1) + ""));
                // 本页是 Activity 的唯一一页，关掉它就关掉 Activity；回复到达前已离开时什么都不做
                popFragment();
            }
        }, "add");
    }

    /**
     * The map already holds the entity id. The event carries typeArg unchanged.
     */
    private void updateRemind(Map<String, String> params) {
        CalendarApi.updateRecord(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                EventBus.getDefault().post(new LogoutEvent(typeArg));
                // 本页是 Activity 的唯一一页，关掉它就关掉 Activity；回复到达前已离开时什么都不做
                popFragment();
            }
        }, this);
    }
}
