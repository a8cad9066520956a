package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library's linker (see {@link d}): picks the index of the binder
 * that shows an item.
 */
public interface Linker<T> extends d<T> {
    int index(T t);

    @Override
    default int a(T t) {
        return index(t);
    }
}
