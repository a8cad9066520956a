/*
 * Marks a self-typed type that exposes its entries as named optional values.
 */
package com.bytedance.ies.bullet.core.optional

interface Mergeable<T : Mergeable<T>> {

    val values: Map<String, OptionalValue<*>?>

}
