package com.ss.android.ugc.aweme.main

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The permissions that the app asks for at run time are in its manifest, so a device can grant them. */
@RunWith(RobolectricTestRunner::class)
class RuntimePermissionsTest {
    @Test
    fun theContactsLocationAndCameraPermissionsAreDeclared() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        // the contacts prompt, getLocation (bridge and mini apps), the mini apps' code scanner
        val asked = listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        assertTrue(declared.toString(), declared.containsAll(asked))
    }
}
