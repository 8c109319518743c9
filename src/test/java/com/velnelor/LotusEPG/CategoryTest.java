/*
 * Drives Category in Robolectric against a JDK HttpServer on a free local port, whose answers each
 * test scripts by path. Replies arrive on Volley's network threads, so tests poll with waitFor,
 * which steps the main looper and sleeps, until the expected state shows. hits counts requests per
 * path, so a test can tell how many fetches ran. Every test fills bodies first, then calls start,
 * which runs MainActivity, reuses the intent it sends and overrides only the list link and the ad
 * network.
 */
package com.velnelor.LotusEPG;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.sun.net.httpserver.HttpServer;
import com.velnelor.LotusEPG.active.Favorim;
import com.velnelor.LotusEPG.active.Kanallar;
import com.velnelor.LotusEPG.active.KanallarEspana;
import com.velnelor.LotusEPG.active.Webplayer;
import com.velnelor.LotusEPG.liste.Kategory;
import com.velnelor.LotusEPG.rehber.BulgActivity;
import com.velnelor.LotusEPG.rehber.Epg;
import com.velnelor.LotusEPG.rehber.PolishActivity;
import com.velnelor.LotusEPG.rehber.RusActivity;
import com.velnelor.LotusEPG.rehber.TrDaily;
import com.velnelor.LotusEPG.ui.Db;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Category as MainActivity starts it, against a local category server. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class CategoryTest {
    private HttpServer server;
    /**
     * The server's root, set in serve from the port the system picked; row links built from it
     * lead back to this server.
     */
    private String base;
    // path -> the bodies it answers in turn (the last one repeats); "500" answers a server error
    private final Map<String, List<String>> bodies = new HashMap<>();
    /**
     * Written on the server thread and read on the test thread, so both sides lock it.
     */
    private final Map<String, Integer> hits = new HashMap<>();
    /**
     * The controller of the latest start; destroy through it ends the screen's fetch queue.
     */
    private ActivityController<Category> controller;
    private Category category;
    private ListView listView;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int n;
            synchronized (hits) {
                // merge returns the new count for this path, 1 on its first request.
                n = hits.merge(path, 1, Integer::sum);
            }
            List<String> answers = bodies.getOrDefault(path, List.of("500"));
            // With bodies [a, b], hit 1 answers a, hit 2 answers b, and every later hit answers b
            // again, since min(n, size) caps the index at the last entry; a path with no bodies
            // answers "500" forever.
            String body = answers.get(Math.min(n, answers.size()) - 1);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The literal body "500" becomes a 500 status, with that text still sent as the body;
            // anything else is a 200.
            exchange.sendResponseHeaders(body.equals("500") ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String row(int catId, String kategory, String catUrl) {
        // kategory and catUrl go into the JSON unescaped, so they must contain no quotes or
        // backslashes; country, photo and flag are fixed.
        return "{\"cat_id\":" + catId + ",\"kategory\":\"" + kategory + "\",\"ulke\":\"Turkey\",\"cat_foto\":\"f\",\"ulke_flag\":\"u\",\"cat_url\":\"" + catUrl + "\"}";
    }

    private static String list(String... rows) {
        // Wraps the rows in the shape the tests serve: an array under the key Kategory.
        return "{\"Kategory\":[" + String.join(",", rows) + "]}";
    }

    private int hits(String path) {
        synchronized (hits) {
            return hits.getOrDefault(path, 0);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the main looper 20 ms forward in virtual time and
        // sleeping 20 ms of real time for the network threads, so about 4 seconds in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs whatever the last round posted, and the assert fails the test if the
        // condition never held.
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app at MainActivity, with ulke_url and ad_id pointed at this test's choice. */
    private void start(String path, String adId) throws InterruptedException {
        // MainActivity's onCreate asks to start Category; Robolectric records that intent instead
        // of launching it.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Only these two extras are replaced; the other six keep their strings.xml values.
        intent.putExtra("ulke_url", base + path).putExtra("ad_id", adId);
        // setup takes Category through create, start and resume.
        controller = Robolectric.buildActivity(Category.class, intent).setup();
        category = controller.get();
        listView = category.findViewById(R.id.listView);
        // /down has no bodies and always answers 500, so its list never fills and waiting here
        // would fail the test.
        if (!path.equals("/down")) {
            waitFor(() -> listView.getCount() > 0);
        }
    }

    private static long dispatchers() {
        // Counts live Volley NetworkDispatcher threads in the whole JVM; a test compares the count
        // before and after a screen's life.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private List<String> rows() {
        // Reads names from the adapter's items, so it checks the data rather than what the rows
        // draw.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            names.add(((Kategory) listView.getItemAtPosition(i)).kategory);
        }
        return names;
    }

    private Intent tap(int position) {
        // performItemClick needs a row view; with no layout pass run, a fresh view from the
        // adapter serves.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        shadowOf(getMainLooper()).idle();
        // Gives null when the tap started nothing, which the favourites test checks.
        return shadowOf(category).getNextStartedActivity();
    }

    private boolean refreshing() {
        // Tests expect this spinner to be off once a fetch has ended.
        return ((SwipeRefreshLayout) category.findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    @Test
    public void mainActivityHandsCategoryTheSettings() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Category.class.getName(), intent.getComponent().getClassName());
        String[] names = {"ulke_url", "ulke", "ulke_id", "ad_id", "app_id", "banner_unit_id", "inter_unit_id", "iron_id"};
        int[] ids = {R.string.ulke_url, R.string.ulke, R.string.ulke_id, R.string.ad_id, R.string.app_id,
                R.string.banner_unit_id, R.string.inter_unit_id, R.string.iron_id};
        for (int i = 0; i < names.length; i++) {
            // Expected values are read through the application, so they follow whatever
            // strings.xml holds.
            assertEquals(RuntimeEnvironment.getApplication().getString(ids[i]), intent.getStringExtra(names[i]));
        }
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void listShowsGoodRowsSkipsBadOnesAndStopsSpinner() throws Exception {
        // replace turns the third row's cat_id into the string "x"; it touches nothing else
        // because no other 3 occurs in that row. The second row lacks cat_url and most other
        // fields, so only News and Music should show.
        bodies.put("/tr", List.of(list(row(1, "News", "n"), "{\"cat_id\":2,\"kategory\":\"NoUrl\"}",
                row(3, "Sport", "s").replace("3", "\"x\""), row(4, "Music", "m"))));
        start("/tr", "Admob");
        assertEquals(List.of("News", "Music"), rows());
        assertEquals("Turkey", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle());
        waitFor(() -> !refreshing());
    }

    @Test
    public void pullAndMenuRefreshFetchAgainWithoutDoubledRows() throws Exception {
        // The first fetch gets one row and every later one gets two, so a count of 2 proves a
        // refetch ran, and a count above 2 would mean rows were added twice.
        bodies.put("/tr", List.of(list(row(1, "News", "n")), list(row(1, "News", "n"), row(2, "Film", "f"))));
        // Counted before the screen exists, so the end can check that its threads are gone.
        long before = dispatchers();
        start("/tr", "Admob");
        // Calls the refresh handler directly, without a gesture; this is hit 2.
        category.onRefresh();
        waitFor(() -> listView.getCount() == 2);
        shadowOf(category).clickMenuItem(R.id.action_refresh);
        // Hit 3 shows that the menu refresh reached the server; the count must still be 2
        // afterwards.
        waitFor(() -> hits("/tr") == 3);
        waitFor(() -> listView.getCount() == 2 && !refreshing());
        // a pull while the menu's fetch still runs: only the last one's rows are shown
        shadowOf(category).clickMenuItem(R.id.action_refresh);
        category.onRefresh();
        // Four or more hits shows that the later of the two overlapping fetches reached the
        // server.
        waitFor(() -> hits("/tr") >= 4);
        // Gives a slow reply time to arrive, so that a late duplicate would show in the rows.
        Thread.sleep(300);
        waitFor(() -> !refreshing());
        assertEquals(List.of("News", "Film"), rows());
        // all of the screen's fetches share one queue, whose threads end with the screen
        controller.destroy();
        waitFor(() -> dispatchers() <= before);
    }

    @Test
    public void serverErrorsAndUnreadableBodiesFetchTheSameLinkAgain() throws Exception {
        // Hit 1 gets a 500 and hit 2 unreadable text, so rows can only come from hit 3; exactly
        // three hits shows each failure fetched the same link once more.
        bodies.put("/tr", List.of("500", "not json", list(row(1, "News", "n"))));
        start("/tr", "Admob");
        assertEquals(3, hits("/tr"));
        assertEquals(List.of("News"), rows());
        // a server that stays down is asked three times more, a second apart, then left
        start("/down", "Admob");
        // A first try plus three retries makes four hits, with the spinner off after the last one.
        waitFor(() -> hits("/down") == 4 && !refreshing());
        Thread.sleep(300);
        // Five seconds of virtual time would cover several more one-second retries, so a fifth hit
        // here would mean the retries never stop.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, hits("/down"));
    }

    @Test
    public void subListReloadsAndBackReturnsThenLeaves() throws Exception {
        // A row with cat_id 1111 carries a link, and tapping it is expected to load that link as
        // the new list in the same screen.
        bodies.put("/tr", List.of(list(row(1111, "More", base + "/sub"))));
        bodies.put("/sub", List.of(list(row(1, "Sub1", "a"), row(2, "Sub2", "b"))));
        start("/tr", "Admob");
        tap(0);
        waitFor(() -> listView.getCount() == 2);
        assertEquals(List.of("Sub1", "Sub2"), rows());
        // The first Back is expected to bring the one-row top list back, and the second to finish
        // the screen.
        category.onBackPressed();
        waitFor(() -> listView.getCount() == 1);
        assertEquals(List.of("More"), rows());
        category.onBackPressed();
        assertTrue(category.isFinishing());
    }

    @Test
    public void eitherAdNetworkShowsBannerAfterListAndInterstitialOnSubList() throws Exception {
        // The row links back to /tr itself, so a tap just reloads the same list, which is enough
        // to trigger the interstitial.
        bodies.put("/tr", List.of(list(row(1111, "More", base + "/tr"))));
        for (String adId : new String[]{"Admob", "IronSource"}) {
            start("/tr", adId);
            FrameLayout frAdView = category.findViewById(R.id.frAdView);
            // Banner loads are reported by a post to the main looper, which waitFor runs; the
            // frame should turn visible only after that.
            waitFor(() -> frAdView.getVisibility() == View.VISIBLE);
            assertTrue((adId.equals("Admob") ? AdView.class : IronSourceBannerLayout.class).isInstance(frAdView.getChildAt(0)));
            // Cleared so that the log check below sees only this tap's messages.
            ShadowLog.clear();
            tap(0);
            if (adId.equals("Admob")) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            } else {
                // The IronSource interstitial shows nothing on screen here, so the check looks for
                // the listener callback's name in the log.
                assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("onInterstitialAdShowSucceeded")));
            }
        }
    }

    @Test
    public void rowsOpenTheirScreensWithTheirExtras() throws Exception {
        String page = base + "/page";
        // Each cat_id picks a target: 88888 KanallarEspana, 42 Kanallar, 9999 the browser, 9998
        // Webplayer, 9997 Epg, 9996 TrDaily, 99966 Polish, 99967 Bulgarian and 99965 Russian, in
        // the same order as screens below.
        bodies.put("/tr", List.of(list(row(88888, "Espana", "e"), row(42, "News", "n"), row(9999, "Site", page),
                row(9998, "Web", page), row(9997, "Epg", "-"), row(9996, "Daily", "-"), row(99966, "PL", page),
                row(99967, "BG", page), row(99965, "RU", page))));
        start("/tr", "Admob");
        // null marks the row that should leave the app through ACTION_VIEW on its link.
        Class<?>[] screens = {KanallarEspana.class, Kanallar.class, null, Webplayer.class, Epg.class, TrDaily.class,
                PolishActivity.class, BulgActivity.class, RusActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(i);
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(page, intent.getDataString());
                continue;
            }
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("Admob", intent.getStringExtra("ad_id"));
            // Each target is built from the very intent Category made, so its onCreate reads those
            // extras.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            if (i < 2) {
                assertEquals(i == 0 ? "Espana" : "News", screen.getTitle());
                // The channel lists receive cat_id as a string extra, not an int.
                assertEquals(i == 0 ? "88888" : "42", intent.getStringExtra("cat_id"));
                assertEquals(i == 0 ? "e" : "n", intent.getStringExtra("cat_url"));
                assertEquals("Turkey", intent.getStringExtra("ulke"));
            } else if (screen instanceof Webplayer) {
                // Webplayer sets a bare WebView as its content view, so the WebView is the content
                // frame's first child.
                WebView webView = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(page, shadowOf(webView).getLastLoadedUrl());
            } else {
                assertEquals(i == 4 ? "EPG" : "TR Daily", screen.getTitle());
            }
        }
    }

    @Test
    public void favouritesOpenOnlyWhenTheTableHasRows() throws Exception {
        bodies.put("/tr", List.of(list(row(9993, "Favorites", "-"))));
        start("/tr", "Admob");
        // With the table empty, a tap starts nothing and shows a dialog that only its button can
        // close.
        assertEquals(null, tap(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        ContentValues values = new ContentValues();
        values.put("name", "TRT 1");
        // Writes one row directly, so the second tap finds the table non-empty; closing the helper
        // releases the file.
        try (Db db = new Db(category)) {
            db.getWritableDatabase().insert("favorite", null, values);
        }
        Intent intent = tap(0);
        Favorim favorim = Robolectric.buildActivity(Favorim.class, intent).setup().get();
        ListView favorites = (ListView) ((ViewGroup) favorim.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("TRT 1", favorites.getItemAtPosition(0));
    }

    @Test
    public void drawerTogglesAndItsItemsWork() throws Exception {
        bodies.put("/tr", List.of(list(row(1, "News", "n"))));
        start("/tr", "Admob");
        DrawerLayout drawer = category.findViewById(R.id.drawerLayout);
        Toolbar toolbar = category.findViewById(R.id.toolbar);
        // Clicks every toolbar child that has a content description, which includes the control
        // that opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // no draw pass runs here, so the test moves the drawer's animation on itself
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        // With the drawer open, Back is expected to close it and not leave the screen.
        category.onBackPressed();
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(GravityCompat.START); });
        assertFalse(category.isFinishing());

        NavigationView nav = category.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.terms, 0);
        Intent terms = shadowOf(category).getNextStartedActivity();
        assertEquals(Webplayer.class.getName(), terms.getComponent().getClassName());
        assertEquals(category.getString(R.string.info_link), terms.getStringExtra("url"));

        // The parent of the cache folder is the app's data folder.
        File data = category.getCacheDir().getParentFile();
        // mkdirs is true only when it created the folder, so this also proves both folders were
        // absent before.
        assertTrue(new File(data, "lib").mkdirs() && new File(data, "files/x").mkdirs());
        // waste is expected to remove files and everything under it, while lib stays.
        nav.getMenu().performIdentifierAction(R.id.waste, 0);
        assertTrue(new File(data, "lib").exists());
        assertFalse(new File(data, "files").exists());

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text should end in the store query for this package.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.velnelor.LotusEPG"));

        nav.getMenu().performIdentifierAction(R.id.country, 0);
        assertTrue(category.isFinishing());
        // The screen started next carries the same list link that this screen was given.
        assertEquals(base + "/tr", shadowOf(category).getNextStartedActivity().getStringExtra("ulke_url"));
    }
}
