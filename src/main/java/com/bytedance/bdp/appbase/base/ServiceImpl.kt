package com.bytedance.bdp.appbase.base

/** Marks a class as the implementation of a per-app service contract. */
@Target(AnnotationTarget.CLASS)
annotation class ServiceImpl
