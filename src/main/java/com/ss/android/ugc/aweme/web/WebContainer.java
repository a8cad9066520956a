package com.ss.android.ugc.aweme.web;

/** A screen that shows a web page. */
public interface WebContainer {
}
