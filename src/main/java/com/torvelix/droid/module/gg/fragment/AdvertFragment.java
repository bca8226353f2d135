/*
 * Shows an advert image full screen and closes its activity after a countdown, or at once on a
 * tap. initViews loads the image with Glide, and whether the load succeeds or fails, the listener
 * calls startCountdown. That starts a CountdownTask on a Timer thread once a second. Each tick
 * lowers secondsLeft and posts updateRunnable to the UI thread, which shows the number or finishes
 * the activity once it drops below zero. onDestroy cancels the timer so ticks stop with the
 * fragment.
 */
package com.torvelix.droid.module.gg.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.UIHelper;
import com.mengdie.calendar.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告页
 *
 */
public class AdvertFragment extends BaseSupportFragment {

    @BindView(R.id.iv_advert_bg)
    ImageView mIvAdvertBg;
    @BindView(R.id.tv_advert_skip)
    TextView mTvAdvertSkip;
    /**
     * Read from the arguments in onCreate. initViews and the image click use it without a null
     * check, so the fragment must be built through newInstance with a non-null entity.
     */
    private AdvertEntity advert;
    //倒计时剩余秒数
    private int secondsLeft = 4;

    protected Timer timer;
    /**
     * Stays null until startCountdown runs; onDestroy checks it to know whether a timer exists to
     * cancel.
     */
    protected CountdownTask countdownTask;

    public static AdvertFragment newInstance(AdvertEntity data) {
        Bundle args = new Bundle();
        args.putSerializable("advert", data);
        AdvertFragment fragment = new AdvertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除状态栏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        // Arguments exist only when the fragment came from newInstance; without them advert stays
        // null.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            advert = (AdvertEntity) getArguments().getSerializable("advert");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advert;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Returning false from both listener callbacks lets Glide go on to set the loaded or error
        // drawable on the ImageView itself.
        Glide.with(getActivity())
                .load(advert.getImg())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        //加载失败也开始倒计时，广告页照样自动关闭
                        startCountdown();
                        return false;
                    }

                    //加载完成之后回调
                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target,
                                                   boolean b, boolean b1) {
                        //开始倒计时
                        startCountdown();
                        return false;
                    }
                })
                .into(mIvAdvertBg);
    }

    private void startCountdown() {
        timer = new Timer();
        countdownTask = new CountdownTask(getActivity());
        //立即开启定时器 每隔1秒执行一次
        timer.scheduleAtFixedRate(countdownTask, 1, 1000);
    }

    private class CountdownTask extends TimerTask {
        private Activity activity;

        CountdownTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread, so the view update is posted back with runOnUiThread.
            // Trace from 4: ticks at about 0, 1, 2 and 3 seconds show 3, 2, 1 and 0, and the tick
            // near 4 seconds gives -1 and closes the page.
            --secondsLeft;
            activity.runOnUiThread(updateRunnable);
        }
    }

    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The test is below zero rather than at zero so that "0" stays on screen for a full
            // tick before the activity finishes.
            if (secondsLeft < 0) {
                //关闭广告页
                getActivity().finish();
            } else {
                mTvAdvertSkip.setText(secondsLeft + "");
            }
        }
    };

    @OnClick({R.id.iv_advert_bg, R.id.tv_advert_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advert_bg:
                // With a url set, the image tap first passes it to UIHelper.showWebPage; the
                // advert activity finishes in both cases.
                if (EmptyUtils.isNotEmpty(advert.getUrl())) {
                    //跳转链接
                    UIHelper.showWebPage(getActivity(), new WebEntity("", advert.getUrl()));
                }
                //关闭广告页
                getActivity().finish();
                break;
            case R.id.tv_advert_skip:
                //关闭广告页
                getActivity().finish();
                break;
        }
    }
}
