/*
 * Calendar and reminder endpoints: each method packs its arguments into a fresh map and calls
 * ApiRequest.get for reads or ApiRequest.post for reminder changes. Most methods decide the token
 * header from the current login state, while fetchHolidays, fetchWeather and deleteRecord take
 * withToken from the caller.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.DayEntity;
import com.torvelix.droid.model.entity.HistoryEntity;
import com.torvelix.droid.model.entity.HolidayEntity;
import com.torvelix.droid.model.entity.WeatherEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历、天气、历史上的今天，提醒的修改和删除
 */
public class CalendarApi {

    /**
     * @param date yyyy-M-d
     */
    public static void fetchDayInfo(String date, ApiCallback<BaseResponse<DayEntity>> callback, String tag) {
        // A new map is built per call, so concurrent requests never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        ApiRequest.get("calendar/day", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    /**
     * @param time M/d
     */
    public static void fetchHistory(String time, ApiCallback<BaseResponse<List<HistoryEntity>>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        // The time argument is sent under the key "date", the same key that fetchDayInfo uses.
        params.put("date", time);
        ApiRequest.get("calendar/history", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void fetchHolidays(String year, String month, ApiCallback<BaseResponse<HolidayEntity>> callback,
                                     Object tag, boolean withToken) {
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        // Unlike fetchDayInfo, withToken comes from the caller, so the caller decides whether a
        // logged-in user's token is sent.
        ApiRequest.get("calendar/holiday", params, tag, withToken, callback);
    }

    public static void fetchWeather(String city, ApiCallback<BaseResponse<WeatherEntity>> callback, String tag,
                                    boolean withToken) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        ApiRequest.get("calendar/weather", params, tag, withToken, callback);
    }

    public static void updateRecord(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        // params is passed through unchanged and must be non-null, because post iterates over it.
        ApiRequest.post("remind/update", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void deleteRecord(String id, ApiCallback<BaseResponse<Void>> callback, Object tag, boolean withToken) {
        Map<String, String> params = new HashMap<>();
        // The id is posted as a form field rather than as a query parameter, like the other
        // reminder writes.
        params.put("id", id);
        ApiRequest.post("remind/delete", params, tag, withToken, callback);
    }
}
