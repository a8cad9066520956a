package com.ss.android.ugc.aweme.crossplatform.view

/** The key of a reusable React Native instance: its bundle (channel) and module. */
data class RegistryKey(val channel: String, val module: String)
