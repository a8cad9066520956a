/*
 * Supplies attributes as a string-to-string map that may be null.
 */
package com.bytedance.ies.xelement.attribute

interface AttributeProvider {
    fun getAttributes(): Map<String, String>?
}
