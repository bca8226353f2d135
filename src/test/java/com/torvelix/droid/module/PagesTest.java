/*
 * Robolectric tests that drive the history, city, advert and reminder-add pages through UIHelper's
 * launch methods, against a local Server from TestSupport. Each test starts from a bare activity,
 * reads the intent UIHelper asked it to start, builds that page from the intent with open, and
 * then clicks, types or taps rows. It checks the views, the server's records and the EventBus
 * events the pages post. setUp registers the test on the default EventBus, so its on methods
 * append each CityEvent and LogoutEvent to posted in arrival order, and every page open builds is
 * kept in pages so tearDown can destroy it before the server stops.
 */
package com.torvelix.droid.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mengdie.calendar.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.CityEvent;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.module.gg.activity.AdvertActivity;
import com.torvelix.droid.module.gg.activity.WebActivity;
import com.torvelix.droid.module.home.activity.HistoryActivity;
import com.torvelix.droid.module.loca.activity.LocaActivity;
import com.torvelix.droid.module.remin.activity.RemiAddActivity;
import com.torvelix.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private Server server;
    /**
     * Holds the events seen by the subscribers below as readable strings in arrival order. Tests
     * compare its toString, such as "[CityEvent 广州 1]", so both order and count matter.
     */
    private final List<String> posted = new ArrayList<>();
    /**
     * Controllers of every page built by open, which tearDown walks so no page outlives its test.
     * A test that destroys a page early removes it from here first, so it is not destroyed twice.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Registered before any test code runs, so events posted while a page is starting are not
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before the pages are torn down keeps events posted during teardown out of
        // posted.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy(); // stops the advert countdown
        }
        server.stop();
    }

    @Subscribe
    public void on(CityEvent e) {
        posted.add("CityEvent " + e.getCity() + " " + e.getType());
    }

    @Subscribe
    public void on(LogoutEvent e) {
        posted.add("LogoutEvent " + e.getValue());
    }

    /**
     * A bare Activity set up through Robolectric, used only as the caller of UIHelper so that its
     * shadow records the intent being started.
     */
    private static Activity home() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the page that the home activity's last startActivity asked for. */
    private <T extends Activity> T open(Activity from, Class<T> page) {
        // getNextStartedActivity takes the oldest intent from that activity's shadow queue, so
        // each call consumes one start. A second open after a single UIHelper call gets null and
        // fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the very intent the caller started, so its extras reach the
        // page's setup.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    /** Taps the row at position as a finger would (down and up on its middle). */
    private static void tap(RecyclerView list, int position) {
        // Runs pending main-looper work first so the list has laid out its rows. Without it,
        // findViewByPosition can return null for a row not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row bounds are in the list's coordinates, so the centre is left plus half the width: a
        // row at left 0 with width 720 gives x 360.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, far short of a long press, so
        // the list sees a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyPageListsTheServersEntriesOfTheDay() throws Exception {
        Activity home = home();
        UIHelper.goHistoryPage(home, "5/1");
        HistoryActivity page = open(home, HistoryActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_history_list);
        // Rows arrive from the server after the page starts, so the count is given to waitUntil
        // rather than asserted at once. The idle that follows binds the rows before they are read.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1851年", text(first, R.id.tv_history_time));
        assertEquals("伦敦万国工业博览会在水晶宫开幕", text(first, R.id.tv_history_content));
        View last = list.getLayoutManager().findViewByPosition(3);
        assertEquals("上海世界博览会正式对公众开放", text(last, R.id.tv_history_content));
        // the connecting line ends at the last entry
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_history_line).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.iv_history_line).getVisibility());
    }

    @Test
    public void pickingAHotOrASearchedCityPostsItAndCloses() throws Exception {
        Activity home = home();
        UIHelper.goLocaPage(home, "1");
        LocaActivity page = open(home, LocaActivity.class);
        // Position 2 of the hot list is expected to be the city posted next. The trailing 1 in the
        // event is the type passed to goLocaPage.
        tap((RecyclerView) page.findViewById(R.id.rv_hot_list), 2);
        assertEquals("[CityEvent 广州 1]", posted.toString());
        assertTrue(page.isFinishing());

        // Opened with type 2 for the search path. posted still holds the first event, so the later
        // comparison lists both.
        UIHelper.goLocaPage(home, "2");
        LocaActivity search = open(home, LocaActivity.class);
        search.findViewById(R.id.tv_search_city).performClick();
        // The click switches the page into search mode, and idling lets that switch finish before
        // the field is used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = search.findViewById(R.id.et_search_city);
        RecyclerView results = search.findViewById(R.id.rv_city_list);
        // Each setText drives the search directly, so the empty-result view and the list's
        // visibility are checked without further idling.
        field.setText("火星");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_city_null).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        field.setText("苏州");
        assertEquals(View.GONE, search.findViewById(R.id.ll_city_null).getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        tap(results, 0);
        // The short name that was typed finds one row whose name is the longer form. The event
        // carries that row's name, not the typed text.
        assertEquals("[CityEvent 广州 1, CityEvent 苏州市 2]", posted.toString());
        assertTrue(search.isFinishing());
    }

    @Test
    public void advertOpensTheWebPageOnATapAndClosesOnSkip() throws Exception {
        String base = "http://127.0.0.1:" + server.port() + "/";
        // The advert is parsed from JSON so that both its image and its target page point at files
        // served by the local server.
        AdvertEntity advert = new Gson().fromJson("{\"display\":1,\"img\":\"" + base + "files/advert.png\",\"url\":\""
                + base + "files/advert.html\"}", AdvertEntity.class);
        Activity home = home();
        UIHelper.goAdvertPage(home, advert);
        AdvertActivity page = open(home, AdvertActivity.class);
        // Tapping the background finishes the advert and starts the web page from the advert
        // itself. That is why the next open reads the advert's queue and not home's.
        page.findViewById(R.id.iv_advert_bg).performClick();
        assertTrue(page.isFinishing());
        WebActivity web = open(page, WebActivity.class);
        WebView view = web.findViewById(R.id.wv_web_content);
        // The shadow records the last URL handed to the WebView, which shows that the advert's url
        // field was passed through.
        assertEquals(base + "files/advert.html", shadowOf(view).getLastLoadedUrl());

        UIHelper.goAdvertPage(home, advert);
        AdvertActivity skipped = open(home, AdvertActivity.class);
        skipped.findViewById(R.id.tv_advert_skip).performClick();
        assertTrue(skipped.isFinishing());
        // After skip, the advert's own queue is empty, so skipping starts no other page.
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void scheduleWithAPickedTimeReachesTheServerAndShortBirthdayNameIsRefused() throws Exception {
        TestSupport.login(server, "13800000051");
        // Login posts events of its own, and clearing here leaves only what the add page posts.
        posted.clear();
        Activity home = home();
        UIHelper.goRemiAddPage(home, PageType.REMI, "2", null);
        RemiAddActivity page = open(home, RemiAddActivity.class);
        ((EditText) page.findViewById(R.id.et_remi_name)).setText("项目评审会");
        page.findViewById(R.id.rl_remi_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ids and values are parallel arrays: index i sets picker ids[i] to values[i], so the
        // month picker gets 6 and the minute picker gets 30.
        int[] ids = {R.id.np_picker_year, R.id.np_picker_month, R.id.np_picker_day, R.id.np_picker_hour, R.id.np_picker_minute};
        int[] values = {2030, 6, 15, 9, 30};
        for (int i = 0; i < ids.length; i++) {
            ((NumberPicker) dialog.findViewById(ids[i])).setValue(values[i]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's dismissal and the time field's update run before saving.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_base_right).performClick();
        // The page closes only after the save request is answered, so isFinishing is polled.
        TestSupport.waitUntil(() -> page.isFinishing());
        Map<String, Object> saved = server.reminders().get(0);
        assertEquals("项目评审会", saved.get("body"));
        assertEquals(3, saved.get("type"));
        // The fields are joined as they are stored. Month and day come back unpadded (6 stays "6")
        // while time keeps its leading zero as "09:30".
        assertEquals("2030-6-15 09:30", saved.get("year") + "-" + saved.get("month") + "-" + saved.get("day") + " " + saved.get("time"));
        assertEquals("[LogoutEvent 2]", posted.toString());

        UIHelper.goRemiAddPage(home, PageType.REMI, "2", null);
        RemiAddActivity left = open(home, RemiAddActivity.class);
        ((EditText) left.findViewById(R.id.et_remi_name)).setText("周会");
        left.findViewById(R.id.rl_remi_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        left.findViewById(R.id.tv_base_right).performClick();
        // Destroying the page right after tapping save checks that the request still completes and
        // its event still posts without the page.
        pages.remove(pages.size() - 1).pause().stop().destroy(); // left before the server answers
        // posted reaching two entries means the second LogoutEvent arrived after the page was
        // gone.
        TestSupport.waitUntil(() -> posted.size() == 2);
        assertEquals("周会", server.reminders().get(1).get("body"));

        // Type 0 opens the birthday form, where a one-character name is refused with a toast
        // before any request is made, so the server still holds two reminders.
        UIHelper.goRemiAddPage(home, PageType.REMI, "0", null);
        RemiAddActivity birthday = open(home, RemiAddActivity.class);
        ((EditText) birthday.findViewById(R.id.et_remi_name)).setText("李");
        birthday.findViewById(R.id.tv_base_right).performClick();
        assertEquals("请输入2-10个字符的寿星姓名", TestSupport.lastToast());
        assertEquals(2, server.reminders().size());
    }
}
