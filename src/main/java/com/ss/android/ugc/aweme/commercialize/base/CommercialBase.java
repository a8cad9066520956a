/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.ss.android.ugc.aweme.commercialize.base;

public abstract class CommercialBase {
}
