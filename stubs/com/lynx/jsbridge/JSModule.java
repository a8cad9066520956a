package com.lynx.jsbridge;

import com.lynx.react.bridge.JavaOnlyArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Lynx engine: a JS module that native code calls. No JS engine runs here, so each
 * call (a(function, params)) is kept in order instead of reaching JS.
 */
public class JSModule {
    private final String name;
    private final List<Object[]> calls = new ArrayList<>();

    public JSModule(String name) {
        this.name = name;
    }

    public synchronized void a(String function, JavaOnlyArray params) {
        calls.add(new Object[]{function, params});
    }

    public String getName() {
        return name;
    }

    public synchronized List<Object[]> getCalls() {
        return new ArrayList<>(calls);
    }
}
