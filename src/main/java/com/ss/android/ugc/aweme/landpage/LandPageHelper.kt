package com.ss.android.ugc.aweme.landpage

/** Helper for an ad's landing page, handed out by ProfileAwemeService. */
class LandPageHelper
