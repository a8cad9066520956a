package com.ss.android.ugc.aweme.base.utils;

import java.util.Collection;

public class CollectionUtils2 {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
