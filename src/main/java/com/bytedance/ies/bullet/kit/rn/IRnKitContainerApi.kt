package com.bytedance.ies.bullet.kit.rn

/** A React Native kit's page, as its bridges see it. */
interface IRnKitContainerApi {
    /** The page's components have mounted: its content is loaded. */
    fun onComponentDidMount()
}
