/*
 * Exercises the storage permission helper and how two screens handle a permission result. While
 * storage is not granted the helper returns false, and it either requests storage at once or first
 * shows a reason dialog whose yes button makes the request; both paths use request code 123. Once
 * storage is granted, the helper returns true.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ellara.shareme.Activities.LoginActivity;
import com.ellara.shareme.Activities.PostSMSActivity;
import com.ellara.shareme.Support.PermissionHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: asking for storage and the answers that the screens handle. */
public class PermissionTest extends AppTest {
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static void assertAsked(ShadowActivity.PermissionsRequest request) {
        // Exactly one permission, storage, is requested, and the request uses code 123.
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertEquals(123, request.requestCode);
    }

    @Test
    public void storageIsAskedForDirectlyOrAfterItsReason() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No rationale flag is set yet, so the login screen makes the request directly.
        assertFalse(PermissionHelper.isStoragePermissionGranted(login));
        assertAsked(shadowOf(login).getLastRequestedPermission());

        PostSMSActivity post = Robolectric.buildActivity(PostSMSActivity.class).setup().get();
        // With the rationale flag set, the helper shows its reason dialog before making any
        // request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        assertFalse(PermissionHelper.isStoragePermissionGranted(post));
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission necessary", shadowOf(reason).getTitle().toString());
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertAsked(shadowOf(post).getLastRequestedPermission());

        shadowOf(app).grantPermissions(STORAGE);
        // After the grant, the helper reports true.
        assertTrue(PermissionHelper.isStoragePermissionGranted(post));
    }

    @Test
    public void theScreensHandleTheAnswers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen answers a denial with a toast, here for code 110 rather than the
        // helper's 123.
        login.onRequestPermissionsResult(110, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give permission manually now", ShadowToast.getTextOfLatestToast());

        PostSMSActivity post = Robolectric.buildActivity(PostSMSActivity.class).setup().get();
        post.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant on the post screen opens an image chooser for a result.
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
    }
}
