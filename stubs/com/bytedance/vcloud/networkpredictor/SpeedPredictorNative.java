// Stand-in for the player engine's native speed-predictor library (the JNI side of
// DefaultSpeedPredictor). Each handle keeps its samples: the download speed is the last sample's,
// the predicted speed the harmonic mean of the last WINDOW samples, in bytes per second.
package com.bytedance.vcloud.networkpredictor;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class SpeedPredictorNative {
    static final int WINDOW = 5;
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    private static final Map<Long, Predictor> sPredictors = new ConcurrentHashMap<>();

    private static final class Predictor {
        final int type;
        final ArrayDeque<Float> speeds = new ArrayDeque<>();
        final Map<Integer, Integer> values = new ConcurrentHashMap<>();

        Predictor(int type) {
            this.type = type;
        }
    }

    private SpeedPredictorNative() {
    }

    static long create(int type) {
        long handle = sNextHandle.getAndIncrement();
        sPredictors.put(handle, new Predictor(type));
        return handle;
    }

    static void update(long handle, ISpeedRecord record) {
        Predictor p = sPredictors.get(handle);
        if (p == null || record == null || record.getTime() <= 0 || record.getBytes() < 0) {
            return;
        }
        synchronized (p) {
            p.speeds.addLast(record.getBytes() * 1000f / record.getTime());
            if (p.speeds.size() > WINDOW) {
                p.speeds.removeFirst();
            }
        }
    }

    static float getPredictSpeed(long handle) {
        Predictor p = sPredictors.get(handle);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            if (p.speeds.isEmpty()) {
                return -1;
            }
            double inverse = 0;
            for (float speed : p.speeds) {
                if (speed <= 0) {
                    return 0;
                }
                inverse += 1 / (double) speed;
            }
            return (float) (p.speeds.size() / inverse);
        }
    }

    static float getDownloadSpeed(long handle) {
        Predictor p = sPredictors.get(handle);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            return p.speeds.isEmpty() ? -1 : p.speeds.peekLast();
        }
    }

    static void setIntValue(long handle, int key, int value) {
        Predictor p = sPredictors.get(handle);
        if (p != null) {
            p.values.put(key, value);
        }
    }

    static void release(long handle) {
        sPredictors.remove(handle);
    }
}
