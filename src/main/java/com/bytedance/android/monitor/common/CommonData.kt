package com.bytedance.android.monitor.common

/**
 * What every record of a container kind shares: the container type.
 */
class CommonData(val containerType: String)
