package com.bytedance.jedi.arch

/** A Jedi view-model owner: a screen part (such as a list row) that holds view models. */
interface f
