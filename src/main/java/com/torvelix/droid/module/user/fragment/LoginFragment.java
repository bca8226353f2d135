/*
 * Signs the user in by phone in two steps. The image code and phone request an SMS code through
 * VerifyCodeHelper, and the phone plus that SMS code are then sent to the login API. On success
 * the token and profile are saved into AccountModel and UserModel and written to cache. Three
 * events are then posted so other screens refresh, and the fragment pops itself. Requests use the
 * tag "login", cancelled when the view is destroyed.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.AccountApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.holder.StringHolder;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.droid.verify.VerifyCodeHelper;
import com.torvelix.droid.widget.ButtonTimer;
import com.mengdie.calendar.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录：图形验证码换取短信验证码，再用短信验证码登录（新号码首次登录即注册）。
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEtLoginPhone;
    private EditText mEtLoginPicCode;
    private ImageView mIvLoginPicCode;
    private EditText mEtLoginCode;
    private ButtonTimer mBtLoginCode;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh image is loaded every time the fragment starts, including on return from the
        // background, so the code shown is always a newly requested one.
        VerifyCodeHelper.loadPicCode(mIvLoginPicCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack("登录", R.color.white).setTitleBackground(R.color.color_c04a45);
        mEtLoginPhone = view.findViewById(R.id.et_login_phone);
        mEtLoginPicCode = view.findViewById(R.id.et_login_pic_code);
        mIvLoginPicCode = view.findViewById(R.id.iv_login_pic_code);
        mEtLoginCode = view.findViewById(R.id.et_login_code);
        mBtLoginCode = view.findViewById(R.id.bt_login_code);
        mIvLoginPicCode.setOnClickListener(this);
        mBtLoginCode.setOnClickListener(this);
        view.findViewById(R.id.tv_login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone is read once at the top because both the SMS and submit branches need it.
        String phoneNum = mEtLoginPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_login_pic_code:
                VerifyCodeHelper.loadPicCode(mIvLoginPicCode);
                break;
            case R.id.bt_login_code:
                String picCode = mEtLoginPicCode.getText().toString();
                // Checks run in a fixed order: phone present, exact mobile format, image code
                // present. The first failing check shows a toast and nothing is sent.
                if (EmptyUtils.isNotEmpty(phoneNum)) {
                    if (RegexUtils.isMobileExact(phoneNum)) {
                        if (EmptyUtils.isNotEmpty(picCode)) {
                            Map<String, String> param = new HashMap<>();
                            param.put("phone", phoneNum);
                            param.put("type", "login");
                            param.put("verify_code", picCode);
                            // false sends the request without a login token. The button and the
                            // image are passed in so the helper can start the countdown or reload
                            // the image.
                            VerifyCodeHelper.sendPhoneCode(param, false, mBtLoginCode, mIvLoginPicCode);
                        } else {
                            ToastUtils.showToast("请输入图形验证码");
                        }
                    } else {
                        ToastUtils.showToast("请输入正确的手机格式");
                    }
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
                break;
            case R.id.tv_login_submit:
                String phoneCode = mEtLoginCode.getText().toString();
                // Submit checks only that both fields are filled; it does not check the phone
                // format.
                if (EmptyUtils.isNotEmpty(phoneNum)) {
                    if (EmptyUtils.isNotEmpty(phoneCode)) {
                        login(phoneNum, phoneCode);
                    } else {
                        ToastUtils.showToast("请输入手机验证码");
                    }
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
                break;
        }
    }

    private void login(final String phone, String phoneCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        AccountApi.login(map, new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<UserEntity> response) {
                UserEntity user = response.data;
                AccountModel account = AccountModel.getInstance();
                // The account is marked signed in and written to cache before the events below are
                // posted, so a subscriber reloading on "11" already sees isLogin() true.
                account.setLogin(true);
                account.setToken(user.getToken());
                // The login name is the phone as typed, not the phone returned in the user entity.
                account.setLoginName(phone);
                account.writeToCache();

                UserModel userModel = UserModel.getInstance();
                userModel.setUid(user.getUid());
                userModel.setPhone(user.getPhone());
                userModel.setNickName(user.getNickName());
                userModel.setQqId(user.getQqId());
                userModel.setQqName(user.getQqName());
                userModel.setWxId(user.getWxId());
                userModel.setWxName(user.getWxName());
                userModel.writeToCache();

                // 我的页刷新登录状态，各提醒页重新加载，日历页重新加载当天的提醒
                EventBus.getDefault().post(new StringHolder("0"));
                EventBus.getDefault().post(new LogoutEvent("11"));
                EventBus.getDefault().post(new RefreshEvent("1"));
                // The screen closes only after every event has been posted.
                popFragment();
            }
        }, "login");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling "login" here keeps a late response from posting events and popping a fragment
        // whose view is gone.
        OkGo.getInstance().cancelTag("login");
    }
}
