/*
 * Drives the home calendar screen: a month calendar plus panels for the selected day's almanac
 * details, the weather for a city, the first few "on this day" history entries and the day's
 * reminders. initViews wires the adapters and the calendar listener, then loads data for the
 * current day. Each later date change pings the network off the main thread and, back on it,
 * reloads day info, history, holidays and reminders. Weather uses the cached city or, if none is
 * stored, a location fix that is geocoded and saved. EventBus events reload weather or reminders,
 * and onDestroy unregisters, stops location updates and cancels requests tagged "one".
 */
package com.torvelix.droid.module.home.fragment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.event.ProfileEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.DayEntity;
import com.torvelix.droid.model.entity.HistoryEntity;
import com.torvelix.droid.model.entity.HolidayEntity;
import com.torvelix.droid.model.entity.RemiOneEntity;
import com.torvelix.droid.model.entity.WeatherEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.home.adapter.HistoryAdapter;
import com.torvelix.droid.module.home.adapter.ReminderAdapter;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.droid.widget.calendar.DatePickerHelper;
import com.mengdie.calendar.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneFragment extends BaseSupportFragment implements DatePickerHelper.OnDateSelectedListener {
    @BindView(R.id.rv_remi_list)
    RecyclerView mRvRemiList;
    @BindView(R.id.tv_canlendar_select)
    TextView mTvCanlendarSelect;
    @BindView(R.id.iv_canlendar_weather)
    ImageView mIvCanlendarWeather;
    @BindView(R.id.tv_canlendar_weather)
    TextView mTvCanlendarWeather;
    @BindView(R.id.tv_canlendar_air)
    TextView mTvCanlendarAir;
    @BindView(R.id.tv_canlendar_wind)
    TextView mTvCanlendarWind;
    @BindView(R.id.rv_history_list)
    RecyclerView mRvHistoryList;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_one_title)
    TextView mTvOneTitle;
    @BindView(R.id.tv_calendar_day)
    TextView mTvCalendarDay;
    @BindView(R.id.tv_calendar_degree)
    TextView mTvCalendarDegree;
    @BindView(R.id.tv_calendar_month)
    TextView mTvCalendarMonth;
    @BindView(R.id.tv_calendar_week)
    TextView mTvCalendarWeek;
    @BindView(R.id.tv_calendar_constellations)
    TextView mTvCalendarConstellations;
    @BindView(R.id.tv_calendar_zodiac)
    TextView mTvCalendarZodiac;
    @BindView(R.id.tv_calendar_appropriate)
    TextView mTvCalendarAppropriate;
    @BindView(R.id.tv_calendar_avoid)
    TextView mTvCalendarAvoid;
    @BindView(R.id.tv_calendar_fete)
    TextView mTvCalendarFete;
    @BindView(R.id.rl_one_profile)
    RelativeLayout mRlOneProfile;
    @BindView(R.id.ll_calendar_weather)
    LinearLayout mLlCalendarWeather;
    @BindView(R.id.tv_canlendar_city)
    TextView mTvCanlendarCity;
    @BindView(R.id.rl_canlendar_no_weather)
    RelativeLayout mRlCanlendarNoWeather;


    private ReminderAdapter remindAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Given to remindAdapter at construction; loadReminders later replaces it with each response
     * list.
     */
    private List<RemiOneEntity> remindList = new ArrayList<>();
    /**
     * Stays the same list object for the fragment's life: loadTodayHistory clears and refills it
     * instead of replacing it.
     */
    private List<HistoryEntity> historyList = new ArrayList<>();
    private DatePickerHelper calendarPicker;
    /**
     * Month and day as "M/d" without padding, for example "3/7"; used as the history query key and
     * passed to the history page.
     */
    private String selectedDate;
    /**
     * Full "y-M-d" date of the current selection, for example "2024-3-7", kept so that a refresh
     * event can reload reminders without knowing the date.
     */
    private String selectedFullDate = "";
    /**
     * Set only when initLocation runs, which is why onDestroy checks it for null before removing
     * updates.
     */
    private LocationManager locationManager;
    private String locationProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the advert page when the cached ad's display flag equals 1, before any view is
        // built.
        if (UMModel.getInstance().getAd().getDisplay() == 1) {
            UIHelper.goAdvertPage(getActivity(), UMModel.getInstance().getAd());
        }
        // Paired with the unregister in onDestroy; both onMessageEvent handlers depend on this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            // Removes the listener registered in initLocation so location fixes stop reaching this
            // fragment.
            locationManager.removeUpdates(locationListener);
        }
        // Cancels only the requests tagged "one", which are history and reminders; weather and
        // day-info requests pass an empty tag instead.
        OkGo.getInstance().cancelTag("one");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_one;
    }

    @Override
    protected void initViews(View view) {
        // 今日提醒列表
        remindAdapter = new ReminderAdapter(remindList);
        mRvRemiList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRemiList.setAdapter(remindAdapter);
        mRvRemiList.setNestedScrollingEnabled(false);

        historyAdapter = new HistoryAdapter(historyList);
        mRvHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvHistoryList.setAdapter(historyAdapter);
        mRvHistoryList.setNestedScrollingEnabled(false);

        // The title is the year followed directly by the month, with no separator.
        mTvOneTitle.setText(mCalendarView.getCurYear() + "" + mCalendarView.getCurMonth() + "");
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onDateChange(final Calendar calendar) {
                // 网络检查会阻塞，放在子线程里做，结果交回主线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean available = NetworkUtils.isAvailableByPing();
                        mTvOneTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                // Without a connection, only a toast is shown; the title, the
                                // stored selection and all panels keep the previous date.
                                if (available) {
                                    mTvOneTitle.setText(calendar.getYear() + "" + calendar.getMonth() + "");
                                    mTvCalendarDay.setText(calendar.getDay() + "");
                                    // Day info takes "y-M-d", history takes "M/d", and holidays
                                    // take year and month separately, so one tapped date is
                                    // formatted three ways.
                                    loadDayInfo(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                                    selectedDate = calendar.getMonth() + "/" + calendar.getDay();
                                    loadTodayHistory(selectedDate);
                                    loadHolidays(calendar.getYear(), calendar.getMonth());
                                    // Updates selectedFullDate and, for a logged-in account,
                                    // reloads reminders for the tapped day.
                                    setSelectedDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                                } else {
                                    ToastUtils.showToast("网络状态不佳，请坚持您的网络");
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onYearChange(int year) {
            }
        });
        calendarPicker = new DatePickerHelper(getActivity(), this);
        String city = UserModel.getInstance().getCity();
        // An empty cached city starts a location lookup. Its listener fetches the weather and
        // stores the city, so later runs take the else branch.
        if (EmptyUtils.isEmpty(city)) {
            initLocation();
        } else {
            loadWeather(city);
            // The weather panel is shown before the response arrives; handleError in loadWeather
            // switches back to the no-weather layout if the request fails.
            mLlCalendarWeather.setVisibility(View.VISIBLE);
            mRlCanlendarNoWeather.setVisibility(View.GONE);

        }
        // The first load uses the calendar's current day directly, with no network check and no
        // holiday fetch.
        mTvCalendarDay.setText(mCalendarView.getCurDay() + "");
        loadDayInfo(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay());
        selectedDate = mCalendarView.getCurMonth() + "/" + mCalendarView.getCurDay();
        loadTodayHistory(selectedDate);
        setSelectedDate(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
    }

    /**
     * Keeps the selection in "y-M-d" form for refresh events and fetches reminders only for a
     * logged-in account; otherwise the reminder list is left unchanged.
     */
    private void setSelectedDate(int year, int month, int day) {
        selectedFullDate = year + "-" + month + "-" + day;
        if (AccountModel.getInstance().isLogin()) {
            loadReminders(year + "-" + month + "-" + day);
        }
    }

    @OnClick({R.id.rl_one_profile, R.id.tv_canlendar_select, R.id.tv_one_title, R.id.rl_canlendar_city, R.id.rl_canlendar_history_more, R.id.rl_one_today, R.id.rl_one_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one_title:
                // Opens the date picker, whose choice comes back through onDateSelected.
                calendarPicker.show(mTvOneTitle);
                break;
            case R.id.rl_one_today:
                // Scrolls the calendar back to today, then setSelectedDate reloads reminders for
                // today.
                mCalendarView.scrollToCurrent();
                setSelectedDate(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                break;
            case R.id.rl_one_profile:
                EventBus.getDefault().post(new ProfileEvent(2));
                break;
            case R.id.rl_canlendar_history_more:
                // Passes the "M/d" key so the history page requests the full list for the same
                // day.
                UIHelper.goHistoryPage(getActivity(), selectedDate);
                break;
            case R.id.tv_canlendar_select://天气预报
            case R.id.rl_canlendar_city:
                // Both the weather label and the city row open the location page with "1", the
                // same type that onMessageEvent(CityEvent) checks before reloading the weather.
                UIHelper.goLocaPage(getActivity(), "1");
                break;
        }
    }

    @Override
    public void onDateSelected(HashMap<String, String> date) {
        String year = date.get("year");
        String month = date.get("month");
        String day = date.get("day");
        String year1 = year.substring(0, year.length() - 1);
        String month1 = month.substring(0, month.length() - 1);
        String day1 = day.substring(0, day.length() - 2);
        LogUtil.d("选择的日期：" + date.toString());
        mTvOneTitle.setText(date.get("year") + date.get("month"));
        mCalendarView.scrollToCalendar(Integer.valueOf(year1), Integer.valueOf(month1), Integer.valueOf(day1));
    }

    private void initLocation() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // The network provider is preferred over GPS when both are enabled; with neither, no
        // updates are requested and the weather panels stay as they are.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            LogUtil.d("WIFI");
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
            LogUtil.d("GPS");
        } else {
            LogUtil.d("KONG");
            LogUtil.d("无法获取该设备可用的定位工具");
            return;
        }
        // Asks for fixes at most every 3000 ms and after at least 1 m of movement; each fix runs
        // onLocationChanged.
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityEvent event) {
        // Only type "1" events reload the weather; any other type is ignored here.
        if (event.getType().equals("1")) {
            loadWeather(event.getCity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getType().equals("1")) {
            // Uses whatever date setSelectedDate last stored. Unlike setSelectedDate, it does not
            // check the login state before loading.
            loadReminders(selectedFullDate);
        }
    }

    private void loadWeather(String city) {
        CalendarApi.fetchWeather(city, new ApiCallback<BaseResponse<WeatherEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<WeatherEntity> result) {
                WeatherEntity data = result.data;
                // The label shows the requested city rather than a value from the response.
                mTvCanlendarCity.setText(city);
                mLlCalendarWeather.setVisibility(View.VISIBLE);
                mRlCanlendarNoWeather.setVisibility(View.GONE);
                mTvCalendarDegree.setText(Integer.valueOf(data.getTemp()) + "");
                mTvCanlendarWeather.setText(data.getWeather());
                mTvCanlendarAir.setText(data.getComfort() + "");
                mTvCanlendarWind.setText(data.getWind() + "" + data.getHumidity());
            }

            @Override
            public void handleError(Response response, Exception e) {
                // On failure, the city is written into the select label and the no-weather layout
                // replaces the weather panel.
                mTvCanlendarSelect.setText(city);
                mLlCalendarWeather.setVisibility(View.GONE);
                mRlCanlendarNoWeather.setVisibility(View.VISIBLE);
            }
        }, "", AccountModel.getInstance().isLogin());
    }

    private void loadDayInfo(String date) {
        CalendarApi.fetchDayInfo(date, new ApiCallback<BaseResponse<DayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<DayEntity> result) {
                DayEntity data = result.data;
                LogUtil.d("" + data.toString());
                mTvCalendarMonth.setText(data.getLunar());
                mTvCalendarWeek.setText(data.getWeekday());
                // Week of year and zodiac sign are both computed on the device from the response's
                // date string, which must match yyyy-MM-dd.
                int week = TimeUtils.getWeekOfYear(data.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                String zodi = TimeUtils.getZodiac(data.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                mTvCalendarConstellations.setText(week + "" + zodi);
                mTvCalendarZodiac.setText(data.getLunarYear() + "" + data.getAnimalsYear() + "");
                // An empty field clears its text so the previous day's value does not remain; in
                // non-empty lists, each "." separator is shown as a space.
                if (EmptyUtils.isNotEmpty(data.getSuit())) {
                    mTvCalendarAppropriate.setText(data.getSuit().replace(".", " "));
                } else {
                    mTvCalendarAppropriate.setText("");
                }
                if (EmptyUtils.isNotEmpty(data.getAvoid())) {
                    mTvCalendarAvoid.setText(data.getAvoid().replace(".", " "));
                } else {
                    mTvCalendarAvoid.setText("");
                }
                if (EmptyUtils.isNotEmpty(data.getHoliday())) {
                    mTvCalendarFete.setText(data.getHoliday());
                } else {
                    mTvCalendarFete.setText("");
                }
            }
        }, "");
    }

    private void loadTodayHistory(String time) {
        CalendarApi.fetchHistory(time, new ApiCallback<BaseResponse<List<HistoryEntity>>>() {
            @Override
            public void onDataReceived(BaseResponse<List<HistoryEntity>> result) {
                // Clears the list first so entries from the previous date never mix with the new
                // ones.
                historyList.clear();
                // Keeps at most the first three entries: five results add only indices 0 to 2,
                // while two results are added as they are.
                if (result.data.size() > 3) {
                    for (int i = 0; i < result.data.size(); i++) {
                        if (i < 3) {
                            historyList.add(result.data.get(i));
                        }
                    }
                    historyAdapter.setNewData(historyList);
                } else {
                    historyList.addAll(result.data);
                    historyAdapter.setNewData(historyList);
                }
            }
        }, "one");
    }

    private void loadReminders(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("cur_date", date);
        SettingsApi.fetchTodayInfo(params, new ApiCallback<BaseResponse<List<RemiOneEntity>>>() {
            @Override
            public void onDataReceived(BaseResponse<List<RemiOneEntity>> result) {
                // A success makes the list visible again after an earlier error hid it.
                mRvRemiList.setVisibility(View.VISIBLE);
                remindList = result.data;
                remindAdapter.setNewData(remindList);
            }

            @Override
            public void handleError(Response response, Exception e) {
                mRvRemiList.setVisibility(View.GONE);
            }
        }, "one");
    }

    private void loadHolidays(int year, int month) {
        CalendarApi.fetchHolidays(year + "", month + "", new ApiCallback<BaseResponse<HolidayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<HolidayEntity> result) {
                List<Calendar> schemeList = new ArrayList<>();
                // Each Xiu and Ban entry is a timestamp in seconds. Multiplying by 1000 gives
                // milliseconds, and formatting with "dd" yields the day of month, which is then
                // marked in the requested year and month.
                for (int i = 0; i < result.data.getXiu().size(); i++) {
                    long time = result.data.getXiu().get(i) * 1000L;
                    String day = TimeUtils.millis2String(time, new SimpleDateFormat("dd", Locale.getDefault()));
                    // Xiu days get one color and Ban days another; the day of month is formatted
                    // in the device's default time zone.
                    schemeList.add(createSchemeDate(year, month, Integer.valueOf(day), getActivity().getResources().getColor(R.color.color_cd534e), ""));
                }
                for (int i = 0; i < result.data.getBan().size(); i++) {
                    long time = result.data.getBan().get(i) * 1000L;
                    String day = TimeUtils.millis2String(time, new SimpleDateFormat("dd", Locale.getDefault()));
                    schemeList.add(createSchemeDate(year, month, Integer.valueOf(day), getActivity().getResources().getColor(R.color.color_5fa0d8), ""));
                }
                // Replaces the calendar's marked days with this month's list.
                mCalendarView.setSchemeDate(schemeList);
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * Builds a Calendar used only as a marker for the calendar view, carrying a date, a color and
     * scheme text.
     */
    private Calendar createSchemeDate(int year, int month, int day, int color, String text) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);
        scheme.setScheme(text);
        return scheme;
    }

    /**
     * Only onLocationChanged does any work; status and provider changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // 获取维度信息
            final double latitude = location.getLatitude();
            // 获取经度信息
            final double longitude = location.getLongitude();

            // The Geocoder is created from the Activity here on the main thread, before the worker
            // thread starts.
            final Geocoder gc = new Geocoder(getActivity());
            // 地址解析要联网，放在子线程里做，结果交回主线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addressList = null;
                    try {
                        // Asks for at most one address; an IOException leaves the list null, which
                        // leads to the no-weather branch.
                        addressList = gc.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String str = null;

                    if (addressList != null && addressList.size() > 0) {
                        // 获取信息
                        for (int i = 0; i < addressList.size(); i++) {
                            str = addressList.get(i).getLocality();
                        }
                    }
                    final String locality = str;
                    // Posting through a view runs the result handling on the main thread, where
                    // the views may be changed.
                    mLlCalendarWeather.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("" + locality);
                            //地址字符串
                            if (EmptyUtils.isNotEmpty(locality)) {

                                mLlCalendarWeather.setVisibility(View.VISIBLE);
                                mRlCanlendarNoWeather.setVisibility(View.GONE);
                                mTvCanlendarCity.setText(locality);
                                loadWeather(locality);
                                // Caching the city means later initViews calls load the weather
                                // from the cache instead of starting location again.
                                UserModel.getInstance().setCity(locality);
                                UserModel.getInstance().writeToCache();
                            } else {
                                // With no locality, the no-weather layout is shown; updates keep
                                // arriving, so a later fix can try again.
                                mLlCalendarWeather.setVisibility(View.GONE);
                                mRlCanlendarNoWeather.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }).start();
        }
    };
}
