/*
 * Lets the user search for a city by text and hands the chosen name to whatever listens on the
 * EventBus. Each edit of the search box runs CityFinder.search and, depending on the result, shows
 * the results list, an empty-state layout, or neither. Tapping a row posts a CityEvent carrying
 * the name and the type received from LocaFragment, then finishes the whole activity.
 */
package com.torvelix.droid.module.loca.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.data.CityFinder;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.model.entity.City;
import com.torvelix.droid.module.loca.adapter.CityAdapter;
import com.torvelix.droid.util.helper.SimpleTextWatcher;
import com.mengdie.calendar.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityFragment extends BaseSupportFragment {
    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;
    @BindView(R.id.rv_city_list)
    RecyclerView mRvCityList;
    @BindView(R.id.ll_city_null)
    LinearLayout mLlCityNull;
    /**
     * Passed unchanged from LocaFragment into every CityEvent, so the receiver gets the same type
     * the activity was started with.
     */
    private String type;
    private CityAdapter cityAdapter;
    private CityFinder cityFinder;
    /**
     * Must stay the same list the adapter shows, because click positions index into it; the search
     * handler reassigns it before calling setNewData.
     */
    private List<City> cities = new ArrayList<>();

    public static CityFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and is posted as null in CityEvent.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_city;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        cityFinder = new CityFinder(getActivity());
        // Initialised each time the view is built, before the text watcher is attached, so every
        // search runs on a finder that has had init called.
        cityFinder.init();
        cityAdapter = new CityAdapter(cities);
        mRvCityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCityList.setAdapter(cityAdapter);
        mRvCityList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // position indexes the current search result; for example, tapping the third row
                // posts the name from cities.get(2).
                EventBus.getDefault().post(new CityEvent(cities.get(position).getName(), type));
                getActivity().finish();
            }
        });
        mEtSearchCity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String search = s.toString();
                // Clearing the box hides both the list and the empty-state view; cities keeps the
                // previous result, but a GONE list cannot be tapped.
                if (EmptyUtils.isEmpty(search)) {
                    mRvCityList.setVisibility(View.GONE);
                    mLlCityNull.setVisibility(View.GONE);
                } else {
                    // A null result and an empty result are handled the same way: the list is
                    // hidden, the empty state is shown, and the adapter keeps its old data.
                    cities = cityFinder.search(search);
                    if (cities != null && cities.size() != 0) {
                        mRvCityList.setVisibility(View.VISIBLE);
                        mLlCityNull.setVisibility(View.GONE);
                        cityAdapter.setNewData(cities);
                    } else {
                        mRvCityList.setVisibility(View.GONE);
                        mLlCityNull.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rl_city_cancel)
    public void onViewClicked() {
        // Cancel only leaves the search page; unlike a row tap, it posts no event and does not
        // finish the activity.
        popChildFragment();
    }
}
