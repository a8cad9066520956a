package com.bytedance.android.ec.host.api.storage

/** The host's key-value storage for the e-commerce SDK, as the host registers it. */
interface StorageApi
