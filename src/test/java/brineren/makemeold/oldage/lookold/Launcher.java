/*
 * A JUnit test used only as an entry point: it asserts nothing and passes unless building, drawing
 * or writing the picture fails.
 */
package brineren.makemeold.oldage.lookold;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher icon would: builds WelcomeActivity, writes what the screen shows
 * to target/welcome.png and prints its path. Run it with mvn -q test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws Exception
	{
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The decor view is measured and laid out by setup, so its size is the simulated screen's;
		// a zero size would make createBitmap throw.
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// draw paints the whole view tree onto the canvas that writes into shot.
		screen.draw(new Canvas(shot));
		// The path is relative, so the file lands under the directory the test runs from. The
		// target folder must already exist, or FileOutputStream throws.
		File file = new File("target/welcome.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("The welcome screen is in " + file.getAbsolutePath());
	}
}
