/*
 * Display inputs for one egg, all defaulted to empty or null, with @JvmOverloads giving Java
 * callers shorter constructors.
 */
package com.ss.android.ugc.aweme.commercialize.egg.log

import com.ss.android.ugc.aweme.commercialize.egg.view.EggViewCallback

data class CommerceEggShowParam @JvmOverloads constructor(
        val eggType: String = "",
        val commentText: String = "", // 如果是评论彩蛋，需要显示的评论文本
        val enterFrom: String = "",
        val awemeId: String = "",
        val eventCallback: EggViewCallback? = null // 控制view的显隐
)
