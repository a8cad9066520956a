package com.bytedance.ies.abmock;

/** The short form of {@link ABTestManager} that some callers use: b.a().a(...) reads an int value. */
public final class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public int a(Class<?> experiment, boolean sticky, String key, int version, int defaultValue) {
        return ABTestManager.getInstance().getIntValue(experiment, sticky, key, version, defaultValue);
    }
}
