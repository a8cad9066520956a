package com.ss.android.ugc.aweme.discover.presenter

/** What a result presenter tells its page; every callback is optional. */
interface PresenterCallback
