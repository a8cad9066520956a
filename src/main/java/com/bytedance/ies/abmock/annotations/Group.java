package com.bytedance.ies.abmock.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One group's value of an A/B experiment; a = true marks the default group.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Group {
    boolean a() default false;

    /** The same mark, as callers that write {@code @Group(true)} give it. */
    boolean value() default false;

    /** The same mark, as callers that write {@code isDefault = true} give it. */
    boolean isDefault() default false;
}
