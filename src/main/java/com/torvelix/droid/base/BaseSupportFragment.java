/*
 * Adds a child stack to the title-bar page. The page layout and any child pages share one
 * FrameLayout, and child pages are added on top with back stack entries. popChildFragment removes
 * the top child, or, when called inside a child, the child itself.
 */
package com.torvelix.droid.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mengdie.calendar.R;

/**
 * 可在自身之上叠加子页面的页面：页面布局放在一个 FrameLayout 里，子页面加到这个 FrameLayout 上
 */
public abstract class BaseSupportFragment extends BaseFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // startChildFragment targets this id; each nested page has its own root, so the id
        // resolves within that page's view.
        root.setId(R.id.base_child_container);
        root.addView(inflater.inflate(getLayoutId(), root, false));
        if (getParentFragment() instanceof BaseSupportFragment) {
            // 作为 startChildFragment 打开的子页面时盖住下面的页面，并接住点击
            root.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.core_page_bg));
            root.setClickable(true);
        }
        return root;
    }

    /**
     * 在本页之上显示子页面
     */
    public void startChildFragment(BaseFragment2 f) {
        // add is used instead of replace, so the page beneath keeps its view and stays under the
        // child.
        getChildFragmentManager().beginTransaction()
                .add(R.id.base_child_container, f)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 关闭子页面：本页有子页面时关掉最上面的一个，本页自己是子页面时关掉自己
     */
    public void popChildFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else if (getParentFragment() != null) {
            // A child's fragment manager is its parent's child manager, so this pops the entry
            // that added the child.
            FragmentManager fm = getFragmentManager();
            fm.popBackStack();
        }
    }
}
