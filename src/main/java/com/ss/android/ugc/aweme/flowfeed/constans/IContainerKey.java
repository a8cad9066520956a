package com.ss.android.ugc.aweme.flowfeed.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a string that names a feed container (the prefix of its items' registry keys). */
@Retention(RetentionPolicy.SOURCE)
public @interface IContainerKey {
}
