/*
 * Feeds search hint text to a HintView through a fragment-scoped LiveData. On ON_CREATE it pushes
 * the placeholder and starts taking SearchHintEvent on the main thread. Both paths go through
 * pushHint, and the LiveData observer forwards each value to showHint. The bus registration is
 * dropped again on ON_DESTROY. getHintText, matchesHint and getPlaceholder recompute their text on
 * every call.
 */
package com.ss.android.ugc.aweme.hint

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.preferences.RepositoryFactory
import com.ss.android.ugc.aweme.base.utils.ResourceUtils
import com.ss.android.ugc.aweme.discover.event.SearchHintEvent
import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.discover.ui.HintTextHelper
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索词Presenter
 */
class SearchHintPresenter(val fragment: Fragment, private val hintView: HintView) : LifecycleObserver, Observer<SearchHint> {

    /**
     * Fetched with the fragment as owner, so presenters created for the same fragment share this
     * ViewModel and its LiveData.
     */
    private val viewModel: SearchHintViewModel = ViewModelProviders.of(fragment).get(SearchHintViewModel::class.java)

    var cachedHint: String? = null
    var hintWord: Word? = null

    private fun getViewModel(): SearchHintViewModel {
        return viewModel
    }

    /**
     * If the fragment is already created when addObserver runs, the lifecycle replays ON_CREATE at
     * once, so onCreate still runs.
     */
    init {
        getViewModel().hintLiveData.observe(fragment, this)
        fragment.lifecycle.addObserver(this)
    }

    override fun onChanged(searchHint: SearchHint) {
        hintView.showHint(searchHint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(searchHintEvent: SearchHintEvent) {
        pushHint(SearchHint(searchHintEvent.hint, searchHintEvent.wordId))
    }

    private fun pushHint(searchHint: SearchHint) {
        // A non-empty hint from SearchEnterViewModel overrides the incoming one: with an
        // entering-screen searchHint of "abc" and an event carrying "xyz", the view receives
        // "abc".
        getViewModel().hintLiveData.value = readSearchEnterHint() ?: searchHint
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        pushHint(SearchHint(getPlaceholder()))
        // EventBus rejects registering the same subscriber twice, so this check keeps a second
        // call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 获取指定 tab 对应的提示文本
     * 【该函数为每次调用时都是新取】
     */
    fun getHintText(tabId: Int): String? {
        // 读 SearchEnterViewModel 中的提示词
        val searchEnterHint = SearchEnterViewModel.inst(fragment.activity)
        // A non-empty displayHint wins for every tabId, so all tabs then report the same text.
        if (searchEnterHint != null && !TextUtils.isEmpty(searchEnterHint.displayHint)) {
            return searchEnterHint.displayHint
        }

        // 该 tab 没有提示词时使用默认占位词
        return (HintTextHelper.getHintString(fragment, tabId) ?: getPlaceholder())
    }


    /**
     *  判断输入是否与任一 tab 的提示文本相同
     */
    fun matchesHint(text: String?): Boolean {
        (0 until SearchTabList.getTabCount()).forEach { tabId ->
            if (TextUtils.equals(text, getHintText(tabId))) {
                // Returns at the first matching tab; with three tabs, ids 0, 1 and 2 are checked
                // in order, each recomputing its hint.
                return true
            }
        }
        return false
    }

    fun getPlaceholder(): String? {
        // Any non-null cachedHint, even an empty one, is returned without consulting the other
        // sources.
        if (cachedHint != null) return cachedHint

        //读 SearchEnterViewModel 中的提示词
        val searchEnterHint = SearchEnterViewModel.inst(fragment.activity)
        return if (searchEnterHint != null
            && !TextUtils.isEmpty(searchEnterHint.displayHint)) {
            searchEnterHint.displayHint
        } else RepositoryFactory.getRepository().getString("place_holder",
            ResourceUtils.getString(R.string.search_hint_default))
    }

    private fun readSearchEnterHint(): SearchHint? {
        // A detached fragment has no activity, so no override applies and pushHint keeps the given
        // hint.
        val activity = fragment.activity ?: return null
        val searchEnterHint = SearchEnterViewModel.inst(activity)
        return if (searchEnterHint != null
            && !TextUtils.isEmpty(searchEnterHint.searchHint)) {
            SearchHint(searchEnterHint.searchHint, searchEnterHint.searchHintWordId ?: "")
        } else null
    }

}
