package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * The publish page, which the publish entry (aweme://publish_video) opens once storage allows. The
 * recorder and editor are the AV plugin's (a stand-in), so this is the page's plainest form: the
 * app's publish extensions over one video (VideoPublishFragment). Intent data parameters:
 * zip_uri (the video's meta data, which the hot spots are fetched for) and anchor_json (the
 * draft's anchor).
 */
class VideoPublishActivity : FragmentActivity() {
    lateinit var fragment: VideoPublishFragment
        private set
    private lateinit var frame: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frame = FrameLayout(this)
        frame.id = savedInstanceState?.getInt(KEY_FRAME_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        setContentView(frame)
        val restored = supportFragmentManager.findFragmentById(frame.id) as? VideoPublishFragment
        if (restored != null) {
            fragment = restored
        } else {
            fragment = VideoPublishFragment()
            supportFragmentManager.beginTransaction().add(frame.id, fragment).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FRAME_ID, frame.id)
    }

    private companion object {
        const val KEY_FRAME_ID = "publish_frame_id"
    }

    /** The anchor pickers answer here; the page hands their results on. */
    @Deprecated("the pickers are started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onPickerResult(requestCode, resultCode, data)
    }

    @Deprecated("the page's extensions hear the back press")
    override fun onBackPressed() {
        fragment.onBackPressed()
        super.onBackPressed()
    }
}
