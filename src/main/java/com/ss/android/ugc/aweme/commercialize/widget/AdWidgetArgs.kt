/*
 * Holds the optional aweme, fragment and source handed to an ad widget.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.commercialize.utils.DefaultValueHolder
import com.ss.android.ugc.aweme.feed.model.Aweme

class AdWidgetArgs private constructor(
    @JvmField var aweme: Aweme? = null,
    @JvmField var fragment: Fragment? = null,
    @JvmField var source: String? = null
) {
    /**
     * Builds an all-null instance, which only nested code can do because the constructor is
     * private.
     */
    class DefaultArgsProvider : DefaultValueHolder<AdWidgetArgs>(AdWidgetArgs())
}
