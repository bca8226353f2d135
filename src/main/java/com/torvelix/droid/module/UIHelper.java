/*
 * Static entry points for opening the app's pages and dialogs from any Activity. Each page method
 * builds the target's Intent through that Activity class's own factory and starts it. Each dialog
 * method creates the DialogFragment and shows it on the caller's support fragment manager under a
 * fixed tag. No state is kept, so every call stands alone; the image picker is the one page
 * started for a result, keyed by REQUEST_PICK_IMAGE.
 */
package com.torvelix.droid.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.gg.activity.AdvertActivity;
import com.torvelix.droid.module.gg.activity.WebActivity;
import com.torvelix.droid.module.home.activity.HistoryActivity;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.home.dialog.CacheDialogFragment;
import com.torvelix.droid.module.loca.activity.LocaActivity;
import com.torvelix.droid.module.remin.activity.RemiAddActivity;
import com.torvelix.droid.module.remin.dialog.ReminEditDialogFragment;
import com.torvelix.droid.module.remin.dialog.RemindDeteleDialogFragment;
import com.torvelix.droid.module.user.activity.LoginActivity;
import com.torvelix.droid.module.user.activity.ProfileActivity;
import com.torvelix.droid.module.user.dialog.ShareDialogFragment;
import com.torvelix.droid.module.user.dialog.SexDialogFragment;

/**
 * 页面跳转与弹框
 */
public class UIHelper {

    /**
     * 图片选择页的请求码，FeedBackFragment 按它接收结果
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Starts login on top of the current page; the calling Activity is not finished here.
     */
    public static void goLoginPage(Activity activity) {
        activity.startActivity(LoginActivity.createIntent(activity));
    }

    /**
     * HomeActivity.createIntent adds no flags, so a home page already in the back stack stays
     * there and a new one is pushed.
     */
    public static void goHomePage(Activity activity) {
        activity.startActivity(HomeActivity.createIntent(activity));
    }

    /**
     * 历史上的今天，date 形如 "5/1"（月/日）
     */
    public static void goHistoryPage(Activity activity, String date) {
        // date is passed through unchanged; HistoryActivity.newIntent decides how to carry it.
        activity.startActivity(HistoryActivity.newIntent(activity, date));
    }

    /**
     * 城市选择，type 原样随 CityEvent 返回
     */
    public static void goLocaPage(Activity activity, String type) {
        // type is only forwarded; this method neither reads nor checks it.
        activity.startActivity(LocaActivity.newIntent(activity, type));
    }

    public static void goAdvertPage(Activity activity, AdvertEntity advert) {
        activity.startActivity(AdvertActivity.newIntent(activity, advert));
    }

    public static void showWebPage(Activity activity, WebEntity web) {
        activity.startActivity(WebActivity.createIntent(activity, web));
    }

    /**
     * 添加/编辑提醒，id 为提醒类别（"0" 生日，"1" 纪念日，"2" 日程），entity 为空时是添加
     */
    public static void goRemiAddPage(Activity activity, PageType type, String id, BTimeEntity entity) {
        // type, id and entity are forwarded unchanged. The id codes here start at "0", while the
        // dialog tags below start at "1".
        activity.startActivity(RemiAddActivity.createIntent(activity, type, id, entity));
    }

    public static void goProfilePage(Activity activity, PageType type) {
        activity.startActivity(ProfileActivity.createIntent(activity, type));
    }

    public static void showSexDialog(FragmentActivity activity) {
        // Each dialog is shown under a fixed tag ("sex", "share", "cache", "edit", "delete") that
        // names it in the activity's support fragment manager.
        SexDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "sex");
    }

    public static void showShareDialog(FragmentActivity activity) {
        ShareDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "share");
    }

    public static void showCacheDialog(FragmentActivity activity) {
        CacheDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "cache");
    }

    /**
     * 提醒操作菜单，tag "1" 生日，"2" 纪念日，"3" 日程
     */
    public static void showEditDialog(FragmentActivity activity, String tag) {
        // tag goes into the dialog's arguments and comes back as the first value of the
        // SwappedStringPair the dialog posts.
        ReminEditDialogFragment.newInstance(tag).show(activity.getSupportFragmentManager(), "edit");
    }

    public static void showDeteleDialog(FragmentActivity activity, String tag) {
        // tag is handed to the delete dialog unchanged; this method adds no mapping of its own.
        RemindDeteleDialogFragment.newInstance(tag).show(activity.getSupportFragmentManager(), "delete");
    }

    /**
     * 打开图片选择页，结果由当前 Activity 转给其页面（BaseCommonActivity.onActivityResult）
     */
    public static void addImgQuestions(Activity activity) {
        // Request code 1 marks this pick when the result returns to the Activity's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), REQUEST_PICK_IMAGE);
    }
}
