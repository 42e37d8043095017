// Stand-in for the device's native face detector, which Robolectric does not have: it finds at
// most one face, where the picture holds skin-coloured pixels.
package device;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(FaceDetector.class)
public class ShadowFaceDetector
{
	private int left, top, right, bottom;

	/** Finds the box around the skin-coloured pixels; one face when there are any. */
	@Implementation
	protected int fft_detect(Bitmap bitmap)
	{
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		left = width;
		top = height;
		right = -1;
		bottom = -1;
		for (int i = 0; i < pixels.length; i++)
		{
			int r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
			if (r > 95 && g > 40 && b > 20 && r - g > 15 && r > b)
			{
				left = Math.min(left, i % width);
				right = Math.max(right, i % width);
				top = Math.min(top, i / width);
				bottom = Math.max(bottom, i / width);
			}
		}
		return right < 0 ? 0 : 1;
	}

	/** The midpoint is the middle of the box at eye height, the eye distance 0.4 of its width. */
	@Implementation
	protected void fft_get_face(FaceDetector.Face face, int index)
	{
		ReflectionHelpers.setField(face, "mConfidence", 0.9f);
		ReflectionHelpers.setField(face, "mMidPointX", (left + right) / 2f);
		ReflectionHelpers.setField(face, "mMidPointY", top + (bottom - top) * 0.4f);
		ReflectionHelpers.setField(face, "mEyesDist", (right - left + 1) * 0.4f);
	}
}
