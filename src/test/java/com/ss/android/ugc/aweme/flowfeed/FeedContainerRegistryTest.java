/*
 * A plain JUnit test of the FeedContainerRegistry singleton. It registers states under keys built
 * from a container name and an id, checks whether any registered item is active, and removes every
 * key with a given prefix.
 */
package com.ss.android.ugc.aweme.flowfeed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedContainerRegistry;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedItemState;
import com.ss.android.ugc.aweme.utils.FlagSet;

import org.junit.Test;

/** The container-state registry: active flag, removal by container prefix, clear on an empty id. */
public class FeedContainerRegistryTest {
    @Test
    public void activeItemAndPrefixRemoval() {
        FeedContainerRegistry registry = FeedContainerRegistry.getInstance();
        // The registry is a process-wide singleton that other tests fill too, so
        // removeByPrefix(null) is called before anything is registered here.
        registry.removeByPrefix(null);
        String a = FeedItemState.buildKey("follow", "1");
        String b = FeedItemState.buildKey("forward", "2");
        registry.register(a, new FeedItemState(new Aweme(), new FlagSet(16777216), a));
        registry.register(b, new FeedItemState(new Aweme(), new FlagSet(1), b));
        assertTrue(registry.hasActiveItem());
        // Removing the follow prefix drops only a. Because hasActiveItem turns false afterwards,
        // the active item was the state whose flag set was built from 16777216.
        registry.removeByPrefix("follow");
        assertNull(registry.getState(a));
        assertNotNull(registry.getState(b));
        assertFalse(registry.hasActiveItem());
        // An empty prefix matches every key, so b goes too.
        registry.removeByPrefix("");
        assertNull(registry.getState(b));
    }
}
