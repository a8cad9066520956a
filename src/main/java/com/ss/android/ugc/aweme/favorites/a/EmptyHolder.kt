/*
 * Declares an empty class with no fields or members.
 */
package com.ss.android.ugc.aweme.favorites.a

class EmptyHolder
