/*
 * Lets the user pick one of six skin tones and opens MainActivity with that choice. Each of the
 * six image views gets its own listener, and the listeners differ only in the string they put
 * under the "SkinTone" extra, "1" through "6". MainActivity parses that string as an integer.
 * Every tap shows the interstitial loaded in onCreate, starts MainActivity and finishes this
 * screen, so back from MainActivity does not return here.
 */
package brineren.makemeold.oldage.lookold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SkinToneSelection extends Activity
{
	ImageView sk1,sk2,sk3,sk4,sk5,sk6;
	InterstitialAd interstitialAds;
	AdRequest adRequest;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skintone_activity);		
		
		// The banner view comes from the layout; only the interstitial is built in code.
		AdView adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest1=new AdRequest.Builder().build();
  	    adView.loadAd(adRequest1);
  	    
  	    interstitialAds=new InterstitialAd(this);
  	    interstitialAds.setAdUnitId(getResources().getString(R.string.admob_intersitials));
  	    adRequest=new AdRequest.Builder().build();
  	    interstitialAds.loadAd(adRequest);
  	    
  	    sk1=(ImageView) findViewById(R.id.sk1);
  	    sk1.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				// Must stay a numeric string, since MainActivity passes it to Integer.parseInt.
				intent.putExtra("SkinTone","1");
				startActivity(intent);
				finish();
			}
		});
  	   
  	  sk2=(ImageView) findViewById(R.id.sk2);
	    sk2.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				intent.putExtra("SkinTone","2");
				startActivity(intent);
				finish();
			}
		});
	    
	    sk3=(ImageView) findViewById(R.id.sk3);
	    sk3.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				intent.putExtra("SkinTone","3");
				startActivity(intent);
				finish();
			}
		});
	    
	    sk4=(ImageView) findViewById(R.id.sk4);
	    sk4.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				intent.putExtra("SkinTone","4");
				startActivity(intent);
				finish();
			}
		});
	    
	    sk5=(ImageView) findViewById(R.id.sk5);
	    sk5.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				intent.putExtra("SkinTone","5");
				startActivity(intent);
				finish();
			}
		});
	    
	    sk6=(ImageView) findViewById(R.id.sk6);
	    sk6.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View arg0) 
			{
				interstitialAds.show();
				Intent intent=new Intent(SkinToneSelection.this,MainActivity.class);
				intent.putExtra("SkinTone","6");
				startActivity(intent);
				finish();
			}
		});	    
	}	
}
