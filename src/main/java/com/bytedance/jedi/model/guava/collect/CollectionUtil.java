/*
 * Drains an iterator into a collection.
 */
package com.bytedance.jedi.model.guava.collect;

import com.bytedance.jedi.model.guava.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtil {
    public static <T> boolean addAll(Collection<T> collection, Iterator<? extends T> it) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(it);
        boolean changed = false;
        while (it.hasNext()) {
            // The non-short-circuit |= adds every element. Elements a Set rejects as duplicates do
            // not set the result, and an empty iterator returns false.
            changed |= collection.add(it.next());
        }
        return changed;
    }
}
