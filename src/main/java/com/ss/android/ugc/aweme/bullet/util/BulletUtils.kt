/*
 * Declares BulletUtils, an empty class with no members or behavior.
 */
package com.ss.android.ugc.aweme.bullet.util

class BulletUtils
