package com.bytedance.ies.xelement

/** Whether the string has text: not null, not empty and not "null". */
fun String?.isValidString(): Boolean = !isNullOrEmpty() && this != "null"
