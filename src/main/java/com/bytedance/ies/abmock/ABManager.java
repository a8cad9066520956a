package com.bytedance.ies.abmock;

/** The short form of the AB values: an experiment's int value under its key, else the default. */
public final class ABManager {
    private static final ABManager INSTANCE = new ABManager();

    private ABManager() {
    }

    public static ABManager getInstance() {
        return INSTANCE;
    }

    public int getIntValue(Class<?> experiment, String key, int defaultValue) {
        return ABTestManager.getInstance().getIntValue(experiment, true, key, 0, defaultValue);
    }
}
