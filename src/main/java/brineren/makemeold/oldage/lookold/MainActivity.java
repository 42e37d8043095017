/*
 * Shows the chosen photo inside an aging view, lets the user apply the effect, and saves or shares
 * a snapshot of the whole frame as a JPEG. onCreate builds the view from the shared static bitmap
 * and the skin tone number passed in the intent. It then wires a tap overlay that applies the
 * effect and reveals the save and share buttons. Save and share pick a folder the same way:
 * external storage when it is mounted, app-private storage otherwise, with the result recorded in
 * _location. The hasSaved and hasShared flags set by those buttons decide whether back exits at
 * once or asks for confirmation first.
 */
package brineren.makemeold.oldage.lookold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener
{
	private LinearLayout applymasklayout; 
	private RelativeLayout mainFrame;
	AgingView agingView;
	/**
	 * Appended to either storage root, so both save and share write into a folder of this name.
	 */
	static String newFolder = "/MakemeOld";
	/**
	 * Read once when the class loads, not on each save.
	 */
	static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	public String _location;
	String maskid;
	/**
	 * Set only by the save and share handlers and read by onBackPressed; nothing sets them back to
	 * false within one activity instance.
	 */
	Boolean hasSaved=false, hasShared=false;
	ImageButton savework, sharework;
	InterstitialAd interstitialAds;
	AdRequest adRequest;
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, so the null check comes first;
	 * only a connected network counts.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		 
		setContentView(R.layout.activity_main);
		
		// Holds the tone number as a string, e.g. "3" from SkinToneSelection, and parseInt below
		// turns it into the int the view takes.
		maskid=getIntent().getStringExtra("SkinTone");
		
		agingView=new AgingView(this,global.bitmap,Integer.parseInt(maskid));
		if (!agingView.facedetected()) 
		{
		    Toast.makeText(this, "Face Not Found", Toast.LENGTH_LONG).show();
		    finish();
		}		
		
		mainFrame = (RelativeLayout)findViewById(R.id.mainFrame);
		mainFrame.addView(agingView);
		
		applymasklayout = (LinearLayout) findViewById(R.id.applymasklayout);
		// One tap applies the effect and removes the overlay itself, so it cannot be tapped again;
		// save and share stay hidden until this runs.
		applymasklayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(interstitialAds.isLoaded())
				   interstitialAds.show();
				AgingView.oldify=true;
				agingView.invalidate();
				mainFrame.removeView(applymasklayout);
				savework.setVisibility(View.VISIBLE);
				sharework.setVisibility(View.VISIBLE);
			}
		});		
		applymasklayout.bringToFront();
		
		// The banner is requested only when a connection is up; the interstitial below is
		// requested regardless.
		if(isNetworkAvailable())
  	     {
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adlayout);
  	    AdView mAdView = new AdView(this);
  	    mAdView.setAdSize(AdSize.BANNER);
  	    mAdView.setAdUnitId(getString(R.string.admob_banner));
  	    AdRequest adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
  	    mAdView.loadAd(adRequest);
  	    adContainer.addView(mAdView);
  	     }
		
		interstitialAds=new InterstitialAd(this);
  	    interstitialAds.setAdUnitId(getResources().getString(R.string.admob_intersitials));
  	    adRequest=new AdRequest.Builder().build();
  	    interstitialAds.loadAd(adRequest);
  	    
  	    savework = (ImageButton) findViewById(R.id.savework);
  	    savework.setOnClickListener(new View.OnClickListener()
  	    {
  			public void onClick(View arg0) 
  			{
  				try 
  				{
  					saveImage();
  					// saveImage handles FileNotFoundException itself, so hasSaved stays false only
  					// when another IOException escapes, such as one from compress or close.
  					hasSaved = true;
  				} catch (IOException e) 
  				{
  				}
  				if(interstitialAds.isLoaded())
  					   interstitialAds.show();
  			}
  		});
  	    
  	  sharework = (ImageButton) findViewById(R.id.sharework);
	    sharework.setOnClickListener(new View.OnClickListener() 
	    {
			
			public void onClick(View arg0) 
			{
				try
				{
					MediaPlayer mp=MediaPlayer.create(MainActivity.this, R.raw.ting);		
					mp.start();						
				}catch(Exception ex){}
				
				if (isSdPresent()) 
				{
					File folder = new File(extStorageDirectory + newFolder);
					if (!folder.exists()) 
						  folder.mkdirs();
					_location = extStorageDirectory + newFolder; 	
					
				} else 
				{
					try {
						final File myNewFolder = new File(getFilesDir() + newFolder);
						if (!myNewFolder.exists()) 
							myNewFolder.mkdir();
					} catch (Exception e) 
					{
						Toast.makeText(MainActivity.this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					_location = getFilesDir() + newFolder;
				}
				
				// Fixed name, so each share overwrites the previous temp file.
				File file = new File(_location + "/temp.JPEG");
				try {					
					FileOutputStream fos = new FileOutputStream(file);
					mainFrame.setDrawingCacheEnabled(true);
					// Copies the cache bitmap because disabling the drawing cache on the next line
					// releases it; the snapshot includes every child of mainFrame.
					Bitmap bitmap = Bitmap.createBitmap(mainFrame
							.getDrawingCache());
					mainFrame.setDrawingCacheEnabled(false);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
					Toast.makeText(MainActivity.this, "Temp saved for share",Toast.LENGTH_LONG).show();
				} catch (IOException e) 
				{
					Toast.makeText(MainActivity.this, "Error",Toast.LENGTH_LONG).show();
					return;
				}
				// A file URI pointing into _location; the receiving app reads the image from
				// there.
				Uri screenshotUri = Uri.fromFile(file);
				
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Look it");
				startActivity(Intent.createChooser(sharingIntent, "Share image using ..."));
				hasShared = true;
			}
		});
	    
	}

	/********* Check whether sdcard is mounted or not ********/
	public static boolean isSdPresent()
	{
		// Only the fully mounted state counts; read-only or unmounted storage falls back to the
		// files directory.
		return android.os.Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED);
	}
	
	public void saveImage() throws IOException 
	{
		
		if (isSdPresent()) 
		{
			File folder = new File(extStorageDirectory + newFolder);
			if (!folder.exists())
				  folder.mkdirs();
			_location = extStorageDirectory + newFolder; 	
			
		} else 
		{
			try {
				final File myNewFolder = new File(getFilesDir() + newFolder);
				if (!myNewFolder.exists()) 
					myNewFolder.mkdir();
			} catch (Exception e) 
			{
				Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			_location = getFilesDir() + newFolder;
		}
		Calendar currentDate = Calendar.getInstance();
		// Builds the name from the current time down to seconds, so saves made in different
		// seconds get distinct files.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
		String dateNow = formatter.format(currentDate.getTime());
		File file = new File(_location + "/" + dateNow + ".JPEG");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			mainFrame.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(mainFrame
					.getDrawingCache());
			mainFrame.setDrawingCacheEnabled(false);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			try
			{
				MediaPlayer mp=MediaPlayer.create(this, R.raw.clap);		
				mp.start();						
			}catch(Exception ex){}
			
			Toast.makeText(this, "Successfully saved",Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) 
		{
			Toast.makeText(this, "Error",Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Mirrors src with a negative scale. Type 1 gives (1, -1), a top-to-bottom flip, and type 2
	 * gives (-1, 1), a left-to-right flip. Any other type returns null without touching src, and
	 * the last argument filters the result.
	 */
	public Bitmap flipImage(Bitmap src, int type)
	{
		Matrix matrix=new Matrix();
		if(type==1)
		{
			matrix.preScale(1.0f,-1.0f);
		}
		else if(type==2)
		{
			matrix.preScale(-1.0f,1.0f);
		}
		else
		{
			return null;				
		}
		
		return Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);	
	}
	
	@Override
	public void onClick(View arg0) 
	{
	}

	@Override
	public void onBackPressed() 
	{
		if(hasSaved && hasShared)
		{
			Toast.makeText(this, "Good Work",Toast.LENGTH_SHORT).show();
			super.onBackPressed();			
		}
		else
		{
			AlertDialog.Builder ad=new AlertDialog.Builder(this);
			ad.setIcon(android.R.drawable.ic_dialog_alert);
			ad.setTitle("Please Confirm");
			String message="";
			// Later checks overwrite earlier ones. With both flags unset the combined saveshare
			// text wins, with only share missing the share text is used, and with only save
			// missing the save text is used.
			if(!hasSaved)
				message=getString(R.string.save);
			if(!hasShared)
				message=getString(R.string.share);
			if(!hasSaved&&!hasShared)
				message=getString(R.string.saveshare);
			ad.setMessage(message);
			ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		    {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					if(interstitialAds.isLoaded())
	   					   interstitialAds.show();
					MainActivity.this.finish();					
				}
			});
			// A null listener just closes the dialog, leaving the user on this screen.
			ad.setNegativeButton("No", null); 
	  	    ad.show();
		}
	}
	
	@Override
	public void onPause() 
    {
                super.onPause();
    }
    
	@Override
    public void onResume() 
    {
        super.onResume();
    }
    
	@Override
    public void onDestroy() 
    {
                super.onDestroy();
    }
}
