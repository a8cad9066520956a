package com.bytedance.ies.abmock.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the AB experiment key that a class holds the groups of. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ABKey {
    String a();
}
