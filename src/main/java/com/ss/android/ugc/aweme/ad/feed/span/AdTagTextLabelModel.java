package com.ss.android.ugc.aweme.ad.feed.span;

/** How a feed video's ad tag is labelled: an ad label box (right style) or an icon with its "more" words. */
public class AdTagTextLabelModel {
    public boolean isAd;
    /** The label shows as a box of bgColor right of the text. */
    public boolean isRightStyle;
    public boolean isAdHollowText;
    public int bgColor;
    public int textColor;
    public String labelName;
    public String adMoreTextual;

    public String getAdMoreTextual() {
        return adMoreTextual;
    }
}
