/*
 * Callback receiving the element behind a clicked ElementAdapter row.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.adapter;

public interface ItemSelectListener<E> {
    void onItemSelected(E e);
}
