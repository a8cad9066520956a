package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment poi_detail_tab_switch_to_bullet: POI "more" pages open in the Bullet container. */
@ABKey(a = "poi_detail_tab_switch_to_bullet")
object PoiBulletExperiment
