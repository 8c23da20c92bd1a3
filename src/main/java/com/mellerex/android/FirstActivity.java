/*
 * Shows a grid of 36 tappable images spread over the pages of a ViewFlipper, with three indicator
 * images that mark the current page. Horizontal flings switch pages and recolor the indicators.
 * Tapping an image records its number (1 to 36) in value, starts secondActivity with that number
 * as the "value" extra, and then shows the frame-page interstitial if one is loaded. onCreate
 * loads two interstitial ads, each only when its flag in the default SharedPreferences is "1"; one
 * is shown on back press, the other after a tap. Every touch reaches the gesture detector through
 * dispatchTouchEvent, and each onResume fetches remote config.
 */
package com.mellerex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mellerex.android.firebase.FirebaseRemote;

public class FirstActivity extends Activity implements View.OnClickListener {
	/**
	 * Each of these images gets this activity as its click listener in onCreate, and onClick maps
	 * Image1 to Image36 onto the numbers 1 to 36.
	 */
	ImageView image1, image2, image3, image4,image5,image6,image7,image8,image9,image10,image11,image12,image13,image14,image15,image16,image17,image18,image19,image20,image21,image22,
	image23,image24,image25,image26,image27,image28,image29,image30,image31,image32,image33,image34,image35,image36;
	ImageView one, two, three;
	/**
	 * leftpage and Rightpage hold the flipper child index shown just before a fling, captured
	 * before the flipper moves.
	 */
	int Rightpage, leftpage,firsttime;
	TableLayout first,second,third,fourth;
	/**
	 * Number of the last tapped image, sent to secondActivity as the "value" extra; it stays 0
	 * until the first tap.
	 */
	public int value=0;
	Bitmap white,green; 
	 
	/**
	 * Fling limits in pixels and pixels per second: a fling must travel more than 120 px
	 * horizontally and exceed 200 px/s horizontal speed, and it is ignored if it drifts more than
	 * 250 px vertically.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final String TAG = "HorizontalSLidingGridImages";
    /**
     * Stays null until onCreate builds it, and both touch overrides below call it.
     */
    private GestureDetector gestureDetector = null;
    private ViewFlipper flipper = null;
       
    
  	/**
  	 * Back-press ad; null while it is loading, after a failed load, and after it is dismissed or
  	 * fails to show. It is only loaded again when onCreate runs again.
  	 */
  	private InterstitialAd interstitial;
  	/**
  	 * Frame-page ad shown after a tap; unlike the back-press ad, it is reloaded each time it
  	 * closes or fails to show.
  	 */
  	InterstitialAd interstitialframepage;
    /**
     * Read once in onCreate and compared with "1" in onClick and onBackPressed, so a changed
     * preference only takes effect the next time the activity is created.
     */
    String inter_framepage,inter_framepage_backpress;
      
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
	    
	    // Width in pixels, used only to choose the flipper's top padding.
	    Display localDisplay = getWindowManager().getDefaultDisplay();
 	    int width = localDisplay.getWidth();
	                           
	        flipper = (ViewFlipper)findViewById(R.id.flipper);
 	        margintop(width);
	 
	        // commit writes synchronously, so the "savedPaths" store is empty on every creation of
	        // this screen before anything later reads it.
	        SharedPreferences preferences =  getSharedPreferences("savedPaths", MODE_PRIVATE);
       	    preferences.edit().clear().commit();
               
	        // white and green are the indicator bitmaps. green marks the current page and white marks
	        // the others.
	        white = BitmapFactory.decodeResource(getResources(), R.drawable.white);
			green = BitmapFactory.decodeResource(getResources(), R.drawable.green);	
		        
	   
		one=(ImageView)findViewById(R.id.firstimage);
		two=(ImageView)findViewById(R.id.secondimage);
		three=(ImageView)findViewById(R.id.thirdimage);
		
		image1 = (ImageView) findViewById(R.id.Image1);
		image1.setOnClickListener(this);

		image2 = (ImageView) findViewById(R.id.Image2);
		image2.setOnClickListener(this);

		image3 = (ImageView) findViewById(R.id.Image3);
		image3.setOnClickListener(this);

		image4 = (ImageView) findViewById(R.id.Image4);
		image4.setOnClickListener(this);

