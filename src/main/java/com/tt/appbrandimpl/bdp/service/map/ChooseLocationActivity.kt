/*
 * Shows a plain ListView of places, fetched once on a background thread when the activity is
 * created and then added on the UI thread. The places list and the adapter are filled together in
 * the same order, so a tapped row's position indexes the matching PoiStruct in places. A tap
 * returns RESULT_OK with the place's name, address and coordinates, using the same extra keys the
 * caller used for the starting point.
 */
package com.tt.appbrandimpl.bdp.service.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ss.android.ugc.aweme.discover.api.SearchApi
import com.ss.android.ugc.aweme.poi.model.PoiStruct

/**
 * The host map's place picker: the places within NEARBY_RADIUS_M of the given point (all places
 * when it is unknown), from the POI search; a tap answers the place, leaving answers none.
 */
class ChooseLocationActivity : Activity() {
    val places = ArrayList<PoiStruct>()
    lateinit var list: ListView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val poi = places[position]
            setResult(RESULT_OK, Intent().putExtra(EXTRA_NAME, poi.poiName).putExtra(EXTRA_ADDRESS, poi.address)
                .putExtra(EXTRA_LATITUDE, poi.latitude).putExtra(EXTRA_LONGITUDE, poi.longitude))
            finish()
        }
        // NaN marks a missing coordinate, so the point counts as known only when both extras are
        // present.
        val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, Double.NaN)
        val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, Double.NaN)
        val known = !latitude.isNaN() && !longitude.isNaN()
        Thread {
            // A failed search or a response without a list leaves the picker empty rather than
            // crashing, and entries without a poi are dropped.
            val found = try {
                SearchApi.searchPoi("", 0, PAGE_SIZE, 0, if (known) latitude else 0.0, if (known) longitude else 0.0,
                    null, null, if (known) NEARBY_RADIUS_M else 0, null).poiList.orEmpty().mapNotNull { it.poi }
            } catch (e: Exception) {
                emptyList()
            }
            runOnUiThread {
                places.addAll(found)
                adapter.addAll(found.map { "${it.poiName}\n${it.address}" })
            }
        }.start()
    }

    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"
        private const val NEARBY_RADIUS_M = 5000
        private const val PAGE_SIZE = 20
    }
}
