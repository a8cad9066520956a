/*
 * Holds an optional string; only the nested holder subclass can build an instance, and it starts
 * with a null value.
 */
package com.ss.android.ugc.aweme.commercialize.views.bottomdialog

import com.ss.android.ugc.aweme.commercialize.utils.ValueHolder

class DatePickerDialogValue private constructor(@JvmField var value: String? = null) {
    class DefaultValueHolder : ValueHolder<DatePickerDialogValue>(DatePickerDialogValue())
}
