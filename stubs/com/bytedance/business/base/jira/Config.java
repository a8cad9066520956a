package com.bytedance.business.base.jira;

/** Stand-in for the business tools' JIRA report config: the same fields as the debug box's (com.bytedance.i.a.c). */
public class Config extends com.bytedance.i.a.c {
    public Config(String host, String project, String issueType, String reporter, int appId, String appName, String version,
                  String titlePrefix, String description, String channel, boolean isTest, String buildResult) {
        super(host, project, issueType, reporter, appId, appName, version, titlePrefix, description, channel, isTest, buildResult);
    }
}
