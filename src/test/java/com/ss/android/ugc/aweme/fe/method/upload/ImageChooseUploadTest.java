/*
 * Tests the image picker activity in three ways. First, by route with a recording upload handler.
 * Second, by route with no handler. Third, from a web page's uploadImage bridge call, where the
 * picked file is uploaded through the backend and the answer is sent back to the page as
 * JavaScript. A content provider created under the media authority lists the device's pictures
 * from a static table that a test may replace. An After method restores that table and clears the
 * static handler so state does not carry into the next test. The open helpers drain the main
 * looper until the picker's adapter is set, then lay out the list so rows can be tapped.
 */
package com.ss.android.ugc.aweme.fe.method.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.bullet.kit.web.WebPageBridgeTest;
import com.bytedance.ies.web.jsbridge.JsBridge;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The H5 photo picker (aweme://image_choose_upload): pick pictures, then hand them to the upload handler. */
@RunWith(RobolectricTestRunner.class)
public class ImageChooseUploadTest {
    /** The device's pictures: two ordinary ones and a long strip. */
    public static class Pictures extends ContentProvider {
        /**
         * Each row is a path, a width and a height, which is the order the picker's projection
         * must use for MatrixCursor to map them. The second entry is 1000 by 400.
         */
        static String[][] rows = {{"/sdcard/a.jpg", "800", "400"}, {"/sdcard/b.jpg", "1000", "400"},
                {"/sdcard/c.jpg", "600", "600"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor needs one value per projection column. A projection of a different
            // length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used to list pictures. The other provider methods return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Records the paths handed over at upload and runs the UI callback straight away, so the
     * picker can finish without a real upload.
     */
    private static final class Handler implements ImageChooseUploadHandler {
        List<String> paths;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void handleSelectedPaths(List<String> pendingPaths, Function0<Unit> onUICallBack) {
            // The copy keeps the recorded order even if the caller reuses or clears its list.
            paths = new ArrayList<>(pendingPaths);
            // Running the callback on the calling thread means a single looper drain afterwards is
            // enough for the picker to finish.
            onUICallBack.invoke();
        }

        @Override
        public void handleMsg(Message msg) {
        }
    }

    /**
     * Keeps the default table so clearHandler can restore it after uploadFromPage swaps in its own
     * pictures.
     */
    private static final String[][] DEVICE_PICTURES = Pictures.rows;

    @After
    public void clearHandler() {
        // The handler is stored on the companion, so leaving it set would reach later tests.
        ImageChooseUploadActivity.Companion.setUploadHandler(null);
        Pictures.rows = DEVICE_PICTURES;
    }

    /** A web page's "uploadImage": the picker opens with the page's limit, the picked pictures go to the API host. */
    private static JSONObject uploadFromPage(String[][] pictures) {
        Pictures.rows = pictures;
        SearchTestSupport.startBackend();
        kotlin.Pair<Activity, WebView> page = WebPageBridgeTest.Companion.open("https://h5.example/upload");
        JsBridge bridge = (JsBridge) shadowOf(page.getSecond()).getJavascriptInterface("JS2NativeBridge");
        // The page's max_select_count of 1 must reach the picker's route, as the next assertion on
        // the started intent shows.
        bridge.call("{\"func\":\"uploadImage\",\"__callback_id\":\"u1\",\"params\":{\"max_select_count\":1}}");
        // Drains the main looper so the bridge's work runs and starts the picker.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(page.getFirst()).getNextStartedActivity();
        assertEquals("1", picker.getData().getQueryParameter("max_select_count"));
        ImageChooseUploadActivity activity = open(picker);
        // Selects the only picture in the swapped-in table.
        select(activity, 0);
        activity.findViewById(R.id.upload_button).performClick();
        // The upload runs off the main thread. The loop sleeps 10 ms and drains the main looper up
        // to 500 times, about five seconds of sleeping, until the picker finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the picker closes", activity.isFinishing());
        // The page receives a JavaScript call whose argument is the JSON answer. Cutting between
        // the first '(' and the last ')' recovers it: in f({...}), that is the object.
        String js = shadowOf(page.getSecond()).getLastEvaluatedJavascript();
        try {
            JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
            assertEquals("u1", answer.getString("__callback_id"));
            return answer.getJSONObject("__params");
        } catch (JSONException e) {
            // Rethrowing with the script as the message shows what the page actually received when
            // it was not JSON.
            throw new AssertionError(js, e);
        }
    }

    @Test
    public void aPagesUploadAnswersThePageWithTheUrisOfThePickedPictures() throws Exception {
        // A three-byte file gives the upload something to send. The next test's empty file takes
        // the failure path instead.
        File picture = File.createTempFile("pick", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        JSONObject answer = uploadFromPage(new String[][]{{picture.getPath(), "800", "600"}});
        // code 1 marks success, and the first uri ends with the uploaded file's name.
        assertEquals(1, answer.getInt("code"));
        assertTrue(answer.getJSONArray("uris").getString(0).endsWith("/" + picture.getName()));
    }

    @Test
    public void aFailedUploadAnswersThePageWithTheFailure() throws Exception {
        File empty = File.createTempFile("empty", ".jpg");
        JSONObject answer = uploadFromPage(new String[][]{{empty.getPath(), "800", "600"}});
        // code 0 with msg "empty file" is the answer for a zero-length picture.
        assertEquals(0, answer.getInt("code"));
        assertEquals("empty file", answer.getString("msg"));
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts MainActivity with the route and builds the picker from the intent it starts, so the
     * route's query parameters reach the picker.
     */
    private static ImageChooseUploadActivity open(String route) {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens the picker", started);
        return open(started);
    }

    private static ImageChooseUploadActivity open(Intent started) {
        // Creates the pictures provider under the media authority before the picker queries it.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        ImageChooseUploadActivity activity =
                Robolectric.buildActivity(ImageChooseUploadActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Pictures load asynchronously. Up to 200 rounds of 10 ms wait for the adapter to be set.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The 720 by 1200 layout makes the row view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return activity;
    }

    private static void select(ImageChooseUploadActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The tap goes on select_area rather than the whole row. The looper is drained so the
        // selection's UI update is applied before the caller reads it.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedPicturesGoToTheUploadHandlerInOrder() {
        Handler handler = new Handler();
        ImageChooseUploadActivity.Companion.setUploadHandler(handler);
        ImageChooseUploadActivity activity = open("aweme://image_choose_upload");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three rows, one for each picture in the default table.
        assertEquals(3, list.getAdapter().getItemCount());

        // Selecting c and then a gives a's badge the value 2, its place in selection order. The
        // upload then hands over the paths in that order, not in list order.
        select(activity, 2);
        select(activity, 0);
        android.widget.TextView badge = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.index_text);
        assertEquals("2", badge.getText().toString());

        activity.findViewById(R.id.upload_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/sdcard/c.jpg", "/sdcard/a.jpg"), handler.paths);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPicturesAndPicturesOverTheLimitAreRefused() {
        ImageChooseUploadActivity activity = open("aweme://image_choose_upload?max_select_count=1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // 1000 x 400 is more than 2.2 times as wide as high.
        select(activity, 1);
        // The refused picture shows the size toast and leaves its badge empty, so it was not
        // counted toward the limit.
        assertEquals(activity.getString(R.string.select_photo_too_small_size), ShadowToast.getTextOfLatestToast());
        android.widget.TextView badge = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.index_text);
        assertEquals("", badge.getText().toString());

        // The first picture fills the limit of one, so selecting the third is refused with the
        // count toast that names the limit.
        select(activity, 0);
        select(activity, 2);
        assertEquals(activity.getString(R.string.select_photo_limits_count, 1), ShadowToast.getTextOfLatestToast());

        // No upload handler registered: the loading dialog goes and the picker closes.
        activity.findViewById(R.id.upload_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
