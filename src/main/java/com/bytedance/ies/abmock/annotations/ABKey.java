package com.bytedance.ies.abmock.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the A/B experiment that an annotated class holds the groups of.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ABKey {
    String a() default "";

    /** The same name, as callers that write {@code value = ...} give it. */
    String value() default "";
}
