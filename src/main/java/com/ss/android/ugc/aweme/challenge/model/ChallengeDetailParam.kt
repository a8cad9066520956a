package com.ss.android.ugc.aweme.challenge.model

/** What a challenge page was opened with: the challenge id, and whether it shows inside a dialog. */
class ChallengeDetailParam(val cid: String, val isInDialog: Boolean = false)
