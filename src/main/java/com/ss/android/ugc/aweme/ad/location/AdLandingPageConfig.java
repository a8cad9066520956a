package com.ss.android.ugc.aweme.ad.location;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Server settings of ad landing pages: mini-app jump control and the URL prefixes still allowed to jump. */
public class AdLandingPageConfig {
    @SerializedName("allow_jump_control_enable")
    public boolean allowJumpControlEnable;

    @SerializedName("allow_jump_list")
    public List<String> allowJumpList = new java.util.ArrayList<>();

    /** The least time, in ms, between two jumps that a page makes by itself. */
    @SerializedName("auto_jump_interval")
    public long autoJumpInterval;

    /** The URL prefixes whose pages pause the landing page's media. */
    @SerializedName("pause_list")
    public List<String> pauseList;
}
