/*
 * Keeps one process-wide, recency-ordered list of commerce challenge schema strings and decides
 * whether a Challenge counts as commerce. record and recordIfCommerce take the write lock before
 * calling add, and contains takes the read lock, so inserts and lookups share one
 * ReentrantReadWriteLock. The isCommerceChallenge extension looks only at the challenge's own
 * flags and schema, never at the cached list.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.cache

import android.net.Uri
import com.ss.android.ugc.aweme.discover.model.Challenge
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 记录带货话题的 schema，最多保留最近 100 个
 */
object CommerceChallengeCache {

    /**
     * 用于维护最新插入的url(顺序从小到大,最大为最后插入的url)
     */
    private val recentUrls = LinkedList<String>()

    /** 读写锁 */
    val readWriteLock = ReentrantReadWriteLock()

    /**
     * [Challenge]是否是带货话题
     */
    @JvmStatic
    fun Challenge.isCommerceChallenge(): Boolean {
        if (isCommerce) return true
        if (isCommerceAndValid) return true

        // Once both flags are false, a null or empty schema means not commerce. Otherwise only
        // is_commerce equal to 1, or to true in any case, counts: ?is_commerce=TRUE gives true and
        // ?is_commerce=0 gives false.
        val schema = this.schema?.takeIf { it.isNotEmpty() } ?: return false
        return with(Uri.parse(schema)) {
            val isCommerceValue = getQueryParameter("is_commerce")
            when {
                isCommerceValue == "1" -> true
                "true".equals(isCommerceValue, ignoreCase = true) -> true
                else -> false
            }
        }
    }


    /**
     * 添加一个url
     *
     * 最多缓存100个url
     */
    fun add(url: String?) {
        if (url.isNullOrEmpty()) return

        recentUrls.run {
            // Removing first moves a repeated url to the end instead of storing it twice. With 100
            // distinct urls already held, adding a new one evicts the oldest one at the front.
            remove(url)
            add(url)
            while (size > 100) {
                removeFirst()
            }
        }
    }

    /**
     * 判断是否存在url
     */
    @JvmStatic
    operator fun contains(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return readWriteLock.read {
            recentUrls.contains(url)
        }
    }

    /**
     * 主动添加一个url
     */
    @JvmStatic
    fun record(url: String?) {
        if (url.isNullOrEmpty()) return
        readWriteLock.write {
            add(url)
        }
    }

    /**
     * 如果[uri]带有 is_commerce 标记,则将[schema]添加到已标记队列中
     */
    @JvmStatic
    fun recordIfCommerce(uri: Uri?, schema: String?) {
        if (uri == null) return
        if (schema.isNullOrEmpty()) return
        // Uses the same flag rule as isCommerceChallenge, but reads it from uri, while the
        // separate schema string is what gets stored.
        if (uri.getQueryParameter("is_commerce")?.let { it == "1" || "true".equals(it, ignoreCase = true) } == true) {
            readWriteLock.write {
                add(schema)
            }
        }
    }
}
