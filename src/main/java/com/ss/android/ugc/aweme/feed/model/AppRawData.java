package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The app data of an ad's download, handed to the download service with its ad.
 */
public class AppRawData implements Serializable {
}
