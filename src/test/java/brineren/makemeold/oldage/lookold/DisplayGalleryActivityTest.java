/*
 * Builds the gallery screen twice: first before any picture exists, then after putting a JPEG and
 * a text file in the MakemeOld folder under internal storage. Only the JPEG may become a picture.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DisplayGalleryActivityTest
{
	@Test
	public void showsSavedJpegsOrSaysThereAreNone() throws Exception
	{
		DisplayGalleryActivity empty = Robolectric.buildActivity(DisplayGalleryActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

		// The test writes under getFilesDir, so it relies on the activity choosing the non-SD
		// folder under Robolectric.
		File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MakemeOld");
		folder.mkdirs();
		FrontActivityTest.writePhoto(new File(folder, "2026Dec15101010.JPEG"), ExifInterface.ORIENTATION_NORMAL);
		new File(folder, "notes.txt").createNewFile();

		DisplayGalleryActivity shown = Robolectric.buildActivity(DisplayGalleryActivity.class).setup().get();
		ViewGroup pictures = shown.findViewById(R.id.pictures);
		assertEquals(View.GONE, shown.findViewById(R.id.empty).getVisibility());
		// Two children, with the picture at index 1, means the layout starts with one child of its
		// own. notes.txt adds none because of the .JPEG filter.
		assertEquals(2, pictures.getChildCount());
		assertNotNull(((ImageView) pictures.getChildAt(1)).getDrawable());
	}
}
