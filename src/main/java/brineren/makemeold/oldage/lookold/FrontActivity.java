/*
 * Serves as the start screen: it sets up the banner and interstitial ads, records the screen size
 * and wires four image buttons. Camera and gallery first check runtime permissions on versions
 * above LOLLIPOP, then start a capture or pick activity. Rate opens the store listing, and share
 * sends a text message through a chooser. onActivityResult decodes the returned image file, scales
 * it to the screen using its EXIF orientation and rotates it upright. It then stores the result in
 * global.bitmap and starts SkinToneSelection. The camera capture is written to tempFile through
 * imageUri, both set at the end of onCreate.
 */
package brineren.makemeold.oldage.lookold;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.IOException;

public class FrontActivity extends Activity {
	ImageView camera,gallery,rate,share;
	File tempFile;
	private static Uri imageUri;

	/**
	 * Display size in pixels, taken once in onCreate; onActivityResult uses it as the target width
	 * or height when scaling images.
	 */
	int screen_width, screen_height;
	/**
	 * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;
	ExifInterface exif;
	AdRequest adRequest;
	InterstitialAd interstitialAds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, getResources().getString(R.string.startapp_uid), getResources().getString(R.string.startapp_aid), true);

		setContentView(R.layout.front_activity);
		StartAppAd.showSlider(this);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);
		// The interstitial is preloaded here so the camera and gallery taps can show it right
		// after launching their picker.
		interstitialAds=new InterstitialAd(this);
		interstitialAds.setAdUnitId(getResources().getString(R.string.admob_intersitials));
		adRequest=new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		screen_width = size.x;
		screen_height = size.y;
		// Clears any bitmap left from an earlier run so later screens start empty until a new
		// image is chosen.
		global.bitmap = null;

		camera = (ImageView) findViewById(R.id.camera);
		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The permission check runs only on versions above LOLLIPOP; older versions launch
				// the camera at once.
				if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
					if (ActivityCompat.checkSelfPermission(FrontActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
							|| ActivityCompat.checkSelfPermission(FrontActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						// Requests all three storage and camera permissions under code 1002, which
						// onRequestPermissionsResult matches; the capture itself is not started,
						// so the user must tap again.
						ActivityCompat.requestPermissions(FrontActivity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);


					}else{
						global.bitmap = null;
						Intent intent = new Intent(
								"android.media.action.IMAGE_CAPTURE");
						// The camera app writes the full-size photo to imageUri, which points at
						// tempFile, and onActivityResult later decodes it from tempFile's path.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						try {
							startActivityForResult(intent, PICK_FROM_CAMERA);
							overridePendingTransition(R.anim.abc_slide_in_top,
									R.anim.abc_slide_out_bottom);
						} catch (ActivityNotFoundException e) {

						}
						// The interstitial is shown whether or not the capture activity could be
						// started, since the catch above is empty.
						interstitialAds.show();
					}
				}else{
					global.bitmap = null;
					Intent intent = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					try {
						startActivityForResult(intent, PICK_FROM_CAMERA);
						overridePendingTransition(R.anim.abc_slide_in_top,
								R.anim.abc_slide_out_bottom);
					} catch (ActivityNotFoundException e) {

					}
					interstitialAds.show();
				}
			}
		});
		gallery = (ImageView) findViewById(R.id.gallery);
		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
					// Uses the same camera-plus-storage check and request code as the camera
					// button before opening the gallery.
					if (ActivityCompat.checkSelfPermission(FrontActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
							|| ActivityCompat.checkSelfPermission(FrontActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						ActivityCompat.requestPermissions(FrontActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);


					} else {
                    try {
						// MediaPlayer.create returns null when it cannot build a player; the catch
						// absorbs the resulting exception so the tap sound never blocks the
						// action.
						MediaPlayer mp = MediaPlayer
								.create(FrontActivity.this, R.raw.ting);
						mp.start();
					} catch (Exception e) {

					}
					global.bitmap = null;
					Intent i = new Intent();
					i.setType("image/*");
					i.setAction(Intent.ACTION_PICK);
					try {
                        i.putExtra("return-data", true);
                        startActivityForResult(Intent.createChooser(i,
								"Complete action using"), PICK_FROM_GALLERY);
						overridePendingTransition(R.anim.abc_slide_in_top,
								R.anim.abc_slide_out_bottom);


					} catch (ActivityNotFoundException e) {

					}
					interstitialAds.show();
					}
				}
			}
		});

		
		rate=(ImageView)findViewById(R.id.rate);
		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					MediaPlayer mp = MediaPlayer
							.create(FrontActivity.this, R.raw.ting);
					mp.start();
				} catch (Exception e) {

				}
				Intent intent=new Intent(Intent.ACTION_VIEW);
				// Opens this app's listing through the store's market scheme.
				intent.setData(Uri.parse("market://details?id=brineren.makemeold.oldage.lookold"));
				startActivity(intent);
				overridePendingTransition(R.anim.abc_slide_in_bottom,
						R.anim.abc_slide_out_top);
				
			}
		});
		
		share=(ImageView)findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					MediaPlayer mp = MediaPlayer
							.create(FrontActivity.this, R.raw.ting);
					mp.start();
				} catch (Exception e) {

				}
				// Shares plain text only, with a subject, through a system chooser; no image is
				// attached.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				 sharingIntent.setType("text/plain");
				 sharingIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"See you in Oldage through picture from Camera or Gallery using following App https://play.google.com/store/apps/details?id=brineren.makemeold.oldage.lookold");
				 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "I like and share");
				 startActivity(Intent.createChooser(sharingIntent,"Share using"));
				 overridePendingTransition(R.anim.abc_slide_in_bottom,
							R.anim.abc_slide_out_top); 
				
			}
		});

		// A single fixed file in the external storage root, so each new capture overwrites the
		// previous one.
		tempFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		try {
			imageUri = Uri.fromFile(tempFile);
		} catch (Exception e) {
			Toast.makeText(
					this,
					"Please check SD card! Image shot is impossible!",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled capture or pick yields a result other than RESULT_OK and is ignored.
		if (requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK) {

			Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getPath());
			if (bitmap == null) {
				Toast.makeText(this, "Picture could not be read", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				exif = new ExifInterface(tempFile.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}

			// getAttributeInt returns -1 when the tag is absent; no branch below matches that
			// value or mirrored orientations, so such images pass on at their decoded size.
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {

				// Scaled before rotating, using the screen height as the width target: a 4000x3000
				// photo on a 1080x1920 screen becomes 1920x1440, then 1440x1920 after the
				// 90-degree turn.
				bitmap = Bitmap.createScaledBitmap(bitmap, screen_height,
						(int) ((float) screen_height / bitmap.getWidth() * bitmap.getHeight()),
						false);
				bitmap = rotate(bitmap, 90);

			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				bitmap = Bitmap.createScaledBitmap(bitmap, screen_height,
						(int) ((float) screen_height / bitmap.getWidth() * bitmap.getHeight()),
						false);
				bitmap = rotate(bitmap, 270);

			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);
				bitmap = rotate(bitmap, 180);

			} else if (orientation == ExifInterface.ORIENTATION_NORMAL) {
				// Keeps the aspect ratio at screen width: 4000x3000 on a 1080-wide screen becomes
				// 1080x810.
				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);
			} else if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);
			}
			Intent i1 = new Intent(this, SkinToneSelection.class);
			// global.bitmap is assigned before startActivity, so it is already set when
			// SkinToneSelection is created.
			global.bitmap = bitmap;
			startActivity(i1);

		}

		if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) {

			// getPath turns the returned content URI into a file path so the bitmap and its EXIF
			// data can both be read from the file.
			String selectedImagePath = getPath(data.getData());

			Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
			if (bitmap == null) {
				Toast.makeText(this, "Picture could not be read", Toast.LENGTH_LONG).show();
				return;
			}
            try {
				exif = new ExifInterface(selectedImagePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {

				// The target height is the screen width, so the image is as wide as the screen
				// after rotation: 4000x3000 on a 1080-wide screen becomes 1440x1080, then
				// 1080x1440.
				bitmap = Bitmap.createScaledBitmap(bitmap, (int)
						((float)screen_width/bitmap.getHeight() * bitmap.getWidth()),
						screen_width, false);
				bitmap = rotate(bitmap, 90);

			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {

				bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float)screen_width/bitmap.getHeight() * bitmap.getWidth()),
						screen_width, false);

				bitmap = rotate(bitmap, 270);

			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {

				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);
				bitmap = rotate(bitmap, 180);

			} else if (orientation == ExifInterface.ORIENTATION_NORMAL) {

				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);

			} else if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {

				bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
						(int) ((float) screen_width / bitmap.getWidth() * bitmap.getHeight()),
						false);

			}
			Intent i1 = new Intent(this, SkinToneSelection.class);
			global.bitmap = bitmap;
			startActivity(i1);
			overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

		}
	}

	/**
	 * Returns a new bitmap; for 90 and 270 degrees the width and height swap, and true enables
	 * filtering during the transform.
	 */
	public Bitmap rotate(Bitmap bmp, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, true);
	}

	/**
	 * Reads the DATA column of the first row the resolver returns; when the query gives no cursor
	 * it falls back to the URI's own path, and a null URI gives null, which decodeFile then fails
	 * on, leading to the toast.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		String path = null;
		if (uri != null) {
			Cursor cursor = getContentResolver().query(uri, projection, null,
					null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(column_index);
				cursor.close();
			} else {
				path = uri.getPath();
			}
		}
		return path;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// A grant of every requested permission only shows a toast, so the user must tap again. A
		// denial of any of them or an empty result closes the screen.
		if (requestCode == 1002) {
			boolean granted = grantResults.length > 0;
			for (int result : grantResults)
				granted = granted && result == PackageManager.PERMISSION_GRANTED;
			if (granted) {
				Toast.makeText(FrontActivity.this, "Permission granted please try now.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(FrontActivity.this, "Permission denied...", Toast.LENGTH_SHORT).show();
				finish();
			}
		}


	}
}
