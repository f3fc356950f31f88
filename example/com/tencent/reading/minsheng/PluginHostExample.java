/*
 * Drives one channel's city-services cell end to end under Robolectric and prints what the cell
 * shows before and after the server answers. The CityService replacement serves the HTTP requests
 * as a proxy. The channel and city id come from system properties and are registered with
 * DLPluginHelper before the view is built. The cell is placed as a ListView header inside a plain
 * activity. The plug-in's work posts back to the main looper, so settle() alternates sleeps with
 * main-looper idling between steps. Last, it taps the first service, opens the resulting web page
 * and then the channel services page, and prints each page's title and loaded URL.
 */
package com.tencent.reading.minsheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.minsheng.api.AffairCacheManager;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.ui.AffairChannelContentViewActivity;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;
import com.tencent.reading.minsheng.view.MinshengChannelContentView;
import com.tencent.reading.minsheng.view.TitleBar;

import cityservice.CityService;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: does the host's part for one channel with Robolectric as the Android host, against
 * the city service's replacement. Run it with
 * mvn -q test -Dtest=PluginHostExample -Dchannel=city_440300 -DcityId=440300
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {

    @Test
    public void run() throws Exception {
        // With the defaults, the host id carries the eight-character prefix kb_city_.
        // ChannelCellTest shows that the life channel logs and requests with the rest, 440300, but
        // caches under the full id.
        String channel = System.getProperty("channel", "kb_news_life");
        String cityId = System.getProperty("cityId", "kb_city_440300");
        // The replacement answers from the stubs/cityservice directory. Once it is the HTTP proxy,
        // stop() is called on each way out of run(), including the early return below.
        CityService cityService = new CityService(Paths.get("stubs", "cityservice"));
        cityService.useAsHttpProxy();
        // Set before the view exists and before onViewCreate, the same order
        // ChannelCellTest.create uses.
        DLPluginHelper.setSubCityId(channel, cityId);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinshengChannelContentView channelView = new MinshengChannelContentView(host);
        channelView.setChannel(channel);
        channelView.onViewCreate();
        View cell = channelView.getVerticalCellView();
        System.out.println("channel " + channel + ", host city " + cityId);
        // Channels without a city cell get null here; ChannelCellTest shows this for
        // kb_news_sports.
        if (cell == null) {
            System.out.println("no cell for this channel");
            cityService.stop();
            return;
        }
        // As a header the cell is attached and laid out in the activity. The two-second settle
        // with no condition lets the first list, the installed services with an empty cache, be
        // drawn.
        ListView hostList = new ListView(host);
        hostList.addHeaderView(cell);
        host.setContentView(hostList);
        settle(2000, null);
        System.out.println("cell before the server's answer: " + shownServices(cell));

        // Taken before onViewResume so the wait can tell a cache entry written by this resume from
        // an older one. The condition holds only when updateTime is at or after this moment.
        long asked = System.currentTimeMillis();
        channelView.onViewResume();
        // Waits at most ten seconds and stops early on a fresh write. getAffairData gives null
        // when nothing is cached for the id, hence the null check.
        settle(10000, () -> {
            CacheModel<?> cache = AffairCacheManager.getAffairData(cityId, "");
            return cache != null && cache.getUpdateTime() >= asked;
        });
        System.out.println("cell after the server's answer: " + shownServices(cell));

        ViewGroup row = cell.findViewById(R.id.affair_city_cell_gd);
        // Taps only when the cell is visible and has at least one service. Robolectric records the
        // started activity instead of launching it, and getNextStartedActivity hands back its
        // intent.
        if (cell.getVisibility() == View.VISIBLE && row.getChildCount() > 0) {
            row.getChildAt(0).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            // The page's parameters travel as a Parcelable WebInfo under this key, the same key
            // the tests read.
            WebInfo webInfo = opened.getParcelableExtra("com_tencent_news_qqcar_web_info");
            System.out.println("tap on the first service opens " + opened.getComponent().getShortClassName()
                    + " for " + webInfo.getUrl());
            // The web page is built from the recorded intent so its title and URL can be printed.
            printPage(Robolectric.buildActivity(AffairWebBrowserActivity.class, opened).setup().get());
        }
        channelView.onViewDestroy();

        // The channel services page takes the channel from the "channel" extra.
        Intent channelPage = new Intent(host, AffairChannelContentViewActivity.class).putExtra("channel", channel);
        System.out.println("channel services page:");
        printPage(Robolectric.buildActivity(AffairChannelContentViewActivity.class, channelPage).setup().get());
        cityService.stop();
    }

    private static void printPage(Activity page) {
        // Idling first lets the page's posted setup work run before its title bar and web view are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TitleBar titleBar = page.findViewById(R.id.car_web_title_bar);
        ShadowWebView webView = shadowOf((android.webkit.WebView) page.findViewById(R.id.car_web_webview));
        System.out.println("  " + page.getClass().getSimpleName() + " title \"" + titleBar.getTitleText()
                + "\" loads " + webView.getLastLoadedUrl());
    }

    private static String shownServices(View cell) {
        // Returns "(hidden)" for a cell that isn't visible. Otherwise it joins the row's service
        // names with ", ", for example "a, b" for two services; an empty row gives "".
        if (cell.getVisibility() != View.VISIBLE) {
            return "(hidden)";
        }
        ViewGroup row = cell.findViewById(R.id.affair_city_cell_gd);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ")
                    .append(((TextView) row.getChildAt(i).findViewById(R.id.list_affair_item_name)).getText());
        }
        return names.toString();
    }

    /** Lets the main thread run what the plug-in's background work posts, until done or the time is up. */
    private static void settle(long millis, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms, idling the main looper each time, until the deadline passes or done
        // returns true; a null done waits the full time. The trailing sleep and idle always run,
        // so work posted just as the condition turned true still gets drawn.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end && (done == null || !done.getAsBoolean()));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
