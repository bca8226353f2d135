/*
 * Robolectric tests of ProfileActivity, each opened through UIHelper.goProfilePage with one
 * PageType (USERINFO, ACCOUNT, SETS or SET) against a test server that setUp starts and logs PHONE
 * into and tearDown stops. Each test drives the page with clicks, typed text, row taps and dialog
 * buttons, then checks both what the page shows and what the server stored, through user() and
 * server.feedbacks(). open() sets the page field that view, text and click read, so it must come
 * first, and calling it again points those helpers at the new page. Results that arrive later are
 * checked inside TestSupport.waitUntil conditions rather than by direct asserts.
 */
package com.torvelix.droid.module.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.mengdie.calendar.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.user.activity.ProfileActivity;
import com.torvelix.droid.widget.ToggleButton;
import com.torvelix.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The first test expects the default nickname 用户0011, which is 用户 followed by the last four
     * digits of this number.
     */
    private static final String PHONE = "13800000011";
    /**
     * A fresh server for each test, so stored users and feedbacks never carry over from one test
     * to the next.
     */
    private Server server;
    /**
     * Replaced by every open(); view, text and click always act on the page opened last.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server, PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts from a bare host activity and builds ProfileActivity from the intent that
     * goProfilePage started, so the page receives exactly the extras the app sends for this
     * PageType.
     */
    private Activity open(PageType type) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goProfilePage(home, type);
        Intent intent = shadowOf(home).getNextStartedActivity();
        page = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> true);
        return page;
    }

    /**
     * Gives null when the id is not in the page's current layout.
     */
    private View view(int id) {
        return page.findViewById(id);
    }

    /**
     * Throws NullPointerException if the view is missing, which is why some waits check view(...)
     * != null before calling this.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Clicks and then runs the same always-true waitUntil that open ends with; steps that need a
     * result still wait on a real condition afterwards.
     */
    private void click(int id) throws Exception {
        view(id).performClick();
        TestSupport.waitUntil(() -> true);
    }

    /**
     * The first user stored on the server, which the tests take to be the account logged in with
     * PHONE; its keys nickName, sex, residence, phone, qqName and isOn are compared with the page.
     */
    private Map<String, Object> user() {
        return server.users().get(0);
    }

    /** Taps the RecyclerView row at position with a real down/up pair. */
    private static void tapRow(RecyclerView rv, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the position must
        // already be on screen.
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The centre of the row in RecyclerView coordinates, since getLeft and getTop are relative
        // to the parent; a row 100 px high with top 100 gives y = 150.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down/up pair rather than performClick, so the RecyclerView's item touch listeners
        // see a tap; the up comes 50 ms after the down, well short of a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The picker must already have an OnValueChangeListener, or the call below throws on null.
     */
    private static void spin(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so it is called by hand with the old
        // and new values, as a user's scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void nicknameSexAndResidenceAreSavedAndShown() throws Exception {
        open(PageType.USERINFO);
        // The default name is derived from PHONE, as described on that field.
        TestSupport.waitUntil(() -> text(R.id.tv_profile_name).equals("用户0011"));

        click(R.id.rl_profile_name);
        ((EditText) view(R.id.et_name_modify)).setText("小明");
        click(R.id.tv_base_right);
        // The view check keeps text() from throwing while tv_profile_name is not in the page's
        // layout.
        TestSupport.waitUntil(() -> view(R.id.tv_profile_name) != null && text(R.id.tv_profile_name).equals("小明"));
        assertEquals("小明", user().get("nickName"));

        click(R.id.rl_profile_sex);
        DialogFragment sex = (DialogFragment) ((ProfileActivity) page).getSupportFragmentManager().findFragmentByTag("sex");
        // Row 1 leads to 女 on the page and "2" on the server, so this row maps to sex code 2.
        tapRow((RecyclerView) sex.getDialog().findViewById(R.id.rv_sex_lsit), 1);
        sex.getDialog().findViewById(R.id.tv_sex_confirm).performClick();
        TestSupport.waitUntil(() -> text(R.id.tv_profile_sex).equals("女"));
        assertEquals("2", user().get("sex"));

        click(R.id.rl_profile_address);
        // The residence chooser is the dialog shown last, so getLatestDialog finds it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 in the first column and index 1 in the second are what select 河北省唐山市.
        spin((NumberPicker) dialog.findViewById(R.id.np_options_first), 2);
        spin((NumberPicker) dialog.findViewById(R.id.np_options_second), 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "河北省唐山市".equals(user().get("residence")));
        TestSupport.waitUntil(() -> text(R.id.tv_profile_address).equals("河北省唐山市"));
    }

    @Test
    public void bindingAPhoneShowsItAndDisablesItsRow() throws Exception {
        UserModel.getInstance().setPhone(""); // an account without a phone yet
        open(PageType.ACCOUNT);
        assertTrue(view(R.id.rl_account_phone).isEnabled());
        click(R.id.rl_account_phone);
        // The bind form is ready once the picture code image has a drawable.
        TestSupport.waitUntil(() -> ((ImageView) view(R.id.iv_pic_code)).getDrawable() != null);

        ((EditText) view(R.id.et_phone_num)).setText("1390000");
        ((EditText) view(R.id.et_pic_code)).setText(server.lastPicCode(TestSupport.DEVICE));
        // 1390000 has seven digits, so the format check fails with a toast and the server never
        // receives a request for an SMS code.
        click(R.id.bt_phoen_code);
        assertEquals("请输入正确的手机格式", TestSupport.lastToast());
        assertNull(server.lastSmsCode("1390000"));

        String phone = "13900000022";
        ((EditText) view(R.id.et_phone_num)).setText(phone);
        click(R.id.bt_phoen_code);
        TestSupport.waitUntil(() -> server.lastSmsCode(phone) != null);
        // After a code is sent the send button is disabled.
        TestSupport.waitUntil(() -> !view(R.id.bt_phoen_code).isEnabled());
        ((EditText) view(R.id.et_phone_code)).setText(server.lastSmsCode(phone));
        click(R.id.tv_base_right);
        TestSupport.waitUntil(() -> view(R.id.tv_account_phone) != null && text(R.id.tv_account_phone).equals(phone));
        assertEquals(View.VISIBLE, view(R.id.tv_account_phone).getVisibility());
        // Once a phone is bound its row is disabled, so it cannot be bound again from this page.
        assertFalse(view(R.id.rl_account_phone).isEnabled());
        assertEquals(phone, user().get("phone"));
    }

    @Test
    public void bindingQqWhenInstalledShowsTheQqName() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers a package under QQ's package name with Robolectric's package manager, so the
        // page treats QQ as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        open(PageType.ACCOUNT);
        click(R.id.rl_account_qq);
        TestSupport.waitUntil(() -> !"".equals(user().get("qqName")));
        TestSupport.waitUntil(() -> view(R.id.tv_account_qq).getVisibility() == View.VISIBLE);
        // The page shows exactly the name the server stored.
        assertEquals(user().get("qqName"), text(R.id.tv_account_qq));
        assertTrue(text(R.id.tv_account_qq).startsWith("QQ用户"));
        assertFalse(view(R.id.rl_account_qq).isEnabled());
    }

    @Test
    public void loggingOutClearsTheAccountAndClosesThePage() throws Exception {
        open(PageType.ACCOUNT);
        click(R.id.tv_login_out);
        // isFinishing turns true as soon as finish() is called, before the activity is destroyed.
        TestSupport.waitUntil(() -> page.isFinishing());
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals("", AccountModel.getInstance().getToken());
        // The phone may end up null or empty; both count as cleared.
        assertTrue(UserModel.getInstance().getPhone() == null || UserModel.getInstance().getPhone().isEmpty());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "dir").mkdirs();
        // A 5000-byte file inside a subfolder makes the cache size non-zero and shows whether
        // clearing removes folders too.
        Files.write(new File(cache, "dir/blob").toPath(), new byte[5000]);
        open(PageType.SETS);
        assertFalse(text(R.id.tv_profile_cache).equals("0KB"));

        click(R.id.rl_profile_cache);
        DialogFragment dialog = (DialogFragment) ((ProfileActivity) page).getSupportFragmentManager().findFragmentByTag("cache");
        // tv_delete_ok is the confirm button of the "cache" dialog.
        dialog.getDialog().findViewById(R.id.tv_delete_ok).performClick();
        TestSupport.waitUntil(() -> true);
        // The cache folder must be empty, so the subfolder dir is gone as well, not only blob.
        assertEquals(0, cache.listFiles().length);
        assertEquals("0KB", text(R.id.tv_profile_cache));
    }

    @Test
    public void feedbackWithTypeTextAndPictureReachesTheServer() throws Exception {
        open(PageType.SETS);
        click(R.id.rl_set_feedback);
        ((EditText) view(R.id.et_feedback_content)).setText("日历打不开");
        // Text without a type is refused with a toast before anything reaches the server.
        click(R.id.tv_feedback_submit);
        assertEquals("请选择要反馈的类型", TestSupport.lastToast());
        assertTrue(server.feedbacks().isEmpty());

        // This type reaches the server as 产品建议.
        click(R.id.rl_feedbac_two);
        click(R.id.iv_add_pic);
        // The picker's launch intent is kept so results can be fed back to the same request.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File png = new File(page.getCacheDir(), "pic.png");
        // An 8x8 PNG, whose bytes are compared later with what the server stored.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result carries code 1004 and the picked items under extra_result_items.
        shadowOf(page).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        // 1/3 means one picture out of at most three.
        TestSupport.waitUntil(() -> text(R.id.tv_pic_num).equals("1/3"));
        assertEquals(1, ((RecyclerView) view(R.id.rv_feedback_pic)).getAdapter().getItemCount());

        String address = System.getProperty("calendar.server");
        // Opening and closing a socket on a free port gives an address nothing listens on, so the
        // next upload fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("calendar.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        shadowOf(page).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        // the upload failed, so the picture doesn't count against the three
        TestSupport.waitUntil(() -> ImagePicker.getInstance().getSelectLimit() == 2);
        // Still 1/3: the failed picture is not added, and the select limit of 2 is three minus the
        // one picture that did upload.
        assertEquals("1/3", text(R.id.tv_pic_num));
        // Restores the real address so the submit below reaches the test server.
        System.setProperty("calendar.server", address);

        click(R.id.tv_feedback_submit);
        TestSupport.waitUntil(() -> server.feedbacks().size() == 1);
        Map<String, Object> sent = server.feedbacks().get(0);
        assertEquals("产品建议", sent.get("type"));
        assertEquals("日历打不开", sent.get("content"));
        // img names the stored upload; reading it back over HTTP and comparing bytes proves the
        // picture reached the server unchanged.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/upload/" + sent.get("img")).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), readAll(in));
        }
        TestSupport.waitUntil(() -> "提交成功".equals(TestSupport.lastToast()));

        click(R.id.rl_set_feedback); // sent again, and the page left before the answer
        ((EditText) view(R.id.et_feedback_content)).setText("又打不开了");
        click(R.id.rl_feedbac_one);
        // performClick without click()'s wait, then back at once, so the page leaves while this
        // submission is still pending.
        view(R.id.tv_feedback_submit).performClick();
        view(R.id.tv_base_back).performClick();
        TestSupport.waitUntil(() -> server.feedbacks().size() == 2);
        TestSupport.waitUntil(() -> true);
        // The second feedback still arrives, and the settings view with rl_set_feedback is shown
        // again.
        assertNotNull(view(R.id.rl_set_feedback));
    }

    @Test
    public void sharingFromSettingsSaysItFailedWithoutShareDataAndSucceedsWithIt() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The same flow twice: first without share settings in UMModel, expecting 分享失败, then with
        // them set at the end of the first pass, expecting 分享成功.
        for (String expected : new String[]{"分享失败", "分享成功"}) {
            open(PageType.SETS);
            click(R.id.rl_set_share);
            // The share chooser is a DialogFragment found by its tag "share".
            DialogFragment share = (DialogFragment) ((ProfileActivity) page).getSupportFragmentManager().findFragmentByTag("share");
            share.getDialog().findViewById(R.id.tv_share_qq).performClick();
            TestSupport.waitUntil(() -> expected.equals(TestSupport.lastToast()));
            // the splash's share settings, which this page had not got
            UMModel.getInstance().setShare(new Gson().fromJson("{\"title\":\"万年历\",\"url\":\"files/share.html\"}", ShareEntity.class));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read(byte[]) blocks until it has at least one byte or reaches the end, so the > 0 test
        // stops only at the end of the stream, where it returns -1.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void masterSwitchOffDisablesTheOthersAndOnIsSavedAndReloaded() throws Exception {
        open(PageType.SET);
        ToggleButton all = (ToggleButton) view(R.id.tb_remi_all);
        // The master reminder switch starts on.
        TestSupport.waitUntil(all::isToggleOn);
        click(R.id.tb_remi_all);
        // Switching off stores isOn 2 on the server, and switching on stores 1.
        TestSupport.waitUntil(() -> Integer.valueOf(2).equals(user().get("isOn")));
        // Each of the three reminder toggles is disabled and shown off while the master is off.
        for (int id : new int[]{R.id.tb_remi_birthday, R.id.tb_remi_anniver, R.id.tb_remi_schedule}) {
            ToggleButton t = (ToggleButton) view(id);
            TestSupport.waitUntil(() -> !t.isEnabled());
            assertFalse(t.isToggleOn());
        }
        assertFalse(all.isToggleOn());

        click(R.id.tb_remi_all);
        TestSupport.waitUntil(() -> Integer.valueOf(1).equals(user().get("isOn")));
        // Opening a new page proves the on state was saved and reloaded, not only shown on the old
        // page.
        open(PageType.SET);
        all = (ToggleButton) view(R.id.tb_remi_all);
        TestSupport.waitUntil(all::isToggleOn);
        for (int id : new int[]{R.id.tb_remi_birthday, R.id.tb_remi_anniver, R.id.tb_remi_schedule}) {
            ToggleButton t = (ToggleButton) view(id);
            TestSupport.waitUntil(() -> t.isEnabled() && t.isToggleOn());
        }
    }
}
