/*
 * Declares a generic node exposing its value, a successor, a size and recycling.
 */
package com.ss.android.ugc.aweme.crossplatform.view

interface ReusableNode<T> {
    fun size(): Int
    
    fun get(): T?
    
    fun next(): ReusableNode<T>?
    
    fun recycle()
}
