package com.bytedance.ies.bullet.core

/** The kit's experiment switches: whether a page may load its data with its template. */
class b_2(val enableLoadDataLoad: Boolean = false) : BulletExperiments()
