package com.google.common.collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Stand-in for the shrunk build's name of Guava's ImmutableList: an unmodifiable list, here
 * backed by the real ImmutableList.
 */
public final class z<E> extends AbstractList<E> {
    private final ImmutableList<E> list;

    private z(ImmutableList<E> list) {
        this.list = list;
    }

    public static <E> z<E> copyOf(Collection<? extends E> elements) {
        return new z<>(ImmutableList.copyOf(elements));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
