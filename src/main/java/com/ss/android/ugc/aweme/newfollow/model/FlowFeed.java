package com.ss.android.ugc.aweme.newfollow.model;

import java.io.Serializable;

/** A feed entry that remembers the request that brought it. */
public class FlowFeed implements Serializable {
    protected transient String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** Whether the entry shows its comments inline, so that liked and new comments update it. */
    @com.google.gson.annotations.SerializedName("show_comment")
    public boolean showComment;
    /** The comments shown under the entry; a subclass read from JSON keeps its own comment_list. */
    private transient java.util.List<com.ss.android.ugc.aweme.comment.model.Comment> commentList;
    /** The id of the author of the entry's video. */
    @com.google.gson.annotations.SerializedName("author_id")
    public String awemeAuthorId;

    public java.util.List<com.ss.android.ugc.aweme.comment.model.Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(java.util.List<com.ss.android.ugc.aweme.comment.model.Comment> list) {
        commentList = list;
    }

    public boolean needUpdateComment() {
        return showComment;
    }
}
