package com.ss.android.ugc.aweme.search.param

public interface MobParamSequence {
  public fun setParam(index: Int, param: SearchMobParam)

  public fun getCurrentParam(): SearchMobParam?

  /** The current search's parameters; empty ones before any were set. */
  public fun getInfo(): SearchMobParam = getCurrentParam() ?: SearchMobParam()

  public var index: Int

  public fun getParam(index: Int): SearchMobParam?

  public fun clear()
}
