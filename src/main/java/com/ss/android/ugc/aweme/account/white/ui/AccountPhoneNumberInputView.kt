package com.ss.android.ugc.aweme.account.white.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.account.login.model.CountryCode
import com.ss.android.ugc.aweme.account.white.phone.callback.PhoneChooseCallback

/**
 * The phone number field of the login pages: the country calling code (a tap opens the country
 * picker, whose choice replaces it) and the number.
 */
class AccountPhoneNumberInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), PhoneChooseCallback {
    private val dialogFactory = PresenterFactory(this)

    val codeView = TextView(context).apply { text = "+86" }

    val numberView = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }

    init {
        orientation = HORIZONTAL
        addView(codeView)
        addView(numberView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        codeView.setOnClickListener { dialogFactory().show() }
    }

    /** The full number, calling code first. */
    val phoneNumber: String
        get() = codeView.text.toString() + numberView.text.toString()

    override fun onChoose(countryCode: CountryCode) {
        codeView.text = "+" + countryCode.callingCode
    }
}
