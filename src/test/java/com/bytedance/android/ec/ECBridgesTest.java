/*
 * Runs two bridge methods under Robolectric with a page context that holds only the application
 * Context, and checks both their visible effect and their reply. Every reply goes through one
 * shared callback, which records it as a string in answers, so one equality check covers a whole
 * test's replies in order. The toast test reads Robolectric's latest dialog. The close test
 * registers a subscriber on the default EventBus and counts the CloseDialogEvent posts it
 * receives.
 */
package com.bytedance.android.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import com.bytedance.android.ec.bullet.bridges.CloseCurrentPanelMethod;
import com.bytedance.android.ec.bullet.bridges.ToastMethod;
import com.bytedance.android.ec.bullet.event.CloseDialogEvent;
import com.bytedance.ies.bullet.core.context.ContextContainer;
import com.bytedance.ies.bullet.core.kit.bridge.Bridge;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ECBridgesTest {
    /**
     * Replies in arrival order, formatted as "ok <json>" or "error <code> <message>" by the
     * callback below.
     */
    private final List<String> answers = new ArrayList<>();
    private final Bridge.Callback2 callback = new Bridge.Callback2() {
        @Override
        public void onSuccess(JSONObject data) {
            answers.add("ok " + data);
        }

        @Override
        public void onError(int code, String message) {
            answers.add("error " + code + " " + message);
        }
    };

    /**
     * Builds a fresh container on each call. The only thing registered in it is the application,
     * under Context.class.
     */
    private static ContextContainer pageContext() {
        ContextContainer container = new ContextContainer();
        container.registerInstance(Context.class, RuntimeEnvironment.getApplication());
        return container;
    }

    @Test
    public void toastShowsItsTextThroughTheHostsDialogAndAnswersSuccess() throws Exception {
        ToastMethod toast = new ToastMethod(pageContext());
        assertEquals("toast", toast.getName());
        toast.call(new JSONObject().put("text", "Added to cart"), callback);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Added to cart", Shadows.shadowOf(shown).getMessage().toString());
        // An empty params object is the failing case: the expected list shows onError with code 0
        // and "no params found" as the second reply.
        toast.call(new JSONObject(), callback);
        assertEquals(List.of("ok {\"code\":1,\"data\":\"\"}", "error 0 no params found"), answers);
    }

    public static class Panel {
        int closed;

        @Subscribe
        public void onClose(CloseDialogEvent event) {
            closed++;
        }
    }

    @Test
    public void closeCurrentPanelPostsTheCloseEvent() {
        Panel panel = new Panel();
        EventBus.getDefault().register(panel);
        try {
            new CloseCurrentPanelMethod(pageContext()).call(new JSONObject(), callback);
        } finally {
            // The default EventBus is process-wide, so unregistering in finally keeps this panel
            // from outliving the test even if the call throws.
            EventBus.getDefault().unregister(panel);
        }
        // A plain @Subscribe uses ThreadMode.POSTING, which delivers on the posting thread, so the
        // count is final once the call returns.
        assertEquals(1, panel.closed);
        assertTrue(answers.get(0).startsWith("ok "));
    }
}
