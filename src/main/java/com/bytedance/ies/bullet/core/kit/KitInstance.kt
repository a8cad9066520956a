package com.bytedance.ies.bullet.core.kit

/** A loaded page of a kit: its session. */
typealias KitInstance = Session
