package com.bytedance.jedi.arch

/** A Jedi view state: an immutable value that a view model hands to its views. */
interface ab
