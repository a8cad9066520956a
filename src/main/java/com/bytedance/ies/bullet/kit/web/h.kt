package com.bytedance.ies.bullet.kit.web

/** A package's delegates for the web kit, in the SDK's short form. */
interface h
