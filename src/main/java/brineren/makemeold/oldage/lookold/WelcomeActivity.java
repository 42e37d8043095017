/*
 * Start screen that initializes the StartApp SDK, shows its splash, loads a banner and an
 * interstitial, and routes taps to the editing flow, the gallery of saved work, or a privacy
 * dialog. The StartAppAd created in onCreate is used by onPause, onResume and onBackPressed, which
 * forward those lifecycle events to it, so it must exist before any of them run. Each navigation
 * button plays a short sound first, and a failure to play is swallowed so navigation still
 * happens.
 */
package brineren.makemeold.oldage.lookold;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class WelcomeActivity extends Activity implements View.OnClickListener
{
	ImageView play,startwork,mywork;
	InterstitialAd interstitialAds;
	AdRequest adRequest;
	private TextView _btn_policy;
	private StartAppAd startAppAd;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Runs before setContentView and the splash call, so the SDK is ready when showSplash uses
		// it.
		StartAppSDK.init(this, getResources().getString(R.string.startapp_uid), getResources().getString(R.string.startapp_aid), true);
		setContentView(R.layout.welcome_activity);
		
		_btn_policy=(TextView)findViewById(R.id.btn_policy);
		
		// Receives savedInstanceState so the splash can tell a fresh start from a recreation.
		StartAppAd.showSplash(this, savedInstanceState);		
		startAppAd = new StartAppAd(this);		
		
		AdView adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest1=new AdRequest.Builder().build();
  	    adView.loadAd(adRequest1);
  	    
  	    interstitialAds=new InterstitialAd(this);
  	    interstitialAds.setAdUnitId(getResources().getString(R.string.admob_intersitials));
  	    adRequest=new AdRequest.Builder().build();
  	    interstitialAds.loadAd(adRequest);
  	    
  	     startwork=(ImageView)findViewById(R.id.startwork);
  	     startwork.setOnClickListener(new View.OnClickListener() 
  		   {  			
  	 		@Override
  	 		public void onClick(View arg0) 
  	 		{
  	 			try 
  				{
  	 				// MediaPlayer.create returns null when the resource cannot be prepared; the
  	 				// catch absorbs the resulting exception so the intent below still starts.
  	 				MediaPlayer.create(WelcomeActivity.this, R.raw.ting).start();
  				}catch(Exception ex){}
  				 Intent intent = new Intent(WelcomeActivity.this,FrontActivity.class);
  				 startActivity(intent);
  	 			 // Called right after startActivity so the slide animation replaces the default
  	 			 // one for this transition.
  	 			 WelcomeActivity.this.overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
  	 		}
  	 	   });
  
  	     mywork=(ImageView)findViewById(R.id.mywork);
  	     mywork.setOnClickListener(new View.OnClickListener() 
   		 {  			
   	 		@Override
   	 		public void onClick(View arg0) 
   	 		{
   	 			try 
   				{
   	 				MediaPlayer.create(WelcomeActivity.this, R.raw.ting).start();
   				}catch(Exception ex){}
   				// Shown before the gallery starts; the start button path does not show the
   				// interstitial.
   				interstitialAds.show();
   				Intent intent = new Intent(WelcomeActivity.this,DisplayGalleryActivity.class);
   				startActivity(intent);
   	 			WelcomeActivity.this.overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
   	 		}
   	 	});
  	     
  	   _btn_policy.setOnClickListener(new View.OnClickListener() 
	    {			
  		    public void onClick(View v) 
			{
  		    	showPrivacyDialog();				 
			}
		});
	}	
	
	@Override
	public void onPause() 
	{
	    super.onPause();
	    // Forwards the lifecycle event to the StartApp ad object after the framework call.
	    startAppAd.onPause();
	}
	@Override
	public void onResume() 
	{
	    super.onResume();
	    startAppAd.onResume();
	}
	
	private boolean isNetworkAvailable() 
	{
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    // Null when no network is active; the isConnected check then rules out a network that is
	    // still connecting.
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null
	    // otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnected()) 
	    {
	        return true;
	    }
	    return false;
	}
		@Override
	public void onBackPressed() {
	    // Lets the StartApp ad handle the back press first, then the normal back behavior finishes
	    // the screen.
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	}

	/**
	 * Satisfies View.OnClickListener; every button gets its own anonymous listener instead.
	 */
	@Override
	public void onClick(View arg0) 
	{
	}	
	
	private void showPrivacyDialog()
	{
		AlertDialog.Builder  builder = new AlertDialog.Builder(this);
		// The policy string is HTML, so Html.fromHtml turns tags such as h1, p, strong and u into
		// styled text for the message.
		builder.setMessage(Html.fromHtml(policyText()));
		builder.setPositiveButton("OKEY", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialogInterface, int i) 
			{
				// Only closes the dialog; nothing is recorded about the user reading it.
				dialogInterface.dismiss();
			}
		}) ;
		
		AlertDialog dialog=builder.create();
		dialog.show();
	}
	
	private String policyText()
	{
		return "<h1 align=\"center\">PRIVACY POLICY</h1>\t\t\t\n"
				+ "\t<div class=\"entry-content\">\n"
				+ "\t\t<p><strong><u>Personal and Sensitive Information: </u></strong></p>\n"
				+ "<p>This App is for entertainment. You change/edit your photo using this app. You draw a photo from your mobile phone camera or select a photo from your gallery.</p>\n"
				+ "<p>This App does not allow or give access to anyone to use your personal and sensitive data saved in your mobile phone. This app is secure.</p>\n"
				+ "<p><strong><br />\n"
				+ "<u>Prominent Disclosure Requirement:</u></strong></p>\n"
				+ "<p>The Apps\u2019 functionality does not require collecting any data. A user only uses his/her data from mobile phone, saves in his/her own phone\u2019s memory and shares with his/her contacts.</p>\n"
				+ "<p>The App treats a user\u2019s phone or contact book data as personal or sensitive user data and complies with the Privacy Policy, Secure Transmission, and Prominent Disclosure requirements.</p>\n"
				+ "<p>The app does not handle non-public phone book or contact information.</p>\n"
				+ "<p>The app does not contain anti-virus or security functionality.</p>\n"
				+ "<p><strong><br />\n"
				+ "<u>Device and Network Abuse:</u></strong></p>\n"
				+ "<p>This Apps does not  interfere with, disrupt, damage, or access in an unauthorized manner the user\u2019s device, other devices or computers, servers, networks, application programming interfaces (APIs), or services, including but not limited to other apps on the device, any Google service, or an authorized carrier\u2019s network.</p>\n"
				+ "<p>This App complies with the default Android system optimization requirements on Google Play.</p>\n"
				+ "<p>This App does not block or interfere with another app displaying ads.</p>\n"
				+ "<p>This is not a game cheating app that affects the game play of other apps.</p>\n"
				+ "<p>This App does not facilitate or provide instructions on how to hack services, software or hardware, or circumvent security protections.</p>\n"
				+ "<p>This App does not access or use a service or API in a manner that violates its terms of service.</p>\n"
				+ "<p><strong><u>Malicious Behavior:</u></strong></p>\n"
				+ "<p>This App does not steal data, secretly monitor or harm users, or are otherwise malicious.</p>\n"
				+ "<p><strong><u>Humiliate:</u></strong></p>\n"
				+ "<p>The purpose of this app is not to make fun or to hurt anyone.  The user will be responsible if there is any such incident.</p>\n"
				+ "<p>This App complies with the User Data policy and fully discloses its functions.</p>";

	}
}
