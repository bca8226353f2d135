/*
 * Builds the settings screen: it shows the current cache size, opens the about and feedback
 * screens, sends the user to an app-market page for rating, and shares a web link built from the
 * share entity held by UMModel. Clicks on the cache and share rows only open dialogs through
 * UIHelper. The actual clearing and sharing happen when a CacheClearEvent or ShareCategoryEvent
 * reaches this fragment on the main thread through EventBus. The share result comes back through
 * shareListener, with activity results forwarded to the share SDK.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.config.ApiUrls;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.CacheClearEvent;
import com.torvelix.droid.event.ShareCategoryEvent;
import com.torvelix.droid.util.CacheUtils;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetFragment extends BaseFragment {

    /**
     * Filled by SetFragment_ViewBinding; holds the text from CacheUtils.getCacheSize and is
     * refreshed after each cache clear.
     */
    @BindView(R.id.tv_profile_cache)
    TextView mTvProfileCache;

    public static SetFragment newInstance() {
        Bundle args = new Bundle();
        SetFragment fragment = new SetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so both @Subscribe handlers stay active across
        // that whole span, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack("设置", R.color.white).setTitleBackground(R.color.color_c04a45);

        showCacheSize();

        initShare();
    }

    /**
     * Built once by initShare and reused for every share; each ShareCategoryEvent only changes its
     * platform before calling share.
     */
    private ShareAction shareAction;

    /**
     * When UMModel has no share entity, shareAction stays null and a later share event reports
     * that sharing failed.
     */
    private void initShare() {
        ShareEntity share = UMModel.getInstance().getShare();
        if (null != share) {
            UMImage image = new UMImage(getActivity(), share.getImage());

            shareAction = new ShareAction(getActivity());
            // The link is the base URL with the entity's url appended and no separator added, e.g.
            // base "B/" and url "s/1" give "B/s/1".
            UMWeb web = new UMWeb(ApiUrls.getBaseUrl() + share.getUrl());//链接地址
            web.setTitle(share.getTitle());//title
            // The UMImage is created either way, but it is attached as the thumbnail only when the
            // image value is non-empty.
            if (EmptyUtils.isNotEmpty(share.getImage())) {
                web.setThumb(image);//缩略图
            }
            web.setDescription(share.getDescription());//描述
            shareAction.withMedia(web);

            // shareListener is already non-null here because field initializers run when the
            // fragment is constructed, before initViews calls initShare.
            shareAction.setCallback(shareListener);
        }
    }

    /**
     * Cache and share rows only open a dialog; the follow-up work is done in the matching
     * onMessageEvent.
     */
    @OnClick({R.id.rl_profile_cache, R.id.rl_set_about, R.id.rl_set_feedback, R.id.rl_set_grade, R.id.rl_set_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_cache:
                UIHelper.showCacheDialog(getActivity());
                break;
            case R.id.rl_set_about:
                startFragment(AboutFragment.newInstance());
                break;
            case R.id.rl_set_feedback:
                startFragment(FeedBackFragment.newInstance());
                break;
            case R.id.rl_set_grade:
                gotoMarket();
                break;
            case R.id.rl_set_share:
                UIHelper.showShareDialog(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 获取并显示缓存大小
     */
    private void showCacheSize() {
        try {
            // Any exception while measuring the cache is printed, and the label keeps its previous
            // text.
            mTvProfileCache.setText(CacheUtils.getCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到应用市场
     */

    private void gotoMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + AppContext.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 接收分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareCategoryEvent event) {
        LogUtil.d("分享类别：" + event.getCategory());
        // shareAction is null when UMModel had no share entity at initShare time, so the event is
        // answered with the share-error toast instead.
        if (shareAction == null) {
            ToastUtils.showToast(getResources().getString(R.string.share_error));
            return;
        }
        // Categories map to platforms as "1" WEIXIN, "2" WEIXIN_CIRCLE, "3" QQ, "4" QZONE; any
        // other value leaves the platform as it was before share is called.
        switch (event.getCategory()) {
            case "1":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case "2":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "3":
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case "4":
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        shareAction.share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so it can complete shares that returned
        // through another activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the outcome of shareAction: success and error show toasts, start only logs, and
     * cancel does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.d("分享");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(getResources().getString(R.string.share_success));
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getResources().getString(R.string.share_error));
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheClearEvent event) {
        // Only status "1" clears the cache, recomputes the size label and shows the confirmation
        // toast; any other status is ignored.
        if (event.getStatus().equals("1")) {
            CacheUtils.clearCache(getActivity());
            showCacheSize();
            ToastUtils.showToast(getResources().getString(R.string.me_cache_ok));
        }
    }
}
