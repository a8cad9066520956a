package com.ss.android.ugc.aweme.search.param

public class SearchMobParam {
  @JvmField
  public var name: String = ""

  @JvmField
  public var value: String = ""

  /** The searched words that the params belong to. */
  @JvmField
  public var keyword: String = ""

  /** The id of the search, and of the request that answered it. */
  @JvmField
  public var searchId: String = ""

  @JvmField
  public var requestId: String = ""

  public fun setName(name: String) {
    this.name = name
  }

  public fun setValue(value: String) {
    this.value = value
  }
}
