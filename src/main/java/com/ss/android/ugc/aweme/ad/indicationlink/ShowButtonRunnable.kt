/*
 * Unless downloadState is 4, fades the button from its dark to its idle colour over 300; the
 * finish flag is set either way.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

/**
 * 按钮出现后切换颜色并标记出现动画结束
 */
class ShowButtonRunnable(private val button: AdIndicationButton) : Runnable {

    override fun run() {
        if (button.downloadState != 4) {
            button.startColorTransition(button.getDarkColor(), button.idleColor, 300)
        }
        button.setShowAnimatorFinish(true)
    }
}
