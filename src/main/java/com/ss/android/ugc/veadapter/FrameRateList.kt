/*
 * An Int list filled at creation with two values, 50 then 35.
 */
package com.ss.android.ugc.veadapter

class FrameRateList : ArrayList<Int>() {

    init {

        add(50)
        add(35)
    }
}
