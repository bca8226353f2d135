/*
 * Shows an about page: initViews writes the app version at once, then fetchAbout asks the server
 * for the company and QQ text, and its callback puts them into the bound labels. The request
 * carries the tag "about", and onDestroyView cancels that tag, so the fetch lasts no longer than
 * the view.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.AboutEntity;
import com.mengdie.calendar.R;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;
    @BindView(R.id.tv_about_qq)
    TextView mTvAboutQq;
    @BindView(R.id.tv_about_company)
    TextView mTvAboutCompany;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleAndBack("关于我们", R.color.white).setTitleBackground(R.color.color_c04a45);
        // Prefixes the version name with "V", so a version name of 2.1.0 shows as V2.1.0.
        mTvAboutVersion.setText("V" + AppContext.getInstance().getVersionName());
        // 网络请求关于的QQ和公司
        loadAboutInfo();
    }

    private void loadAboutInfo() {
        SettingsApi.fetchAbout(new ApiCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<AboutEntity> data) {
                mTvAboutCompany.setText(data.data.getBusiness());
                mTvAboutQq.setText(data.data.getQQ());
            }
        }, "about");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same tag as loadAboutInfo. If one tag changes without the other, the request is
        // no longer cancelled with the view.
        OkGo.getInstance().cancelTag("about");
    }
}
