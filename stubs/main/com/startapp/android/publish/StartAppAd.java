// Stand-in for the StartApp SDK's ads, which no registry here serves: no splash, slider or ad is
// ever shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	/**
	 * Shows nothing, while the SDK shows a splash screen.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState)
	{
	}

	public static void showSlider(Activity activity)
	{
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onBackPressed()
	{
	}
}
