/*
 * Implements StorageApi over the Keva repository "ec-sdk", which is opened when an instance is
 * created.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.storage

import com.bytedance.android.ec.host.api.storage.StorageApi
import com.bytedance.keva.Keva

class KevaStorage : StorageApi {

    private val repo = Keva.getRepo("ec-sdk")
}
