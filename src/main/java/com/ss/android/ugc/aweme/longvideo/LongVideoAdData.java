package com.ss.android.ugc.aweme.longvideo;

import java.io.Serializable;

/** The ad that a long video carries. */
public class LongVideoAdData implements Serializable {
}
