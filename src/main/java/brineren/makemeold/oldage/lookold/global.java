/*
 * Holds one static bitmap that MainActivity reads as its source photo.
 */
package brineren.makemeold.oldage.lookold;

import android.graphics.Bitmap;

public class global
{
	public static Bitmap bitmap=null;
}
