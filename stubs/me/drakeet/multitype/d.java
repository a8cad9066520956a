package me.drakeet.multitype;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype): the app calls it by its shrunk
 * names, which the served library does not have. Picks, for an item class registered with several
 * binders, the index of the binder that shows an item.
 */
public interface d<T> {
    int a(T t);
}
