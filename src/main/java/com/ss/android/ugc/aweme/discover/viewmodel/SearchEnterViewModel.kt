/*
 * Gives each activity one SearchEnterViewModel and lets callers find that activity's
 * SearchEnterModel. bindModel stores the model on the view model and in the shared instances map
 * under the activity's hash code, and drops the map entry when that activity is destroyed.
 * getModel reads the map first and falls back to the activity-scoped view model's field.
 * getInstance fills that field from getModel while it is still empty.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.search.model.SearchEnterModel

public class SearchEnterViewModel : ViewModel() {
    public companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionPatchRedirect: ChangeQuickRedirect? = null
        // models keyed by the hash code of their activity
        @JvmField
        val instances: MutableMap<Int, SearchEnterModel?> = LinkedHashMap<Int, SearchEnterModel?>()

        private fun getInstances(): MutableMap<Int, SearchEnterModel?> {
            return instances
        }

        @JvmStatic
        public fun getInstance(activity: FragmentActivity?): SearchEnterViewModel? {
            val proxy2: PatchProxyResult = PatchProxy.proxy(arrayOf(activity), null, patchRedirect, true, 90427)
            if (proxy2.isSupported) {
                return proxy2.result as SearchEnterViewModel?
            }
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(activity), this, companionPatchRedirect, false, 90423)
            if (proxy.isSupported) {
                return proxy.result as SearchEnterViewModel?
            }
            // A null activity yields a new view model outside any scope and without a model.
            return if (activity == null) {
                SearchEnterViewModel()
            } else {
                val viewModel: SearchEnterViewModel = ViewModelProviders.of(activity).get(SearchEnterViewModel::class.java) as SearchEnterViewModel
                if (viewModel.model != null) {
                    viewModel
                } else {
                    // Without a map entry, getModel reads this same view model's field, which is
                    // still null, so the field stays null until bindModel runs.
                    viewModel.model = getModel(activity)
                    viewModel
                }
            }
        }

        @JvmStatic
        public fun getModel(activity: FragmentActivity?): SearchEnterModel? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(activity), this, companionPatchRedirect, false, 90422)
            if (proxy.isSupported) {
                return proxy.result as SearchEnterModel?
            } else if (activity == null) {
                return null
            } else {
                // The map is checked before the view model field, so a model bound for this
                // activity through another SearchEnterViewModel is still found.
                val searchEnterModel: SearchEnterModel? = getInstances()[activity.hashCode()]
                if (searchEnterModel != null) {
                    return searchEnterModel
                }
                return (ViewModelProviders.of(activity).get(SearchEnterViewModel::class.java) as SearchEnterViewModel).model
            }
        }

        /** The activity's entry model, as callers that read it by these names get it. */
        @JvmStatic
        fun inst(activity: FragmentActivity?): SearchEnterModel? = getModel(activity)

        /**
         * Same lookup as inst and getModel, including null for a null activity.
         */
        @JvmStatic
        fun getSearchEnterModel(activity: FragmentActivity?): SearchEnterModel? = getModel(activity)
    }
    @JvmField
    public var model: SearchEnterModel? = null
    public fun bindModel(activity: FragmentActivity, model: SearchEnterModel?) {
        // A null model or a supported proxy leaves both the field and the map unchanged.
        if (!PatchProxy.proxy(arrayOf(activity, model), this, patchRedirect, false, 90424).isSupported && model != null) {
            this.model = model
            // Also recorded in the shared map so getModel finds it by activity, until that activity is destroyed.
            instances.put(activity.hashCode(), model)
            // The key is captured once, so the observer removes the same entry that was added.
            val key = activity.hashCode()
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // The identity check keeps an earlier binding's observer from removing a later
                    // model bound under the same key.
                    if (instances[key] === model) {
                        instances.remove(key)
                    }
                }
            })
        }
    }
}
