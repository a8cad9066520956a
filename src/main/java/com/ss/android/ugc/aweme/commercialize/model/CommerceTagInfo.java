package com.ss.android.ugc.aweme.commercialize.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * A commerce tag on a video or in the comments: what the tag views show (title, label, avatar or
 * images, close button) and the style picked by feedShowType (1 link, 2 image, 4 compact, else
 * linear); the comment ad picks its cell by buttonStyle and backgroundType.
 */
public class CommerceTagInfo implements Serializable {
    @SerializedName("feed_show_type")
    public int feedShowType;
    @SerializedName("title")
    public String title;
    @SerializedName("label")
    public String label;
    @SerializedName("avatar_icon")
    public UrlModel avatarIcon;
    @SerializedName("image_list")
    public List<UrlModel> imageList;
    @SerializedName("show_close_tips")
    public boolean showCloseTips;
    @SerializedName("button_style")
    public int buttonStyle;
    @SerializedName("background_type")
    public int backgroundType;

    public List<UrlModel> getImageList() {
        return imageList;
    }
}
