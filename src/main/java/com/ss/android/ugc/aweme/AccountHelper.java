package com.ss.android.ugc.aweme;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a login flow's result to the pages that started it: the flow stores the result, and its end
 * delivers it to each waiting listener once.
 */
public final class AccountHelper {
    /** Gets the login result (null when the flow ended without one). */
    public interface ResultListener {
        void onResult(Bundle result);
    }

    private static final List<ResultListener> LISTENERS = new ArrayList<>();
    private static Bundle result;

    private AccountHelper() {
    }

    public static synchronized void addResultListener(ResultListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void setResult(Bundle bundle) {
        result = bundle;
    }

    public static synchronized Bundle getResult() {
        return result;
    }

    /** Delivers the result to every waiting listener, then forgets both. */
    public static void notifyResult(Bundle bundle) {
        List<ResultListener> listeners;
        synchronized (AccountHelper.class) {
            listeners = new ArrayList<>(LISTENERS);
            LISTENERS.clear();
            result = null;
        }
        for (ResultListener listener : listeners) {
            listener.onResult(bundle);
        }
    }
}
