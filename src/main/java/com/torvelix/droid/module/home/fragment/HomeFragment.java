/*
 * Hosts three child fragments in one container and shows one at a time. initViews adds all three
 * in a single transaction, commits it at once, then selects tab 0. After that, selectTab only
 * shows or hides the existing fragments, so each keeps its state while hidden. Label taps and
 * ProfileEvent posts both route through selectTab. The fragment registers on the default EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.event.ProfileEvent;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的三个标签（日历、提醒、我的），切换时显示一个、隐藏其余；ProfileEvent(n) 切到第 n 个。
 */
public class HomeFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Index i of tabViews pairs with index i of tabFragments; selectTab relies on this pairing for
     * both arrays.
     */
    private TextView[] tabViews = new TextView[3];
    private Fragment[] tabFragments = new Fragment[3];

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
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
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tabViews[0] = view.findViewById(R.id.tv_home_calendar);
        tabViews[1] = view.findViewById(R.id.tv_home_remind);
        tabViews[2] = view.findViewById(R.id.tv_home_profile);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }

        tabFragments[0] = new OneFragment();
        tabFragments[1] = new ThreeFragement();
        tabFragments[2] = new FourFragement();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            transaction.add(R.id.fl_home_container, fragment);
        }
        // commitNow attaches the fragments synchronously so the show/hide in selectTab(0) acts on
        // fragments already added.
        transaction.commitNow();
        selectTab(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_calendar:
                selectTab(0);
                break;
            case R.id.tv_home_remind:
                selectTab(1);
                break;
            case R.id.tv_home_profile:
                selectTab(2);
                break;
        }
    }

    /**
     * For example, index 1 shows ThreeFragement, hides the other two and colours only the remind
     * label. An index outside 0..2 matches no slot, so every fragment is hidden and every label is
     * unselected.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == index) {
                transaction.show(tabFragments[i]);
            } else {
                transaction.hide(tabFragments[i]);
            }
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.color_c04a45 : R.color.screens_tab_normal));
        }
        // Allowing state loss lets a ProfileEvent that arrives after state is saved still switch
        // tabs instead of throwing.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * MAIN delivers the event on the UI thread, whichever thread posted it, as the fragment
     * transaction and view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileEvent event) {
        selectTab(event.getPosition());
    }
}
