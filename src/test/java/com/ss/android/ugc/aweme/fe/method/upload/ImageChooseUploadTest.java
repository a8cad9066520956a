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

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The H5 photo picker (aweme://image_choose_upload): pick pictures, then hand them to the upload handler. */
@RunWith(RobolectricTestRunner.class)
public class ImageChooseUploadTest {
    /** The device's pictures: two ordinary ones and a long strip. */
    public static class Pictures extends ContentProvider {
        static String[][] rows = {{"/sdcard/a.jpg", "800", "400"}, {"/sdcard/b.jpg", "1000", "400"},
                {"/sdcard/c.jpg", "600", "600"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
            paths = new ArrayList<>(pendingPaths);
            onUICallBack.invoke();
        }

        @Override
        public void handleMsg(Message msg) {
        }
    }

    @After
    public void clearHandler() {
        ImageChooseUploadActivity.Companion.setUploadHandler(null);
    }

    private static ImageChooseUploadActivity open(String route) {
        Robolectric.buildContentProvider(Pictures.class).create("media");
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens the picker", started);
        ImageChooseUploadActivity activity =
                Robolectric.buildActivity(ImageChooseUploadActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return activity;
    }

    private static void select(ImageChooseUploadActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedPicturesGoToTheUploadHandlerInOrder() {
        Handler handler = new Handler();
        ImageChooseUploadActivity.Companion.setUploadHandler(handler);
        ImageChooseUploadActivity activity = open("aweme://image_choose_upload");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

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
        assertEquals(activity.getString(R.string.select_photo_too_small_size), ShadowToast.getTextOfLatestToast());
        android.widget.TextView badge = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.index_text);
        assertEquals("", badge.getText().toString());

        select(activity, 0);
        select(activity, 2);
        assertEquals(activity.getString(R.string.select_photo_limits_count, 1), ShadowToast.getTextOfLatestToast());

        // No upload handler registered: the picker stays open.
        activity.findViewById(R.id.upload_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
    }
}
