package com.ss.android.ugc.aweme.discover.model.suggest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user of a rich suggestion. */
public class SugExtraInfo implements Serializable {
    @SerializedName("rich_sug_type")
    public int richSugType;
    @SerializedName("uid")
    public String richSugUid;
    @SerializedName("sec_uid")
    public String richSugSecUid;
    @SerializedName("nickname")
    public String richSugNickname;
    @SerializedName("short_id")
    public String richSugShortId;
    @SerializedName("cert_name")
    public String richSugCertName;
    @SerializedName("avatar_uri")
    public String richSugAvatarUri;
    /** -1 none, 0 and 1 the two verified kinds. */
    @SerializedName("user_type")
    public int richSugUserType = -1;
    @SerializedName("relation_type")
    public String relationType;
    /** "short_id" when the keyword matched the user's id rather than the nickname. */
    @SerializedName("match_type")
    public String matchType;

    public boolean isShortId() {
        return "short_id".equals(matchType);
    }
}
