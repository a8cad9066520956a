package com.bytedance.ies.bullet.kit.web

/** A web page's load callbacks (its module), in the SDK's short form. */
typealias m = BulletWebParams
