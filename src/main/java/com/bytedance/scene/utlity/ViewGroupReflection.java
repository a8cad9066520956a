/*
 * Looks up ViewGroup's hidden cancelTouchTarget(View) method by reflection and keeps it with a
 * state flag that callers can check.
 */
package com.bytedance.scene.utlity;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * See ViewGroup#cancelTouchTarget(View)
 */
public final class ViewGroupReflection {
    public static Method cancelTouchTargetMethod;

    /**
     * 0: unInit
     * 1: inited
     * 2: initing or failed
     */
    public static int state = 0;

    public static void init() {
        try {
            // The state is set to 2 before the lookup and becomes 1 only after both reflection
            // calls succeed, so a missing method leaves it at 2.
            state = 2;
            cancelTouchTargetMethod = ViewGroup.class.getDeclaredMethod("cancelTouchTarget", View.class);
            cancelTouchTargetMethod.setAccessible(true);
            state = 1;
        } catch (NoSuchMethodException e) {
            //ignore
        }
    }
}