		image5 = (ImageView) findViewById(R.id.Image5);
		image5.setOnClickListener(this);

		image6 = (ImageView) findViewById(R.id.Image6);
		image6.setOnClickListener(this);

		image7 = (ImageView) findViewById(R.id.Image7);
		image7.setOnClickListener(this);

		image8 = (ImageView) findViewById(R.id.Image8);
		image8.setOnClickListener(this);

		image9 = (ImageView) findViewById(R.id.Image9);
		image9.setOnClickListener(this);

		image10 = (ImageView) findViewById(R.id.Image10);
		image10.setOnClickListener(this);

		image11 = (ImageView) findViewById(R.id.Image11);
		image11.setOnClickListener(this);

		image12 = (ImageView) findViewById(R.id.Image12);
		image12.setOnClickListener(this);

		image13 = (ImageView) findViewById(R.id.Image13);
		image13.setOnClickListener(this);

		image14 = (ImageView) findViewById(R.id.Image14);
		image14.setOnClickListener(this);

		image15 = (ImageView) findViewById(R.id.Image15);
		image15.setOnClickListener(this);

		image16 = (ImageView) findViewById(R.id.Image16);
		image16.setOnClickListener(this);

		image17 = (ImageView) findViewById(R.id.Image17);
		image17.setOnClickListener(this);

		image18 = (ImageView) findViewById(R.id.Image18);
		image18.setOnClickListener(this);

		image19 = (ImageView) findViewById(R.id.Image19);
		image19.setOnClickListener(this);

		image20 = (ImageView) findViewById(R.id.Image20);
		image20.setOnClickListener(this);

		image21 = (ImageView) findViewById(R.id.Image21);
		image21.setOnClickListener(this);

		image22 = (ImageView) findViewById(R.id.Image22);
		image22.setOnClickListener(this);

		image23 = (ImageView) findViewById(R.id.Image23);
		image23.setOnClickListener(this);

		image24 = (ImageView) findViewById(R.id.Image24);
		image24.setOnClickListener(this);

		image25 = (ImageView) findViewById(R.id.Image25);
		image25.setOnClickListener(this);
		
		image26 = (ImageView) findViewById(R.id.Image26);
		image26.setOnClickListener(this);

		image27 = (ImageView) findViewById(R.id.Image27);
		image27.setOnClickListener(this);

		image28 = (ImageView) findViewById(R.id.Image28);
		image28.setOnClickListener(this);

		image29 = (ImageView) findViewById(R.id.Image29);
		image29.setOnClickListener(this);

		image30 = (ImageView) findViewById(R.id.Image30);
		image30.setOnClickListener(this);

		image31 = (ImageView) findViewById(R.id.Image31);
		image31.setOnClickListener(this);

		image32 = (ImageView) findViewById(R.id.Image32);
		image32.setOnClickListener(this);

		image33 = (ImageView) findViewById(R.id.Image33);
		image33.setOnClickListener(this);

		image34 = (ImageView) findViewById(R.id.Image34);
		image34.setOnClickListener(this);

		image35 = (ImageView) findViewById(R.id.Image35);
		image35.setOnClickListener(this);

		image36 = (ImageView) findViewById(R.id.Image36);
		image36.setOnClickListener(this);

		// The listener's onFling does the page switching; events reach it through
		// dispatchTouchEvent and onTouchEvent.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	//---------------frame Page back press inter------------------
	    	inter_framepage_backpress = prefs.getString("inter_framepage_backpress", "1");
	    	if(inter_framepage_backpress.equals("1")){
	    		setAdmodAds();
	    	}
	    	
