package com.ss.android.ugc.aweme.landpage

/** Opens an ad's landing page, handed out by ProfileAwemeService. */
interface LandPageDelegate
