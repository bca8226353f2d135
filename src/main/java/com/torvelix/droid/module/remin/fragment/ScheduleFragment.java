/*
 * Shows the signed-in user's schedule in two sections, today and later, each a RecyclerView inside
 * one scroll view. loadData fetches both lists in one request and shows or hides the scroll view
 * and each section by which lists are empty. A long press stores the item in entity and opens the
 * edit menu. The menu's choice arrives as a SwappedStringPair and a confirmed delete as a
 * StringWrapper, and both act on that stored item. EventBus is registered from onCreate to
 * onDestroy, so these events are handled for the fragment's whole life.
 */
package com.torvelix.droid.module.remin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.holder.StringWrapper;
import com.torvelix.droid.holder.SwappedStringPair;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.torvelix.droid.model.entity.BirthdayEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.remin.adapter.AnniversaryOneAdapter;
import com.torvelix.droid.module.remin.adapter.AnniversaryTwoAdapter;
import com.mengdie.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程：分“今天”和“以后”两段，长按一项打开编辑菜单（tag "3"），结果经 EventBus 回来。
 */
public class ScheduleFragment extends BaseSupportFragment {

    private TextView mTvScheduleTime;
    private RecyclerView mRvOneList;
    private RecyclerView mRvTwoList;
    private NestedScrollView mSvScheduleList;
    private LinearLayout mLlScheduleToday;
    private LinearLayout mLlScheduleLater;
    private TextView mTvScheduleLater;

    /**
     * The adapters are built on these same list objects, and loadData reassigns each field
     * together with setNewData, so a position from an item click indexes the list the adapter
     * shows.
     */
    private List<BTimeEntity> todayList = new ArrayList<>();
    private List<BTimeEntity> laterList = new ArrayList<>();
    private AnniversaryOneAdapter todayAdapter;
    private AnniversaryTwoAdapter laterAdapter;
    /**
     * Used only for the month and day in the today header.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The item last long-pressed in either list; the edit and delete paths below both use it.
     */
    private BTimeEntity entity;

