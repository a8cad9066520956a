package com.bytedance.ies.xelement

/** A custom Lynx element that the app's view factory makes for a Context. */
interface XElement
