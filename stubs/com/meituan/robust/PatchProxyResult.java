// Stand-in for the Robust hot-patch runtime (com.meituan.robust): the answer of PatchProxy.proxy.
package com.meituan.robust;

public final class PatchProxyResult {
    /** True when a patch ran the method; the caller then skips its own body. */
    public boolean isSupported;
    /** The patched method's result when isSupported. */
    public Object result;
}
