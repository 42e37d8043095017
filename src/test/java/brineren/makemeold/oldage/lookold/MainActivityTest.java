/*
 * Exercises the aging screen with a made-up 240x300 photo, which is put in global.bitmap before
 * the activity is built, and skin tone 3 in the intent. The photo's skin-coloured oval is what the
 * test face detector finds; without the oval the screen must toast and finish. The shows helper
 * draws agingView once and looks for exact marker colours, which is how the tests tell the markers
 * apart from the applied mask. The other tests click save and share, then check the files in the
 * MakemeOld folder and the dialogs the back button shows.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/** A skin-coloured oval on a blue background, or the blue background alone. */
	static Bitmap photo(boolean face)
	{
		// The photo is the same 240x300 size as the canvas in shows.
		Bitmap photo = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		canvas.drawColor(Color.rgb(40, 60, 200));
		Paint skin = new Paint();
		// rgb(224,172,130) passes the skin test in ShadowFaceDetector: r > 95, g > 40, b > 20, r-g
		// = 52 > 15 and r > b. The blue background fails at once, on r = 40.
		skin.setColor(Color.rgb(224, 172, 130));
		if (face)
			canvas.drawOval(70, 60, 170, 190, skin);
		return photo;
	}

	static MainActivity open(boolean face)
	{
		// Set before building, because setup runs create, start and resume at once, so the photo
		// must already be in place.
		global.bitmap = photo(face);
		// The tone is passed as the string "3", the same form SkinToneSelection puts in the
		// SkinTone extra.
		Intent intent = new Intent().putExtra("SkinTone", "3");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Whether one drawing of the aging view holds every given colour somewhere. */
	static boolean shows(MainActivity activity, int... colors)
	{
		Bitmap shown = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
		activity.agingView.draw(new Canvas(shown));
		// A colour counts only if some pixel matches it exactly, so an edge pixel blended by
		// antialiasing does not count.
		int[] pixels = new int[240 * 300];
		shown.getPixels(pixels, 0, 240, 0, 0, 240, 300);
		Set<Integer> drawn = new HashSet<>();
		for (int pixel : pixels)
			drawn.add(pixel);
		for (int color : colors)
			if (!drawn.contains(color))
				return false;
		return true;
	}

	@Test
	public void facePhotoShowsMarkersAndTapAppliesTheMask()
	{
		MainActivity activity = open(true);
		assertFalse(activity.isFinishing());
		int eye = Color.rgb(0x21, 0x96, 0xF3), mouth = Color.rgb(0xE9, 0x1E, 0x63), chin = Color.rgb(0x4C, 0xAF, 0x50);
		// Before any tap, the eye, mouth and chin markers are all drawn.
		assertTrue(shows(activity, eye, mouth, chin));

		// AgingView.oldify is a static field, so its value is not tied to this one activity.
		activity.findViewById(R.id.applymasklayout).performClick();
		assertTrue(AgingView.oldify);
		assertFalse(shows(activity, eye));
		// The tap takes the apply layout out of the view tree, so findViewById gives null, and it
		// makes save and share visible.
		assertNull(activity.findViewById(R.id.applymasklayout));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.savework).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sharework).getVisibility());
	}

	@Test
	public void photoWithoutFaceCloses()
	{
		MainActivity activity = open(false);
		assertTrue(ShadowToast.showedToast("Face Not Found"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveWritesAJpegAndShareHandsOnTempJpeg()
	{
		MainActivity activity = open(true);
		// Under Robolectric the picture goes to getFilesDir/MakemeOld, the non-SD branch of the
		// folder choice.
		File folder = new File(activity.getFilesDir(), "MakemeOld");
		activity.findViewById(R.id.savework).performClick();
		String[] saved = folder.list();
		// Exactly one file: saving writes one .JPEG, and no temp file exists before share is
		// clicked.
		assertEquals(1, saved.length);
		assertTrue(saved[0].endsWith(".JPEG"));
		assertTrue(BitmapFactory.decodeFile(new File(folder, saved[0]).getPath()) != null);

		activity.findViewById(R.id.sharework).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		// Share writes temp.JPEG into the same folder and hands on its file Uri as the stream.
		assertEquals(Uri.fromFile(new File(folder, "temp.JPEG")), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(folder, "temp.JPEG").length() > 0);
	}

	@Test
	public void backAsksUntilSavedAndShared()
	{
		MainActivity activity = open(true);
		activity.onBackPressed();
		// With nothing saved or shared, the dialog asks about both.
		assertEquals(activity.getString(R.string.saveshare), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		activity.findViewById(R.id.sharework).performClick();
		activity.onBackPressed();
		// After sharing, only saving is left to ask about.
		assertEquals(activity.getString(R.string.save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		activity.findViewById(R.id.savework).performClick();
		// reset clears the recorded dialogs, so a null latest dialog proves that back showed none.
		ShadowAlertDialog.reset();
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());

		MainActivity savedOnly = open(true);
		savedOnly.findViewById(R.id.savework).performClick();
		savedOnly.onBackPressed();
		// A fresh screen that is saved but not shared asks only about sharing.
		assertEquals(savedOnly.getString(R.string.share), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
