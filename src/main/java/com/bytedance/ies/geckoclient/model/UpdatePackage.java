package com.bytedance.ies.geckoclient.model;

/**
 * A newer package version that the server check offers for a channel.
 */
public class UpdatePackage {
  public String channel;
  public int version;
}
