package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.model.GeckoPackage;
import com.bytedance.ies.geckoclient.model.UpdatePackage;

import java.util.List;

/**
 * Every callback is an empty no-op, so a listener can extend this class and override only the
 * events it needs instead of implementing the whole interface.
 */
public class GeckoListenerAdapter implements IGeckoListener {
  public void onLocalInfoUpdate(List<GeckoPackage> paramList) {}
  
  public void onStartDownload(GeckoPackage paramGeckoPackage, boolean paramBoolean) {}
  
  public void onDownloadPackageSuccess(int paramInt, GeckoPackage paramGeckoPackage) {}
  
  public void onDownloadPackageFail(int paramInt, GeckoPackage paramGeckoPackage, Exception paramException) {}
  
  public void onActivatePackageSuccess(int paramInt, GeckoPackage paramGeckoPackage) {}
  
  public void onActivatePackageFail(int paramInt, GeckoPackage paramGeckoPackage, Exception paramException) {}
  
  public void onCheckServerVersionSuccess(List<GeckoPackage> paramList, List<UpdatePackage> paramList1) {}
  
  public void onCheckServerVersionFail(List<GeckoPackage> paramList, Exception paramException) {}
}
