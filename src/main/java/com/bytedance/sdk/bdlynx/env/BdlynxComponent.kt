package com.bytedance.sdk.bdlynx.env

/** The SDK's built-in component under the name that the manager registers it by. */
typealias BdlynxComponent = com.bytedance.sdk.bdlynx.component.BDLynxComponentApp
