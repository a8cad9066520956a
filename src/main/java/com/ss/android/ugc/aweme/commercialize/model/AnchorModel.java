package com.ss.android.ugc.aweme.commercialize.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct;

import java.util.List;

/**
 * The anchor (link) data of a video being published, kept as one JSON string in its draft and in
 * the publish page's extension data: the anchor's type, title, content and extras, where it came
 * from, the draft's own info, the hot spot the video is tagged with, and a recommended anchor
 * list answering a request.
 */
public class AnchorModel {
    private static final Gson GSON = new Gson();

    /** AnchorType.TYPE; NO_TYPE (-1) while no anchor is set. */
    @SerializedName("type")
    public int type = -1;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("extra")
    public String extra;
    @SerializedName("source_type")
    public int sourceType;
    @SerializedName("query")
    public String query;
    @SerializedName("draft_info")
    public String draftInfo;
    @SerializedName("hot_spot_title")
    public String hotSpotTitle;
    @SerializedName("hot_spot_sentence_id")
    public String hotSpotSentenceId;
    @SerializedName("anchor_list")
    public List<AnchorStruct> anchorList;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("extra_t")
    public String extraT;
    @SerializedName("extra_u")
    public String extraU;
    @SerializedName("extra_v")
    public String extraV;
    @SerializedName("extra_r")
    public String extraR;

    /** The model of the JSON; a fresh one (no type) for empty or unreadable JSON. */
    public static AnchorModel fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new AnchorModel();
        }
        try {
            AnchorModel model = GSON.fromJson(json, AnchorModel.class);
            return model == null ? new AnchorModel() : model;
        } catch (JsonSyntaxException e) {
            return new AnchorModel();
        }
    }

    public static String toJson(AnchorModel model) {
        return GSON.toJson(model);
    }
}
