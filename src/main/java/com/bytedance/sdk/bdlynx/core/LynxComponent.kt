/*
 * A named component; ComponentRegistry calls onCreate on registration and onDestroy when a later
 * component with the same name replaces it.
 */
package com.bytedance.sdk.bdlynx.core

interface LynxComponent {
    fun getName(): String
    fun onCreate()
    fun onDestroy()
}
