/*
 * Robolectric tests of IDroidUtils against a shadowed package manager and telephony service:
 * package lookup by name, a callback walk over installed applications, and SIM presence worked out
 * from the SIM state.
 */
package com.dorrira.MyDroidLib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IDroidUtilsTest {

    private Application app;

    @Before
    public void installPackage() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so the extra package is installed whenever a test queries the
        // package manager.
        shadowOf(app.getPackageManager()).addPackage("com.example.other");
    }

    @Test
    public void isPackageExistsFindsOnlyInstalledPackages() {
        assertTrue(IDroidUtils.isPackageExists(app, "com.example.other"));
        assertFalse(IDroidUtils.isPackageExists(app, "com.example.unknown"));
        // A null context and an empty package name both give false rather than an exception.
        assertFalse(IDroidUtils.isPackageExists(null, "com.example.other"));
        assertFalse(IDroidUtils.isPackageExists(app, ""));
    }

    @Test
    public void loadAllPackageShowsEachInstalledApplication() {
        final List<String> seen = new ArrayList<>();
        IDroidUtils.loadAllPackage(app, new IDroidUtils.AppPackageWatcher() {
            @Override
            public void onPackage(ApplicationInfo packageInfo) {
                seen.add(packageInfo.packageName);
            }
        });
        assertTrue(seen.contains("com.example.other"));
        assertTrue(seen.contains(app.getPackageName()));
        // Matching sizes show the watcher is called once per installed application, with nothing
        // filtered out.
        assertEquals(app.getPackageManager().getInstalledApplications(0).size(), seen.size());

        // A null watcher must not throw.
        IDroidUtils.loadAllPackage(app, null);
    }

    @Test
    public void ishasSimCardIsFalseOnlyWhenAbsentOrUnknown() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // ABSENT and UNKNOWN both count as no card while READY gives true, with the shadow's state
        // changed between calls on the same manager.
        assertFalse(IDroidUtils.ishasSimCard(app));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(IDroidUtils.ishasSimCard(app));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(IDroidUtils.ishasSimCard(app));
    }
}
