package com.bytedance.sdk.bdlynx.core

/** What every SDK service provider is. */
interface ServiceBase
