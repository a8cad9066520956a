package com.bytedance.vcloud.abrmodule;

/** The bitrate that an IABRModule chooses. */
public class ABRResult {
}
