package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The music card. */
public class SearchMusicAladdin implements Serializable {
}
