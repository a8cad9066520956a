/*
 * Wraps an ArrayList as a Collection whose iterators walk a cached snapshot, so the live list can
 * change during iteration without breaking the loop. Each mutating call discards the snapshot, and
 * iterator() rebuilds it lazily, sharing one copy among all iterators made before the next change.
 * Removing through an iterator goes to remove(Object), which drops the snapshot while that
 * iterator keeps walking its old copy. Queries such as contains, size and toArray read the live
 * list directly.
 */
package com.bytedance.ugc.ugcwidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/***
 * 迭代时使用列表的快照副本，列表发生修改后副本会被丢弃并在下次迭代时重新创建
 */
public class UGCSafeList<T> implements Collection<T> {

    private final ArrayList<T> list = new ArrayList<T>();
    /**
     * Snapshot shared by iterators; null means it is stale and must be rebuilt from list on the
     * next iterator() call.
     */
    private ArrayList<T> copy;

    @Override
    public boolean add(T object) {
        boolean res = list.add(object);
        // Discard the snapshot so later iterators see the new element; iterators already running
        // keep the old copy.
        copy = null;
        return res;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // A null collection gives false and leaves the list unchanged, yet the snapshot is still
        // dropped.
        boolean res = collection != null && list.addAll(collection);
        copy = null;
        return res;
    }

    @Override
    public void clear() {
        list.clear();
        copy = null;
    }

    @Override
    public boolean contains(Object object) {
        return list.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return collection != null && list.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
       ArrayList<T> copy = this.copy;
       // Copy only when a mutation has happened since the last snapshot, so iterating an unchanged
       // list twice copies it once.
       if (copy == null) {
           copy = new ArrayList<T>(list);
           this.copy = copy;
       }
        final Iterator<T> it = copy.iterator();
        // Removal goes to the real list; the snapshot itself is left untouched.
        return new Iterator<T>() {
            private T last;
            // Allows one remove per next: set by next, cleared by remove.
            private boolean canRemove;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                last = it.next();
                canRemove = true;
                return last;
            }

            @Override
            public void remove() {
                // Calling remove before any next, or twice after one next, throws as the Iterator
                // contract requires.
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                canRemove = false;
                // Removes the first element equal to last from the live list.
                UGCSafeList.this.remove(last);
            }
        };
    }

    @Override
    public boolean remove(Object object) {
        // The snapshot is dropped even when nothing matched and res is false.
        boolean res = list.remove(object);
        copy = null;
        return res;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean res = collection != null && list.removeAll(collection);
        copy = null;
        return res;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean res = collection != null && list.retainAll(collection);
        copy = null;
        return res;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        return list.toArray(array);
    }
}
