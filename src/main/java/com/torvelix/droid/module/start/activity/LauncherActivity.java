/*
 * Entry screen: the base activity shows whatever createFirstFragment returns, so the app starts on
 * the splash fragment.
 */
package com.torvelix.droid.module.start.activity;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.module.start.splash.SplashFragment;

/**
 * @ClassName: LauncherActivity
 * @Description: app启动入口
 */
public class LauncherActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment2 createFirstFragment() {
        return SplashFragment.newInstance();
    }
}
