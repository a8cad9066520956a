package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library's linker (see {@link MultiTypeAdapter}): picks the index of
 * the binder that shows an item.
 */
public interface Linker<T> {
    int index(T t);
}
