/*
 * Wraps an int bit mask with chainable add, test and remove operations that change this FlagSet
 * and return it.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FlagSet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int flags;

    public final FlagSet addFlags(int i) {
        this.flags = i | this.flags;
        return this;
    }

    /**
     * True only when every bit of i is set. With flags 0b0110, hasFlags(0b0010) is true and
     * hasFlags(0b0011) is false; hasFlags(0) is always true.
     */
    public final boolean hasFlags(int i) {
        if ((this.flags & i) == i) {
            return true;
        }
        return false;
    }

    public final FlagSet removeFlags(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 199019);
        if (proxyResult.isSupported) {
            return (FlagSet) proxyResult.result;
        }
        // Bits are cleared only when all of i is present, so removeFlags(0b0011) on 0b0110 leaves
        // the flags unchanged.
        if (hasFlags(i)) {
            this.flags = (~i) & this.flags;
        }
        return this;
    }

    public FlagSet(int i) {
        this.flags = i;
    }
}