    public static ScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mTvScheduleTime = view.findViewById(R.id.tv_schedule_time);
        mRvOneList = view.findViewById(R.id.rv_schedule_one);
        mRvTwoList = view.findViewById(R.id.rv_schedule_two);
        mSvScheduleList = view.findViewById(R.id.sv_schedule_list);
        mLlScheduleToday = view.findViewById(R.id.ll_schedule_today);
        mLlScheduleLater = view.findViewById(R.id.ll_schedule_later);
        mTvScheduleLater = view.findViewById(R.id.tv_schedule_later);
        view.findViewById(R.id.tv_schedule_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        todayAdapter = new AnniversaryOneAdapter(todayList, todayList.size());
        mRvOneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so both lists scroll as part of the outer
        // NestedScrollView instead of on their own.
        mRvOneList.setNestedScrollingEnabled(false);
        mRvOneList.setAdapter(todayAdapter);
        mRvOneList.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // The item stays marked selected until clearSelection runs after the menu returns
                // "5"; the dialog tag "3" is what the SwappedStringPair handler matches.
                entity = todayList.get(position);
                todayList.get(position).setSelect(true);
                todayAdapter.notifyDataSetChanged();
                UIHelper.showEditDialog(getActivity(), "3");
            }
        });

        laterAdapter = new AnniversaryTwoAdapter(laterList, laterList.size());
        mRvTwoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTwoList.setNestedScrollingEnabled(false);
        mRvTwoList.setAdapter(laterAdapter);
        mRvTwoList.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                entity = laterList.get(position);
                laterList.get(position).setSelect(true);
                laterAdapter.notifyDataSetChanged();
                UIHelper.showEditDialog(getActivity(), "3");
            }
        });

        // When the user is signed out, nothing is fetched here; the lists load later through the
        // LogoutEvent "11" handler.
        if (AccountModel.getInstance().isLogin())
            loadData();
    }

    /**
     * The add button leads to the add page with no entity when the user is signed in, and to the
     * login page otherwise.
     */
    public void onViewClicked() {
        if (AccountModel.getInstance().isLogin()) {
            UIHelper.goRemiAddPage(getActivity(), PageType.REMI, "2", null);
        } else {
            UIHelper.goLoginPage(getActivity());
        }
    }

    /**
     * Every reload first posts RefreshEvent("1"). It then requests with type "3" under the tag
     * "schedule".
     */
    private void loadData() {
        EventBus.getDefault().post(new RefreshEvent("1"));
        Map<String, String> data = new HashMap<>();
        data.put("type", "3");
        SettingsApi.fetchBirthdays(data, new ApiCallback<BaseResponse<BirthdayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<BirthdayEntity> response) {
                BirthdayEntity baseEntity = response.data;

                // Both lists empty hides the whole scroll view. Otherwise each section is shown or
                // hidden by its own list, and a section's data is replaced only when its list is
                // non-empty.
                if (EmptyUtils.isEmpty(baseEntity.getToday().getList()) &&
                        EmptyUtils.isEmpty(baseEntity.getLater().getList())) {
                    mSvScheduleList.setVisibility(View.GONE);
                } else {
                    mSvScheduleList.setVisibility(View.VISIBLE);

                    if (EmptyUtils.isEmpty(baseEntity.getToday().getList())) {
                        mLlScheduleToday.setVisibility(View.GONE);
                    } else {
                        mLlScheduleToday.setVisibility(View.VISIBLE);
                        // Calendar.MONTH counts from 0, hence the +1; on 5 March this reads
                        // "（今天）3月5日".
                        mTvScheduleTime.setText("（今天）" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
                        todayList = baseEntity.getToday().getList();
                        todayAdapter.setNewData(todayList);
                    }

                    if (EmptyUtils.isEmpty(baseEntity.getLater().getList())) {
                        mLlScheduleLater.setVisibility(View.GONE);
                    } else {
                        mLlScheduleLater.setVisibility(View.VISIBLE);
                        mTvScheduleLater.setText(baseEntity.getLater().getTitle());
                        laterList = baseEntity.getLater().getList();
                        laterAdapter.setNewData(laterList);
                    }
                }
            }
        }, "schedule");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // "2"（日程已保存）和 "11"（登录）重新加载，"10"（退出登录）只隐藏列表。
        if (event.getValue().equals("2")) {
            loadData();
        } else if (event.getValue().equals("10")) {
            mSvScheduleList.setVisibility(View.GONE);
        } else if (event.getValue().equals("11")) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwappedStringPair event) {
        // Only pairs whose first value is "3" are handled here. A second value of "1" opens the
        // add page with the stored entity, "5" clears the selection, and any other value opens the
        // delete confirmation tagged "3".
        if (event.getFirst().equals("3")) {
            if (event.getSecond().equals("1")) {
                UIHelper.goRemiAddPage(getActivity(), PageType.REMI, "2", entity);
            } else if (event.getSecond().equals("5")) {
                clearSelection();
            } else {
                UIHelper.showDeteleDialog(getActivity(), "3");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringWrapper event) {
        // "3" matches the tag given to showDeteleDialog above, so only deletes confirmed from this
        // fragment's dialog are handled.
        if (event.getValue().equals("3")) {
            deleteSelectedEntity();
        }
    }

    /**
     * Both lists are cleared, because the stored entity may come from either one.
     */
    private void clearSelection() {
        for (int i = 0; i < laterList.size(); i++) {
            laterList.get(i).setSelect(false);
        }
        for (int i = 0; i < todayList.size(); i++) {
            todayList.get(i).setSelect(false);
        }
        todayAdapter.notifyDataSetChanged();
        laterAdapter.notifyDataSetChanged();
    }

    private void deleteSelectedEntity() {
        // On success the whole schedule is fetched again rather than removing the item locally, so
        // both sections and their visibility are recomputed.
        CalendarApi.deleteRecord(entity.getId(), new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                loadData();
            }
        }, this, AccountModel.getInstance().isLogin());
    }
}
