package com.bytedance.ies.abmock.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** One group of an AB experiment; a = true marks the default group. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Group {
    boolean a() default false;
}
