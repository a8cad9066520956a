/*
 * Contract for stacking MobParamSequence providers, each pushed, looked up and removed by integer
 * index.
 */
package com.ss.android.ugc.aweme.search.param

public interface MobParamProviderStack {
  public val currentProvider: MobParamSequence?

  public fun removeProvider(index: Int)

  public fun pushProvider(index: Int, provider: MobParamSequence)

  public fun getProvider(index: Int): MobParamSequence?
}
