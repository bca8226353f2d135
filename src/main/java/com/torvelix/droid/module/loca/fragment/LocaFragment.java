/*
 * Lets the user pick a city in three ways: from a grid of preset names in a string array, from the
 * city found by locating the device, or from a search page opened as a child fragment. Any pick is
 * posted on the EventBus as a CityEvent with the type the activity was launched with, and then the
 * activity finishes. The located city comes from UserModel's cached value when there is one.
 * Otherwise startLocating registers a listener whose location updates are reverse-geocoded on a
 * background thread. The result is shown and cached in UserModel, or locating is requested again
 * if no locality is found.
 */
package com.torvelix.droid.module.loca.fragment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.CityEntity;
import com.torvelix.droid.module.loca.adapter.HotCityAdapter;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocaFragment extends BaseSupportFragment {
    @BindView(R.id.tv_loca_city)
    TextView mTvLocaCity;
    @BindView(R.id.rv_hot_list)
    RecyclerView mRvHotList;
    /**
     * Filled by the view binding; each entry becomes one hot-city cell.
     */
    @BindArray(R.array.city_txt)
    String[] citys;
    private String type;
    private HotCityAdapter hotCityAdapter;
    /**
     * Indexed by click position, so it must match the adapter's list; it is the same list object
     * that is passed to HotCityAdapter.
     */
    private List<CityEntity> hotCities = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * Set to network when that provider is enabled, otherwise to GPS; left unset if neither is
     * enabled.
     */
    private String locationProvider;

    public static LocaFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        LocaFragment fragment = new LocaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loca;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        for (int i = 0; i < citys.length; i++) {
            CityEntity cityEntity = new CityEntity();
            // Ids are the array indexes as strings, for example "0" for the first name.
            cityEntity.setId(i + "");
            cityEntity.setName(citys[i]);
            hotCities.add(cityEntity);
        }
        hotCityAdapter = new HotCityAdapter(hotCities);
        // Four cells per row, so twelve names make three rows.
        mRvHotList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvHotList.setAdapter(hotCityAdapter);
        mRvHotList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                EventBus.getDefault().post(new CityEvent(hotCities.get(position).getName(), type));
                getActivity().finish();
            }
        });
        // A cached city skips locating entirely; the label shows it, and tapping the label posts
        // it at once.
        String city = UserModel.getInstance().getCity();
        if (EmptyUtils.isEmpty(city)) {
            startLocating();
        } else {
            mTvLocaCity.setText(city);
        }
    }

    @OnClick({R.id.rl_loca_back, R.id.tv_loca_city, R.id.tv_search_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loca_back:
                getActivity().finish();
                break;
            case R.id.tv_loca_city:
                // The label text doubles as state: empty means no city yet and triggers locating,
                // the in-progress text only asks the user to wait, and anything else is a city to
                // return.
                String city = mTvLocaCity.getText().toString();
                if (EmptyUtils.isEmpty(city)) {
                    startLocating();
                } else if ("定位中...".equals(city)) {
                    ToastUtils.showToast("正在为您定位中,请稍等。");
                } else {
                    EventBus.getDefault().post(new CityEvent(city, type));
                    getActivity().finish();
                }
                break;
            case R.id.tv_search_city:
                // Opens the search page inside this activity and passes the same type on, so its
                // pick is reported the same way.
                startChildFragment(CityFragment.newInstance(type));
                break;
        }
    }

    /**
     * Runs on the main thread, from initViews, from a label tap, or after a geocode that found no
     * locality; each call fetches the LocationManager again and requests updates with the same
     * listener.
     */
    private void startLocating() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers; network is checked first, so GPS is
        // used only when network positioning is off.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
            LogUtil.d("WIFI");
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
            LogUtil.d("GPS");
        } else {
            // With no enabled provider nothing is registered and the label is left unchanged;
            // tapping an empty label tries again.
            LogUtil.d("KONG");
            LogUtil.d("无法获取该设备可用的定位工具");
            return;
        }
        // Asks for updates no more often than every 3000 ms and after a move of at least 1 metre;
        // they keep arriving until onDestroy removes the listener.
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager is set only after startLocating has run, so when a cached city was used
        // there is nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Only onLocationChanged does any work; the status and provider callbacks have empty bodies.
     */
    LocationListener locationListener = new LocationListener() {//用于获得位置信息更新
        @Override
        public void onStatusChanged(String name, int status, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String name) {

        }

        @Override
        public void onProviderDisabled(String name) {
        }

        @Override
        public void onLocationChanged(Location location) {
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            // The Geocoder is built from the activity on the main thread, while the lookup runs on
            // a new thread for each location update.
            final Geocoder gc = new Geocoder(getActivity());
            // 地址解析要联网，放在子线程里做，结果交回主线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> locationList = null;
                    try {
                        // Asks for at most one address; an IOException leaves the list null, which
                        // gives a null locality and another locating request.
                        locationList = gc.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (locationList != null) {
                        LogUtil.d("定位：" + locationList.toString() + "  " + locationList.size());
                    }
                    String cityName = null;
                    // The loop keeps the locality of the last address; with a maximum of one
                    // result, that is the only address.
                    if (null != locationList && locationList.size() > 0) {
                        for (int i = 0; i < locationList.size(); i++) {
                            Address address = locationList.get(i);
                            cityName = address.getLocality();
                        }
                    }
                    final String locality = cityName;
                    // Posting to the label hands the result back to the main thread, where the
                    // view and UserModel are updated.
                    mTvLocaCity.post(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty locality is shown and written to UserModel's cache, so
                            // initViews skips locating the next time.
                            if (EmptyUtils.isNotEmpty(locality)) {
                                mTvLocaCity.setText(locality);
                                UserModel.getInstance().setCity(locality);
                                UserModel.getInstance().writeToCache();
                            } else {
                                // no city resolved, request location again
                                startLocating();
                            }
                            LogUtil.d("城市：" + locality);
                        }
                    });
                }
            }).start();
        }
    };

}
