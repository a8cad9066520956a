package com.ss.android.ugc.aweme.discover.presenter

import com.ss.android.ugc.aweme.discover.model.SearchApiResult

/** A search tab's list model whose items are of any kind. */
abstract class ListModel : BaseSearchPresenter<Any, SearchApiResult>()
