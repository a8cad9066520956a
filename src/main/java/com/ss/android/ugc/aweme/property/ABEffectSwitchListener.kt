package com.ss.android.ugc.aweme.property

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemListeners
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch

/**
 * Tapping the AB effect switch turns it over: on shows the effect buttons, off hides them and
 * clears the choice (RadioCheckedListener then unchecks every effect).
 */
class ABEffectSwitchListener(
    private val view: ABEffectSettingsView,
    private val setting: SettingItemSwitch,
    private val radioGroup: RadioGroup
) : SettingItemListeners.OnSettingItemClickListener {

    override fun OnSettingItemClick(v: View?) {
        setting.toggle()
        if (setting.isChecked) {
            for (i in 0 until radioGroup.childCount) {
                (radioGroup.getChildAt(i) as? RadioButton)?.let { if (it.text.isNotEmpty()) it.visibility = View.VISIBLE }
            }
        } else {
            radioGroup.clearCheck()
            view.hideRadioButtons()
        }
    }
}
