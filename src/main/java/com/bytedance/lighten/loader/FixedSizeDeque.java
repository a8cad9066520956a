/*
 * A blocking deque whose offer pushes to the front and drops the back element when full.
 */
package com.bytedance.lighten.loader;

import java.util.concurrent.LinkedBlockingDeque;

final class FixedSizeDeque<E> extends LinkedBlockingDeque<E> {
    private int mFixedSize;

    public FixedSizeDeque(int fixedSize) {
        mFixedSize = fixedSize;
    }

    @Override
    public boolean offer(E e) {
        synchronized (this) {
            // With limit 3 holding [c, b, a], offering d removes a and yields [d, c, b].
            if (size() == mFixedSize) {
                removeLast();
            }
            return super.offerFirst(e);
        }
    }
}
