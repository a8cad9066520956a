package com.ss.android.ugc.aweme.experiment;

/** AB experiment "rn_context_prepare": whether a React context is made ahead of the first RN page. */
public final class RnContextPrepareExperiment {
    private RnContextPrepareExperiment() {
    }
}
