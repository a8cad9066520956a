/*
 * Renders one ABEffectInHouseItemBean as a vertical stack: a SettingItemSwitch showing the title,
 * followed by a RadioGroup with one RadioButton per effect. setABDetailItem can be called again
 * with another bean. It reuses the existing switch, group and buttons, adds buttons only when the
 * new list is longer, and hides any extras. The switch starts on if any effect is checked, and the
 * buttons mirror each effect's checked flag. A RadioCheckedListener then writes later selections
 * back into the bean.
 */
package com.ss.android.ugc.aweme.property

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.view.ViewCompat

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ABEffectSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Start padding for each radio button: 24dp converted to pixels and truncated to an Int.
     */
    val CHILD_PADDING = UIUtils.dip2Px(context, 24f).toInt()
    /**
     * Pool of buttons that only grows. Buttons past the current effect count stay in the group but
     * are set to GONE.
     */
    private var radioButtons: MutableList<RadioButton> = ArrayList()
    private var setting: SettingItemSwitch? = null
    private var radioGroup: RadioGroup? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Hides every button in the pool, not only those of the current bean.
     */
    fun hideRadioButtons() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 161262).isSupported) {
            return
        }
        for (radioButton in radioButtons) {
            radioButton.visibility = View.GONE
        }
    }

    /**
     * Reuse RadioButton in radiobtn array
     */
    @SuppressLint("ResourceType")
    fun setABDetailItem(abEffectInHouseItemBean: ABEffectInHouseItemBean) {
        if (PatchProxy.proxy(arrayOf<Any>(abEffectInHouseItemBean), this, changeQuickRedirect, false, 161259).isSupported) {
            return
        }
        // Created only on the first bind and added before the RadioGroup, so the switch always
        // sits above the buttons.
        var setting = setting
        if (setting == null) {
            setting = SettingItemSwitch(context)
            addView(setting, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            this@ABEffectSettingsView.setting = setting
        }
        if (radioGroup == null) {
            val radioGroup: RadioGroup = RadioGroup(context)
            addView(radioGroup)
            this.radioGroup = radioGroup
        }
        // Example: with 2 pooled buttons and 5 effects, 3 buttons are added with ids 2, 3 and 4.
        // With 5 pooled buttons and 3 effects, buttons 3 and 4 are hidden.
        val oldBtnSize: Int = radioButtons.size
        val newBtnSize: Int = abEffectInHouseItemBean.effectList.size
        if (oldBtnSize < newBtnSize) {
            for (i in 0 until newBtnSize - oldBtnSize) {
                val radioButton = RadioButton(context)
                radioButtons.add(radioButton)
                // The id equals the button's index in the pool. RadioCheckedListener relies on
                // this, because it uses checkedId directly as an index into effectList.
                radioButton.id = radioButtons.size - 1
                ViewCompat.setPaddingRelative(radioButton, CHILD_PADDING, 0, 0, 0)
                radioGroup!!.addView(radioButton, LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT)
            }
        }
        // Makes the needed buttons visible again, undoing any earlier hideRadioButtons or shrink.
        for (i in 0 until newBtnSize) {
            radioButtons[i].visibility = View.VISIBLE
        }
        if (oldBtnSize <= newBtnSize) {
        } else {
            for (i in newBtnSize until oldBtnSize) {
                radioButtons[i].visibility = View.GONE
            }
        }
        setting!!.setStartText(abEffectInHouseItemBean.title())

        for ((i: Int, radioButton: RadioButton) in radioButtons.withIndex()) {
            if (i >= newBtnSize) {
                break
            }
            radioButton.text = abEffectInHouseItemBean.effectList[i].key()
        }

        //init status
        setting.setOnSettingItemClickListener(ABEffectSwitchListener(this, setting, radioGroup!!))
        // An empty effectList gives false, so the switch is off and all buttons are hidden.
        val checked: Boolean = abEffectInHouseItemBean.effectList.any { it -> it.isChecked() }
        setting.isChecked = checked
        // This can hide buttons that the loop above has just made visible.
        if (!setting.isChecked) {
            hideRadioButtons()
        }
        // The listener is detached before the checked states are set in code. Otherwise the
        // previous bean's RadioCheckedListener would fire on each change and rewrite that bean's
        // flags.
        radioGroup!!.setOnCheckedChangeListener(null)
        // The group holds every pooled button, so this covers exactly the current effects.
        for (i in 0 until minOf(radioGroup!!.childCount, newBtnSize)) {
            radioButtons[i].isChecked = abEffectInHouseItemBean.effectList[i].isChecked()
        }

        // Attached only after syncing, so that only user selections update this bean.
        radioGroup!!.setOnCheckedChangeListener(RadioCheckedListener(abEffectInHouseItemBean))
    }
}
