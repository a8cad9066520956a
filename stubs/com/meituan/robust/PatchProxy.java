// Stand-in for the Robust hot-patch runtime (com.meituan.robust): every patchable method first
// offers its call here. With no redirect set (no patch loaded), the method's own body runs.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        PatchProxyResult result = new PatchProxyResult();
        Object target = isStatic ? null : receiver;
        if (redirect != null && redirect.isSupport(methodNumber, target, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodNumber, target, args);
        }
        return result;
    }
}
