/*
 * Binds CommerceTagInfo to CommerceTagLayout and records each TagCallback call in order.
 * bind(info, callback) replaces the layout's single child with a tag view chosen by feedShowType.
 * A click reaches onTagClick, and dismiss reaches onHide. The close button of the link tag fades
 * the layout out and reports only onTagClosed. The linear tag shows either its divider or its
 * empty view depending on whether there is a label, and the image tag's width follows the image's
 * aspect ratio.
 */
package com.ss.android.ugc.aweme.commercialize.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.commercialize.link.video.CommerceTagLayout;
import com.ss.android.ugc.aweme.commercialize.link.video.CompactTagView;
import com.ss.android.ugc.aweme.commercialize.link.video.ImageTagView;
import com.ss.android.ugc.aweme.commercialize.link.video.LinearTagView;
import com.ss.android.ugc.aweme.commercialize.link.video.LinkTagView;
import com.ss.android.ugc.aweme.commercialize.link.video.TagCallback;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The commerce tag over a video: its style by show type, clicks, and closing with a fade. */
@RunWith(RobolectricTestRunner.class)
public class CommerceTagLayoutTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final TagCallback callback = new TagCallback() {
        @Override public void onHidden() { events.add("hidden"); }
        @Override public void onHide() { events.add("hide"); }
        @Override public void onTagClick() { events.add("click"); }
        @Override public void onTagClosed() { events.add("closed"); }
        @Override public void onClose() { events.add("close"); }
    };

    /**
     * The 200 by 100 image gives a 2:1 ratio, which the last test checks on the image tag's size.
     */
    private static CommerceTagInfo info(int type, String label, boolean closable) {
        CommerceTagInfo info = new CommerceTagInfo();
        info.feedShowType = type;
        info.title = "Spring sale";
        info.label = label;
        info.showCloseTips = closable;
        UrlModel image = new UrlModel();
        image.urlList = Collections.singletonList("http://localhost/tag.png");
        image.width = 200;
        image.height = 100;
        info.imageList = Collections.singletonList(image);
        return info;
    }

    @Test
    public void showTypePicksTheTagViewAndClicksReachTheCallback() {
        CommerceTagLayout layout = new CommerceTagLayout(RuntimeEnvironment.getApplication());
        // Indexed by feedShowType: types 0 and 3 give a LinearTagView, 1 a LinkTagView, 2 an
        // ImageTagView and 4 a CompactTagView.
        Class<?>[] expected = {LinearTagView.class, LinkTagView.class, ImageTagView.class, LinearTagView.class, CompactTagView.class};
        for (int type = 0; type <= 4; type++) {
            layout.bind(info(type, "Ad", true), callback);
            // Each bind leaves exactly one child, so the previous tag view has been replaced, not
            // added to.
            assertEquals(1, layout.getChildCount());
            assertEquals(expected[type], layout.getChildAt(0).getClass());
        }
        // After the loop the child is the type 4 CompactTagView. Its click gives "click", and
        // dismiss gives "hide" without calling onHidden or onClose.
        layout.getChildAt(0).performClick();
        layout.dismiss();
        assertEquals(List.of("click", "hide"), events);
    }

    @Test
    public void linkTagCloseFadesTheLayoutOutAndTellsTheCallback() {
        // The layout is attached to an activity's content so its fade-out runs on the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommerceTagLayout layout = new CommerceTagLayout(activity);
        activity.setContentView(layout);
        layout.bind(info(1, "Ad", true), callback);
        View close = layout.findViewById(R.id.commerce_tag_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Advancing 300 ms lets the fade finish. The layout ends GONE with its alpha back at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(1.0f, layout.getAlpha(), 0f);
        // Closing reports onTagClosed alone, not onClose or onHidden.
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void linearTagShowsTheDividerOnlyWithALabelOrCloseButton() {
        CommerceTagLayout layout = new CommerceTagLayout(RuntimeEnvironment.getApplication());
        // A non-empty label shows the divider even though the close button is off.
        layout.bind(info(3, "Ad", false), callback);
        assertEquals("Spring sale", ((TextView) layout.findViewById(R.id.commerce_linear_tag_title)).getText().toString());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.commerce_linear_tag_divider).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.commerce_linear_tag_empty).getVisibility());
        // With an empty label and no close button, the divider hides and the empty view takes its
        // place.
        layout.bind(info(3, "", false), callback);
        assertEquals(View.GONE, layout.findViewById(R.id.commerce_linear_tag_divider).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.commerce_linear_tag_empty).getVisibility());
        // The image tag's width follows the image's ratio at the tag height.
        layout.bind(info(2, "", false), callback);
        View image = layout.getChildAt(0);
        // The layout width is twice the layout height, matching the 200 by 100 image.
        assertTrue(image.getLayoutParams().width == 2 * image.getLayoutParams().height);
    }
}
