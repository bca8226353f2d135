/*
 * Binds a new phone number to the account in two steps. First the user requests an SMS code, which
 * needs an exact-format mobile number and the shown image code; then the number and that SMS code
 * are submitted through the title's right button. The image code is reloaded into mIvPicCode each
 * time the fragment starts and whenever the image is tapped with a number entered. After a
 * successful bind the new number goes into the cached UserModel and the fragment pops itself.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.verify.VerifyCodeHelper;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.droid.widget.ButtonTimer;
import com.mengdie.calendar.R;

import java.util.HashMap;
import java.util.Map;

public class BindPhoenFragment extends BaseFragment {

    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.iv_pic_code)
    ImageView mIvPicCode;
    @BindView(R.id.et_pic_code)
    EditText mEtPicCode;
    @BindView(R.id.bt_phoen_code)
    ButtonTimer mBtPhoenCode;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;

    /**
     * Both fields are refreshed from the inputs on each click before use, so they always hold the
     * latest typed values.
     */
    private String phoneNum;

    private String picCode;

    public static BindPhoenFragment newInstance() {

        Bundle args = new Bundle();

        BindPhoenFragment fragment = new BindPhoenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen always shows a fresh image code.
        VerifyCodeHelper.loadPicCode(mIvPicCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The confirm button checks only that the phone number and the SMS code are non-empty; the
        // exact mobile-format check runs only when a code is requested.
        setTitleAndBack("手机号绑定", R.color.white).setTitleBackground(R.color.color_c04a45).setRightButton("确定", R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNum = mEtPhoneNum.getText().toString();

                String phoneCode = mEtPhoneCode.getText().toString();

                if (EmptyUtils.isNotEmpty(phoneNum)) {
                    if (EmptyUtils.isNotEmpty(phoneCode)) {
                        bindPhone(phoneNum, phoneCode);
                    } else {
                        ToastUtils.showToast("请输入手机验证码");
                    }
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
            }
        });
    }

    @OnClick({R.id.iv_pic_code, R.id.bt_phoen_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code:
                // Tapping the image reloads the code only after a phone number has been typed;
                // otherwise a toast asks for the number.
                phoneNum = mEtPhoneNum.getText().toString();
                if (EmptyUtils.isNotEmpty(phoneNum)) {
                    VerifyCodeHelper.loadPicCode(mIvPicCode);
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
                break;
            case R.id.bt_phoen_code:
                phoneNum = mEtPhoneNum.getText().toString();
                picCode = mEtPicCode.getText().toString();

                // Three checks run in order: a non-empty number, the exact mobile format, then a
                // non-empty image code. The first one that fails shows its toast, and nothing is
                // sent.
                if (EmptyUtils.isNotEmpty(phoneNum)) {
                    if (RegexUtils.isMobileExact(phoneNum)) {
                        if (EmptyUtils.isNotEmpty(picCode)) {
                            Map<String, String> param = new HashMap<>();
                            param.put("phone", phoneNum);
                            param.put("type", "modify_phone");
                            param.put("verify_code", picCode);
                            // The request carries the number, the image code and the type
                            // "modify_phone"; the countdown button and the image view are handed
                            // over along with it.
                            VerifyCodeHelper.sendPhoneCode(param, true, mBtPhoenCode, mIvPicCode);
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
        }
    }

    /**
     * Sends phone and phone_code under the tag "phone". UserModel is updated and its cache written
     * only after the server accepts, so a failed request leaves the cached number unchanged.
     */
    private void bindPhone(final String phone, String phoneCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        SettingsApi.bindPhone(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                UserModel.getInstance().setPhone(phone);
                UserModel.getInstance().writeToCache();
                popFragment();
            }
        }, "phone");
    }
}
