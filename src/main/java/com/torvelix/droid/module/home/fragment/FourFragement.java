/*
 * Drives a profile screen: a header that shows either mTvProfileLogin or the name row with day and
 * week, above a two-column grid of tiles. updateProfileView picks the header state from
 * AccountModel.isLogin(). When logged in, it starts two API calls whose callbacks fill the name,
 * day and week texts. It runs on every onStart and again on certain EventBus messages. Grid taps
 * go through onProfileItemClick, which sends logged-out users to goLoginPage for every tile except
 * position 2.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.CacheClearEvent;
import com.torvelix.droid.holder.StringHolder;
import com.torvelix.droid.holder.StringSlot;
import com.torvelix.droid.holder.StringTag;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.DayEntity;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.home.adapter.ProfileAdapter;
import com.torvelix.droid.util.CacheUtils;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourFragement extends BaseSupportFragment {

    @BindView(R.id.iv_profile_head)
    ImageView mIvProfileHead;
    @BindView(R.id.tv_profile_login)
    TextView mTvProfileLogin;
    @BindView(R.id.tv_profile_name)
    TextView mTvProfileName;
    @BindView(R.id.tv_profile_day)
    TextView mTvProfileDay;
    @BindView(R.id.tv_profile_week)
    TextView mTvProfileWeek;
    @BindView(R.id.ll_profile_name)
    LinearLayout mLlProfileName;
    @BindView(R.id.rl_profile_top)
    RelativeLayout mRlProfileTop;
    @BindView(R.id.tv_profile_info)
    TextView mTvProfileInfo;
    @BindView(R.id.rv_profile_list)
    RecyclerView mRvProfileList;
    /**
     * Tile labels; the label at index i pairs with profileIcons[i].
     */
    @BindArray(R.array.profile_item_txt)
    String[] mProfileName;

    private List<ProfileEntity> profileList = new ArrayList<>();
    private ProfileAdapter profileAdapter;
    /**
     * initViews indexes this array by the label index, so profile_item_txt must have at most four
     * entries.
     */
    private int[] profileIcons = {
            R.mipmap.profile_info,
            R.mipmap.profile_account,
            R.mipmap.profile_sets,
            R.mipmap.profile_set
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the handlers below also run between onStop and
        // onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart, so the header reflects a login or logout done on another screen.
        updateProfileView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_four;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        for (int i = 0; i < mProfileName.length; i++) {
            ProfileEntity entity = null;
            if (mProfileName[i].equals("")) {
                entity = new ProfileEntity(profileIcons[i], mProfileName[i]);
            } else {
                entity = new ProfileEntity(profileIcons[i], mProfileName[i]);
            }
            profileList.add(entity);
        }

        profileAdapter = new ProfileAdapter(profileList);

        // Two columns, so four tiles form a 2x2 grid.
        mRvProfileList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvProfileList.setAdapter(profileAdapter);
        // The listener reports the adapter position, which onProfileItemClick maps to a page by
        // fixed index.
        mRvProfileList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onProfileItemClick(position);
            }
        });
    }


    private void updateProfileView() {
        if (AccountModel.getInstance().isLogin()) {
            mTvProfileLogin.setVisibility(View.GONE);
            mLlProfileName.setVisibility(View.VISIBLE);
            //用户
            loadUserInfo();
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero, hence the +1. The parts are not zero-padded, so day
            // 5 of the third month gives year-3-5, and that string goes to loadDayInfo as is.
            String currentDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH);
            //设置用户头像
            Glide.with(getActivity())
                    .load(R.mipmap.profile_head)
                    .into(mIvProfileHead);
            loadDayInfo(currentDate);
        } else {
            // Logged out: the name row is hidden. The name, day and week texts keep whatever they
            // last showed.
            Glide.with(getActivity())
                    .load(R.mipmap.profile_no_login_head)
                    .into(mIvProfileHead);
            mTvProfileLogin.setVisibility(View.VISIBLE);
            mLlProfileName.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_profile_login, R.id.tv_profile_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_profile_login:
                //登录
                UIHelper.goLoginPage(getActivity());
                break;
        }
    }

    private void onProfileItemClick(int position) {
        // Positions 0, 1 and 3 check isLogin() and otherwise call goLoginPage; position 2 opens
        // for anyone.
        switch (position) {
            case 0:
                //个人信息
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.USERINFO);
                } else {
                    //去登录
                    UIHelper.goLoginPage(getActivity());
                }

                break;
            case 1:
                //账号安全
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.ACCOUNT);
                } else {
                    //去登录
                    UIHelper.goLoginPage(getActivity());
                }
                break;
            case 2:
                //设置
                UIHelper.goProfilePage(getActivity(), PageType.SETS);
                break;
            case 3:
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.SET);
                } else {
                    //去登录
                    UIHelper.goLoginPage(getActivity());
                }
                break;
        }
    }

    /*******************************************以下是接口请求******************************************************************************/
    private void loadUserInfo() {
        // The nickname appears only when the response arrives. updateProfileView calls this, and
        // so does a StringSlot message on its own.
        SettingsApi.fetchUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<UserEntity> baseResponse) {
                UserEntity userEntity = baseResponse.data;
                mTvProfileName.setText(userEntity.getNickName());
            }
        }, "user");
    }

    private void loadDayInfo(String date) {
        // The day text joins the formatted current time with the response's weekday. The week text
        // joins the lunar year, animal year and a week number computed from the response date.
        CalendarApi.fetchDayInfo(date, new ApiCallback<BaseResponse<DayEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<DayEntity> response) {
                DayEntity dayEntity = response.data;
                mTvProfileDay.setText(TimeUtils.getNowString(new SimpleDateFormat("")) + "  "
                        + dayEntity.getWeekday());
                // getDate() must be in yyyy-MM-dd form for the week of year to be parsed.
                int weekOfYear = TimeUtils.getWeekOfYear(dayEntity.getDate(),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                mTvProfileWeek.setText(dayEntity.getLunarYear() + "" + dayEntity.getAnimalsYear() + "" +
                        "" + weekOfYear + "");
            }
        }, "");
    }
    /*******************************************eventbus***************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder messageEvent) {
        // The three string events act only when their value is "0". StringHolder and StringTag
        // redraw the whole header.
        if (messageEvent.getValue().equals("0")) {
            updateProfileView();
        }
    }

    /**
     * MAIN delivery means posts from any thread reach these handlers on the UI thread, where they
     * can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringSlot messageEvent) {
        // Reloads only the nickname, leaving header visibility and the day and week texts as they
        // are.
        if (messageEvent.getValue().equals("0")) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringTag messageEvent) {
        if (messageEvent.getValue().equals("0")) {
            updateProfileView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheClearEvent messageEvent) {
        // Status "1" clears the cache, then notifyItemChanged(2) makes ProfileAdapter.convert
        // rebind the tile at position 2.
        if (messageEvent.getStatus().equals("1")) {
            CacheUtils.clearCache(getActivity());
            ToastUtils.showToast("");
            profileAdapter.notifyItemChanged(2);
        }
    }
}
