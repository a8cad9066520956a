package com.bytedance.jedi.arch.ext.list.differ

/** A Jedi list differ. */
class e {
    /** Where a list differ sends its updates: b is told each changed range of the list. */
    interface b {
        fun a(position: Int, count: Int)
    }
}
