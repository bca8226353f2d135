/*
 * Robolectric tests of the login flow against the local Server. The test registers on the default
 * EventBus so that each StringHolder, LogoutEvent and RefreshEvent posted is recorded in posted in
 * arrival order, and the first test compares that list as a whole. The second test drives
 * LoginActivity by hand with codes read from the server.
 */
package com.torvelix.droid.module.user;

import android.app.Activity;
import android.widget.EditText;

import com.mengdie.calendar.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.holder.StringHolder;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.user.activity.LoginActivity;
import com.torvelix.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Server server;
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void on(StringHolder e) {
        posted.add("StringHolder " + e.getValue());
    }

    @Subscribe
    public void on(LogoutEvent e) {
        posted.add("LogoutEvent " + e.getValue());
    }

    @Subscribe
    public void on(RefreshEvent e) {
        posted.add("RefreshEvent " + e.getType());
    }

    @Test
    public void loginWithIssuedCodesLogsInAndPostsTheLoginEvents() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goLoginPage(home);
        // UIHelper only asks the plain activity to start the login page, and the check reads the
        // intent its shadow recorded.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login(server, "13800000001");
        AccountModel account = AccountModel.getInstance();
        assertTrue(account.isLogin());
        assertFalse(account.getToken().isEmpty());
        assertEquals("13800000001", account.getLoginName());
        assertEquals("13800000001", UserModel.getInstance().getPhone());
        // Exactly these three events, in this order, must follow a single login.
        assertEquals("[StringHolder 0, LogoutEvent 11, RefreshEvent 1]", posted.toString());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndStaysLoggedOut() throws Exception {
        final Activity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The picture code is issued for the device once the page starts, so the server is polled
        // for it.
        TestSupport.waitUntil(() -> server.lastPicCode(TestSupport.DEVICE) != null);
        ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) page.findViewById(R.id.et_login_pic_code)).setText(server.lastPicCode(TestSupport.DEVICE));
        page.findViewById(R.id.bt_login_code).performClick();
        // The SMS code entered next is chosen to differ from the one issued: 111111 if the server
        // issued 000000, and 000000 otherwise.
        TestSupport.waitUntil(() -> server.lastSmsCode("13800000002") != null);
        ((EditText) page.findViewById(R.id.et_login_code)).setText("000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        page.findViewById(R.id.tv_login_submit).performClick();
        // The server's error text is expected to appear as the toast.
        TestSupport.waitUntil(() -> "验证码错误".equals(TestSupport.lastToast()));
        assertFalse(AccountModel.getInstance().isLogin());
        // A failed login must leave the page open.
        assertFalse(page.isFinishing());
    }
}
