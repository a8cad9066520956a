/*
 * Builds the enter_tag_detail event. Callers fill fields through chained setters, while tagName
 * and searchContextType are public fields set directly; post() in EventBuilder then calls send(),
 * which turns them into params. Because appendParam drops null values, unset fields are left out
 * of the event, and so are the search fields of a non-search open. is_commerce is always written,
 * as 1 or 0, and appendLogPb is called even when requestId is null.
 */
package com.ss.android.ugc.aweme.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** enter_tag_detail: a hashtag's (challenge's) page is opened from a video. */
public class EnterTagDetailEvent extends EventBuilder<EnterTagDetailEvent> {
    private boolean fromSearch;
    private String tagId;
    private String tagSource;
    private String enterFrom;
    private boolean commerce;
    private Aweme aweme;
    private String searchKeyword;
    private String requestId;
    private String previousPage;
    private String logExtra;
    public int searchContextType;
    public String tagName;

    public EnterTagDetailEvent() {
        super("enter_tag_detail");
    }

    public EnterTagDetailEvent setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
        return this;
    }

    public EnterTagDetailEvent setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public EnterTagDetailEvent setTagSource(String tagSource) {
        this.tagSource = tagSource;
        return this;
    }

    public EnterTagDetailEvent setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public EnterTagDetailEvent setCommerce(boolean commerce) {
        this.commerce = commerce;
        return this;
    }

    public EnterTagDetailEvent setAweme(Aweme aweme) {
        this.aweme = aweme;
        return this;
    }

    public EnterTagDetailEvent setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        return this;
    }

    public EnterTagDetailEvent setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public EnterTagDetailEvent setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
        return this;
    }

    public EnterTagDetailEvent setLogExtra(String logExtra) {
        this.logExtra = logExtra;
        return this;
    }

    @Override
    protected void send() {
        appendParam("enter_from", enterFrom);
        appendParam("tag_id", tagId);
        appendParam("tag_name", tagName);
        appendParam("tag_source", tagSource);
        appendParam("is_commerce", commerce ? "1" : "0");
        // group_id is the video's aid, and it is left out when no aweme was set.
        appendParam("group_id", aweme == null ? null : aweme.getAid());
        // search_keyword and search_type are sent only after setFromSearch(true). search_type is
        // searchContextType as a decimal string, for example 2 becomes "2", and it is "0" if that
        // field was never set.
        appendParam("search_keyword", fromSearch ? searchKeyword : null);
        appendParam("search_type", fromSearch ? String.valueOf(searchContextType) : null);
        appendParam("previous_page", previousPage);
        appendParam("log_extra", logExtra);
        appendLogPb(requestId);
    }
}
