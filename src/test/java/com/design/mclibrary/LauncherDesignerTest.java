/*
 * Robolectric tests of LauncherDesigner against a shadow package manager holding one package with
 * a launcher activity. They check that setLauncher stores the launch component in the
 * persist.design.launcher system property. They also check that getLauncher and startLauncher
 * follow what is stored, including after deletLauncher, and that a missing package or one without
 * a launch activity is neither stored nor started.
 */
package com.design.mclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.SystemProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherDesignerTest {
    /**
     * This is the only component given a MAIN/LAUNCHER filter, so it is the activity the tests
     * expect to be stored and started.
     */
    private static final ComponentName HOME = new ComponentName("com.example.home", "com.example.home.Home");
    private Application app;
    private LauncherDesigner designer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = HOME.getPackageName();
        pm.installPackage(info);
        pm.addActivityIfNotPresent(HOME);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(HOME, filter);
        designer = new LauncherDesigner(app);
    }

    @Test
    public void setLauncherStoresPackageAndLaunchActivity() {
        assertTrue(designer.setLauncher("com.example.home"));
        // The property holds the flattened "package/class" form, while the test expects
        // getLauncher to return only the package part.
        assertEquals("com.example.home/com.example.home.Home", SystemProperties.get("persist.design.launcher"));
        assertEquals("com.example.home", designer.getLauncher());
    }

    @Test
    public void packageNotInstalledIsNotStoredAndNothingStarts() {
        assertFalse(designer.setLauncher("com.example.missing"));
        assertEquals("", designer.getLauncher());
        designer.startLauncher();
        // A null result means no activity start reached the application.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deletLauncherStoresNullAndNothingStarts() {
        designer.setLauncher("com.example.home");
        assertTrue(designer.deletLauncher());
        // After deletLauncher the test expects the literal text "null", not an empty value.
        assertEquals("null", designer.getLauncher());
        designer.startLauncher();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startLauncherStartsStoredLaunchActivity() {
        designer.setLauncher("com.example.home");
        designer.startLauncher();
        assertEquals(HOME, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void noLaunchActivityIsNotStoredOrStarted() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.service";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertFalse(designer.setLauncher("com.example.service"));
        assertEquals("", designer.getLauncher());
        // Writing a bare package name directly, bypassing setLauncher, checks that startLauncher
        // starts nothing for a stored package with no launch activity.
        SystemProperties.set("persist.design.launcher", "com.example.service");
        designer.startLauncher();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
