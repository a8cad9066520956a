package com.bytedance.business.a;

/** Stand-in for the business tools' bug report config (its shrunk name): the JIRA config that reports use. */
public class a_2 {
    public com.bytedance.business.base.jira.Config a;
}
