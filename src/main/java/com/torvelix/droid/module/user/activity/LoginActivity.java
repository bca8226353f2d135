/*
 * Hosts the login screen, with LoginFragment as its first fragment.
 */
package com.torvelix.droid.module.user.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.module.user.fragment.LoginFragment;

/**
 * 登录页
 */
public class LoginActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected BaseFragment2 createFirstFragment() {
        return LoginFragment.newInstance();
    }
}
