package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

/** The launcher: the storage permission is asked once, then MainActivity opens either way. */
public class StartTest extends ServerTestBase {

    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Runs main_loading's hand-over and opens the MainActivity it started. */
    static MainActivity openStarted(main_loading loading) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent started = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    @Test
    public void grantedStartsMainScreenWithTheSeededFolders() {
        shadowOf(app).grantPermissions(WRITE);
        main_loading loading = Robolectric.buildActivity(main_loading.class).setup().get();
        assertNull(shadowOf(loading).getLastRequestedPermission());
        assertTrue(Util.bPermission_WRITE_EXTERNAL_STORAGE);

        MainActivity main = openStarted(loading);
        RecyclerView list = main.findViewById(R.id.detaillist);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("8", ((TextView) main.findViewById(R.id.txtFolderCnt)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.txtNoteCnt)).getText().toString());
    }

    @Test
    public void refusedIsAskedOnceAndTheAppGoesOn() {
        Util.bPermission_WRITE_EXTERNAL_STORAGE = true;
        main_loading loading = Robolectric.buildActivity(main_loading.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertEquals(1, asked.requestedPermissions.length);
        assertEquals(WRITE, asked.requestedPermissions[0]);
        // Only the system's permission prompt is open until the answer comes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(loading).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(loading).getNextStartedActivity());

        loading.onRequestPermissionsResult(2, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(Util.bPermission_WRITE_EXTERNAL_STORAGE);
        MainActivity main = openStarted(loading);
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.detaillist)).getAdapter().getItemCount());
    }
}
