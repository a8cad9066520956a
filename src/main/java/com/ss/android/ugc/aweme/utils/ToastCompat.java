package com.ss.android.ugc.aweme.utils;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Works around Android 7.1's toast crash: when a toast's window token has gone (its Activity was
 * paused while the toast waited), showing it throws BadTokenException; here the toast's handler
 * drops that error instead.
 */
public final class ToastCompat {
    private ToastCompat() {
    }

    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // another platform's toast: nothing to fix
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler wrapped;

        SafeHandler(Handler wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                wrapped.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // the toast's window is gone: nothing to show
            }
        }
    }
}
