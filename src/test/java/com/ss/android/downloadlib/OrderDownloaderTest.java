/*
 * Tests the order downloader against the local backend. Game orders are queued with addOrder and
 * start() asks each order's URL. Each test then polls the app's files dir for the APK that was
 * fetched and reads back which orders are still registered. setUp waits for the order check begun
 * at app start to finish and clears the recorded ad events, so each test sees only what its own
 * orders cause. The second test checks that an answer which is not JSON still lets a later order
 * in the same batch download.
 */
package com.ss.android.downloadlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.downloadlib.addownload.model.OrderItem;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDownloaderTest {
    /**
     * Base URL of the local backend, read from a system property once the backend has been
     * started.
     */
    private String host;

    @Before
    public void setUp() throws InterruptedException {
        SearchTestSupport.startBackend();
        // The app's start has started the order check too: let it end (no orders) first.
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        // The latch is counted down by a task submitted with zero delay; if the scheduler does not
        // run it within 5 seconds, setUp fails on the assertion below.
        DownloadComponentManager.getInstance().submitScheduledTask(started::countDown, 0);
        assertTrue(started.await(5, java.util.concurrent.TimeUnit.SECONDS));
        host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        // Clearing here makes index 0 in the test's assertions the first event this test produces.
        AdEventHandler.getInstance().sent.clear();
    }

    private OrderItem gameOrder(String id, String url) {
        OrderItem item = new OrderItem();
        item.bizType = "game";
        item.orderId = id;
        item.orderUrl = url;
        return item;
    }

    /**
     * Polls up to 300 times, with main-looper idling and a 10 ms sleep each round. It returns the
     * file even if it is still empty, so a timeout shows up as a wrong length in the caller's
     * assertion.
     */
    private static File awaitFile(String name) throws InterruptedException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/" + name);
        // File.length() is 0 for a missing file too, so the loop waits both for the file to appear
        // and for its first bytes.
        for (int i = 0; i < 300 && file.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return file;
    }

    @Test
    public void anAvailableOrderDownloadsAWaitingOneIsAskedLaterAndAGoneOneIsDropped() throws Exception {
        OrderDownloader orders = OrderDownloader.getInstance();
        assertTrue(orders.addOrder(gameOrder("o1", host + "/booking/detail")));
        assertTrue(orders.addOrder(gameOrder("o2", host + "/booking/detail")));
        assertTrue(orders.addOrder(gameOrder("o3", host + "/booking/detail")));
        // A booked order isn't booked twice (o2 stays booked while it waits).
        assertFalse(orders.addOrder(gameOrder("o2", host + "/booking/detail")));
        orders.start();
        // 6000 is the byte count the backend serves for this download.
        assertEquals(6000, awaitFile("Puzzle Garden.apk").length());
        assertEquals("order_download order_download_check {\"download_status\":1}", AdEventHandler.getInstance().sent.get(0));
        // After start(), o1 has downloaded and is no longer registered.
        assertNull(OrderDownloader.getOrderItem("game", "o1"));
        // The waiting order stays registered, with the next interval the backend's answer gives
        // it.
        assertEquals(600000, OrderDownloader.getOrderItem("game", "o2").nextRequestInterval);
        // o3's answer removes it without a download.
        assertNull(OrderDownloader.getOrderItem("game", "o3"));
    }

    @Test
    public void anAnswerThatIsNotJsonStillEndsTheBatch() throws Exception {
        OrderDownloader orders = OrderDownloader.getInstance();
        orders.addOrder(gameOrder("o4", host + "/booking/detail"));
        orders.addOrder(gameOrder("x", host + "/download/game.apk"));
        orders.start();
        assertEquals(6000, awaitFile("Racing Cup.apk").length());
        // The order whose URL answers with the APK itself rather than JSON is still registered
        // afterwards.
        assertNotNull(OrderDownloader.getOrderItem("game", "x"));
    }
}
