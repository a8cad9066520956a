package com.bytedance.ies.bullet.kit.web

/** A package's settings for the web kit, in the SDK's short form. */
interface j
