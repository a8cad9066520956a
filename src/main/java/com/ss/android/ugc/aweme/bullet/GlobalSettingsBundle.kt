package com.ss.android.ugc.aweme.bullet

/** The app's global settings for the Bullet kits: each kit takes what it knows of it (none of this build's kits has any). */
class GlobalSettingsBundle
