/*
 * Gives UriHandler a concrete class with no behaviour of its own.
 */
package com.bytedance.ies.bullet.core.uri

class DefaultUriHandler : UriHandler
