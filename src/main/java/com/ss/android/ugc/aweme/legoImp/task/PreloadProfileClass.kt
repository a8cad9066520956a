package com.ss.android.ugc.aweme.legoImp.task

/** Loads the profile page's classes ahead of its first opening. */
class PreloadProfileClass : ClassPreloadTask(
    "com.ss.android.ugc.aweme.profile.ui.UserProfileActivity",
    "com.ss.android.ugc.aweme.profile.model.User"
)
