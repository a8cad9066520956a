package com.ss.android.ugc.aweme.app

/** The app's task source: the steps of AppInitTasks as they are. */
class AwemeInitTasks : AppInitTasks()
