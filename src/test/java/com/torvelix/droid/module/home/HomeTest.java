/*
 * Robolectric tests of the home screen, reached as a user reaches it: startHome runs
 * LauncherActivity until it finishes, then follows the HomeActivity intent left on the
 * application's queue. Tests click tabs, calendar cells and dialogs, and open the pages the app
 * starts through nextStarted and open. They check texts, colours, visibility, and the requests and
 * reminders the local Server records. open keeps every controller in pages so tearDown destroys
 * them before stopping the server. find, touch and idle supply the view search, row gestures and
 * main-looper draining that the tests share.
 */
package com.torvelix.droid.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mengdie.calendar.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.home.fragment.FourFragement;
import com.torvelix.droid.module.home.fragment.OneFragment;
import com.torvelix.droid.module.home.fragment.ThreeFragement;
import com.torvelix.droid.module.start.activity.LauncherActivity;
import com.torvelix.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Server server;
    /**
     * Controllers built by open and destroyed in tearDown. A test that ends a page early removes
     * it from here first.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void startShowsThreeTabsAndProfileShortcutSelectsProfileTab() throws Exception {
        FragmentActivity home = startHome();
        assertNotNull(UMModel.getInstance().getShare());
        // The tabs live in the child fragment manager of the first fragment the activity holds, so
        // they are fetched two managers deep.
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof OneFragment && tabs.get(1) instanceof ThreeFragement && tabs.get(2) instanceof FourFragement);
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden() && tabs.get(2).isHidden());
        final RecyclerView history = home.findViewById(R.id.rv_history_list);
        // The three history rows and the holiday query both come from requests the home screen
        // starts, so each is polled.
        TestSupport.waitUntil(() -> history.getChildCount() == 3);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: January is 0 and appears as month=1 in
        // the recorded request.
        TestSupport.waitUntil(() -> server.asked().contains("/calendar/holiday {month="
                + (now.get(java.util.Calendar.MONTH) + 1) + ", year=" + now.get(java.util.Calendar.YEAR) + "}"));

        home.findViewById(R.id.rl_one_profile).performClick();
        // The tab switch runs as posted work, so the looper is drained before checking which tab
        // is hidden.
        idle();
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(2).isHidden());
    }

    @Test
    public void pickedAndTappedDaysShowDetailsAndHolidayMarks() throws Exception {
        FragmentActivity home = startHome();
        // Tapping the title opens the date picker, and its positive button moves the calendar to
        // the three picker values.
        home.findViewById(R.id.tv_one_title).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_picker_year)).setValue(2024);
        ((NumberPicker) picker.findViewById(R.id.np_picker_month)).setValue(10);
        ((NumberPicker) picker.findViewById(R.id.np_picker_day)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The festival text for the picked day arrives after a server round trip, so it is polled.
        TestSupport.waitUntil(() -> text(home, R.id.tv_calendar_fete).contains("国庆节"));

        View calendar = home.findViewById(R.id.calendarView);
        // find returns the first shown TextView whose text is exactly this string, so the tap
        // lands on the first visible cell labelled 12.
        find(calendar, "12").performClick();
        TestSupport.waitUntil(() -> text(home, R.id.tv_calendar_week).equals("星期六") && text(home, R.id.tv_calendar_fete).isEmpty());
        // These are the two colours the cells are expected to take for the holiday marks, read
        // from resources rather than written as numbers.
        int rest = home.getResources().getColor(R.color.color_cd534e);
        int work = home.getResources().getColor(R.color.color_5fa0d8);
        // The marks are applied once the holiday data arrives, so the first cell's colour is
        // polled and the others are then asserted directly. A cell carrying neither mark must not
        // have the rest colour.
        TestSupport.waitUntil(() -> find(calendar, "7").getCurrentTextColor() == rest);
        assertEquals(rest, find(calendar, "1").getCurrentTextColor());
        assertEquals(work, find(calendar, "12").getCurrentTextColor());
        assertFalse(find(calendar, "8").getCurrentTextColor() == rest);

        home.findViewById(R.id.rl_one_today).performClick();
        // The today button moves the calendar away from the picked year, seen as a title that no
        // longer begins with it.
        TestSupport.waitUntil(() -> !text(home, R.id.tv_one_title).startsWith("2024"));
    }

    @Test
    public void pickedCityShowsWeatherAndUnknownCityNoWeather() throws Exception {
        FragmentActivity home = startHome();
        home.findViewById(R.id.rl_canlendar_city).performClick();
        // Clicking the city opens the city page, and nextStarted skips any other intents on the
        // application queue to reach it.
        Activity loca = open(nextStarted("LocaActivity"));
        // A hold of 0 makes this a plain tap on the first hot city.
        touch(((RecyclerView) loca.findViewById(R.id.rv_hot_list)).getChildAt(0), 0);
        assertTrue(loca.isFinishing());
        // The weather for the new city comes from the local server, so the degree is polled until
        // it shows that server's value.
        TestSupport.waitUntil(() -> text(home, R.id.tv_calendar_degree).equals("-2"));
        assertEquals("北京", text(home, R.id.tv_canlendar_city));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_calendar_weather).getVisibility());

        // Posting the event directly, without the city page, checks how home reacts to a city the
        // server has no weather for.
        EventBus.getDefault().post(new CityEvent("火星", "1"));
        TestSupport.waitUntil(() -> home.findViewById(R.id.rl_canlendar_no_weather).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.ll_calendar_weather).getVisibility());
        assertEquals("火星", text(home, R.id.tv_canlendar_select));
    }

    /** Finds 北京 at any place, noting whether it was asked on the main thread. */
    @Implements(Geocoder.class)
    public static class GeocoderToBeijing {
        /**
         * volatile because the lookup may run on a worker thread while the test reads the flag
         * from its own thread.
         */
        static volatile boolean askedOnMain;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records whether this call ran on the main looper, so the test can check that the
            // lookup was kept off it.
            askedOnMain = Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderToBeijing.class)
    public void locatedCityShowsItsWeatherUnlessACityIsSaved() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before startHome, so it is already on when home starts.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        FragmentActivity home = startHome();
        // The fix is delivered only after home has started, so it reaches whatever listener home
        // registered.
        shadowOf(locations).simulateLocation(here);
        TestSupport.waitUntil(() -> text(home, R.id.tv_calendar_degree).equals("-2"));
        assertEquals("北京", text(home, R.id.tv_canlendar_city));
        assertEquals("北京", UserModel.getInstance().getCity());
        // The stub must have run by now, since the city came from it, and it must not have run on
        // the main thread.
        assertFalse(GeocoderToBeijing.askedOnMain);
        // This home is destroyed and removed from pages now, so only the second home is present
        // for the next fix.
        pages.remove(pages.size() - 1).pause().stop().destroy();

        // With a saved city, the second home should show that city's weather and keep it when a
        // new position arrives.
        UserModel.getInstance().setCity("上海");
        FragmentActivity again = startHome();
        TestSupport.waitUntil(() -> text(again, R.id.tv_calendar_degree).equals("9"));
        // A different latitude makes this a second, distinct fix.
        here.setLatitude(31.2);
        shadowOf(locations).simulateLocation(here);
        idle();
        Thread.sleep(300); // time for a lookup, had one started
        idle();
        // Both the shown city and the stored city must still be the saved one after the fix.
        assertEquals("上海", text(again, R.id.tv_canlendar_city));
        assertEquals("上海", UserModel.getInstance().getCity());
    }

    @Test
    public void dayTapAndHistoryPageOnASlowNetworkAnswerWithoutFreezing() throws Exception {
        FragmentActivity home = startHome();
        // a listener whose one-place queue is full: further connects hang as on a slow network
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Socket first = new Socket(slow.getInetAddress(), slow.getLocalPort());
        Socket second = new Socket(slow.getInetAddress(), slow.getLocalPort());
        // From here on, the assertions expect requests to reach the stalled listener whose address
        // this property holds.
        System.setProperty("calendar.server", "http://127.0.0.1:" + slow.getLocalPort() + "/");
        String notice = "网络状态不佳，请坚持您的网络";
        // A calendar tap is expected to start a network check, and its failure shows the notice as
        // a toast.
        find(home.findViewById(R.id.calendarView), "12").performClick();
        assertFalse(notice.equals(TestSupport.lastToast())); // the tap returns while the check goes on
        // The notice appears only once the stalled check gives up.
        TestSupport.waitUntil(() -> notice.equals(TestSupport.lastToast()));

        home.findViewById(R.id.rl_canlendar_history_more).performClick();
        // The history page is opened while requests still stall, so at first it must not show the
        // offline view.
        Activity history = open(nextStarted("HistoryActivity"));
        View offline = history.findViewById(R.id.ll_history_null);
        assertEquals(View.GONE, offline.getVisibility());
        // The offline view appears only after the stalled history request gives up.
        TestSupport.waitUntil(() -> offline.getVisibility() == View.VISIBLE);
        // The two client sockets and the listener are closed here, since nothing else closes them.
        first.close();
        second.close();
        slow.close();
    }

    @Test
    public void loginOnScheduleTabThenBirthdayAddedThereShowsOnBirthdayTabAndPickedDay() throws Exception {
        FragmentActivity home = startHome();
        java.util.Calendar now = java.util.Calendar.getInstance();
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);
        View calendar = home.findViewById(R.id.calendarView);
        // Today is picked in the calendar before login, so the schedule tab's request carries
        // today's date.
        find(calendar, String.valueOf(today)).performClick();
        openScheduleTab(home);
        TestSupport.login(server, "13800000007");
        // Built in the same shape the app sends: year, then month plus one, then day, with no zero
        // padding.
        String picked = now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1) + "-" + today;
        // Logging in while the schedule tab is open triggers the day's reminder query, which is
        // checked through the server's request log.
        TestSupport.waitUntil(() -> server.asked().contains("/remind/day {cur_date=" + picked + "}"));

        home.findViewById(R.id.rl_rem_add).performClick();
        Activity add = open(nextStarted("RemiAddActivity"));
        // Switches the add page to the birthday form.
        add.findViewById(R.id.rl_remi_birth).performClick();
        idle(); // ButterKnife takes the next click after this one
        ((EditText) add.findViewById(R.id.et_remi_name)).setText("林老师");
        add.findViewById(R.id.rl_remi_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The time dialog was accepted at its default values, so only the form type and the name
        // were set.
        add.findViewById(R.id.tv_base_right).performClick();
        TestSupport.waitUntil(add::isFinishing);
        // Switches the reminder tab to its birthday page by the tab's label.
        find(home.findViewById(R.id.tl_fqa_top), "生日").performClick();
        final View birthdays = home.findViewById(R.id.sv_birthday_list);
        // The new birthday must show there once the list reloads.
        TestSupport.waitUntil(() -> find(birthdays, "林老师") != null);

        // Back on the calendar tab, tapping today again should list the same birthday among that
        // day's reminders.
        home.findViewById(R.id.tv_home_calendar).performClick();
        find(calendar, String.valueOf(today)).performClick();
        final RecyclerView dayList = home.findViewById(R.id.rv_remi_list);
        TestSupport.waitUntil(() -> find(dayList, "林老师") != null);
    }

    @Test
    public void longPressEditDialogDeleteThenOkRemovesRecord() throws Exception {
        TestSupport.login(server, "13800000007");
        // The record is made through the API before home starts, so home's first schedule load
        // already includes it.
        addSchedule("看牙");
        FragmentActivity home = startHome();
        final RecyclerView list = openScheduleTab(home);
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        // A 1000 ms hold is long enough to count as a long press, which opens the dialog fragment
        // tagged edit.
        touch(list.getChildAt(0), 1000);
        dialog(home, "edit").findViewById(R.id.tv_remind_detele).performClick();
        // Drains the looper so the dialog tagged delete has been added before it is looked up.
        idle();
        dialog(home, "delete").findViewById(R.id.tv_delete_ok).performClick();
        // Both the server's record and the schedule list view must go, the view becoming GONE once
        // nothing is left.
        TestSupport.waitUntil(() -> server.reminders().isEmpty()
                && home.findViewById(R.id.sv_schedule_list).getVisibility() == View.GONE);
    }

    @Test
    public void profileTabShowsNicknameAfterLoginAndPromptAfterLogout() throws Exception {
        FragmentActivity home = startHome();
        home.findViewById(R.id.tv_home_profile).performClick();
        final View prompt = home.findViewById(R.id.tv_profile_login);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        TestSupport.login(server, "13800000008");
        // The nickname loads after login, so it is polled. The prompt must be hidden by the time
        // the nickname shows.
        TestSupport.waitUntil(() -> text(home, R.id.tv_profile_name).equals("用户0008"));
        assertEquals(View.GONE, prompt.getVisibility());

        // Row 1 of the profile list opens the account page. Logging out there should bring the
        // login prompt back on home.
        touch(((RecyclerView) home.findViewById(R.id.rv_profile_list)).getChildAt(1), 0);
        Activity account = open(nextStarted("ProfileActivity"));
        account.findViewById(R.id.tv_login_out).performClick();
        TestSupport.waitUntil(() -> prompt.getVisibility() == View.VISIBLE);
    }

    // ---- steps ----

    private FragmentActivity startHome() throws Exception {
        // The launcher is a real app page that finishes by itself after its startup work, and only
        // then is the home intent taken.
        final Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.waitUntil(launcher::isFinishing);
        // Startup also loads the advert into UMModel, which is checked before moving on.
        assertNotNull(UMModel.getInstance().getAd());
        // Any intents the launcher started before HomeActivity are discarded by nextStarted.
        return (FragmentActivity) open(nextStarted("HomeActivity"));
    }

    /** A schedule at 09:30 today, sent as the add page sends it. */
    private void addSchedule(String body) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("body", body);
        // The digits and the colon are not pattern letters, so SimpleDateFormat copies them as
        // written: today's date followed by 09:30.
        params.put("send_time", new SimpleDateFormat("yyyy-MM-dd 09:30", Locale.CHINA).format(new Date()));
        // The callback ignores the answer. The helper waits on the server's record count instead,
        // so it expects no reminders to exist beforehand.
        SettingsApi.addRecord(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
            }
        }, "add");
        TestSupport.waitUntil(() -> server.reminders().size() == 1);
    }

    /** Opens the reminder tab's Schedule page from its Birthday page; returns its today list. */
    private static RecyclerView openScheduleTab(Activity home) {
        home.findViewById(R.id.tv_home_remind).performClick();
        idle(); // the Birthday page is laid out first, as a user sees it
        find(home.findViewById(R.id.tl_fqa_top), "日程").performClick();
        // A second of looper time lets the pager scroll started by the tab click run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the pager ends its scroll, and drops the pages it doesn't keep, on the frames drawn after it
        for (int frame = 0; frame < 2; frame++) {
            home.getWindow().getDecorView().draw(new Canvas());
            idle();
        }
        // The schedule page's today list. Callers poll its child count because the rows arrive
        // from the server.
        return home.findViewById(R.id.rv_schedule_one);
    }

    private static Intent nextStarted(String page) {
        Intent intent;
        // Pops intents from the application's started-activity queue until one whose class name
        // ends with a dot and the page name. For a queue holding an AdvertActivity intent and then
        // a HomeActivity intent with page "HomeActivity", the first is dropped and the second
        // returned. Skipped intents are consumed, and the dot stops a page name from matching a
        // longer class name that merely ends with it.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().endsWith("." + page));
        // An exhausted queue leaves intent null, and the test fails here with the page name in the
        // message.
        assertNotNull(page + " not started", intent);
        return intent;
    }

    private Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> page = Robolectric.buildActivity(type, intent).setup();
        pages.add(page);
        // Runs the work the page posted during setup before the test touches it.
        idle();
        return page.get();
    }

    private static Dialog dialog(FragmentActivity page, String tag) {
        // The tag must be the one the app used when showing the dialog fragment. A missing tag
        // gives null and a NullPointerException on getDialog.
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap (hold 0) or a long press on a RecyclerView row, through the list's touch listeners. */
    private static void touch(View row, long holdMillis) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The centre of the row in the list's coordinates: a row spanning top 100 to bottom 300
        // gives y 200.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances looper time by the hold plus 10 ms, so a hold of 0 becomes a short tap and a
        // hold of 1000 lets the long-press callback run before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 10));
        // The up event's time is read after the idle, so the gesture's length matches the advanced
        // clock.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    private static TextView find(View root, String text) {
        // isShown requires the view and all its ancestors to be visible and attached, so text
        // inside hidden tabs or pages is skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match. TextView subclasses
            // such as Button or EditText can match too.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
