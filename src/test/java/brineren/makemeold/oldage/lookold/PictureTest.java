/*
 * Checks MainActivity.flipImage on a tiny striped bitmap, and the FIT and CROP sizes and content
 * of Constant.createScaledBitmap on a 300x100 picture of three colour bands.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureTest
{
	/** A picture of the given colours side by side over a black row, one pixel each. */
	static Bitmap stripes(int... colors)
	{
		// Two rows give a vertical flip something to move: the colours on top and black below.
		Bitmap stripes = Bitmap.createBitmap(colors.length, 2, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < colors.length; x++)
		{
			stripes.setPixel(x, 0, colors[x]);
			stripes.setPixel(x, 1, Color.BLACK);
		}
		return stripes;
	}

	@Test
	public void flipImageFlipsByType()
	{
		// The activity is only constructed, with no lifecycle run, and the test only calls
		// flipImage on it.
		MainActivity activity = new MainActivity();
		Bitmap picture = stripes(Color.RED, Color.BLUE);
		// Type 1 flips top to bottom: the black row moves to row 0 and red to row 1.
		Bitmap upsideDown = activity.flipImage(picture, 1);
		assertEquals(Color.BLACK, upsideDown.getPixel(0, 0));
		assertEquals(Color.RED, upsideDown.getPixel(0, 1));
		// Type 2 mirrors left to right, so blue now comes before red.
		Bitmap mirrored = activity.flipImage(picture, 2);
		assertEquals(Color.BLUE, mirrored.getPixel(0, 0));
		assertEquals(Color.RED, mirrored.getPixel(1, 0));
		assertNull(activity.flipImage(picture, 3));
	}

	@Test
	public void fitKeepsTheAspectRatioAndCropFillsTheBox()
	{
		// Unfiltered scaling of the 3x2 stripes gives three bands 100 wide, red, green and blue,
		// over 50 rows, with black below.
		Bitmap wide = Bitmap.createScaledBitmap(stripes(Color.RED, Color.GREEN, Color.BLUE), 300, 100, false);
		Bitmap fit = Constant.createScaledBitmap(wide, ScalingUtilities.ScalingLogic.FIT, 60, 60);
		assertEquals(60, fit.getWidth());
		assertEquals(20, fit.getHeight());
		// CROP keeps the source's middle 100x100, the green band, so pixels near both edges of row
		// 10 (source row about 17, in the coloured half) must be green.
		Bitmap crop = Constant.createScaledBitmap(wide, ScalingUtilities.ScalingLogic.CROP, 60, 60);
		assertEquals(60, crop.getWidth());
		assertEquals(60, crop.getHeight());
		assertEquals(Color.GREEN, crop.getPixel(1, 10));
		assertEquals(Color.GREEN, crop.getPixel(58, 10));
	}
}
