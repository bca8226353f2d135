/*
 * Shows the signed-in user's birthday reminders in two stacked lists, a today section and a later
 * section, inside one scroll view. initViews builds both lists, and when the user is logged in,
 * loadBirthdays fetches the data and sets which sections are visible. A long press marks an item
 * as selectedEntity and opens an edit dialog. EventBus messages received afterwards then edit,
 * deselect or delete that item, and a successful delete reloads both lists. The fragment registers
 * on the default EventBus in onCreate and unregisters in onDestroy, so its handlers fire only
 * between those two calls.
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
import com.torvelix.droid.module.remin.adapter.BirthdayOneAdapter;
import com.torvelix.droid.module.remin.adapter.BirthdayTwoAdapter;
import com.mengdie.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthdayFragment extends BaseSupportFragment {


    @BindView(R.id.rv_one_list)
    RecyclerView mRvOneList;
    @BindView(R.id.sv_birthday_list)
    NestedScrollView mSvBirthdayList;
    @BindView(R.id.rv_two_list)
    RecyclerView mRvTwoList;
    @BindView(R.id.ll_birthday_null)
    LinearLayout mLlBirthdayNull;
    @BindView(R.id.tv_birthday_time)
    TextView mTvBirthdayTime;
    @BindView(R.id.tv_birthday_later)
    TextView mTvBirthdayLater;
    @BindView(R.id.ll_birthday_today)
    LinearLayout mLlBirthdayToday;
    @BindView(R.id.ll_birthday_later)
    LinearLayout mLlBirthdayLater;

    private BirthdayOneAdapter todayAdapter;
    private BirthdayTwoAdapter laterAdapter;

    /**
     * todayList and laterList must stay the same objects the adapters hold, because the long-press
     * handlers index them by adapter position and clearSelection walks them; loadBirthdays
     * therefore reassigns each field and passes it to setNewData together.
     */
    private List<BTimeEntity> todayList = new ArrayList<>();
    private List<BTimeEntity> laterList = new ArrayList<>();
    /**
     * Item picked by the latest long press; clearSelection does not reset it, and it is the target
     * of both the edit page and deleteBirthday.
     */
    private BTimeEntity selectedEntity;
    /**
     * Captured once when the fragment is created and never reset; the today header reads its month
     * and day.
     */
    private Calendar calendar = Calendar.getInstance();

    public static BirthdayFragment newInstance() {

        Bundle args = new Bundle();

        BirthdayFragment fragment = new BirthdayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // whole lifecycle, not to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        todayAdapter = new BirthdayOneAdapter(todayList, todayList.size());
        mRvOneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off because both lists sit inside the NestedScrollView, which
        // scrolls the whole page.
        mRvOneList.setNestedScrollingEnabled(false);
        mRvOneList.setAdapter(todayAdapter);
        mRvOneList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // position indexes todayList directly, which holds only while todayList is the
                // adapter's data list; setting the flag and refreshing highlights the item before
                // the edit dialog opens.
                selectedEntity = todayList.get(position);
                todayList.get(position).setSelect(true);
                todayAdapter.notifyDataSetChanged();
                UIHelper.showEditDialog(getActivity(), "1");
            }
        });
        laterAdapter = new BirthdayTwoAdapter(laterList, laterList.size());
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
                selectedEntity = laterList.get(position);
                laterList.get(position).setSelect(true);
                laterAdapter.notifyDataSetChanged();
                UIHelper.showEditDialog(getActivity(), "1");
            }
        });
        // Without a login nothing is fetched here; a later LogoutEvent can trigger the first load.
        if (AccountModel.getInstance().isLogin()) {
            loadBirthdays();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadBirthdays() {
        // The RefreshEvent tagged "1" is posted before the request starts, whatever the request's
        // outcome.
        EventBus.getDefault().post(new RefreshEvent("1"));
        Map<String, String> options = new HashMap<>();
        options.put("type", "1");
        SettingsApi.fetchBirthdays(options, new ApiCallback<BaseResponse<BirthdayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<BirthdayEntity> response) {
                // response.data and both of its sections are dereferenced without checks, so each
                // response must carry today and later objects.
                BirthdayEntity birthdayEntity = response.data;
                // When both sections are empty the whole scroll view is hidden; otherwise each
                // section is shown or hidden on its own, and a hidden section keeps whatever list
                // it last held.
                if (EmptyUtils.isEmpty(birthdayEntity.getToday().getList()) && EmptyUtils.isEmpty(birthdayEntity.getLater().getList())) {
                    mSvBirthdayList.setVisibility(View.GONE);
                } else {
                    mSvBirthdayList.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isEmpty(birthdayEntity.getToday().getList())) {
                        mLlBirthdayToday.setVisibility(View.GONE);
                    } else {
                        mLlBirthdayToday.setVisibility(View.VISIBLE);
                        // Calendar.MONTH is zero-based, so 1 is added: on March 5, MONTH is 2 and
                        // the header ends with 3月5日.
                        mTvBirthdayTime.setText("（今天）" + (calendar.get(Calendar.MONTH)+1) + "月" + calendar.get(Calendar.DATE) + "日");
                        todayList = birthdayEntity.getToday().getList();
                        todayAdapter.setNewData(todayList);
                    }
                    if (EmptyUtils.isEmpty(birthdayEntity.getLater().getList())) {
                        mLlBirthdayLater.setVisibility(View.GONE);
                    } else {
                        mLlBirthdayLater.setVisibility(View.VISIBLE);
                        mTvBirthdayLater.setText(birthdayEntity.getLater().getTitle());
                        laterList = birthdayEntity.getLater().getList();
                        laterAdapter.setNewData(laterList);
                    }
                }
            }
        }, "birthday");
    }

    /**
     * Adding requires a login, otherwise the login page opens instead; a null entity is passed
     * here, unlike the edit path in the pair handler, which passes selectedEntity.
     */
    @OnClick(R.id.tv_birthday_add)
    public void onViewClicked() {
        if (AccountModel.getInstance().isLogin()) {
            UIHelper.goRemiAddPage(getActivity(), PageType.REMI, "0", null);
        }else {
            UIHelper.goLoginPage(getActivity());
        }
    }

    /**
     * Values "0" and "11" both reload the lists, "10" hides the scroll view, and any other value
     * is ignored; handlers run on the main thread, so they can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        if (logoutEvent.getValue().equals("0")) {
            loadBirthdays();
        } else if (logoutEvent.getValue().equals("10")) {
            mSvBirthdayList.setVisibility(View.GONE);
        } else if (logoutEvent.getValue().equals("11")) {
            loadBirthdays();
        }
    }

    /**
     * Reacts only to pairs whose first value is "1", the same tag the long-press handlers pass to
     * showEditDialog. A second value of "1" opens the add page with selectedEntity and then clears
     * the highlights, "5" only clears them, and any other value opens the delete dialog and leaves
     * the highlight in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwappedStringPair swappedStringPair) {
        if (swappedStringPair.getFirst().equals("1")) {
            if (swappedStringPair.getSecond().equals("1")) {
                UIHelper.goRemiAddPage(getActivity(), PageType.REMI, "0", selectedEntity);
                clearSelection();
            } else if (swappedStringPair.getSecond().equals("5")) {
                clearSelection();
            } else {
                UIHelper.showDeteleDialog(getActivity(), "1");
            }
        }
    }

    /**
     * Value "1" deletes selectedEntity, which depends on a long press having set it first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringWrapper sw) {
        if (sw.getValue().equals("1")) {
            deleteBirthday();
        }
    }

    /**
     * Resets the highlight flag on every item of both lists and redraws both lists; selectedEntity
     * itself is kept.
     */
    private void clearSelection(){
        for (int i=0;i< laterList.size();i++){
            laterList.get(i).setSelect(false);
        }
        for (int i=0;i< todayList.size();i++){
            todayList.get(i).setSelect(false);
        }
        todayAdapter.notifyDataSetChanged();
        laterAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes by selectedEntity's id and also passes this fragment and the current login state;
     * only a successful response reloads the lists, which replaces the highlighted items.
     */
    private void deleteBirthday() {
        CalendarApi.deleteRecord(selectedEntity.getId(), new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                loadBirthdays();
            }
        }, this, AccountModel.getInstance().isLogin());
    }
}
