/*
 * Decodes every file whose name ends in .JPEG in the app's picture folder and adds one ImageView
 * per file to the pictures layout, in the order listFiles returns them. When the folder is missing
 * or holds no such file, only the empty view is made visible.
 */
package brineren.makemeold.oldage.lookold;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Shows the pictures MainActivity saved, or says that there are none.
 */
public class DisplayGalleryActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_gallery);

		// The same folder choice as MainActivity.saveImage.
		File folder = MainActivity.isSdPresent()
				? new File(MainActivity.extStorageDirectory + MainActivity.newFolder)
				: new File(getFilesDir() + MainActivity.newFolder);
		File[] files = folder.listFiles(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				// The match is case-sensitive, so files ending in .jpeg or .jpg are not shown.
				return name.endsWith(".JPEG");
			}
		});
		// listFiles gives null when the folder does not exist yet, which is treated the same as an
		// empty folder.
		if (files == null || files.length == 0)
		{
			findViewById(R.id.empty).setVisibility(View.VISIBLE);
			return;
		}
		LinearLayout pictures = (LinearLayout) findViewById(R.id.pictures);
		for (File file : files)
		{
			ImageView picture = new ImageView(this);
			// Lets each view's height follow its picture's aspect ratio inside the layout.
			picture.setAdjustViewBounds(true);
			// Each picture is decoded at full size. A file that cannot be decoded gives null and
			// leaves that view blank.
			picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			pictures.addView(picture);
		}
	}
}
