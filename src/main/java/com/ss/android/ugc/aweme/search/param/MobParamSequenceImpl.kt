/*
 * Stores SearchMobParam values in a concurrent map keyed by index; the mutable index property
 * picks which one getCurrentParam returns.
 */
package com.ss.android.ugc.aweme.search.param

import java.util.concurrent.ConcurrentHashMap

public class MobParamSequenceImpl : MobParamSequence {
  private val paramMap: ConcurrentHashMap<Int, SearchMobParam> =
    ConcurrentHashMap<Int, SearchMobParam>()

  public override var index: Int = 0

  public override fun setParam(index: Int, param: SearchMobParam) {
    paramMap.put(index, param)
  }

  public override fun getCurrentParam(): SearchMobParam? = getParam(index)

  /**
   * Never returns null; since the fallback is not stored, edits to it are lost unless passed to
   * setParam.
   */
  public override fun getParam(index: Int): SearchMobParam? {
    var param: SearchMobParam? = paramMap[index]
    // Missing entries fall back to an empty param that is not stored
    if (param == null) {
      param = SearchMobParam()
    }
    return param
  }

  public override fun clear() {
    paramMap.clear()
  }
}
