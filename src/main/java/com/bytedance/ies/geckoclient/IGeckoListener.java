/*
 * Callbacks of an offline-package client: each method reports one event with the package it
 * concerns. Download and activation events also carry an int id, and failure events carry the
 * exception that caused them.
 */
package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.model.GeckoPackage;
import com.bytedance.ies.geckoclient.model.UpdatePackage;

import java.util.List;

/**
 * Events of the offline-package client: local info read, downloads, activations and the server
 * version check.
 */
public interface IGeckoListener {
  void onLocalInfoUpdate(List<GeckoPackage> localPackages);

  void onStartDownload(GeckoPackage geckoPackage, boolean isPatch);

  void onDownloadPackageSuccess(int id, GeckoPackage geckoPackage);

  void onDownloadPackageFail(int id, GeckoPackage geckoPackage, Exception e);

  void onActivatePackageSuccess(int id, GeckoPackage geckoPackage);

  void onActivatePackageFail(int id, GeckoPackage geckoPackage, Exception e);

  /**
   * Receives both the local packages and the server's newer versions, each given as a channel and
   * version in an UpdatePackage.
   */
  void onCheckServerVersionSuccess(List<GeckoPackage> localPackages, List<UpdatePackage> updates);

  void onCheckServerVersionFail(List<GeckoPackage> localPackages, Exception e);
}
