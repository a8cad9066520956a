package com.ss.android.ugc.aweme.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedFragment;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the local backend on a free port, opens screens by route and waits for loads. */
public final class SearchTestSupport {
    private SearchTestSupport() {
    }

    public static void startBackend() {
        if (System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(localbackend.LocalBackend.HOST_PROPERTY, "http://localhost:" + socket.getLocalPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        localbackend.LocalBackend.start();
    }

    /** Opens the route from the launcher, as the app does, and sets up the screen that it starts. */
    public static ActivityController<SearchResultActivity> openSearch(String route) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens a screen", started);
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup();
    }

    /** Searches keyword on the search page and waits for its general results: their fragment. */
    public static SearchMixFeedFragment searchGeneral(SearchResultActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_kw)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        Fragment container = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (container == null && !fragment.getChildFragmentManager().getFragments().isEmpty()) {
                container = fragment;
            }
        }
        SearchMixFeedFragment general = (SearchMixFeedFragment) container.getChildFragmentManager()
                .findFragmentById(R.id.search_mix_feed_container);
        await(() -> !general.getAdapter().isRefreshing && !general.getPresenter().requester.isLoading());
        return general;
    }

    /** Runs the main looper until the condition holds (the loads come from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The events written to the event log so far, one "name {params}" a line. */
    public static String loggedEvents() {
        try {
            // Events that the app hands to its log thread are written once that thread has run them.
            com.ss.android.ugc.aweme.common.EventLogger.getLogExecutor().submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppLog.TAG)) {
            if (item.type == Log.INFO) {
                out.append(item.msg).append('\n');
            }
        }
        return out.toString();
    }
}
