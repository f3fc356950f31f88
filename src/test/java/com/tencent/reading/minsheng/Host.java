package com.tencent.reading.minsheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.reading.dynamicload.bridge.ConstantsCopy;
import com.tencent.reading.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.reading.minsheng.utils.FileUtil;

import cityservice.CityService;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** The host's part in the tests: the city service's replacement, a fresh cache, the main thread. */
final class Host {

    /**
     * Created once and shared by every test in the JVM.
     */
    private static CityService sCityService;

    /** Starts the city service's replacement once, routes HTTP to it, and clears the host's cache. */
    static CityService start() throws IOException {
        if (sCityService == null) {
            sCityService = new CityService(Paths.get("stubs", "cityservice"));
        }
        // Routed again each time, since a test can point the proxy elsewhere, such as port 1.
        sCityService.useAsHttpProxy();
        // An empty cache for every test.
        FileUtil.delete(ConstantsCopy.CACHE_PATH, true);
        NetStatusManager.getInstance().setNetStatus(true, true);
        return sCityService;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten seconds in nanoseconds; nanoTime does not jump with the wall clock.
        long end = System.nanoTime() + 10_000_000_000L;
        idle();
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        // A timeout fails the test instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The services a cell shows, or "hidden". */
    static String shown(View cell) {
        if (cell.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        ViewGroup row = cell.findViewById(R.id.affair_city_cell_gd);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.list_affair_item_name)).getText().toString());
        }
        // Joined with "," and no spaces, matching the constants in ChannelCellTest.
        return String.join(",", names);
    }

    static boolean logged(String tag, String message) {
        // Only a whole message equal to the given one counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
