/*
 * Marker type over ServiceBase; its empty companion object gives a place to attach extension
 * members.
 */
package com.bytedance.sdk.bdlynx.core

interface ServiceProvider2 : ServiceBase {

    companion object
}
