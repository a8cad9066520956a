/*
 * Binds SearchViewPresenter to CommodityListPresenter and adds only a redirect hook field in its
 * companion.
 */
package com.ss.android.ugc.aweme.discover.commodity

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.presenter.SearchViewPresenter

class CommodityListPresenterProxy : SearchViewPresenter<CommodityListPresenter>() {

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
