/*
 * Draws the source into a new ARGB_8888 bitmap using a source rectangle and a destination
 * rectangle. CROP narrows the source rectangle to the box's aspect ratio, and FIT shrinks the
 * box's shorter side to match the source's.
 */
package brineren.makemeold.oldage.lookold;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Constant
{
	/**
	 * FIT keeps the source's aspect ratio and fits it inside dstWidth x dstHeight. CROP fills
	 * dstWidth x dstHeight exactly with the middle of the source.
	 */
	public static Bitmap createScaledBitmap(Bitmap src, ScalingUtilities.ScalingLogic scalingLogic, int dstWidth, int dstHeight)
	{
		float srcAspect = (float) src.getWidth() / src.getHeight();
		float dstAspect = (float) dstWidth / dstHeight;
		Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
		Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
		if (scalingLogic == ScalingUtilities.ScalingLogic.CROP)
		{
			// For example, a 300x100 source cropped to a 60x60 box has srcAspect 3 > dstAspect 1.
			// That gives width 100, and each side is inset by (300-100)/2 = 100, which keeps the
			// middle third of the source.
			if (srcAspect > dstAspect)
			{
				int width = (int) (src.getHeight() * dstAspect);
				srcRect.inset((src.getWidth() - width) / 2, 0);
			}
			else
			{
				int height = (int) (src.getWidth() / dstAspect);
				srcRect.inset(0, (src.getHeight() - height) / 2);
			}
		}
		else if (srcAspect > dstAspect)
		{
			// FIT with the same 300x100 source and 60x60 box gives 60 / 3 = 20 rows. The
			// Math.max(1, ...) keeps a very wide source from asking createBitmap for a height of
			// zero, which it rejects.
			dstRect.bottom = Math.max(1, (int) (dstWidth / srcAspect));
		}
		else
		{
			dstRect.right = Math.max(1, (int) (dstHeight * srcAspect));
		}
		Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
		// The filter flag smooths the picture as it is scaled, instead of picking the nearest
		// pixels.
		new Canvas(scaled).drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}
