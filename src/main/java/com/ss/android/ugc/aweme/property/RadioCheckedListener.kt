/*
 * Keeps the bean's checked flags in step with the RadioGroup. On each change it clears every
 * effect's flag, then marks the effect whose index equals checkedId.
 */
package com.ss.android.ugc.aweme.property

import android.widget.RadioGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadioCheckedListener(private val abEffectInHouseItemBean: ABEffectInHouseItemBean)
: RadioGroup.OnCheckedChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(radioGroup, checkedId), this, changeQuickRedirect, false, 161256).isSupported) {
            return
        }
        abEffectInHouseItemBean.effectList.forEach { abEffect: ABEffectInHouseBean -> abEffect.setChecked(false) }
        // RadioGroup reports -1 when the selection is cleared, which leaves no effect checked.
        // Example: checkedId 2 leaves only effectList[2] checked.
        if (checkedId != -1) {
            abEffectInHouseItemBean.effectList[checkedId].setChecked(true)
        }
    }
}
