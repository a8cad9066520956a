package com.ss.android.ugc.aweme.crossplatform.activity;

import java.util.ArrayList;
import java.util.List;

/** The commerce debug entries collected while the app runs, one line each, for the debug tool. */
public final class CommerceDebugInfo {
    private static final List<String> INFO_LIST = new ArrayList<>();

    private CommerceDebugInfo() {
    }

    public static List<String> getInfoList() {
        return INFO_LIST;
    }
}
