/*
 * Wraps each page's layout in a vertical LinearLayout under a shared title bar, and offers
 * title-bar setters, page navigation on the activity's container and a lazily created progress
 * dialog. The setters work only after createContentView has run, so they belong in initViews or
 * later. startFragment replaces the current page and records a back stack entry; popFragment,
 * which is also bound to the back text, undoes one entry or finishes the activity.
 */
package com.torvelix.droid.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mengdie.calendar.R;

/**
 * 带标题栏的页面：标题栏（返回、居中标题、右侧按钮）加在页面布局上方；
 * 页面之间在同一个 Activity 里用 startFragment / popFragment 切换。
 * 标题栏方法是 public：子类链式调用 setTitleAndBack(..).setTitleBackground(..) 时，
 * 在别的包里对 BaseFragment 类型的表达式调用 protected 方法编译不过。
 */
public abstract class BaseFragment extends BaseFragment2 {

    private View titleBar;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private ProgressDialog progressDialog;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = inflater.inflate(R.layout.base_title_bar, root, false);
        root.addView(titleBar);
        View content = inflater.inflate(getLayoutId(), root, false);
        // A height of 0 with weight 1 makes the content fill whatever space the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        backView = titleBar.findViewById(R.id.tv_base_back);
        titleView = titleBar.findViewById(R.id.tv_base_title);
        rightView = titleBar.findViewById(R.id.tv_base_right);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        return root;
    }

    /**
     * 显示标题栏：标题文字，返回与标题使用 colorRes 颜色
     */
    public BaseFragment setTitleAndBack(String title, int colorRes) {
        // colorRes must be a color resource id, and getActivity must be non-null, so call this
        // only while the page is attached.
        int color = ContextCompat.getColor(getActivity(), colorRes);
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(color);
        backView.setTextColor(color);
        return this;
    }

    public BaseFragment setTitleBackground(int colorRes) {
        // Any background resource is accepted, so either a color id or a drawable id works.
        titleBar.setBackgroundResource(colorRes);
        return this;
    }

    public BaseFragment setRightButton(String text, int colorRes, View.OnClickListener l) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
        rightView.setTextColor(ContextCompat.getColor(getActivity(), colorRes));
        rightView.setOnClickListener(l);
        return this;
    }

    /**
     * 在当前 Activity 中打开新页面，返回时回到本页
     */
    protected void startFragment(BaseFragment2 f) {
        // replace destroys this page's view but keeps the page on the back stack, so its initViews
        // runs again when the user returns.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.base_container, f)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 回到上一页；已是第一页时关闭 Activity；本页已被关掉时什么都不做
     */
    protected void popFragment() {
        if (getActivity() == null) {
            return; // 回复到达前页面已被关掉
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // For example, after A opens B the count is 1: popping from B shows A, and popping from A
        // then finishes the activity.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    protected void showProgress(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.core_loading));
        }
        // The dialog is created once and reused, and cancelable is reapplied on every call.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    protected void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
