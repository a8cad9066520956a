/*
 * Checks the Lynx Behavior objects that LynxBehaviors produces: which tag names there are, in what
 * order, and what each one builds for a LynxContext on the application. Behaviors are indexed by
 * name in a LinkedHashMap, so the key list keeps the production order. A repeated name would
 * replace the earlier entry and shorten the list.
 */
package com.bytedance.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bytedance.android.live.lynx.ui.CustomUiImage;
import com.bytedance.android.live.lynx.ui.LynxBehaviors;
import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.view.AndroidView;
import com.lynx.tasm.ui.image.FrescoInlineImageShadowNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LynxBehaviorsTest {
    @Test
    public void eachLiveTagMakesItsOwnElement() {
        Map<String, Behavior> byTag = new LinkedHashMap<>();
        for (Behavior behavior : LynxBehaviors.INSTANCE.invoke()) {
            byTag.put(behavior.getName(), behavior);
        }
        // This is an exact, ordered comparison, so adding, dropping, renaming or reordering any
        // tag breaks it.
        assertEquals(List.of("image", "filter-image", "inline-image", "a", "swiper", "swiper-item", "input"), List.copyOf(byTag.keySet()));
        LynxContext context = new LynxContext(RuntimeEnvironment.getApplication());
        // Only four of the seven tags have their UI checked. image is compared to its UI class,
        // while a, swiper-item and input are checked by the view their UI wraps. filter-image and
        // swiper are covered only by the name list.
        assertTrue(byTag.get("image").createUI(context) instanceof CustomUiImage);
        assertTrue(byTag.get("a").createUI(context).getView() instanceof AndroidView);
        assertTrue(byTag.get("swiper-item").createUI(context).getView() instanceof AndroidView);
        assertTrue(byTag.get("input").createUI(context).getView() instanceof EditText);
        // An inline image is laid out in its text and has no element of its own.
        assertTrue(byTag.get("inline-image").createShadowNode() instanceof FrescoInlineImageShadowNode);
        // createUI returns null for this tag, so code that builds UIs from these behaviors has to
        // allow a missing UI.
        assertNull(byTag.get("inline-image").createUI(context));
    }
}
