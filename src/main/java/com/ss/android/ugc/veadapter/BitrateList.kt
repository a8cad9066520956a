/*
 * An Int list filled at creation with 10, 2200 and 2200; the duplicate is kept.
 */
package com.ss.android.ugc.veadapter

class BitrateList : ArrayList<Int>() {

    init {
        add(10)
        add(2200)
        add(2200)
    }
}
