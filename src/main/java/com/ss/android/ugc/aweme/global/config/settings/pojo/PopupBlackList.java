package com.ss.android.ugc.aweme.global.config.settings.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The setting "popup_black_list": when web pages may show JS dialogs (dimensional 1 allows). */
public class PopupBlackList {
    @SerializedName("dimensional")
    public Integer dimensional;

    @SerializedName("keyword_list")
    public List<String> keywordList;
}
