/*
 * Holds one shared stack of MobParamSequence providers, each tagged with an index, in a concurrent
 * deque whose first element is the top. Every member reads only that top entry.
 */
package com.ss.android.ugc.aweme.search.param

import java.util.concurrent.ConcurrentLinkedDeque

public object MobParamProviderStackImpl : MobParamProviderStack {
  private val pairs: ConcurrentLinkedDeque<kotlin.Pair<Int, MobParamSequence>> =
    ConcurrentLinkedDeque<kotlin.Pair<Int, MobParamSequence>>()

  public override val currentProvider: MobParamSequence?
    get() {
      val pair = pairs.peekFirst()
      return if (pair != null && pair.second != null) pair.second else null
    }

  /** The top sequence, as currentProvider gives it. */
  public fun peek(): MobParamSequence? = currentProvider

  /**
   * Pops and clears the top only when its index matches; otherwise, or on an empty stack, nothing
   * happens.
   */
  public override fun removeProvider(index: Int) {
    var pair = pairs.peekFirst()
    if (pair != null && index == pair.first && pair.second != null) {
      pairs.removeFirst()
      pair.second.clear()
    }
  }

  /**
   * Same index as the top replaces that entry, uncleared; any other index stacks above it, and
   * lower entries resurface once it is removed.
   */
  public override fun pushProvider(index: Int, provider: MobParamSequence) {
    val pair = pairs.peekFirst()
    // Replace the top entry when it belongs to the same index
    if (pair != null && index == pair.first && pair.second != null) {
      pairs.removeFirst()
    }
    pairs.addFirst(kotlin.Pair<Int, MobParamSequence>(index, provider))
  }

  public override fun getProvider(index: Int): MobParamSequence? {
    val pair = pairs.peekFirst()
    return if (pair != null && index == pair.first && pair.second != null) pair.second else null
  }
}
