/*
 * Reads nullable web kit options: an enable flag, a URL, white and black lists, domains and a
 * debug flag.
 */
package com.bytedance.ies.bullet.kit.web.options

interface WebOptions {
    fun isEnabled(): Boolean?
    fun getUrl(): String?
    fun getWhiteList(): List<String>?
    fun getBlackList(): List<String>?
    fun getDomains(): List<String>?
    fun isDebug(): Boolean?
}
