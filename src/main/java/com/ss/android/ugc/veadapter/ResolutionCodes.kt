/*
 * An Int list filled at creation with four codes, in order 7, 2, 3 and 5.
 */
package com.ss.android.ugc.veadapter

class ResolutionCodes : ArrayList<Int>() {

    init {
        add(7)
        add(2)
        add(3)
        add(5)
    }
}
