package com.ss.avframework.utils;

import android.util.Log;

/**
 * The live-stream SDK's log: writes to logcat and hands each line to the filter set, if any.
 */
public class AVLog {
    /** The SDK's name for ILogFilter. */
    public interface ILogFilter extends com.ss.avframework.utils.ILogFilter {
    }

    private static volatile com.ss.avframework.utils.ILogFilter sLogFilter;

    public static void setLogFilter(com.ss.avframework.utils.ILogFilter filter) {
        sLogFilter = filter;
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    /** Info that is kept even where only warnings are: logged at info, handed on at warn. */
    public static void iow(String tag, String msg) {
        Log.i(tag, msg);
        com.ss.avframework.utils.ILogFilter filter = sLogFilter;
        if (filter != null) {
            filter.print(Log.WARN, tag, msg, null);
        }
    }

    private static void println(int prio, String tag, String msg) {
        Log.println(prio, tag, msg);
        com.ss.avframework.utils.ILogFilter filter = sLogFilter;
        if (filter != null) {
            filter.print(prio, tag, msg, null);
        }
    }
}
