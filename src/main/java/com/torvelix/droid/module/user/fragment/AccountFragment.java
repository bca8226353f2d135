/*
 * Runs the account-management page: it shows which of phone, WEIXIN and QQ are bound, lets the
 * user bind an unbound one, and logs out. refreshBindingState reads the binding state from
 * UserModel on every onStart and again after a successful bind. A click on the WEIXIN or QQ row
 * starts the Umeng platform-info flow, and its result reaches authListener through
 * onActivityResult. onComplete builds an AuthUser, and bindThirdParty sends it to the server,
 * stores the names in UserModel and rereads them. The logout and bind requests share the tag
 * "quit", which onDestroyView cancels.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.AccountApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.util.AppInstallUtil;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.holder.StringTag;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.AuthUser;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AccountFragment extends BaseFragment {

    @BindView(R.id.tv_account_no_phone)
    TextView mTvAccountNoPhone;
    @BindView(R.id.tv_account_phone)
    TextView mTvAccountPhone;
    @BindView(R.id.tv_account_no_wechat)
    TextView mTvAccountNoWechat;
    @BindView(R.id.tv_account_wechat)
    TextView mTvAccountWechat;
    @BindView(R.id.tv_account_no_qq)
    TextView mTvAccountNoQq;
    @BindView(R.id.tv_account_qq)
    TextView mTvAccountQq;
    @BindView(R.id.tv_account_version)
    TextView mTvAccountVersion;
    @BindView(R.id.rl_account_phone)
    RelativeLayout mRlAccountPhone;
    @BindView(R.id.rl_account_wechat)
    RelativeLayout mRlAccountWechat;
    @BindView(R.id.rl_account_qq)
    RelativeLayout mRlAccountQq;

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rereading on each start, rather than once in initViews, lets the rows show UserModel
        // changes made while the fragment was stopped.
        refreshBindingState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_admin;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack("账户管理", R.color.white).setTitleBackground(R.color.color_c04a45);
    }

    /**
     * Each of the three blocks follows one rule. An empty value shows the not-bound label and
     * enables the row. A non-empty value hides that label, shows the value and disables the row,
     * so the row can no longer be clicked. For example, a QQ name of "Tom" shows "Tom" and
     * disables the QQ row, while null or "" reverses all three steps.
     */
    private void refreshBindingState() {
        // 从Model层获取绑定信息,如果有数据，则隐藏“未绑定”的文字，显示绑定的内容
        String phone = UserModel.getInstance().getPhone();
        String wxName = UserModel.getInstance().getWxName();
        String qqName = UserModel.getInstance().getQqName();
        if (EmptyUtils.isEmpty(phone)) {
            mTvAccountNoPhone.setVisibility(View.VISIBLE);
            mTvAccountPhone.setVisibility(View.GONE);
            mRlAccountPhone.setEnabled(true);
        } else {
            mTvAccountNoPhone.setVisibility(View.GONE);
            mTvAccountPhone.setVisibility(View.VISIBLE);
            mTvAccountPhone.setText(phone);
            mRlAccountPhone.setEnabled(false);
        }

        if (EmptyUtils.isEmpty(wxName)) {
            mTvAccountNoWechat.setVisibility(View.VISIBLE);
            mTvAccountWechat.setVisibility(View.GONE);
            mRlAccountWechat.setEnabled(true);
        } else {
            mTvAccountNoWechat.setVisibility(View.GONE);
            mTvAccountWechat.setVisibility(View.VISIBLE);
            mTvAccountWechat.setText(wxName);
            mRlAccountWechat.setEnabled(false);
        }

        if (EmptyUtils.isEmpty(qqName)) {
            mTvAccountNoQq.setVisibility(View.VISIBLE);
            mTvAccountQq.setVisibility(View.GONE);
            mRlAccountQq.setEnabled(true);
        } else {
            mTvAccountNoQq.setVisibility(View.GONE);
            mTvAccountQq.setVisibility(View.VISIBLE);
            mTvAccountQq.setText(qqName);
            mRlAccountQq.setEnabled(false);
        }

        // Set again on every call, although it does not depend on binding state.
        mTvAccountVersion.setText("Version " + AppContext.getInstance().getVersionName());
    }

    /**
     * All four ids are routed here. A disabled row delivers no click, so only unbound rows reach
     * their cases.
     */
    @OnClick({R.id.rl_account_phone, R.id.rl_account_wechat, R.id.rl_account_qq, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account_phone:
                startFragment(BindPhoenFragment.newInstance());
                break;
            case R.id.rl_account_qq:
                // Without the client installed, only a toast is shown and no auth flow starts.
                if (AppInstallUtil.isQqInstalled(getActivity())) {
                    UMShareConfig mShareConfig = new UMShareConfig();
                    mShareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI shareAPI = UMShareAPI.get(getActivity());
                    // The config is set on the shared UMShareAPI instance before getPlatformInfo
                    // so that it applies to this request. The result comes back to authListener.
                    shareAPI.setShareConfig(mShareConfig);
                    shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                } else {
                    ToastUtils.showToast("请先安装QQ");
                }
                break;
            case R.id.rl_account_wechat:
                if (AppInstallUtil.isWeixinInstalled(getActivity())) {
                    UMShareConfig mShareConfig = new UMShareConfig();
                    mShareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI shareAPI = UMShareAPI.get(getActivity());
                    shareAPI.setShareConfig(mShareConfig);
                    shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtils.showToast("请先安装微信");
                }
                break;
            case R.id.tv_login_out:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current token as token_id. The local session is cleared and the page popped only
     * when onDataReceived runs.
     */
    private void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("token_id", AccountModel.getInstance().getToken());
        AccountApi.logout(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> data) {
                // Caches are cleared before the three events are posted, so any subscriber that
                // rereads AccountModel or UserModel already sees the logged-out state. popFragment
                // then leaves the page.
                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                EventBus.getDefault().post(new RefreshEvent("1"));
                EventBus.getDefault().post(new LogoutEvent("10"));
                EventBus.getDefault().post(new StringTag("0"));
                popFragment();
            }
        }, "quit");
    }

    /**
     * Shared by the QQ and WEIXIN rows; the platform argument tells each callback which one
     * answered. onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            AuthUser authUser = new AuthUser();
            // Only four keys of the SDK's map are used: openid becomes the uid, name the nickname,
            // iconurl the avatar and gender the sex. Any other key is ignored.
            for (String key : data.keySet()) {
                if (platform.toString().equals("WEIXIN")) {
                    if (key.equals("openid")) {
                        authUser.setUid(data.get(key));
                    }
                } else {
                    if (key.equals("openid")) {
                        authUser.setUid(data.get(key));
                    }
                }
                if (key.equals("name")) {
                    authUser.setNickName(data.get(key));
                }
                if (key.equals("iconurl")) {
                    authUser.setAvatar(data.get(key));
                }
                if (key.equals("gender")) {
                    // Sex is stored as a code: a gender value of "男" gives "0", and any other
                    // value gives "1".
                    if (data.get(key).equals("男")) {
                        authUser.setSex("0");
                    } else {
                        authUser.setSex("1");
                    }
                }
            }
            // The auth type strings "qq" and "weixin" must match the ones bindThirdParty compares
            // on success. For any other platform the type stays unset.
            if (platform.toString().equals("QQ")) {
                authUser.setAuthType("qq");
            } else if (platform.toString().equals("WEIXIN")) {
                authUser.setAuthType("weixin");
            }
            bindThirdParty(authUser);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both failure paths only show a toast from a string resource; nothing is bound or
            // cached.
            ToastUtils.showToast(getActivity().getResources().getString(R.string.login_gain_info_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(getActivity().getResources().getString(R.string.login_cancel));
        }
    };

    /**
     * 将授权页面的返回结果交给友盟 SDK 处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends open_id, nickname and type for the new platform, along with the current user's uid;
     * the avatar and sex on AuthUser are not sent. On success, the matching UserModel id and name
     * are set and written to cache. refreshBindingState then shows the name and disables that row.
     */
    private void bindThirdParty(final AuthUser user) {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", user.getUid());
        params.put("nickname", user.getNickName());
        params.put("type", user.getAuthType());
        params.put("uid", UserModel.getInstance().getUid());
        SettingsApi.bindPlatform(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> data) {
                if (user.getAuthType().equals("qq")) {
                    UserModel.getInstance().setQqId(user.getUid());
                    UserModel.getInstance().setQqName(user.getNickName());
                } else if (user.getAuthType().equals("weixin")) {
                    UserModel.getInstance().setWxId(user.getUid());
                    UserModel.getInstance().setWxName(user.getNickName());
                }
                UserModel.getInstance().writeToCache();
                refreshBindingState();
            }
        }, "quit");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both the logout and the bind requests, since both use "quit", so neither stays
        // pending after the view is gone.
        OkGo.getInstance().cancelTag("quit");
    }
}
