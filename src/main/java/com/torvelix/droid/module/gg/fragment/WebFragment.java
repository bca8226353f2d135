/*
 * Shows a WebEntity's page. newInstance puts the entity into the arguments under "web", onCreate
 * reads it back into the field, and initViews uses its title for the title bar and loads its url
 * into the WebView. onCreate must run before initViews, because initViews dereferences web.
 */
package com.torvelix.droid.module.gg.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.WebEntity;
import com.mengdie.calendar.R;

/**
 * 在标题栏下用 WebView 打开 WebEntity 的链接
 */
public class WebFragment extends BaseFragment {

    private WebEntity web;

    public static WebFragment newInstance(WebEntity web) {
        Bundle args = new Bundle();
        args.putSerializable("web", web);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than kept from newInstance, so the value survives the
        // fragment being recreated by the system.
        web = (WebEntity) getArguments().getSerializable("web");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack(web.getTitle(), R.color.white).setTitleBackground(R.color.color_c04a45);
        WebView webView = view.findViewById(R.id.wv_web_content);
        // 链接在本页内打开，不交给外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(web.getUrl());
    }
}
