package com.ss.android.ugc.aweme.fe.method.upload

import androidx.fragment.app.FragmentActivity

/** The base of the H5 pages' native screens. */
open class BaseActivity : FragmentActivity()
