/*
 * Robolectric tests for the cached account and user models and for ToastUtils. Each test runs with
 * a fresh local server from TestSupport.startServer, which also drops the model singletons and the
 * remembered last toast so earlier tests leave no trace.
 */
package com.torvelix.droid;

import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.util.helper.FileCache;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test so that each test gets a server of its own.
        server.stop();
    }

    @Test
    public void modelsSurviveASaveAndAReloadAndResetClearsThem() {
        AccountModel account = AccountModel.getInstance();
        account.setLogin(true);
        account.setToken("tk");
        account.writeToCache();
        UserModel user = UserModel.getInstance();
        user.setNickName("小明");
        user.writeToCache();

        // Each model is read back from FileCache under its TAG key, where the test expects
        // writeToCache to have stored it.
        AccountModel savedAccount = (AccountModel) FileCache.loadObject(AccountModel.TAG);
        assertTrue(savedAccount.isLogin());
        assertEquals("tk", savedAccount.getToken());
        assertEquals("小明", ((UserModel) FileCache.loadObject(UserModel.TAG)).getNickName());

        account.reset();
        user.reset();
        // reset is expected to rewrite the cache as well: afterwards the saved account is logged
        // out and the nickname is empty.
        assertFalse(((AccountModel) FileCache.loadObject(AccountModel.TAG)).isLogin());
        assertEquals("", ((UserModel) FileCache.loadObject(UserModel.TAG)).getNickName());
    }

    @Test
    public void toastShowsAMessageDropsAnEmptyOneAndSuppressesARepeat() {
        ToastUtils.showToast("已保存");
        assertEquals("已保存", TestSupport.lastToast());
        ToastUtils.showToast("");
        ToastUtils.showToast("已保存");
        // Three calls showed one toast, because both the empty message and the immediate repeat
        // are dropped.
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtils.showToast("已删除");
        assertEquals("已删除", TestSupport.lastToast());
    }
}
