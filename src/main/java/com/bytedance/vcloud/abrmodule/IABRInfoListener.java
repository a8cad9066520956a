package com.bytedance.vcloud.abrmodule;

/** Handed to or by an IABRModule, which the player engine supplies. */
public interface IABRInfoListener {
}
