/*
 * Robolectric tests of the main_loading launcher and its hand-over to MainActivity. In one test
 * both permissions are granted up front, so no request is made and the main screen shows the
 * seeded folder and note counts. In the other, nothing is granted, and each system prompt is
 * answered with a refusal through refuse. openStarted advances the main looper far enough for the
 * hand-over to run, then one more second to prove no second start follows. It then builds
 * MainActivity from the captured intent. Util's static permission flags are preset to the opposite
 * of the expected result, so the assertions show main_loading itself set them.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The launcher: the storage and then the location permission are asked once each, then MainActivity
 * opens once either way.
 */
public class StartTest extends ServerTestBase {

    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** Runs main_loading's hand-over and opens the one MainActivity it started. */
    static MainActivity openStarted(main_loading loading) {
        // The hand-over is expected within 10 ms of looper time after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent started = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // A further second of looper time with no new start shows MainActivity is started only
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(loading).getNextStartedActivity());
        // Builds MainActivity from the intent main_loading sent, so any extras it added reach the
        // new screen.
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /**
     * Checks that main_loading asked for this one permission under this request code, with only the
     * system's prompt open meanwhile, and refuses it there as the system answers.
     */
    static void refuse(main_loading loading, int requestCode, String permission) {
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        assertEquals(requestCode, asked.requestCode);
        assertEquals(1, asked.requestedPermissions.length);
        assertEquals(permission, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; popping it here lets the next check see only what is started
        // afterwards.
        Intent prompt = shadowOf(loading).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        // While the prompt is open, a second of looper time must start nothing, so the launcher
        // waits for the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(loading).getNextStartedActivity());
        // Delivers the refusal as a result holding the permission names and PERMISSION_DENIED, the
        // shape the system prompt returns.
        shadowOf(loading).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void grantedStartsMainScreenWithTheSeededFolders() {
        // Preset to false so the assertion below shows main_loading set it after finding the
        // permission granted.
        Util.bPermission_Location = false;
        shadowOf(app).grantPermissions(WRITE, LOCATION);
        main_loading loading = Robolectric.buildActivity(main_loading.class).setup().get();
        // With both permissions granted, nothing is requested.
        assertNull(shadowOf(loading).getLastRequestedPermission());
        assertTrue(Util.bPermission_WRITE_EXTERNAL_STORAGE);
        assertTrue(Util.bPermission_Location);

        MainActivity main = openStarted(loading);
        RecyclerView list = main.findViewById(R.id.detaillist);
        // The seeded database gives 8 folder rows and the counters read 8 folders and 5 notes.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("8", ((TextView) main.findViewById(R.id.txtFolderCnt)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.txtNoteCnt)).getText().toString());
    }

    @Test
    public void refusedIsAskedOnceAndTheAppGoesOn() {
        // Preset to true so the assertions below show each refusal cleared its flag.
        Util.bPermission_WRITE_EXTERNAL_STORAGE = true;
        Util.bPermission_Location = true;
        main_loading loading = Robolectric.buildActivity(main_loading.class).setup().get();
        // Storage is asked first under request code 2, and location only after that answer, under
        // code 3.
        refuse(loading, 2, WRITE);
        assertFalse(Util.bPermission_WRITE_EXTERNAL_STORAGE);
        refuse(loading, 3, LOCATION);
        assertFalse(Util.bPermission_Location);
        MainActivity main = openStarted(loading);
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.detaillist)).getAdapter().getItemCount());
    }
}
