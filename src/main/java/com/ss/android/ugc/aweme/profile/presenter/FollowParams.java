/*
 * A mutable carrier of a follow request, filled through FollowRequestBuilder's chained setters.
 */
package com.ss.android.ugc.aweme.profile.presenter;

/** A follow request: the user (and sec uid), the request type (1 follow, 0 unfollow), the status asked and where it came from. */
public final class FollowParams {
    public String userId;
    public String secUserId;
    /**
     * An unset type stays 0, which the class doc reads as unfollow, so a builder that skips
     * type(...) asks for an unfollow.
     */
    public int type;
    public int followStatus;
    public String from;

    public static final class FollowRequestBuilder {
        /**
         * One instance per builder: build() returns this same object, not a copy, so setters
         * called after build() change params already handed out, and two builds share one object.
         */
        private final FollowParams params = new FollowParams();

        public FollowRequestBuilder userId(String userId) {
            params.userId = userId;
            return this;
        }

        public FollowRequestBuilder secUserId(String secUserId) {
            params.secUserId = secUserId;
            return this;
        }

        public FollowRequestBuilder type(int type) {
            params.type = type;
            return this;
        }

        public FollowRequestBuilder followStatus(int followStatus) {
            params.followStatus = followStatus;
            return this;
        }

        public FollowRequestBuilder from(String from) {
            params.from = from;
            return this;
        }

        public FollowParams build() {
            return params;
        }
    }
}
