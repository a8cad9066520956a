/*
 * Classifies touch gestures from pairs of MotionEvents using scaled slop and timeout values from
 * ViewConfiguration. isTouchMove compares the squared distance between a start and a current event
 * with the square of three times the touch slop. isDoubleTap checks the time from the second event
 * to a later one and the squared distance from the first event. Both return false when any event
 * argument is null.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.annotation.Nonnull;

public final class TouchGestureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Squaring lets callers compare with x*x + y*y without a square root; a scaled slop of 8
     * becomes 24, giving 576.
     */
    private static int getTouchSlopSquared(@Nonnull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 109111);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
        return slop * slop;
    }

    public static boolean isTouchMove(int dragInterval, MotionEvent startEvent, MotionEvent currentEvent, @Nonnull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{0, startEvent, currentEvent, context}, null, changeQuickRedirect, true, 109109);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (startEvent != null && currentEvent != null) {
            // The float differences are truncated toward zero, so a shift of 5.9 pixels counts as
            // 5.
            int x = (int) (currentEvent.getX() - startEvent.getX());
            int y = (int) (currentEvent.getY() - startEvent.getY());
            int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // Within the slop radius only a clear horizontal drag counts as a move
            if ((x * x) + (y * y) <= getTouchSlopSquared(context)) {
                // With slop 8 (threshold 576), a move of (10, 5) gives 125, which is inside the
                // radius, so it is a move only if dragInterval is at most 10.
                return Math.abs(x) >= dragInterval;
            }
            // Outside the radius any direction counts as a move, whatever dragInterval is.
            return true;
        }
        return false;
    }

    public static boolean isDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent currentMove, @Nonnull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, currentMove, context}, null, changeQuickRedirect, true, 109108);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The squared slop is read before the null check, so ViewConfiguration is consulted even
        // when the result is false.
        int doubleTapSlopSquared = getDoubleTapSlopSquared(context);
        if (!(e1 == null || e2 == null || currentMove == null)) {
            // The elapsed time runs from e2 to currentMove and must fall between 40 ms and the
            // double-tap timeout, both bounds included.
            long eventTime = currentMove.getEventTime() - e2.getEventTime();
            if (eventTime <= ((long) ViewConfiguration.getDoubleTapTimeout())) {
                // Taps arriving too quickly are not treated as a double tap
                if (eventTime < 40) {
                    return false;
                }
                // Coordinates are truncated to int before subtracting, and the test is strict:
                // with a squared slop of 10000, e1 at (0,0) and currentMove at (60,80) give
                // exactly 10000, so the result is false.
                return (((int) e1.getX()) - ((int) currentMove.getX())) * (((int) e1.getX()) - ((int) currentMove.getX())) + (((int) e1.getY()) - ((int) currentMove.getY())) * (((int) e1.getY()) - ((int) currentMove.getY())) < doubleTapSlopSquared;
            }
        }
        return false;
    }

    private static int getDoubleTapSlopSquared(@Nonnull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 109110);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int doubleTapSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
        return doubleTapSlop * doubleTapSlop;
    }
}
