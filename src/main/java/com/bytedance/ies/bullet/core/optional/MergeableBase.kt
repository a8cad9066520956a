/*
 * Abstract base for Mergeable types that adds no members of its own.
 */
package com.bytedance.ies.bullet.core.optional

abstract class MergeableBase<T : Mergeable<T>> : Mergeable<T>
