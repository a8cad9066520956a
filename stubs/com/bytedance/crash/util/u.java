package com.bytedance.crash.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the npth crash SDK's throwable printer.
 */
public final class u {
    private u() {
    }

    public static String a(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
