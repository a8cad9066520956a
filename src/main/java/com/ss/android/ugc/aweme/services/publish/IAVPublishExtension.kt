package com.ss.android.ugc.aweme.services.publish

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/**
 * A part that the app adds to the publish page: it puts its rows into the container that the page
 * gives it, follows the page's life, and hands its data to the publish (provideExtensionData).
 */
interface IAVPublishExtension<T> {
    fun getName(): String

    fun onCreate(
        fragment: Fragment,
        extensionWidgetContainer: LinearLayout,
        bundle: Bundle?,
        contentType: AVPublishContentType,
        publishOutput: PublishOutput,
        extensionMisc: ExtensionMisc,
        callback: Callback
    )

    fun onCreateFinish() {}

    fun onResume() {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    fun onSaveInstanceState(outState: Bundle)

    fun onBackPressed(publishOutput: PublishOutput)

    fun onSaveDraft(publishOutput: PublishOutput)

    fun onPublish(publishOutput: PublishOutput)

    fun onEnterChildrenMode()

    fun onDestroy()

    fun provideExtensionData(): T?

    /** What an extension may ask of the page (the hot-spot extension asks nothing). */
    interface Callback
}
