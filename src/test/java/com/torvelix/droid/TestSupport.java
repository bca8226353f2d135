package com.torvelix.droid;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mengdie.calendar.R;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.user.activity.LoginActivity;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server in the test process, waiting for its answers, logging in.
 */
public final class TestSupport {

    public static final String DEVICE = "test-device";

    /** Starts the stand-in on a free port, points the app at it and forgets the saved models. */
    public static Server startServer() throws Exception {
        // Port 0 lets the system choose a free port, so parallel or repeated runs do not collide.
        Server server = Server.start(0);
        System.setProperty("calendar.server", "http://127.0.0.1:" + server.port() + "/");
        // A fixed ANDROID_ID lets lastPicCode(DEVICE) find the code issued to this device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Each model's static instance is set to null, so no object from an earlier test is
        // reused.
        for (Class<?> model : new Class<?>[]{AccountModel.class, UserModel.class, UMModel.class}) {
            Field instance = model.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // a toast of an earlier test must not hide the same message here
        Field lastMessage = ToastUtils.class.getDeclaredField("lastMessage");
        lastMessage.setAccessible(true);
        lastMessage.set(null, "");
        // ButterKnife re-enables clicks by a post that an earlier test's cleared looper never ran
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        return server;
    }

    /** The text of the last toast that ToastUtils showed. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // This finds the text by R.id.tv_toast, so it only works for toasts with that layout. It
        // returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the answers come from OkHttp's threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // This allows up to 500 rounds of at least 20 ms. The final check makes a timeout fail
        // with "timed out".
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Logs in through the login page with the codes the stand-in issues; returns the finished page. */
    public static Activity login(final Server server, final String phone) throws Exception {
        final Activity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login page asks for a picture code when it opens. The phone and code can only be
        // filled in once the server has issued it.
        waitUntil(() -> server.lastPicCode(DEVICE) != null);
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_login_pic_code)).setText(server.lastPicCode(DEVICE));
        // This click requests the SMS code, which the server records for this phone.
        page.findViewById(R.id.bt_login_code).performClick();
        waitUntil(() -> server.lastSmsCode(phone) != null);
        ((EditText) page.findViewById(R.id.et_login_code)).setText(server.lastSmsCode(phone));
        page.findViewById(R.id.tv_login_submit).performClick();
        // The page finishing is the sign that the login went through.
        waitUntil(() -> page.isFinishing());
        return page;
    }
}
