package com.bytedance.sdk.bdlynx.f.b

/** A group's config.json: each card's resource entry by card id. */
class ResourceConfig(val entries: Map<String, ResourceEntry>)
