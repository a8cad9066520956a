/*
 * Gives IBdpApp implementations a default onClose that does nothing.
 */
package com.bytedance.bdp.bdpbase.core;

public abstract class BdpApp implements IBdpApp {
    @Override
    public void onClose() {
        //do nothing
    }
}
