/*
 * Checks that a deque capped at two keeps the newest element first and drops the oldest when a
 * third arrives, so iteration yields c then b.
 */
package com.bytedance.lighten.loader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.ArrayList;

public class FixedSizeDequeTest {
    @Test
    public void newestGoesFirstAndTheOldestDropsWhenFull() {
        FixedSizeDeque<String> deque = new FixedSizeDeque<>(2);
        deque.offer("a");
        deque.offer("b");
        deque.offer("c");
        assertEquals(Arrays.asList("c", "b"), new ArrayList<>(deque));
    }
}
