/*
 * Answers the app's permission checks from a preferences file whose keys are permission ids
 * written as strings and whose values are the stored answers. A key's presence alone marks an id
 * as asked. A request resolves from stored answers when it can. Only unanswered ids reach the
 * platform dialog, and its outcome is stored before the caller's callback runs. Reports look up
 * names given through setPermissions and fall back to the id's digits.
 */
package com.bytedance.bdp.appbase.service.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.permission.BdpIPermissionsRequestCallback
import com.bytedance.bdp.appbase.base.permission.BdpPermission
import com.bytedance.bdp.appbase.base.permission.BdpPermissionService
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsManager
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsResultAction
import com.bytedance.bdp.appbase.base.permission.PermissionHelper
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The app's permissions (by id), kept per app id in the preferences "bdp_permission_<appId>": an id
 * that the user answered is "requested", and granted or not. Unanswered ones are asked through the
 * platform's permission service (BdpPermissionService), which shows the host's dialog
 * (BdpHappyService); with no dialog they are denied.
 */
abstract class AbsPermissionService(context: BaseAppContext) : PermissionService(context) {
    /**
     * Filled only by setPermissions and read only by the report methods; putAll lets a later name
     * replace an earlier one for the same id.
     */
    private val names = LinkedHashMap<Int, String>()

    /**
     * Opened again on each access. A null app id leaves the name without a suffix, so all such
     * apps share one file.
     */
    private val prefs
        get() = context.applicationContext.getSharedPreferences("bdp_permission_" + (context.appInfo.appId ?: ""), Context.MODE_PRIVATE)

    /**
     * A missing key reads as false, so an id that was never asked counts as not granted.
     */
    override fun isGranted(permissionID: Int): Boolean = prefs.getBoolean(permissionID.toString(), false)

    override fun isGranted(permissionID: Int, updateFlag: Boolean): Boolean = isGranted(permissionID)

    /**
     * Both must hold: the OS grant and the stored answer. For example, an OS-granted permission
     * whose stored answer is false still returns false.
     */
    override fun isGranted(context: Context, permission: String, permissionID: Int): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED && isGranted(permissionID)

    override fun isGranted(context: Context, permission: String, permissionID: Int, updateFlag: Boolean): Boolean =
        isGranted(context, permission, permissionID)

    /**
     * apply writes to disk in the background, while later reads through the same preferences
     * object see the new value at once.
     */
    override fun setPermission(permissionID: Int, granted: Boolean) {
        prefs.edit().putBoolean(permissionID.toString(), granted).apply()
    }

    /**
     * Only the stored answer counts here; the OS state of the permission is not consulted.
     */
    override fun hasRequestPermission(context: Context, permission: String, permissionID: Int): Boolean = hasRequestPermission(permissionID)

    override fun hasRequestPermission(permissionID: Int): Boolean = prefs.contains(permissionID.toString())

    override fun setPermissions(permissionNames: LinkedHashMap<Int, String>) {
        names.putAll(permissionNames)
    }

    override fun requestSystemPermissions(permissions: Set<String>, action: BdpPermissionsResultAction) {
        val activity = context.getCurrentActivity()
        if (activity == null) {
            // With no current activity no prompt is shown, and only the set's first permission is
            // reported denied; an empty set reports nothing.
            permissions.firstOrNull()?.let { action.onDenied(it) }
            return
        }
        BdpPermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, permissions, action)
    }

    override fun requestPermissions(activity: Activity?, appId: String?, bdpPermissions: Set<BdpPermission>,
                                    bdpPermissionNames: LinkedHashMap<Int, String>, callback: BdpIPermissionsRequestCallback,
                                    customData: HashMap<String, String>?) {
        // Names already in the caller's map win. The map is changed in place and is the one that
        // the callbacks receive.
        bdpPermissions.forEach { bdpPermissionNames.putIfAbsent(it.id, it.name) }
        val unanswered = bdpPermissions.filter { !hasRequestPermission(it.id) }
        if (unanswered.isEmpty()) {
            // For example, with A stored granted and B stored denied, the request is denied. An
            // empty set has no unanswered ids, and all() on it is true, so it is granted.
            if (bdpPermissions.all { isGranted(it.id) }) callback.onGranted(bdpPermissionNames) else callback.onDenied(bdpPermissionNames)
            return
        }
        val happy = BdpManager.getInst().getService(BdpHappyService::class.java)
        // Nothing is stored on this path, so the same ids stay unanswered and are asked again next
        // time.
        if (activity == null || happy == null) {
            callback.onDenied(bdpPermissionNames)
            return
        }
        // The platform's permission service shows the host's dialog with the app's info; a dialog
        // is made on the main thread.
        BdpThreadUtil.runOnUIThread {
            // Only the unanswered ids are shown; ids that were already answered keep their stored
            // result.
            BdpManager.getInst().getService(BdpPermissionService::class.java).showPermissionsDialog(context, activity,
                unanswered.map { it.id }.toSet(), bdpPermissionNames, object : BdpIPermissionsRequestCallback {
                    override fun onGranted(permissionResultList: LinkedHashMap<Int, String>) {
                        // Every id the dialog showed is stored as granted, and then the whole set
                        // is checked again. For example, if B was denied earlier and A is granted
                        // now, the result is still denied.
                        unanswered.forEach { setPermission(it.id, true) }
                        if (bdpPermissions.all { isGranted(it.id) }) callback.onGranted(permissionResultList) else callback.onDenied(bdpPermissionNames)
                    }

                    override fun onDenied(permissionResultList: LinkedHashMap<Int, String>) {
                        // Every shown id is stored as denied, so later requests for them resolve
                        // from storage without a dialog.
                        unanswered.forEach { setPermission(it.id, false) }
                        callback.onDenied(permissionResultList)
                    }
                }, customData ?: HashMap())
        }
    }

    override fun requestAppPermissions(appId: String?, bdpPermissions: Set<BdpPermission>, bdpPermissionNames: LinkedHashMap<Int, String>,
                                       callback: BdpIPermissionsRequestCallback, customData: HashMap<String, String>?) {
        // The current activity may be null, in which case the request ends on the denied path
        // unless all ids were already answered.
        requestPermissions(context.getCurrentActivity(), appId, bdpPermissions, bdpPermissionNames, callback, customData)
    }

    override fun reportAppPermissionSuccess(bdpPermissionId: Int) {
        // With no stored name the id itself is reported; for example, id 12 becomes "12".
        PermissionHelper.reportAuthSuccess(context.appInfo, names[bdpPermissionId] ?: bdpPermissionId.toString())
    }

    override fun reportAppPermissionAuthDeny(bdpPermissionId: Int) {
        // "mp_reject" marks a denial stored for the app, while the system variant below marks an
        // OS denial.
        PermissionHelper.reportAuthFailure(context.appInfo, names[bdpPermissionId] ?: bdpPermissionId.toString(), "mp_reject")
    }

    override fun reportAppPermissionSystemAuthDeny(bdpPermissionId: Int) {
        PermissionHelper.reportAuthFailure(context.appInfo, names[bdpPermissionId] ?: bdpPermissionId.toString(), "system_reject")
    }

    override fun onDestroy() {
    }
}
