package com.bytedance.ies.geckoclient.model;

/**
 * A local offline package (channel and version) that the listener events name.
 */
public class GeckoPackage {
  public String channel;
  public int version;
}
