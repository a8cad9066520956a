package com.bytedance.sdk.bdlynx.f.b

/** A card's offline resources: the URL prefixes whose files ship with the card. */
class ResourceEntry(val prefix: List<String>?)
