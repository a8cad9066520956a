package com.ss.android.ugc.aweme.freeflow;

import com.ss.android.ugc.aweme.FreeFlowMemberService;

/**
 * Stand-in for the carrier's free-flow membership service (the operator's, which can't be had):
 * no user is a member, so the member id is "".
 */
public final class FreeFlowMemberServiceImpl implements FreeFlowMemberService {
    public static final FreeFlowMemberServiceImpl INSTANCE = new FreeFlowMemberServiceImpl();

    private FreeFlowMemberServiceImpl() {
    }

    @Override
    public String memberId() {
        return "";
    }
}
