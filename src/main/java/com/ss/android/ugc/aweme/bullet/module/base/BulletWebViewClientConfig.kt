package com.ss.android.ugc.aweme.bullet.module.base

import android.content.Context

/** The web view client settings that a Bullet page opened by URL is loaded with. */
class BulletWebViewClientConfig(val context: Context)
