package com.ss.android.ugc.aweme.fe.utils

/** The setting "aweme_appinfo_safehost_fields": the app info fields a public host may read. */
class AppInfoSafeHostFieldsSetting
