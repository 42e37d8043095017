/*
 * Detects at most one face in a bitmap and paints it in one of two modes chosen by the static
 * oldify flag. The three-argument constructor copies the bitmap, runs FaceDetector on the copy and
 * loads the marker images and one skin-tone mask. onDraw then reads the first face's midpoint and
 * eye distance and scales every overlay from that distance. With oldify false it places eye, mouth
 * and chin markers; with oldify true it delegates to oldify(), which centres the mask on the face.
 * faceCount and oldify are static, so they are shared by every instance and by callers.
 */
package brineren.makemeold.oldage.lookold;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

class AgingView extends View {

	private FaceDetector.Face[] myfaces;

	private FaceDetector fdetector;

	private Paint paint;

	/**
	 * image is the mutable RGB_565 copy painted as the background in both modes; eye, lip and chin
	 * are the marker overlays, and oldMask is the skin-tone overlay picked in the constructor.
	 */
	private Bitmap image, oldMask, eye, lip, chin;

	private PointF myMidPoint;
	/**
	 * Set by findFaces to 0 or 1 here; being static, facedetected and onDraw see the value left by
	 * the most recent constructor that received a bitmap.
	 */
	public static int faceCount;
    /**
     * Both the face limit passed to FaceDetector and the length of myfaces, so at most one face is
     * ever reported.
     */
    int numberOfFaceDetected = 1;
	private float myEyesDistance;

    private Context context;

	/**
	 * Read by onDraw: false draws the markers and true draws the mask; the constructor resets it
	 * so each new view starts in marker mode.
	 */
	static boolean oldify = false;
	public AgingView(Context context, Bitmap bitmap, int skntone) {

		super(context);
        this.context = context;
		paint = new Paint();
		oldify=false;

		if (bitmap != null) {
			// The copy is mutable and leaves the caller's bitmap untouched; onDraw and oldify
			// paint this copy, not the original.
			image = bitmap.copy(Bitmap.Config.RGB_565, true);

			myfaces = new FaceDetector.Face[numberOfFaceDetected];

			// The bitmap must be in 565 format.
			fdetector = new FaceDetector(image.getWidth(), image.getHeight(),
					numberOfFaceDetected);
			faceCount = fdetector.findFaces(image, myfaces);

			eye = BitmapFactory
                    .decodeResource(getResources(), R.drawable.markers_eye);
			lip = BitmapFactory
                    .decodeResource(getResources(), R.drawable.markers_mouth);
			chin = BitmapFactory
                    .decodeResource(getResources(), R.drawable.markers_chin);
			// Only values 1 to 6 load a mask; any other skntone leaves oldMask unset.
			switch (skntone) {
			case 1:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton1);
				break;
			case 2:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton2);
				break;
			case 3:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton3);
				break;
			case 4:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton4);
				break;
			case 5:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton5);
				break;
			case 6:
				oldMask = BitmapFactory.decodeResource(getResources(),
						R.drawable.skton66);
				break;
			}

		}

		myMidPoint = new PointF();
	}

	public AgingView(Context context, AttributeSet attribute) {

		super(context, attribute);
	}

	/**
	 * Stretches the source to exactly width by height into a new ARGB_8888 bitmap, scaling each
	 * axis separately so aspect is not kept; for example, 100x200 scaled to 198x306 uses factors
	 * 1.98 and 1.53.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmaps, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix m = new Matrix();
        m.setScale((float) width / bitmaps.getWidth(), (float) height / bitmaps.getHeight());
        canvas.drawBitmap(bitmaps, m, new Paint());

        return bitmap;
    }
    public boolean facedetected(){
        if(faceCount>0){
            return true;
        }else{
            return false;
        }

    }

	@Override
	protected void onDraw(Canvas canvas) {
        if (faceCount > 0){
            if (!oldify) {
                // Only the first face is used; its midpoint is the point between the eyes and all
                // offsets below are in units of eyesDistance.
                myfaces[0].getMidPoint(myMidPoint);
                myEyesDistance = myfaces[0].eyesDistance();
                canvas.drawBitmap(image, 0, 0, null);
                Bitmap resizeBmp;


                ///// Eyes //////
                resizeBmp = Constant.createScaledBitmap(eye, ScalingUtilities.ScalingLogic.FIT, (int)(myEyesDistance / 1.5), (int) (myEyesDistance / 2f));
                // With eyesDistance 90 each eye marker is requested at 60x45; the left copy goes
                // at midpoint x minus 72, the right at x plus about 12.9, both 22.5 pixels above
                // the midpoint.
                canvas.drawBitmap(resizeBmp, myMidPoint.x
                        - (myEyesDistance - myEyesDistance / 5f), myMidPoint.y
                        - myEyesDistance / 4f, null);
                canvas.drawBitmap(resizeBmp,
                        myMidPoint.x + (myEyesDistance / 7f), myMidPoint.y
                        - myEyesDistance / 4f, null);

                ////// Mouth //////
                resizeBmp = Constant.createScaledBitmap(lip, ScalingUtilities.ScalingLogic.FIT, (int) myEyesDistance, (int) (myEyesDistance / 2f));
                // The mouth is centred horizontally on the midpoint and vertically one eye
                // distance below it, 90 pixels for a distance of 90.
                canvas.drawBitmap(resizeBmp, myMidPoint.x
                                - (resizeBmp.getWidth() / 2),
                        myMidPoint.y + myEyesDistance
                                - (resizeBmp.getHeight() / 2), null);

                ///// chin //////
                resizeBmp = Constant.createScaledBitmap(chin, ScalingUtilities.ScalingLogic.FIT, (int) myEyesDistance, (int) (myEyesDistance / 2f));
                // The chin is centred at eyesDistance plus eyesDistance/1.2 below the midpoint, so
                // 90 + 75 = 165 pixels for a distance of 90.
                canvas.drawBitmap(resizeBmp, myMidPoint.x
                                - (resizeBmp.getWidth() / 2),
                        (float) (myMidPoint.y + myEyesDistance
                                + (myEyesDistance / 1.2) - resizeBmp
                                .getHeight() / 2), null);

            }else{
                oldify(canvas);
            }
        }else
            Toast.makeText(context, "Face Detection not found", Toast.LENGTH_LONG).show();
    }

	/**
	 * Redraws the base image, then centres the mask on the face midpoint; for eyesDistance 90 the
	 * mask is stretched to 198x306.
	 */
	void oldify(Canvas canvas) {
		canvas.drawBitmap(image, 0, 0, null);

		Bitmap resBitmap = scaleBitmap(oldMask,
				(int) (myEyesDistance * 2.2),
				(int) (myEyesDistance * 3.4));

		canvas.drawBitmap(resBitmap, myMidPoint.x - resBitmap.getWidth() / 2,
				myMidPoint.y - resBitmap.getHeight() / 2, null);
	}

}
