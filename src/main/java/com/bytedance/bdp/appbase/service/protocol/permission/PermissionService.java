/*
 * Declares, as abstract methods only, how an app context checks and records permission state, vets
 * domains, and requests and reports system and app-level permissions. Permissions are identified
 * by int IDs, sometimes paired with a system permission name and a Context. Config names arrive as
 * an insertion-ordered LinkedHashMap from ID to name, once through setPermissions and again with
 * each request. The request methods return void and hand their outcome to the callback or action
 * passed in, while the check methods answer directly with a boolean.
 */
package com.bytedance.bdp.appbase.service.protocol.permission;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.appbase.BaseAppContext;
import com.bytedance.bdp.appbase.base.ContextService;
import com.bytedance.bdp.appbase.base.permission.BdpIPermissionsRequestCallback;
import com.bytedance.bdp.appbase.base.permission.BdpPermission;
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsResultAction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class PermissionService extends ContextService<BaseAppContext> {

  public PermissionService(BaseAppContext context) {
    super(context);
  }

  /**
   * 检查权限是否开放
   *
   * @param permissionID 权限ID
   * @return 是否被允许
   */
  public abstract boolean isGranted(int permissionID);

  /**
   * Same check as the single-argument form, plus a boolean flag whose effect each subclass
   * defines.
   */
  public abstract boolean isGranted(int permissionID, boolean updateFlag);

  /**
   * 检查permission是否开放
   *
   * @param permission   系统permission名字, 例如android.permission.ACCESS_FINE_LOCATION
   * @param permissionID 权限ID
   * @return 是否被允许
   */
  public abstract boolean isGranted(Context context, String permission, int permissionID);

  /**
   * The Context-and-name check with the same extra boolean flag as the int-only overload.
   */
  public abstract boolean isGranted(Context context, String permission, int permissionID, boolean updateFlag);

  // 设置app的自定义权限授权状态
  public abstract void setPermission(int permissionID, boolean granted);

  /**
   * 检查permission是否被请求过
   *
   * @param permission   系统permission名字, 例如android.permission.ACCESS_FINE_LOCATION
   * @param permissionID 权限ID
   */
  public abstract boolean hasRequestPermission(Context context, String permission, int permissionID);

  /**
   * ID-only form of the request-history check, with no system permission name or Context.
   */
  public abstract boolean hasRequestPermission(int permissionID);

  /**
   * 判断Domain是否安全可信
   *
   * @param type   域名类型
   * @param url    域名
   */
  public abstract boolean isSafeDomain(String type, String url);

  /*api domain白名单 是否允许domain*/
  public abstract boolean hasWhiteListApiPermission(String domain);

  /**
   * config中permission定义
   */
  public abstract void setPermissions(LinkedHashMap<Integer, String> permissionNames);

  /**
   * 请求某个系统权限
   *
   * @param permissions 系统权限集合
   * @param action      请求结果回调
   */
  public abstract void requestSystemPermissions(Set<String> permissions, BdpPermissionsResultAction action);

  /**
   * 请求某个业务权限
   *
   * @param appId               appId
   * @param bdpPermissions      BdpPermission 集合
   * @param bdpPermissionNames  请求权限的id和字符串对应map
   */
  public abstract void requestPermissions(Activity activity, String appId, Set<BdpPermission> bdpPermissions,
                                          LinkedHashMap<Integer, String> bdpPermissionNames,
                                          BdpIPermissionsRequestCallback callback, HashMap<String, String> customData);

  /**
   * Unlike requestPermissions, this variant takes no Activity, so a caller without one at hand can
   * still request. Otherwise it carries the same appId, permission set, ID-to-name map, callback
   * and custom data.
   */
  public abstract void requestAppPermissions(String appId, Set<BdpPermission> bdpPermissions,
                                             LinkedHashMap<Integer, String> bdpPermissionNames,
                                             BdpIPermissionsRequestCallback callback, HashMap<String, String> customData);

  /**
   * 业务上报权限成功
   */
  public abstract void reportAppPermissionSuccess(int bdpPermissionId);

  /**
   * 业务上报权限授权拒绝
   */
  public abstract void reportAppPermissionAuthDeny(int bdpPermissionId);

  /**
   * 业务上报权限被系统拒绝
   */
  public abstract void reportAppPermissionSystemAuthDeny(int bdpPermissionId);

}