	      //---------------frame Page inter------------------
	        	inter_framepage = prefs.getString("inter_framepage", "1");
	        	if(inter_framepage.equals("1")){
	        		setAdmodAds1();
	        	}
	      
	} 
	  
	/**
	 * Requests the back-press interstitial asynchronously; until onAdLoaded runs, interstitial
	 * stays null and onBackPressed shows nothing.
	 */
	private void setAdmodAds() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    	InterstitialAd.load(getApplicationContext(), "YOUR_FRAMEPAGE_BACKPRESS_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback()
		    {
		    		@Override
					public void onAdFailedToLoad(LoadAdError e)
		    		{
						super.onAdFailedToLoad(e);
						// Logs the load failure and leaves interstitial null, so a back press
						// simply goes back without an ad.
						Log.e("TAG", e.getMessage());
						interstitial=null;
					}

					@Override
					public void onAdLoaded(InterstitialAd ad)
					{
						super.onAdLoaded(ad);
						interstitial = ad;
						// Clearing the reference on dismiss or on a failed show ensures that the
						// same ad object is never shown twice.
						interstitial.setFullScreenContentCallback(new FullScreenContentCallback()
					    {
							public void onAdDismissedFullScreenContent()
					    	{
							interstitial = null;
					    	}
							public void onAdFailedToShowFullScreenContent(AdError adError)
								{
									interstitial = null;
								}
							public void onAdShowedFullScreenContent() {
							}
						});
					}
				});
	}

	/**
	 * Chooses the top padding from the screen width. Every int width falls into exactly one
	 * branch, so the initial padding of 10 is always replaced. For example, a width of 600 matches
	 * the 480 to 720 branch and gets a padding of 160.
	 */
	private void margintop(int width) {
		flipper.setPadding(0, 10, 0, 0);
 		
 		if (width <= 240)
 		{
 		 flipper.setPadding(0, 25, 0, 0);
 		}
 		else if (width > 240 && width <= 320)
 		{
 			flipper.setPadding(0, 30, 0, 0);
 		}
 		else if (width > 320 && width <= 480)
 		{
 			flipper.setPadding(0, 100, 0, 0);
 		}
 		else if (width > 480 && width <= 720)
 		{
 			flipper.setPadding(0, 160, 0, 0);
 		}
 		else if (width > 720)
 		{
 			flipper.setPadding(0, 200, 0, 0);
 		}
 	}
	
 	
 
	/**
	 * This loads the ad unit named for the frame page into interstitialframepage, which onClick
	 * shows.
	 */
	private void setAdmodAds1() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    	InterstitialAd.load(getApplicationContext(), "YOUR_FRAMEPAGE_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback()
		    {
		    		@Override
					public void onAdFailedToLoad(LoadAdError e)
		    		{
						super.onAdFailedToLoad(e);
						Log.e("TAG", e.getMessage());
						interstitialframepage=null;
					}

					@Override
					public void onAdLoaded(InterstitialAd ad)
					{
						super.onAdLoaded(ad);
						interstitialframepage = ad;
						// The callback is set before the ad can be shown, so dismissal and a
						// failed show both lead to the reload below.
						interstitialframepage.setFullScreenContentCallback(new FullScreenContentCallback()
					    {
							public void onAdDismissedFullScreenContent()
					    	{
								// Nulling the reference and then calling setAdmodAds1 again keeps
								// one fresh ad pending for the next tap; each call issues a new
								// load request.
								interstitialframepage = null;
								setAdmodAds1();
					    	}
							public void onAdFailedToShowFullScreenContent(AdError adError)
								{
									interstitialframepage = null;
									setAdmodAds1();
								}
							public void onAdShowedFullScreenContent() {
							}
						});
					}
				});
	}

	/**
	 * Turns horizontal flings into page changes and keeps the indicators in step with them. It
	 * always returns false, and any exception thrown inside is swallowed.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                // A mostly vertical gesture, such as a drag of 300 px down, is rejected here
                // before any horizontal checks run.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                     // The index is read before showNext so that pageleft receives the page being
                     // left. For example, from page 0, leftpage is 0, the flipper moves to page 1,
                     // and pageleft(0) marks indicator two green.
                     leftpage=flipper.getDisplayedChild();
                	flipper.setInAnimation(inFromRightAnimation());
                    flipper.setOutAnimation(outToLeftAnimation());
                    flipper.showNext();
                	pageleft(leftpage);
                }else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Same order for a left-to-right fling. From page 0, showPrevious wraps to the
                    // last child, and pageright(0) marks indicator three green.
                    Rightpage=flipper.getDisplayedChild();
                	flipper.setInAnimation(inFromLeftAnimation());
                    flipper.setOutAnimation(outToRightAnimation());
                    flipper.showPrevious();
                   pageright(Rightpage);
                }  
            } 
            catch (Exception e) {
                // nothing
            }
            // Returns false even after a page change, so the detector never reports a fling as
            // consumed.
            return false;
        }
 
    }
	
	
		/**
		 * Reports true only when the detector consumed the event; otherwise the event counts as
		 * unhandled.
		 */
		@Override
		 public boolean onTouchEvent(MotionEvent event) {
		  if (gestureDetector.onTouchEvent(event))
		   return true;
		  else
		   return false;
		 }
		 @Override
		 public boolean dispatchTouchEvent(MotionEvent ev)
		 {
		  // super is called first so the images still receive the touches that make up clicks;
		  // then every event goes to the detector, and super's result is discarded in favor of the
		  // detector's.
		  super.dispatchTouchEvent(ev);
		  return gestureDetector.onTouchEvent(ev);
		 }
		    
	/**
	 * Fractions are relative to the parent's width. This animation starts one full width to the
	 * right and slides to its normal place over 500 ms, speeding up as it goes.
	 */
	private Animation inFromRightAnimation() {
 
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f,Animation.RELATIVE_TO_PARENT,   0.0f
				);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}
 
	/**
	 * Slides the outgoing page from its place to one width left, with the same duration and
	 * interpolator as the incoming animation so the two pages move together.
	 */
	private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
						Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
						Animation.RELATIVE_TO_PARENT,  0.0f,Animation.RELATIVE_TO_PARENT,   0.0f
						);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
 
	/**
	 * Mirror of inFromRightAnimation: the incoming page starts one width to the left.
	 */
	private Animation inFromLeftAnimation() {
 
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f,Animation.RELATIVE_TO_PARENT,   0.0f
				);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}
 
	/**
	 * Mirror of outToLeftAnimation: the outgoing page leaves one width to the right.
	 */
	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
						Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
						Animation.RELATIVE_TO_PARENT,  0.0f,Animation.RELATIVE_TO_PARENT,   0.0f
						);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
	 /**
	  * Exactly one indicator gets the green bitmap and the other two get white. Only page indexes 0
	  * to 2 are handled, and any other index leaves the indicators unchanged.
	  */
	 public void pageleft(int page) {
		
		// Page 0 lights two, page 1 lights three, and page 2 lights one, so the indicator one step
		// after the page that was left turns green and the sequence wraps after the third.
		switch (page)
		{  
			case 0:
			
			// Clearing the background leaves only the indicator bitmap visible on each image.
			two.setBackgroundDrawable(null);
			two.setImageBitmap(green);
			
			three.setBackgroundDrawable(null);
			three.setImageBitmap(white);
			
			one.setBackgroundDrawable(null);
			one.setImageBitmap(white);
			break;
			
			case 1:
			three.setBackgroundDrawable(null);
			three.setImageBitmap(green);
			
			two.setBackgroundDrawable(null);
			two.setImageBitmap(white);
			
			one.setBackgroundDrawable(null);
			one.setImageBitmap(white);
			break;
			
			case 2:
			
			one.setBackgroundDrawable(null);
			one.setImageBitmap(green);
			
			two.setBackgroundDrawable(null);
			two.setImageBitmap(white);
			
			three.setBackgroundDrawable(null);
			three.setImageBitmap(white);
			break;
		}
		
		return;
		  
	}
	
	   /**
	    * Mirror of pageleft for backward flings: page 0 lights three, page 1 lights one, and page
	    * 2 lights two, so the indicator one step before the page that was left turns green. Any
	    * other index leaves all three unchanged.
	    */
	   public void pageright(int page)  {
 		 
 		switch (page)
		{
		case 0:
 	      
 			three.setBackgroundDrawable(null);
 			three.setImageBitmap(green);
 			
 			one.setBackgroundDrawable(null);
 			one.setImageBitmap(white);
 
 			two.setBackgroundDrawable(null);
 			two.setImageBitmap(white);
 			break;
 			
 		case 1:
  	      
 			one.setBackgroundDrawable(null);
 			one.setImageBitmap(green);
 			
 			two.setBackgroundDrawable(null);
 			two.setImageBitmap(white);
 
 			three.setBackgroundDrawable(null);
 			three.setImageBitmap(white);
 			break;
 			
 		case 2:
  	      
 			two.setBackgroundDrawable(null);
 			two.setImageBitmap(green);
 			
 			one.setBackgroundDrawable(null);
 			one.setImageBitmap(white);
 
 			three.setBackgroundDrawable(null);
 			three.setImageBitmap(white);
 			break;
 		}
	      return;
 	  }

	@Override
	public void onClick(View v) {
		 // Stays null for any view id outside Image1 to Image36, and the launch step below is
		 // skipped in that case.
		 Intent i=null;
	        switch (v.getId())
	        {
	        case R.id.Image1:
	        	 value = 1;
	            i = new Intent(this, secondActivity.class);
	            break;

	        case R.id.Image2: 
	        	value = 2;
	            i = new Intent(this, secondActivity.class);
	            break;
	        case R.id.Image3:
	        	value = 3;
	            i = new Intent(this, secondActivity.class);
	            break;
	        case R.id.Image4:
	        	value = 4;
	            i = new Intent(this, secondActivity.class);
	            break;
	        case R.id.Image5:
	        	value = 5;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image6:
	        	value = 6;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image7:
	        	value = 7;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image8:
	        	value = 8;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image9:
	        	value = 9;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image10:
	        	value = 10;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image11:
	        	value = 11;
	            i = new Intent(this, secondActivity.class);
	            break; 
	        case R.id.Image12:
	        	value = 12;
	            i = new Intent(this, secondActivity.class);
	            break; 
	       case R.id.Image13:
	    	   value = 13;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image14:
	    	   value = 14;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image15:
	    	   value = 15;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image16:
	    	   value = 16;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image17:
	    	   value = 17;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image18:
	    	   value = 18;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image19:
	    	   value = 19;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	      
	       case R.id.Image20:
	    	   value = 20;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image21:
	    	   value = 21;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image22:
	    	   value = 22;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image23:
	    	   value = 23;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image24:
	    	   value = 24;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image25:
	    	   value = 25;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image26:
	    	   value = 26;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image27:
	    	   value = 27;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image28:
	    	   value = 28;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image29:
	    	   value = 29;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image30:
	    	   value = 30;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	       case R.id.Image31:
	    	   value = 31;
	    	   i = new Intent(this, secondActivity.class);
	    	   break; 
	    	   
	       case R.id.Image32:
	    	   value = 32;
	    	   i = new Intent(this, secondActivity.class);
	    	   break;
	       case R.id.Image33:
	    	   value = 33;
	    	   i = new Intent(this, secondActivity.class);
	    	   break;
	       case R.id.Image34:
	    	   value = 34;
	    	   i = new Intent(this, secondActivity.class);
	    	   break;
	       case R.id.Image35:
	    	   value = 35;
	    	   i = new Intent(this, secondActivity.class);
	    	   break;
	       case R.id.Image36:
	    	   value = 36;
	    	   i = new Intent(this, secondActivity.class);
	    	   break;
	      }
	      // only a frame image starts the next screen
	      if (i != null) {
	      // The extra carries the number just set in the switch; for example, tapping Image7 sends
	      // 7.
	      i.putExtra("value", value);
          startActivity(i);
	      }
          // The ad is shown after startActivity has been called, and only when the flag is "1" and
          // a loaded ad is waiting; otherwise the tap just opens the next screen.
          if (inter_framepage.equals("1")) {
				if (interstitialframepage != null)
					interstitialframepage.show(FirstActivity.this);
			}
}
	

	@Override
		public void onBackPressed() 
		{
			// The ad is shown only when the flag is "1" and an ad has finished loading.
			// super.onBackPressed then runs in every case, so going back never waits on the ad.
			if (inter_framepage_backpress.equals("1")) {
				if (interstitial != null) {
					interstitial.show(FirstActivity.this);
				}
			}
				super.onBackPressed();
			
		}
	@Override
	public void onDestroy()
	{
		// Only delegates to the framework; no ad or bitmap references are cleared here.
		super.onDestroy();
	}
	
	@Override
	public void onResume()
    {
		super.onResume();
		// A new FirebaseRemote is built on every resume, including the first one right after
		// onCreate, so remote config is fetched each time the screen returns.
		FirebaseRemote firebaseRemote = new FirebaseRemote(FirstActivity.this);
        firebaseRemote.fetchRemoteConfig_loadingad();
	}

}
