/*
 * Clicks the welcome screen's three buttons in turn on one activity: start work must open
 * FrontActivity, my work the gallery, and the policy button must show a dialog.
 */
package brineren.makemeold.oldage.lookold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest
{
	@Test
	public void buttonsOpenTheirScreensAndThePolicy()
	{
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		activity.findViewById(R.id.startwork).performClick();
		// The started intent is consumed here, so the next check sees the gallery start and not
		// this one again.
		assertEquals(FrontActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.mywork).performClick();
		assertEquals(DisplayGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_policy).performClick();
		// Only checks that the latest dialog is showing, not what it says.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
