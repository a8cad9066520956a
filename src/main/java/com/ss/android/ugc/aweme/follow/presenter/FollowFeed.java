/*
 * Gson-mapped follow-feed entry that extends the base entry with its own "comment_list" field
 * behind the comment-list overrides, and a "moment_style" flag that isMomentStyle returns as
 * stored.
 */
package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.newfollow.model.FlowFeed;

import java.util.List;

/** A follow-feed entry; in the moment style its comments read oldest first. */
public class FollowFeed extends FlowFeed {
    @SerializedName("moment_style")
    public boolean momentStyle;

    /**
     * Gson fills this from JSON; when the key is absent it stays null, and getCommentList returns
     * that null.
     */
    @SerializedName("comment_list")
    private List<Comment> commentList;

    @Override
    public List<Comment> getCommentList() {
        return commentList;
    }

    @Override
    public void setCommentList(List<Comment> list) {
        commentList = list;
    }

    public boolean isMomentStyle() {
        return momentStyle;
    }
}
