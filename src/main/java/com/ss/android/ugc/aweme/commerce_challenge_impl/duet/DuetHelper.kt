/*
 * Declares DuetHelper as an empty singleton object with no members.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

object DuetHelper
