/*
 * An Int list that starts with a single Integer.MAX_VALUE entry.
 */
package com.ss.android.ugc.veadapter

class MaxValueList : ArrayList<Int>() {

    init {
        add(Integer.MAX_VALUE)
    }
}
