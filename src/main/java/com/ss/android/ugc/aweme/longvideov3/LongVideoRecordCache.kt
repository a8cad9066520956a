/*
 * Keeps a bounded on-disk cache of long-video records in two Keva repositories. One is keyed by
 * "aid/eid" and holds the record time. The other is keyed by aid and holds a JSON-serialized
 * LongVideoRecord. saveRecord trims both repositories before writing, so each stays near a
 * 300-entry cap.
 */
package com.ss.android.ugc.aweme.longvideov3

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.utils.JsonUtils
import io.reactivex.observers.DisposableObserver

object LongVideoRecordCache {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * key 是 aid + "/" + eid，value 是记录时间
     */
    private val eidRepo = Keva.getRepoSync("repo_long_video_eid_v3", 0)

    /**
     * key 是 aid，value 是序列化后的记录
     */
    private val aidRepo = Keva.getRepoSync("repo_long_video_aid_v3", 0)

    // 条目数达到上限时，删除多出的条目
    private fun trimRepo(keva: Keva) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(keva), this, changeQuickRedirect, false, 135583)
        if (proxy.isSupported) {
            return
        }
        val size = keva.count()
        // Trimming starts once a repository holds 300 or more entries.
        val redundantValue = 300
        if (size < redundantValue) {
            return
        }
        var i = 0
        // Keys are erased in whatever order keva.all yields them, not by age. The check below
        // stops after size - 299 erasures: size 302 erases 3 keys and leaves 299, and size 300
        // erases 1.
        for (o in keva.all) {
            val key = o.key as String
            keva.erase(key)
            if (i++.plus(1) <= size - redundantValue) {
                continue
            } else {
                return
            }
        }
    }


    /**
     * 按 aid/eid 记录时间，并按 aid 保存序列化后的记录.
     */
    fun saveRecord(aid: String, eid: String, logPb: Int, eidRecordTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(aid, eid, logPb, eidRecordTime), this, changeQuickRedirect, false, 135581).isSupported) {
            return
        }

        val psKey = "$aid/$eid"
        // Trimming before the writes leaves at most 299 entries, so each repository holds at most
        // 300 once the new key is stored.
        trimRepo(eidRepo)
        trimRepo(aidRepo)


        //key = aid/eid  value = 记录时间
        eidRepo.storeLong(psKey, eidRecordTime)

        //key = aid  value = 序列化后的记录
        aidRepo.storeString(aid, JsonUtils.toJson(LongVideoRecord(eidRecordTime, logPb)))
    }

    private class BaseResponseObserver : DisposableObserver<BaseResponse>() {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onNext(result: BaseResponse) {
            if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 135578).isSupported) {
                return
            }
        }

        override fun onError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 135577).isSupported) {
                return
            }
        }

        override fun onComplete() {}
    }


}
