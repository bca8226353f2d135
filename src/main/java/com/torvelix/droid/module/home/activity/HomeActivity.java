/*
 * Launches the home screen. createIntent makes a plain explicit Intent with no extras, and the
 * page's content is the HomeFragment returned as its first fragment.
 */
package com.torvelix.droid.module.home.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.module.home.fragment.HomeFragment;

/**
 * 首页：日历、提醒、我的三个标签
 */
public class HomeActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected BaseFragment2 createFirstFragment() {
        return HomeFragment.newInstance();
    }
}
