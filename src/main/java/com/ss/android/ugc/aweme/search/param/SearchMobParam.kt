package com.ss.android.ugc.aweme.search.param

public class SearchMobParam {
  @JvmField
  public var name: String = ""

  @JvmField
  public var value: String = ""

  /** The searched words that the params belong to. */
  @JvmField
  public var keyword: String = ""

  public fun setName(name: String) {
    this.name = name
  }

  public fun setValue(value: String) {
    this.value = value
  }
}
