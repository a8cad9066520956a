/*
 * Derives card facts from a SearchUser's cardType(): a name for the card, whether the user is a
 * card at all (nonzero type), and whether it shows a mix-struct list. Each static method first
 * lets PatchProxy supply the answer. It then treats null input as the empty or false case.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.SearchMixUserData
import com.ss.android.ugc.aweme.discover.model.SearchUser

object CardTypeUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getCardTypeName(user: SearchUser?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), null, changeQuickRedirect, true, 86364)
        if (result.isSupported) {
            return result.result as String
        }
        if (user == null) {
            return ""
        }
        // Example: cardType() 2 gives musician, while 0 or any value outside 1 to 3 gives person.
        return when (user.cardType()) {
            1 -> "stardom"
            2 -> "musician"
            3 -> "artist"
            else -> "person"
        }
    }
    @JvmStatic
    fun hasMixStructs(user: SearchUser?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), null, changeQuickRedirect, true, 86365)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (user == null) {
            return false
        }
        // All three conditions must hold: a nonzero card type, no hotSpot and a nonempty
        // mixStructList. A card with a hotSpot returns false even when it has structs.
        return if (user.cardType() != 0 && user.hotSpot == null && !user.mixStructList.isNullOrEmpty()) {
            true
        } else { false }
    }
    @JvmStatic
    fun isCardUser(user: SearchUser?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), null, changeQuickRedirect, true, 86366)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (user == null) {
            return false
        }
        return if (user.cardType() != 0) { true } else { false }
    }
    @JvmStatic
    fun hasSingleCardUser(data: SearchMixUserData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), null, changeQuickRedirect, true, 86363)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (data == null) {
            return false
        }
        val userList = data.users
        // This needs exactly one user with a nonzero card type; two card users or a null user list
        // give false.
        if (userList != null && userList.size == 1 && userList.get(0).cardType() != 0) {
            return true
        }
        return false
    }
}
