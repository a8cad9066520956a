/*
 * A widget with no members of its own; all behavior comes from LifecycleOwnerWidget.
 */
package com.ss.android.ugc.aweme.story.profile.view

import com.ss.android.ugc.aweme.arch.widgets.base.LifecycleOwnerWidget

class MyProfileStoryWidget : LifecycleOwnerWidget()
