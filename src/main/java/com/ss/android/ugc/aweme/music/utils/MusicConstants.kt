/*
 * Declares an empty class that holds no constants or members.
 */
package com.ss.android.ugc.aweme.music.utils

class MusicConstants
