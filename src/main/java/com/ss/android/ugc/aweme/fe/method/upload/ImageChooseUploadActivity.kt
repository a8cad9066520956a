/*
 * Lets the user pick pictures stored on the device from a grid and passes the chosen paths to a
 * handler held in the companion object. onCreate shows a loading dialog and reads MediaStore off
 * the main thread through a bolts Task. MediaLoadedContinuation then either shows the empty text
 * or fills and attaches the adapter on the UI thread. The adapter reports each new selection
 * through onSelectionChanged, which rewrites pendingPaths. Pressing upload runs
 * SelectedPathsCallable, which gives pendingPaths to uploadHandler. uploadHandler must be set
 * before upload is pressed; if it is null, the activity just closes.
 */
package com.ss.android.ugc.aweme.fe.method.upload

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.music.media.model.MediaItem
import com.ss.android.ugc.aweme.views.LoadingDialog
import java.util.concurrent.Callable

class ImageChooseUploadActivity : BaseActivity() {
    private var emptyView: DmtTextView? = null
    private var recyclerView: RecyclerView? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the adapter's latest selection; the same list object is passed to handleSelectedPaths.
     */
    private val pendingPaths = ArrayList<String?>()
    private val onSelectionChanged = OnSelectionChanged { paths ->
        pendingPaths.clear()
        pendingPaths.addAll(paths)
        return@OnSelectionChanged pendingPaths.size
    }
    private val onPreviewListener = OnPreviewListener { pendingPaths ->
        val intent = Intent(this@ImageChooseUploadActivity, ImagePreviewActivity::class.java)
        // The lambda's pendingPaths parameter shadows the field, and it is copied into a new
        // ArrayList because the extra requires that type.
        intent.putStringArrayListExtra("selectedPaths", ArrayList(pendingPaths))
        startActivity(intent)
    }
    private var imageAdapter: ImageChooseAdapter? = null

    /**
     * Shows the device's pictures in a 4-column grid (at most the route's max_select_count of them
     * selectable) and hands the selection to uploadHandler when the upload button is pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_choose_upload)
        emptyView = findViewById(R.id.empty_view)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = GridLayoutManager(this, 4)
        // The adapter is not attached to recyclerView here, only after the images have loaded.
        imageAdapter = ImageChooseAdapter(this, 4, maxSelectCount(), true, 1.0, 0f, 0)
        loadingDialog = LoadingDialog(this)
        // This first show is dismissed by MediaLoadedContinuation in both of its branches.
        loadingDialog?.show()
        findViewById<View>(R.id.upload_button).setOnClickListener {
            loadingDialog?.show()
            // Runs on the UI thread executor, so handleSelectedPaths is called on the main thread;
            // the returned Task is not kept.
            Task.call(SelectedPathsCallable(), Task.UI_THREAD_EXECUTOR)
        }
        // The MediaStore query runs in the background, and its result is handled back on the UI
        // thread.
        Task.callInBackground { loadImages() }.continueWith(MediaLoadedContinuation(), Task.UI_THREAD_EXECUTOR)
    }

    /** The route's max_select_count parameter, 9 when absent. */
    private fun maxSelectCount(): Int = intent.data?.getQueryParameter("max_select_count")?.toIntOrNull() ?: 9

    /** The device's pictures, newest first. */
    private fun loadImages(): List<MediaItem> {
        val items = ArrayList<MediaItem>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT)
        // A null cursor yields an empty list, which leads to the empty view.
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns 0, 1 and 2 follow the projection order DATA, WIDTH, HEIGHT.
                items.add(MediaItem(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)))
            }
        }
        return items
    }

    /**
     * Reads uploadHandler at call time; if it is null, nothing is handled, and the dialog is
     * dismissed and the activity closed.
     */
    inner class SelectedPathsCallable internal constructor() : Callable<Unit?> {
        override fun call(): Unit? {
            // The handler is read once into a local, so a later change to the companion field does
            // not affect this call.
            val handler = uploadHandler
            if (handler == null) {
                loadingDialog?.dismiss()
                finish()
                return null
            }
            // Dismissing the dialog and closing the activity wait for the handler to invoke this
            // callback; if it never does, the dialog stays up.
            return handler.handleSelectedPaths(pendingPaths) {
                loadingDialog?.dismiss()
                finish()
            }
        }

    }

    inner class MediaLoadedContinuation internal constructor() : Continuation<List<MediaItem>, Void?> {

        override  fun then(task: Task<List<MediaItem>>): Void? {
            // On an empty result the adapter is never attached, so the preview and selection
            // listeners are never set.
            return if (CollectionUtils.isEmpty(task.getResult())) {
                loadingDialog?.dismiss()
                emptyView?.setVisibility(View.VISIBLE)
                emptyView?.setText(resources.getString(R.string.select_from_photo_tips))
                null
            } else {
                emptyView?.setVisibility(View.GONE)
                loadingDialog?.dismiss()
                imageAdapter?.let { adapter ->
                    adapter.mediaList.clear()
                    adapter.mediaList.addAll(task.getResult())
                    val size = adapter.mediaList.size
                    // Selection state is reset, so a reload starts with nothing selected.
                    if (adapter.selectedPositions == null) {
                        adapter.selectedPositions = ArrayList()
                    } else {
                        adapter.selectedPositions?.clear()
                    }
                    if (adapter.selectionIndexes == null) {
                        adapter.selectionIndexes = ArrayList()
                    } else {
                        adapter.selectionIndexes?.clear()
                    }
                    // every position starts out unselected
                    for (index in 0 until size) {
                        // For example, 3 images give selectionIndexes [-1, -1, -1].
                        adapter.selectionIndexes?.add(-1)
                    }
                    adapter.notifyDataSetChanged()
                }
                recyclerView?.setAdapter(imageAdapter)
                val itemAnimator = recyclerView?.getItemAnimator()
                if (itemAnimator is SimpleItemAnimator) {
                    // Turns off the cross-fade RecyclerView plays when an item is changed in
                    // place.
                    itemAnimator.supportsChangeAnimations = false
                }
                imageAdapter?.onPreviewListener = onPreviewListener
                imageAdapter?.onSelectionChanged = onSelectionChanged
                null
            }
        }

    }

    companion object {
        /**
         * Static, so it outlives the activity and is read only when upload is pressed.
         */
        var uploadHandler: ImageChooseUploadHandler? = null
    }


}
