package com.ss.android.ugc.aweme.ad.location;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Server settings of ad landing pages: mini-app jump control and the URL prefixes still allowed to jump. */
public class AdLandingPageConfig {
    @SerializedName("allow_jump_control_enable")
    public boolean allowJumpControlEnable;

    @SerializedName("allow_jump_list")
    public List<String> allowJumpList = new java.util.ArrayList<>();
}
