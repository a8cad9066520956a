package com.ss.android.ugc.aweme

/** The carrier's free-flow (zero-rated data) membership of the user. */
interface FreeFlowMemberService {
    /** The member id, "" when the user isn't a member. */
    fun memberId(): String
}
