/*
 * Drives FrontActivity under Robolectric: the camera and gallery buttons, the permission request
 * with code 1002, the scaling of the returned picture into global.bitmap, and the rate and share
 * buttons. The helpers open the screen with or without camera and storage permissions, write a
 * 400x300 JPEG tagged with an EXIF orientation, and check that SkinToneSelection is the next
 * screen started. Each result is fed back through receiveResult with the very intent the activity
 * started, so the activity handles it as it would a real camera or picker result.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest
{
	/**
	 * Permissions are granted only after setup, so onCreate always runs without them and only
	 * later clicks see the grant.
	 */
	static FrontActivity open(boolean cameraAllowed)
	{
		FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
		if (cameraAllowed)
			shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return activity;
	}

	/** Writes a 400x300 JPEG with the given EXIF orientation. */
	static void writePhoto(File file, int orientation) throws Exception
	{
		FileOutputStream out = new FileOutputStream(file);
		// The bitmap is blank; only its 400x300 size and its orientation tag matter to the
		// activity.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The tag is added to the file after compress has written it, and saveAttributes rewrites
		// that file in place.
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
	}

	static void assertOpensToneScreen(Activity activity)
	{
		// getNextStartedActivity consumes the intent it returns, so a later call looks at a later
		// start.
		assertEquals(SkinToneSelection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraAsksPermissionThenTurnsTheShotToScreenHeight() throws Exception
	{
		// Without permissions, the click asks for all three permissions with code 1002 instead of
		// opening the camera.
		FrontActivity denied = open(false);
		denied.findViewById(R.id.camera).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
		assertEquals(1002, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

		// Both rotations swap width and height, so the 400x300 shot becomes portrait: its height
		// must equal screen_height and its width about three quarters of it.
		for (int orientation : new int[]{ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270})
		{
			FrontActivity activity = open(true);
			activity.findViewById(R.id.camera).performClick();
			Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
			// The camera is told to write to tempFile, and the test then fills that file itself,
			// as a camera app would.
			assertEquals(Uri.fromFile(activity.tempFile), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
			writePhoto(activity.tempFile, orientation);
			shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(activity.screen_height, global.bitmap.getHeight());
			// The delta of 1 allows for rounding; for example, with screen_height 800 the width
			// may be 599 to 601.
			assertEquals(activity.screen_height * 3 / 4, global.bitmap.getWidth(), 1);
			assertOpensToneScreen(activity);
		}

		// Deleting tempFile before the result stands for a camera that wrote nothing.
		FrontActivity unread = open(true);
		unread.findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(unread).getNextStartedActivityForResult().intent;
		// Empties the queue of started screens, so the null check below sees only what handling
		// the result starts.
		shadowOf(unread).clearNextStartedActivities();
		unread.tempFile.delete();
		shadowOf(unread).receiveResult(camera, Activity.RESULT_OK, null);
		assertNull(shadowOf(unread).getNextStartedActivity());
		assertEquals("Picture could not be read", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryPictureIsScaledToScreenWidth() throws Exception
	{
		FrontActivity activity = open(true);
		activity.findViewById(R.id.gallery).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		File picked = new File(activity.getCacheDir(), "picked.jpg");
		writePhoto(picked, ExifInterface.ORIENTATION_NORMAL);
		// The picked file comes back as the result's data Uri, as a picker's result would.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// A picture with normal orientation is scaled to screen_width, so the height is three
		// quarters of it; for example, 480 wide gives 360 high.
		assertEquals(activity.screen_width, global.bitmap.getWidth());
		assertEquals(activity.screen_width * 3 / 4, global.bitmap.getHeight());
		assertOpensToneScreen(activity);

		shadowOf(activity).clearNextStartedActivities();
		// An intent with no data Uri stands for a pick that leaves nothing to read, so nothing
		// starts and the toast appears.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Picture could not be read", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void permissionDenialClosesAndGrantKeepsTheScreen()
	{
		String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
		FrontActivity allGranted = open(false);
		// All three granted keeps the screen open.
		allGranted.onRequestPermissionsResult(1002, permissions, new int[]{granted, granted, granted});
		assertFalse(allGranted.isFinishing());
		FrontActivity storageDenied = open(false);
		// The camera alone being granted is not enough; any denial finishes the screen.
		storageDenied.onRequestPermissionsResult(1002, permissions, new int[]{granted, denied, denied});
		assertTrue(storageDenied.isFinishing());

		FrontActivity cameraOnly = open(false);
		shadowOf(cameraOnly.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// With only the camera granted, the gallery button still asks again with code 1002, so it
		// needs the storage permissions too.
		cameraOnly.findViewById(R.id.gallery).performClick();
		assertEquals(1002, shadowOf(cameraOnly).getLastRequestedPermission().requestCode);
	}

	@Test
	public void rateOpensTheMarketAndShareATextChooser()
	{
		FrontActivity activity = open(false);
		activity.findViewById(R.id.rate).performClick();
		// The market link carries the app's package name.
		assertEquals(Uri.parse("market://details?id=brineren.makemeold.oldage.lookold"), shadowOf(activity).getNextStartedActivity().getData());
		activity.findViewById(R.id.share).performClick();
		// Share starts a chooser, and the plain-text send intent sits in the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
	}
}
