package com.lynx.jsbridge;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.JavaOnlyMap;

import java.util.List;
import java.util.Map;

/** Stand-in for the Lynx engine: its helper that turns a Java map (with nested maps and lists) into a map that JS reads. */
public final class a_2 {
    private a_2() {
    }

    public static JavaOnlyMap a(Map<String, ?> map) {
        JavaOnlyMap out = new JavaOnlyMap();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            out.put(e.getKey(), convert(e.getValue()));
        }
        return out;
    }

    private static Object convert(Object value) {
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, ?> m = (Map<String, ?>) value;
            return a(m);
        }
        if (value instanceof List) {
            JavaOnlyArray array = new JavaOnlyArray();
            for (Object o : (List<?>) value) {
                array.add(convert(o));
            }
            return array;
        }
        return value;
    }
}
