/*
 * onCreateView builds the root through the overridable createContentView, binds ButterKnife to it
 * and then calls initViews, so initViews can already use bound fields; onDestroyView releases the
 * binding.
 */
package com.torvelix.droid.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：加载 getLayoutId() 的布局，绑定 ButterKnife，再调用 initViews
 */
public abstract class BaseFragment2 extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        // Binding covers the whole root, so views added by subclass wrappers can be bound too.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * 页面的根视图；子类可在布局外再包一层（标题栏、子页面容器）
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void initViews(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page kept on a back stack binds again in its next onCreateView.
        unbinder.unbind();
    }
}
