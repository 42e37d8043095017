/*
 * Clicks each of the six tone buttons on a fresh selection screen and checks that it starts
 * MainActivity with the button's one-based position as the SkinTone string and finishes itself.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinToneSelectionTest
{
	@Test
	public void eachToneOpensTheAgingScreenWithItsNumber()
	{
		int[] tones = {R.id.sk1, R.id.sk2, R.id.sk3, R.id.sk4, R.id.sk5, R.id.sk6};
		for (int i = 0; i < tones.length; i++)
		{
			// A new activity for each tone, since every click finishes the one before.
			SkinToneSelection activity = Robolectric.buildActivity(SkinToneSelection.class).setup().get();
			activity.findViewById(tones[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			// sk1 gives "1" through sk6 giving "6", read as a string extra, not as an int.
			assertEquals(String.valueOf(i + 1), started.getStringExtra("SkinTone"));
			assertTrue(activity.isFinishing());
		}
	}
}
