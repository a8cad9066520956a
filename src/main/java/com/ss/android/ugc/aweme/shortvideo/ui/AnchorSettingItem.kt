/*
 * Anchor setting row on the publish page. Construction and refreshState both reset it to its
 * default look: not clearable, default icon and label title, empty tag, single line and a more
 * arrow. The subtitle then names the first two cached anchors when at least two are visible.
 * AnchorDataObserver later overwrites these fields when an anchor is chosen.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct

class AnchorSettingItem(context: Context) : PublishSettingItem(context) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    //并非所有场景都可以点删除按钮
    var canClear = false

    init {
        //初始化布局
        refreshState()
    }

    /**
     * 发布页面刷新锚点
     */
    fun refreshState() {
        // If a Robust patch handles this call, the default layout below is not applied.
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180388).isSupported) {
            return
        }
        // The default row has no anchor to remove, so clearing is turned off until the row is
        // filled again.
        canClear = false
        setDrawableLeft(R.drawable.icon_adddots_default)
        setTitle(R.string.label)
        setTagText("")
        setSingleLine(true)
        setDrawableRight(R.drawable.ic_more)
        refreshLayout()
        //设置一下Subtitle，显示当前锚点数量
        //已有的锚点信息
        val existList = AnchorListManager.anchorCache
        val contentList = ArrayList<AnchorStruct>()
        // The whole cached list is used only when its first entry is not hidden. For example, [A
        // hidden, B, C] gives an empty contentList and an empty subtitle.
        if (!(existList.isNullOrEmpty() || existList[0].hidden)) {
            //在展示列表中就添加
            contentList.addAll(existList)
        }

        // A single anchor gives an empty subtitle, the same as none. Three or more use
        // publish_anchor_more, which still passes only the first two names.
        if (contentList.size == 2) {
            setSubtitle(context.resources.getString(R.string.publish_anchor_two, contentList[0].name, contentList[1].name))
        } else if (contentList.size >= 3) {
            setSubtitle(context.resources.getString(R.string.publish_anchor_more, contentList[0].name, contentList[1].name))
        } else {
            setSubtitle("")
        }
    }
}
