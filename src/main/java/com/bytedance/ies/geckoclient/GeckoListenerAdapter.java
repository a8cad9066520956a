/*
 * Gives every IGeckoListener callback an empty body, so a subclass overrides only the local-info,
 * download, activation or version-check events it needs.
 */
package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.model.GeckoPackage;
import com.bytedance.ies.geckoclient.model.UpdatePackage;

import java.util.List;

public class GeckoListenerAdapter implements IGeckoListener {
  /**
   * No default does any work, so a failure callback left unoverridden drops its exception without
   * a trace.
   */
  public void onLocalInfoUpdate(List<GeckoPackage> localPackages) {}
  
  public void onStartDownload(GeckoPackage geckoPackage, boolean isPatch) {}
  
  public void onDownloadPackageSuccess(int id, GeckoPackage geckoPackage) {}
  
  public void onDownloadPackageFail(int id, GeckoPackage geckoPackage, Exception e) {}
  
  public void onActivatePackageSuccess(int id, GeckoPackage geckoPackage) {}
  
  public void onActivatePackageFail(int id, GeckoPackage geckoPackage, Exception e) {}
  
  public void onCheckServerVersionSuccess(List<GeckoPackage> localPackages, List<UpdatePackage> updates) {}
  
  public void onCheckServerVersionFail(List<GeckoPackage> localPackages, Exception e) {}
}
