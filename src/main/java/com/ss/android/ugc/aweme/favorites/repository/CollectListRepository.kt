/*
 * Fetches the user's collected points of interest through PoiCollectionJediApi, sending the page
 * cursor and count from CollectListRequestParams along with the device's current longitude and
 * latitude. The request runs on the IO scheduler, and a response maps to its item list only when
 * its status code is zero.
 */
package com.ss.android.ugc.aweme.favorites.repository

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.jedi.model.f.a_2
import com.ss.android.ugc.aweme.favorites.a.CollectItem
import com.ss.android.ugc.aweme.favorites.a.CollectListResponse
import com.ss.android.ugc.aweme.location.LocationHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CollectListRepository : a_2<Int, List<CollectItem>, CollectListRequestParams, CollectListResponse>() {
    private val api = PoiCollectionJediApi.create()

    /**
     * A non-zero status code yields null rather than an empty list, even when the response carries
     * items.
     */
    override fun a(params: CollectListRequestParams, response: CollectListResponse): List<CollectItem>? {
        if (response.status_code == 0) {
            return response.items
        }
        return null
    }

    override fun b(params: CollectListRequestParams) = params.cursor

    override fun a(params: CollectListRequestParams): Observable<CollectListResponse> {
        val locationInfo = LocationHelper.getInstance(AppContextManager.getApplicationContext()).getLocation()
        // Without a known location the coordinates are sent as empty strings
        return locationInfo?.run {
            api.getPoiCollection(params.cursor, params.count, longitude.toString(), latitude.toString()).subscribeOn(Schedulers.io())
        } ?: api.getPoiCollection(params.cursor, params.count, "", "").subscribeOn(Schedulers.io())
    }

}
