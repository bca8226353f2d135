/*
 * Shows the signed-in user's anniversaries in two lists, today and later, and handles editing and
 * deletion through dialogs and EventBus messages. initViews builds both adapters and, when logged
 * in, calls loadData, whose callback toggles section visibility and swaps in the returned lists. A
 * long press marks the item selected, stores it in entity and opens the edit dialog. The dialog's
 * choice arrives as a SwappedStringPair event and a confirmed deletion as a StringWrapper event,
 * and both act on entity.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class AnniversariesFragment extends BaseSupportFragment {

    @BindView(R.id.tv_anniver_time)
    TextView mTvAnniverTime;
    @BindView(R.id.rv_one_list)
    RecyclerView mRvOneList;
    @BindView(R.id.rv_two_list)
    RecyclerView mRvTwoList;
    @BindView(R.id.sv_anniver_list)
    NestedScrollView mSvAnniverList;
    @BindView(R.id.ll_anniver_null)
    LinearLayout mLlAnniverNull;
    @BindView(R.id.ll_anniver_today)
    LinearLayout mLlAnniverToday;
    @BindView(R.id.ll_anniver_later)
    LinearLayout mLlAnniverLater;
    @BindView(R.id.tv_anniver_later)
    TextView mTvAnniverLater;

    /**
     * loadData replaces these lists wholesale with the response lists, so the long-press handlers
     * and clearSelection read the lists currently shown.
     */
    private List<BTimeEntity> todayList = new ArrayList<>();
    private List<BTimeEntity> laterList = new ArrayList<>();
    private AnniversaryOneAdapter todayAdapter;
    private AnniversaryTwoAdapter laterAdapter;
    private Calendar calendar = Calendar.getInstance();
    /**
     * The item last long-pressed in either list; the edit and delete paths both act on it.
     */
    private BTimeEntity entity;

    public static AnniversariesFragment newInstance() {
        Bundle args = new Bundle();
        AnniversariesFragment fragment = new AnniversariesFragment();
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
        return R.layout.fragment_anniversaries;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The adapter starts on the empty list, so the size argument is 0 here; setNewData later
        // supplies the fetched data.
        todayAdapter = new AnniversaryOneAdapter(todayList, todayList.size());
        mRvOneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so that both lists scroll together inside the NestedScrollView
        // instead of on their own.
        mRvOneList.setNestedScrollingEnabled(false);
        mRvOneList.setAdapter(todayAdapter);
        mRvOneList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // Selection is set only in the two long-press handlers and is cleared for both
                // lists by clearSelection.
                entity = todayList.get(position);
                todayList.get(position).setSelect(true);
                todayAdapter.notifyDataSetChanged();
                // The same "2" is what onMessageEvent(SwappedStringPair) and
                // onMessageEvent(StringWrapper) check for, which keeps events meant for other
                // screens out of this one.
                UIHelper.showEditDialog(getActivity(),"2");
            }
        });

        laterAdapter = new AnniversaryTwoAdapter(laterList, laterList.size());
        mRvTwoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTwoList.setNestedScrollingEnabled(false);
        mRvTwoList.setAdapter(laterAdapter);
        mRvTwoList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                entity = laterList.get(position);
                laterList.get(position).setSelect(true);
                laterAdapter.notifyDataSetChanged();
                UIHelper.showEditDialog(getActivity(),"2");
            }
        });

        // Logged-out users see no data until a LogoutEvent with "1" or "11" triggers loadData.
        if (AccountModel.getInstance().isLogin())
            loadData();

    }

    @OnClick(R.id.tv_anniver_add)
    public void onViewClicked() {
        if (AccountModel.getInstance().isLogin()) {
            // A null entity opens the add page for a new record; the edit path passes the selected
            // entity instead.
            UIHelper.goRemiAddPage(getActivity(), PageType.REMI,"1", null);
        } else {
            UIHelper.goLoginPage(getActivity());
        }
    }

    private void loadData() {
        // Each load first posts RefreshEvent("1") to other subscribers, then requests records with
        // type "2".
        EventBus.getDefault().post(new RefreshEvent("1"));
        Map<String, String> data = new HashMap<>();
        data.put("type","2");
        SettingsApi.fetchBirthdays(data, new ApiCallback<BaseResponse<BirthdayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<BirthdayEntity> response) {
                // response.data, getToday() and getLater() are read without null checks, so the
                // response needs both sections, even if their lists are empty.
                BirthdayEntity baseEntity = response.data;

                // If both lists are empty the whole scroll view is hidden; otherwise each section
                // is shown or hidden by its own list. For example, an empty today list and three
                // later items show only the later section.
                if (EmptyUtils.isEmpty(baseEntity.getToday().getList()) &&
                        EmptyUtils.isEmpty(baseEntity.getLater().getList())) {
                    mSvAnniverList.setVisibility(View.GONE);
                } else {
                    mSvAnniverList.setVisibility(View.VISIBLE);

                    if (EmptyUtils.isEmpty(baseEntity.getToday().getList())) {
                        mLlAnniverToday.setVisibility(View.GONE);
                    } else {
                        mLlAnniverToday.setVisibility(View.VISIBLE);
                        // Calendar.MONTH is zero-based, so on 5 March this reads "（今天）3月5日".
                        // Taken at load time, since the list may be reloaded after midnight.
                        calendar = Calendar.getInstance();
                        mTvAnniverTime.setText("（今天）" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
                        todayList = baseEntity.getToday().getList();
                        todayAdapter.setNewData(todayList);
                    }

                    if (EmptyUtils.isEmpty(baseEntity.getLater().getList())) {
                        mLlAnniverLater.setVisibility(View.GONE);
                    } else {

                        mLlAnniverLater.setVisibility(View.VISIBLE);
                        // The heading for the later section comes from the response title, whereas
                        // today's heading is built from the device date.
                        mTvAnniverLater.setText(baseEntity.getLater().getTitle());
                        laterList = baseEntity.getLater().getList();
                        laterAdapter.setNewData(laterList);
                    }
                }
            }
        }, "anniver");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // "1" and "11" both reload; "10" hides the list but leaves the data in place; any other
        // value is ignored.
        if (event.getValue().equals("1")) {
            loadData();
        } else if (event.getValue().equals("10")) {
            mSvAnniverList.setVisibility(View.GONE);
        } else if (event.getValue().equals("11")){
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwappedStringPair event) {
        // A second value of "1" opens the add page to edit entity, "5" clears the selection, and
        // any other value opens the delete dialog, again tagged "2".
        if (event.getFirst().equals("2")) {
            if (event.getSecond().equals("1")) {
                UIHelper.goRemiAddPage(getActivity(), PageType.REMI,"1",entity);
            } else if(event.getSecond().equals("5")){
                clearSelection();
            }else {
                UIHelper.showDeteleDialog(getActivity(),"2");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringWrapper event) {
        if (event.getValue().equals("2")) {
            // Deletes entity as set by the last long press; on success loadData refreshes both
            // lists.
            deleteSelectedEntity();
        }
    }

    private void clearSelection() {
        // Both lists are cleared whichever one held the selected item, and then both adapters
        // redraw.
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
        CalendarApi.deleteRecord(entity.getId(), new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                loadData();
            }
        }, this, AccountModel.getInstance().isLogin());
    }

}
