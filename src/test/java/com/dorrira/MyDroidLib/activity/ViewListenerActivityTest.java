/*
 * Robolectric tests that launch a ViewListenerActivity subclass annotated with @ContentView and
 * check three things: its layout is in place, clicks on the view ids it lists reach its onClick,
 * and at start it requests only the permissions not yet granted. Each test sets the permission
 * list, then builds and runs the activity through setup.
 */
package com.dorrira.MyDroidLib.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.dorrira.MyDroidLib.inject.annotation.ContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewListenerActivityTest {

    @ContentView(android.R.layout.simple_list_item_1)
    public static class TestActivity extends ViewListenerActivity {
        /**
         * Static because Robolectric creates the activity itself, so start must set it before
         * building, and the value carries over between tests.
         */
        static String[] permissions = {};
        View clicked;

        @Override
        public String[] allPermissionsNeedToCheck() {
            return permissions;
        }

        @Override
        public int[] ListenersForViews() {
            // text1 exists in simple_list_item_1 while 0 and button1 do not, so this list also
            // checks that missing ids are passed over without failing the launch.
            return new int[]{android.R.id.text1, 0, android.R.id.button1};
        }

        @Override
        public void onClick(View v) {
            clicked = v;
        }
    }

    private TestActivity start(String... permissions) {
        TestActivity.permissions = permissions;
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @Test
    public void contentViewIsInjectedAndClicksReachTheActivity() {
        TestActivity activity = start();

        View text = activity.findViewById(android.R.id.text1);
        text.performClick();
        assertSame(text, activity.clicked);
        assertNull(activity.findViewById(android.R.id.button1));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void onlyPermissionsNotGrantedAreRequested() {
        ShadowActivity.PermissionsRequest request =
                shadowOf(start(Manifest.permission.CAMERA)).getLastRequestedPermission();
        assertEquals(20, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Once CAMERA is granted, a fresh launch with the same list asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNull(shadowOf(start(Manifest.permission.CAMERA)).getLastRequestedPermission());
    }
}
