/*
 * Carries three nullable strings as read-only Java fields.
 */
package com.ss.android.ugc.aweme.live.params

class LiveStreamParams(@JvmField val primary: String?, @JvmField val secondary: String?, @JvmField val tertiary: String?)
