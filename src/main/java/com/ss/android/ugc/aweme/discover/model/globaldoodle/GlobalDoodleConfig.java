package com.ss.android.ugc.aweme.discover.model.globaldoodle;

import java.io.Serializable;

/** The search page's doodle (festival decoration) config. */
public class GlobalDoodleConfig implements Serializable {
}
