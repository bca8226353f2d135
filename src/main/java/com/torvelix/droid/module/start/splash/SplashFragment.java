/*
 * Fetches the share settings and then the advert settings when the view is created, storing each
 * in the UMModel singleton. The advert request is started from the share request's onAfter, which
 * also receives the exception, so the second request is made whatever the first returned. Only the
 * advert's onAfter opens the home page and finishes this activity, after writing the cache once
 * more so it also holds the advert settings. Both requests use the tag "splash", which onDestroy
 * cancels.
 */
package com.torvelix.droid.module.start.splash;

import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.mengdie.calendar.R;

import okhttp3.Response;

/**
 * 启动页：依次取分享和广告设置存入 UMModel，广告的结果处理完后进入首页（首页一创建就读广告设置）。
 */
public class SplashFragment extends BaseFragment2 {

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        loadShare();
    }

    private void loadShare() {
        SettingsApi.fetchShare(new ApiCallback<BaseResponse<ShareEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<ShareEntity> response) {
                UMModel.getInstance().setShare(response.data);
                // The cache is written here as well, so the share settings are saved even if the
                // app leaves before the advert step.
                UMModel.getInstance().writeToCache();
            }

            @Override
            public void handleError(Response response, Exception e) {
                // 没有分享设置时沿用上次缓存的
            }

            @Override
            public void onAfter(BaseResponse<ShareEntity> response, Exception e) {
                loadAdvert();
            }
        }, "splash");
    }

    private void loadAdvert() {
        SettingsApi.fetchAdvert(new ApiCallback<BaseResponse<AdvertEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<AdvertEntity> response) {
                UMModel.getInstance().setAd(response.data);
            }

            @Override
            public void handleError(Response response, Exception e) {
                // 取不到广告设置时不提示，onAfter 里按不显示广告处理
            }

            @Override
            public void onAfter(BaseResponse<AdvertEntity> response, Exception e) {
                // 取不到广告设置时不显示广告（display 为 0）
                if (e != null || UMModel.getInstance().getAd() == null) {
                    // A failed or missing result is replaced by an empty AdvertEntity, so getAd()
                    // is non-null when the home page starts.
                    UMModel.getInstance().setAd(new AdvertEntity());
                }
                UMModel.getInstance().writeToCache();
                startActivity(HomeActivity.createIntent(getActivity()));
                getActivity().finish();
            }
        }, "splash");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tag stops a pending request whose onAfter would otherwise call
        // getActivity() after this fragment is gone.
        OkGo.getInstance().cancelTag("splash");
    }
}
