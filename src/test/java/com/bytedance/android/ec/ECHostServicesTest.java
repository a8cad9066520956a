/*
 * Checks the holder singletons and ServiceLocator that give the EC code its host services, as
 * already set up when a test starts. The first two tests go through AccountHolder,
 * DialogHostHolder, InfoServiceHolder and AppServiceHolder and observe effects: a showing
 * AlertDialog, a login callback, and a session id read back from the CookieManager. The last two
 * use ServiceLocator directly. Resolving an interface with no implementation throws a
 * RuntimeException, and registerIfAbsent leaves an existing registration in place without calling
 * its supplier.
 */
package com.bytedance.android.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;

import com.bytedance.android.ec.core.services.AccountHolder;
import com.bytedance.android.ec.core.services.DialogHostHolder;
import com.bytedance.android.ec.host.api.info.InfoService;
import com.bytedance.android.ec.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ECHostServicesTest {
    @Test
    public void theHoldersFindTheHostServicesThatTheAppStartRegisters() {
        assertFalse(AccountHolder.INSTANCE.isLoggedIn());
        DialogHostHolder.INSTANCE.getHostService().getValue()
                .showDialog(RuntimeEnvironment.getApplication(), "Saved", false, false);
        // The dialog is read back from Robolectric's record of the most recent dialog, so these
        // checks hold only if showDialog creates an AlertDialog and shows it.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Saved", org.robolectric.Shadows.shadowOf(shown).getMessage().toString());
        assertNotNull(com.bytedance.android.ec.core.services.InfoServiceHolder.INSTANCE.getInfoService());
        assertNotNull(com.bytedance.android.ec.core.services.AppServiceHolder.INSTANCE.getHostService().getValue());
    }

    @Test
    public void aLoginGoesToTheAccountServiceAndItsEndReachesTheCallback() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        boolean[] called = {false};
        // The callback is a Kotlin function type returning Unit, so the Java lambda has to return
        // kotlin.Unit.INSTANCE explicitly.
        AccountHolder.INSTANCE.login(activity, "store", "click_buy", () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue("the sign-in stand-in cancels, and the callback still hears it", called[0]);
        // The callback has already run inside login, yet the account is still logged out, so the
        // callback fires on an unsuccessful end too.
        assertFalse(AccountHolder.INSTANCE.isLoggedIn());
        // The token comes from the cookie store. Setting "sessionid=s42" for the API base URL
        // makes getToken return just the value, s42.
        android.webkit.CookieManager.getInstance().setCookie(com.ss.android.ugc.aweme.app.api.Api.BASE_URL, "sessionid=s42");
        assertEquals("s42", AccountHolder.INSTANCE.getToken());
    }

    @Test
    public void aServiceThatTheHostDoesNotRegisterIsAnError() {
        // Neither registered nor found through ServiceLoader.
        try {
            // The exception message is the interface's class name followed by " has no impl",
            // which the catch compares exactly.
            ServiceLocator.INSTANCE.resolveService(InfoService.class);
            // fail() throws an AssertionError, which is an Error rather than a RuntimeException,
            // so the catch below cannot swallow it.
            fail();
        } catch (RuntimeException e) {
            assertEquals(InfoService.class.getName() + " has no impl", e.getMessage());
        }
    }

    @Test
    public void anEarlierRegistrationIsKept() {
        // Resolving first makes sure an instance already exists before registerIfAbsent runs.
        Object first = ServiceLocator.INSTANCE.resolveService(com.bytedance.android.ec.host.api.service.IECHostService.class);
        // The supplier throws if it is ever invoked, so the test breaks if registerIfAbsent builds
        // anything while an instance is present. assertSame then shows the resolved instance is
        // unchanged.
        ServiceLocator.registerIfAbsent(com.bytedance.android.ec.host.api.service.IECHostService.class,
                () -> { throw new AssertionError("not built"); });
        assertSame(first, ServiceLocator.INSTANCE.resolveService(com.bytedance.android.ec.host.api.service.IECHostService.class));
    }
}
