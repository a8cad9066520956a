/*
 * Wraps the checker that InteractEngineImpl hands to its RtcEngine, keeping the original. Once the
 * destroy-start callback has run, the wrapper records whether GLThreadManager reports the shared
 * GL context as locked. Releasing the interact engine must destroy the RTC engine with that lock
 * held and leave it unlocked afterwards.
 */
package com.ss.avframework.livestreamv2.core.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ss.avframework.opengl.GLThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EglContextCheckerTest {
    @Test
    public void theSharedGlContextIsLockedWhileRtcDestroysItsContext() {
        RtcEngine.EglContextChecker[] checker = new RtcEngine.EglContextChecker[1];
        boolean[] lockedDuring = new boolean[1];
        RtcEngine rtc = new RtcEngine() {
            @Override
            public void setEglContextChecker(EglContextChecker c) {
                checker[0] = c;
                super.setEglContextChecker(new EglContextChecker() {
                    @Override
                    public void EglContextDestoryStart() {
                        c.EglContextDestoryStart();
                        // Read after the original callback has run, so it shows whether that
                        // callback took the lock.
                        lockedDuring[0] = GLThreadManager.isSharedGLContextLocked();
                    }

                    @Override
                    public void EglContextDestoryEnd() {
                        c.EglContextDestoryEnd();
                    }
                });
            }
        };
        new InteractEngineImpl(rtc).release();
        assertTrue(rtc.isDestroyed());
        assertTrue(lockedDuring[0]);
        assertFalse(GLThreadManager.isSharedGLContextLocked());

        // The saved checker's own object methods: equal to itself, unequal to a new checker from
        // newChecker and to null, and with a stable hash.
        Object proxy = checker[0];
        assertEquals(proxy, proxy);
        assertNotEquals(proxy, RtcEglContextCheckerInvocationHandler.newChecker(RtcEngine.EglContextChecker.class));
        assertFalse(proxy.equals(null));
        assertEquals(proxy.hashCode(), proxy.hashCode());
    }
}
