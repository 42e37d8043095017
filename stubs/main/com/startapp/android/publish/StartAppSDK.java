// Stand-in for the StartApp SDK, which no registry here serves: nothing is set up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK
{
	/**
	 * Does nothing with the ids given.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds)
	{
	}
}
