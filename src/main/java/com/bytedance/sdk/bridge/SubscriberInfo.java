package com.bytedance.sdk.bridge;

/**
 * The bridge methods that one subscriber class declares, as a generated index lists them.
 */
public class SubscriberInfo {
  public Class<?> subscriberClass;
}
