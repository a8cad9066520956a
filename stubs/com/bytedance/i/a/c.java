package com.bytedance.i.a;

/**
 * Stand-in for the feedback SDK's JIRA report config (its shrunk name): the project, issue type,
 * reporter, app id, app name, version, title prefix, description, channel and flags that a bug
 * report from the debug box is filed with. The JIRA server is the maker's and is not rebuilt.
 */
public class c {
    public final String host;
    public final String project;
    public final String issueType;
    public final String reporter;
    public final int appId;
    public final String appName;
    public final String version;
    public final String titlePrefix;
    public final String description;
    public final String channel;
    public final boolean isTest;
    /** The build's result, shown in each report. */
    public String m;

    public c(String host, String project, String issueType, String reporter, int appId, String appName, String version,
             String titlePrefix, String description, String channel, boolean isTest, String buildResult) {
        this.host = host;
        this.project = project;
        this.issueType = issueType;
        this.reporter = reporter;
        this.appId = appId;
        this.appName = appName;
        this.version = version;
        this.titlePrefix = titlePrefix;
        this.description = description;
        this.channel = channel;
        this.isTest = isTest;
        this.m = buildResult;
    }
}
