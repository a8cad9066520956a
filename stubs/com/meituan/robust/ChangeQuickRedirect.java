// Stand-in for the Robust hot-patch runtime (com.meituan.robust), which is not served: a patch
// installs one of these on a class's redirect field to take over the methods it supports.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch takes over the method with this number for this receiver and arguments. */
    boolean isSupport(int methodNumber, Object receiver, Object[] args);

    /** Runs the patched method and returns its result (null for void methods). */
    Object accessDispatch(int methodNumber, Object receiver, Object[] args);
}
