/*
 * Builds the enter_personal_detail event. Each setter stores one value and returns the event so
 * that calls can be chained, and send adds the five values as parameters.
 */
package com.ss.android.ugc.aweme.metrics;

import com.ss.android.ugc.aweme.event.EventBuilder;

/** enter_personal_detail: a user's profile was opened. */
public class ProfileEnterEvent extends EventBuilder<ProfileEnterEvent> {
    /**
     * Each value stays null until its setter is called.
     */
    private String enterMethod;
    private String enterFrom;
    private String searchKeyword;
    private String toUserId;
    private String relationTag;

    /**
     * Passes the event name to the base class.
     */
    public ProfileEnterEvent() {
        super("enter_personal_detail");
    }

    /**
     * Calling a setter again replaces the earlier value.
     */
    public ProfileEnterEvent enterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
        return this;
    }

    public ProfileEnterEvent enterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public ProfileEnterEvent searchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        return this;
    }

    public ProfileEnterEvent toUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    public ProfileEnterEvent relationTag(String relationTag) {
        this.relationTag = relationTag;
        return this;
    }

    /**
     * Adds the parameters in a fixed order, whichever setters were called.
     */
    @Override
    protected void send() {
        appendParam("enter_method", enterMethod);
        appendParam("enter_from", enterFrom);
        appendParam("search_keyword", searchKeyword);
        appendParam("to_user_id", toUserId);
        appendParam("relation_tag", relationTag);
    }
}
