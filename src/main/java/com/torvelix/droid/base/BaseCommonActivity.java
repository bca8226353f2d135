/*
 * Single-container host activity. onCreate asks initData whether to continue, installs a
 * FrameLayout with a fixed id and, on first creation only, adds the subclass's first page as the
 * primary navigation fragment. Later pages swap inside that container, and activity results are
 * forwarded to the pages currently added.
 */
package com.torvelix.droid.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.mengdie.calendar.R;

/**
 * 单页栈的 Activity：内容是一个放页面的 FrameLayout，打开时显示 createFirstFragment()
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView means no page is created when the launch arguments are
        // rejected.
        if (!initData(savedInstanceState)) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the FragmentManager restore pages into this container after the
        // activity is recreated.
        container.setId(R.id.base_container);
        setContentView(container);
        // On recreation the restored fragment is already present, so adding it again would stack a
        // duplicate page.
        if (savedInstanceState == null) {
            BaseFragment2 fragment = createFirstFragment();
            // 设为主导航页面，返回键先关闭它的子页面（BaseSupportFragment.startChildFragment）
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, fragment)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
        }
    }

    /**
     * 在创建页面之前读取启动参数；返回 false 时关闭 Activity
     */
    protected boolean initData(Bundle savedInstanceState) {
        return true;
    }

    protected abstract BaseFragment2 createFirstFragment();

    /**
     * 由 Activity 发起的请求（如图片选择）结果交给当前显示的各页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments of this manager get the call, not their children, and each one receives
        // every result, so each must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
