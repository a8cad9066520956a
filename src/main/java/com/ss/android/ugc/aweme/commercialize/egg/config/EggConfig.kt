package com.ss.android.ugc.aweme.commercialize.egg.config

/** The egg module's settings, which the app hands in through EggManager.getEggConfig. */
class EggConfig
