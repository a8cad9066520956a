package com.ss.android.ugc.aweme.preload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Inflates a page's layouts ahead of their use (on the preload thread) and hands the views out. */
public class ViewPreloader {
    private final Activity activity;
    private final Map<Integer, ArrayDeque<View>> pool = new HashMap<>();

    public ViewPreloader(Activity activity) {
        this.activity = activity;
    }

    public Batch preload() {
        return new Batch();
    }

    /** A preloaded view of the layout, else one inflated now. */
    public View getView(int layoutId) {
        synchronized (pool) {
            ArrayDeque<View> views = pool.get(layoutId);
            if (views != null && !views.isEmpty()) {
                return views.poll();
            }
        }
        return inflate(layoutId);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
    }

    /** The layouts to preload, each with how many views of it. */
    public final class Batch {
        private final List<int[]> layouts = new ArrayList<>();

        public Batch add(int layoutId, int count) {
            layouts.add(new int[]{layoutId, count});
            return this;
        }

        public void start() {
            for (int[] layout : layouts) {
                for (int i = 0; i < layout[1]; i++) {
                    View view = inflate(layout[0]);
                    synchronized (pool) {
                        ArrayDeque<View> views = pool.get(layout[0]);
                        if (views == null) {
                            views = new ArrayDeque<>();
                            pool.put(layout[0], views);
                        }
                        views.add(view);
                    }
                }
            }
        }
    }
}
