/*
 * Shows a full-screen charging screen over the lock screen and keeps it updated from
 * ACTION_BATTERY_CHANGED broadcasts. onCreate binds the views, registers batteryReceiver, starts
 * one-shot scale animations and calls scanInstalledApps, which counts installed packages and
 * animates three app counters on worker threads. Each broadcast reads the level, plug source and
 * status, reads the battery capacity through reflection, and fills the capacity, remaining-time
 * and charging-time texts. It then starts two threads that animate the scan bar and the
 * percentage. Every worker thread writes views only through uiHandler, and their counters are
 * fields shared across broadcasts. onDestroy unregisters the receiver that onCreate registered.
 */
package com.callezo.batterysaver;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The annotation affects lint checks only. DefaultLocale covers the String.format calls without an
 * explicit Locale in the receiver, and the annotation changes nothing at run time.
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class ChargeScreenActivity extends Activity{
	
	//Defining the components
	Button doneButton;
	
	// These are bound once in onCreate. They are written either directly from onReceive, which
	// runs on the main thread for a receiver registered without a Handler, or from runnables
	// posted to uiHandler.
	private TextView progressText,remainingLabel,remainingValue,totalAppsText;
	private TextView systemAppsText,userAppsText,scanningText,currentPowerText,maxPowerText;
	// Static so that ChargeIconAnimator reaches it through getChargeImage().
	private static ImageView batteryImage;
	// After a successful broadcast on battery or with one of the three known plug types, exactly
	// one of these three images or batteryImage is VISIBLE and the other three are INVISIBLE.
	private ImageView usbChargeImage,acChargeImage,wirelessChargeImage,doneImage;
	// It is built in onCreate after batteryImage is assigned, and every broadcast that gets past
	// the capacity read calls animateTo(level) on it.
	private ChargeIconAnimator iconAnimator;
	// chargeProgressBar follows the battery level, counted up by a worker thread. thinProgressBar
	// follows scanProgress from 0 to 100.
	private ProgressBar chargeProgressBar,thinProgressBar;
	// These are assigned and started only when the API level is above 10, so on older versions all
	// four stay null.
	ObjectAnimator remainingScaleXAnimator,remainingScaleYAnimator,doneScaleXAnimator,doneScaleYAnimator;
	
	//Defining the variables
	private int batteryProgress=0,usbChargeMinutes=20,acChargeMinutes=10,scanProgress=0,totalAppsCount=0,
			systemAppsCount=0,userAppsCount=0,pulseCounter=0;
	// One lock per shared counter, so a later broadcast's count thread waits for the running one.
	private final Object scanLock=new Object(),progressLock=new Object();
	
	// Created during construction on the main thread, so it posts to the UI looper. The worker
	// threads go through it because views may only be touched on the UI thread.
	private Handler uiHandler=new Handler(); 


// Finishes directly instead of running the default back handling.
@Override
	public void onBackPressed()
	{
		//Back button finishes the activity
		ChargeScreenActivity.super.finish();
	}


	//------------------------------------------------------------------------------------------------------------------
	//========onCreate:set content view and initialize instances==========================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		//Showing the activity full screen and over the lock screen, turning the screen on and keeping it on.
			 try
	         {
		         // super.onCreate is inside the try, so a failure here or in the window setup
		         // below is logged and the view lookups still run.
		         super.onCreate(savedInstanceState);
		         
		         // Both branches add the same lock-screen, wake and keep-on flags. Only the way
		         // full screen is requested differs by API level.
		         if(android.os.Build.VERSION.SDK_INT<16)
		         {
		             // Passing the same value as both flags and mask sets only the fullscreen bit
		             // and leaves every other window flag as it was.
		             getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		             
		             // The four flags are OR-ed into one mask and added in a single call. addFlags
		             // keeps any flags already set on the window.
		             getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED 
		          		 | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		         }
		         else
		         {
		        	 // Each addFlags call ORs one more bit into the window flags, so the end state
		        	 // matches the single combined call in the branch above.
		        	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		        	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		        	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		        	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		        	 // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar from API 16 on. Older versions
		        	 // use the window flag in the branch above.
		        	 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);	
		         }  	         
		         // The findViewById calls below search this layout. They only find views if this
		         // call has run.
		         setContentView(R.layout.activity_charge);
	         }
	         catch (NullPointerException | IllegalStateException | SecurityException ex)
	 		{
	 				// Java requires narrower exception types before broader ones, so the
	 				// multi-catch comes before RuntimeException, then Exception, then Throwable.
	 				// Every branch logs only the exception's toString.
	 				Log.e("exception", ""+ ex);
	 		}
	         catch (RuntimeException ex)
	 		{
	 			// The Exception branch catches checked exceptions, and the Throwable branch also
	 			// catches Errors. Only the last branch prints a stack trace.
	 			Log.e("exception", ""+ ex);
	 		}
	         catch (Exception ex)
			{
					Log.e("exception", ""+ ex);
			}
	         catch (Throwable ex)
			{
					Log.e("exception", ""+ ex);
					// This is the only catch here that also prints the full trace to standard
					// error.
					ex.printStackTrace();
			}
		//Creating instances of the components
		progressText = findViewById(R.id.txtProgress);
		// Every id must exist in activity_charge. findViewById returns null for a missing id, and
		// the later setText or setVisibility call on that view then throws.
		remainingLabel = findViewById(R.id.txtRemaining);
		remainingValue = findViewById(R.id.txtRemainingVal);
		scanningText = findViewById(R.id.txtScanningVal);
		totalAppsText = findViewById(R.id.txtAllAppRunning);
		systemAppsText = findViewById(R.id.txtSystemApp);
		userAppsText = findViewById(R.id.txtUserApp);
		currentPowerText = findViewById(R.id.textCurrentPower);
		maxPowerText = findViewById(R.id.textMaxPower);
		// The field is static, so each new instance of this activity overwrites it. getChargeImage
		// always returns the view of the most recently created instance.
		batteryImage = findViewById(R.id.imgBattery);
		usbChargeImage = findViewById(R.id.imgUsbCharge);
		acChargeImage = findViewById(R.id.imgAcCharge);
		wirelessChargeImage = findViewById(R.id.imgWirelessCharge);
		doneImage = findViewById(R.id.imageDone);
		doneButton = findViewById(R.id.btnDone);
		chargeProgressBar = findViewById(R.id.progressBar);
		thinProgressBar = findViewById(R.id.progressBarThin);
		
		// It is constructed after batteryImage is assigned, so getChargeImage already returns this
		// instance's view by the time the animator exists.
		iconAnimator = new ChargeIconAnimator(this);
		//Listening for battery changes
		this.registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		// The listener is set after every view lookup, so the button press can finish the activity
		// at any point once onCreate has run.
		doneButton.setOnClickListener(new View.OnClickListener()
		{
			
			// super.finish() is called through the outer class name because plain finish inside
			// the anonymous listener would not name the activity's method directly.
			public void onClick(View view) {
				
				// Same as the back button: the activity just finishes.
				ChargeScreenActivity.super.finish();
			}
		});
		//Remaining Value animation
		//code implementation to support android version less than API 11
		if(Build.VERSION.SDK_INT>10)
		{
			// With a single value, ofFloat animates from the view's current scale up to 2, here
			// over 4 s. It runs once and does not repeat.
			remainingScaleXAnimator= ObjectAnimator.ofFloat(remainingValue, "scaleX", 2f);
			// X and Y get separate animators with equal targets and durations. Started back to
			// back, they keep the text's aspect ratio while it grows.
			remainingScaleYAnimator= ObjectAnimator.ofFloat(remainingValue, "scaleY", 2f);
			
			// The duration of 4000 ms is set on both animators. Neither calls setRepeatCount, so
			// each runs once.
			remainingScaleXAnimator.setDuration(4000);
			remainingScaleYAnimator.setDuration(4000);
			// Both animators start on the main thread during onCreate, before the first battery
			// broadcast has filled the text.
			remainingScaleXAnimator.start();
			remainingScaleYAnimator.start();
		}
		else
		{
			//setting text size of remaining value for api less 11
			remainingValue.setTextSize(25);
		}
		
		//Done image animation
		if(Build.VERSION.SDK_INT>10)
		{
			// Same one-shot growth to 1.5 times over 4 s. Below API 11 the image keeps its size.
			doneScaleXAnimator= ObjectAnimator.ofFloat(doneImage, "scaleX",1.5f);
			// doneImage is scaled the same way as remainingValue, on its own pair of animators.
			doneScaleYAnimator= ObjectAnimator.ofFloat(doneImage, "scaleY", 1.5f);
			
			// The duration matches the remaining-value animation, so both growths run side by
			// side.
			doneScaleXAnimator.setDuration(4000);
			doneScaleYAnimator.setDuration(4000);
			doneScaleXAnimator.start();
			doneScaleYAnimator.start();
		}
		// The counters animate on background threads, but the package query inside this call runs
		// on the UI thread during onCreate.
		scanInstalledApps();
	}
	//========End of onCreate==================================================================================
	
	public BroadcastReceiver batteryReceiver=new BroadcastReceiver() 
	{
	                // The receiver is registered without a Handler, so onReceive runs on the main
	                // thread. That is why the views in this method are written directly, while the
	                // threads it starts must go through uiHandler.
	                @Override
	                public void onReceive(Context context, Intent intent) 
	                {
	                	// The charge flags are 0 or 1. status and plugged start at 0 but are
	                	// overwritten from the intent before use.
	                	int USBCharge=0,ACCharge=0,status=0,wirelessCharge=0,plugged=0;
	        			
	        			// level is also the end value the progress-bar thread counts up to, and
	        			// the percentage shown at once at the end of this update.
	        			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	        			// EXTRA_PLUGGED is 0 on battery and -1 when the extra is missing. Both
	        			// fall to the on-battery branch, since only values above zero count as
	        			// plugged. At most one of the three flags below is 1.
	        			plugged =intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	        			// Each comparison matches one BatteryManager plug constant exactly. A
	        			// positive plugged value equal to none of them leaves all three flags at
	        			// 0.
	        			USBCharge=((plugged==BatteryManager.BATTERY_PLUGGED_USB)?1:0);
	        			ACCharge=((plugged==BatteryManager.BATTERY_PLUGGED_AC)?1:0);
	        			wirelessCharge=((plugged==BatteryManager.BATTERY_PLUGGED_WIRELESS)?1:0);
	        			// When the extra is missing, status is -1. That equals neither STATUS_FULL
	        			// nor STATUS_CHARGING, so at level 100 neither extra step in the charging
	        			// branches runs.
	        			status =intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
	        			
	        			// AC charge-time estimate is (104 - level) * 3 minutes. At level 50 this
	        			// is 54 * 3 = 162, shown as 2h 42m. At level 100 it is 12, shown as 0h
	        			// 12m, so the estimate never reaches zero.
	        			int tempMinutes = ((104-level)*3 % 60);
	        			// tempMinutes is this value modulo 60. If the level extra is missing,
	        			// level is -1 and the estimate is 105 * 3 = 315 minutes, shown as 5h 15m.
	        			int minutes =((104-level)*3);
	        			// Integer division drops the remainder, which tempMinutes keeps. At level
	        			// 20: 84 * 3 = 252 minutes gives 4 hours and 12 minutes.
	        			int hours = minutes / 60;
	        			// USB and wireless use 5 minutes per point. Level 50 gives 54 * 5 = 270,
	        			// shown as 4h 30m. Level 100 gives 20, shown as 0h 20m.
	        			int usbMinutes = ((104-level)*5);
	        			// At level 20: 84 * 5 = 420 minutes gives usbTempHours 7 and
	        			// usbTempMinutes 0, shown as 7h 0m.
	        			int usbTempHours = usbMinutes / 60;
	        			int usbTempMinutes = usbMinutes % 60;
	        			
	        			//Device Info
	        			Object powerProfile = null;
	        			// The object is built from the broadcast's context, which getAveragePower
	        			// needs as its target instance in the next try.
	        			try 
	        			{
	        				// PowerProfile is a hidden platform class reached by reflection. If
	        				// any step here fails, powerProfile stays null and the invoke below
	        				// throws. The rest of this update, including the images and the
	        				// animations, is then skipped and only logged.
	        				Class<?> c = Class.forName("com.android.internal.os.PowerProfile");
	        				// getConstructor finds only a public constructor whose one parameter
	        				// is exactly Context.
	        				Constructor<?> constructor = c.getConstructor(Context.class);
	        				powerProfile = constructor.newInstance(context);
	        			} 
	        			catch (Exception e) 
	        			{
	        				// The trace is printed and the method carries on with powerProfile
	        				// still null.
	        				e.printStackTrace();
	        			}
	        			
	        		    try
	        		    {
	        				// The class is looked up again, independent of the first try, so a
	        				// failed construction above does not stop this lookup.
	        				Class<?>  c = Class.forName("com.android.internal.os.PowerProfile");
	        				// getMethod finds only a public method named getAveragePower that
	        				// takes one String.
	        				Method m = c.getMethod("getAveragePower", String.class);
	        				// The key is read as the rated capacity and shown in mAh below. invoke
	        				// boxes the double result, hence the Double cast.
	        				double batteryCapacity = (Double) m.invoke(powerProfile, "battery.capacity");
	        				
	        				// Charge still held, as a share of capacity: level 60 of 3000 mAh
	        				// gives 1800 mAh.
	        				double batteryUsage = level * batteryCapacity / 100;
	        				
	        				// Capacities under 100 are not shown as figures; the string resource
	        				// fills both fields. They still go to updateRemainingTime, which uses
	        				// the smallest band.
	        				if(batteryCapacity<100)
	        				{
	        					// The same string resource goes into both text views in place of
	        					// any mAh figure.
	        					currentPowerText.setText(getString(R.string.batteryPower));
	        					maxPowerText.setText(getString(R.string.batteryPower));
	        				}
	        				else
	        				{
	        					// %.0f rounds to a whole number in the default locale, so 1799.6
	        					// mAh is shown as 1800 mAh.
	        					currentPowerText.setText(String.format("%.0f",batteryUsage)+" mAh");
	        					maxPowerText.setText(String.format("%.0f",batteryCapacity)+" mAh");
	        				}
	        				// The remaining-time text is always set first. The charging branches
	        				// below overwrite the label and value, so it stays visible only on
	        				// battery or at full charge.
	        				updateRemainingTime(batteryCapacity, level);
	        				
	        				//Checking if mobile is connected with USB,AC or wireless source and displaying respective value
	        				if(plugged > 0)
	        				{
	        					// USB is checked first, then AC, then wireless. With a positive
	        					// plugged value that matches none of them, the images stay as they
	        					// were and the text set by updateRemainingTime stays on screen.
	        					if(USBCharge!=0)
	        					{
	        						// The charging image is shown and its drawable set, and the
	        						// other three images are hidden.
	        						usbChargeImage.setVisibility(ImageView.VISIBLE);
	        						usbChargeImage.setImageResource(R.drawable.usb_green3);
	        						acChargeImage.setVisibility(ImageView.INVISIBLE);
	        						wirelessChargeImage.setVisibility(ImageView.INVISIBLE);
	        						batteryImage.setVisibility(ImageView.INVISIBLE);
	        						
	        						remainingLabel.setText(getString(R.string.charging_left));
	        						// At level 90 this shows 14 * 5 = 70 minutes as 1h 10m.
	        						remainingValue.setText(usbTempHours +"h "+ usbTempMinutes+"m");
	        						
	        						// When full, updateRemainingTime runs again and puts the
	        						// remaining label back over the charging text set just above.
	        						if(level==100)
	        						{
	        							// Two separate ifs follow. status holds one value, so at
	        							// most one of them runs per broadcast.
	        							if(status==BatteryManager.BATTERY_STATUS_FULL)
	        							{
	        								updateRemainingTime(batteryCapacity, level);
	        							}
	        							if(status==BatteryManager.BATTERY_STATUS_CHARGING)
	        							{
	        								int leftMinutes = 0, leftHours=0, leftRemainingMinutes=0;
	        								// At 100% and still charging, the estimate is 4 plus a
	        								// countdown that drops by one per broadcast and stops
	        								// at 3: 24, 23, down to 7 minutes. The counter is a
	        								// field, so it keeps falling across broadcasts for the
	        								// life of the activity.
	        								leftMinutes= (104-level)+usbChargeMinutes;
	        								// leftMinutes is at most 24 here, so leftHours is
	        								// always 0 and the text reads 0h followed by the
	        								// minutes.
	        								leftHours = leftMinutes / 60;
	        								leftRemainingMinutes = leftMinutes % 60;

	        								remainingLabel.setText(getString(R.string.charging_left));
	        								remainingValue.setText(leftHours+"h "+leftRemainingMinutes+"m");
	        								// The decrement happens after the text is set, so the
	        								// first broadcast at 100% while charging shows 4 + 20
	        								// = 24 minutes.
	        								usbChargeMinutes=usbChargeMinutes-1;
	        								if(usbChargeMinutes<3)
	        									usbChargeMinutes=3;
	        							}
	        						}
	        					}
	        					else if(ACCharge!=0)
	        					{
	        						// The AC image is shown and the USB, wireless and battery
	        						// images are hidden.
	        						acChargeImage.setVisibility(ImageView.VISIBLE);
	        						acChargeImage.setImageResource(R.drawable.ac_green3);
	        						wirelessChargeImage.setVisibility(ImageView.INVISIBLE);
	        						usbChargeImage.setVisibility(ImageView.INVISIBLE);
	        						batteryImage.setVisibility(ImageView.INVISIBLE);
	        						
	        						remainingLabel.setText(getString(R.string.charging_left));
	        						// This uses the three-minute AC figures. At level 90: 14 * 3 =
	        						// 42 minutes, shown as 0h 42m.
	        						remainingValue.setText(hours +"h "+ tempMinutes+"m");
	        						
	        						if(level==100)
	        						{
	        							if(status==BatteryManager.BATTERY_STATUS_FULL)
	        							{
	        								updateRemainingTime(batteryCapacity, level);
	        							}
	        							if(status==BatteryManager.BATTERY_STATUS_CHARGING)
	        							{
	        								int leftMinutes = 0, leftHours=0, leftRemainingMinutes=0;
	        								// Same countdown for AC, starting at 10 with a floor
	        								// of 2: 14, 13, down to 6 minutes.
	        								leftMinutes= ((104-level) + acChargeMinutes);
	        								// leftMinutes is at most 14, so the hour part is 0.
	        								leftHours = leftMinutes / 60;
	        								leftRemainingMinutes = leftMinutes % 60;

	        								remainingLabel.setText(getString(R.string.charging_left));
	        								remainingValue.setText(leftHours+"h "+leftRemainingMinutes+"m");
	        								// After 8 charging broadcasts at 100%, the field
	        								// reaches the floor and the text stays at 6 minutes.
	        								acChargeMinutes=acChargeMinutes-1;
	        								if(acChargeMinutes<2)
	        									acChargeMinutes=2;
	        							}
	        						}
	        					}
	        					else if(wirelessCharge!= 0)
	        					{
	        						// The wireless image is shown and the others are hidden, the
	        						// same pattern as the USB and AC branches.
	        						wirelessChargeImage.setVisibility(ImageView.VISIBLE);
	        						wirelessChargeImage.setImageResource(R.drawable.wireless_green3);
	        						usbChargeImage.setVisibility(ImageView.INVISIBLE);
	        						acChargeImage.setVisibility(ImageView.INVISIBLE);
	        						batteryImage.setVisibility(ImageView.INVISIBLE);
	        						
	        						remainingLabel.setText(getString(R.string.charging_left));
	        						// Wireless shows the USB figures and shares usbChargeMinutes
	        						// with the USB branch, so moving between the two continues one
	        						// countdown.
	        						remainingValue.setText(usbTempHours +"h "+ usbTempMinutes+"m");
	        						
	        						if(level==100)
	        						{
	        							if(status==BatteryManager.BATTERY_STATUS_FULL)
	        							{
	        								updateRemainingTime(batteryCapacity, level);
	        							}
	        							if(status==BatteryManager.BATTERY_STATUS_CHARGING)
	        							{
	        								int leftMinutes = 0, leftHours=0, leftRemainingMinutes=0;
	        								// This reads the same usbChargeMinutes field that the
	        								// USB branch decrements.
	        								leftMinutes= ((104-level)+usbChargeMinutes);
	        								leftHours = leftMinutes / 60;
	        								leftRemainingMinutes = leftMinutes % 60;

	        								remainingLabel.setText(getString(R.string.charging_left));
	        								remainingValue.setText(leftHours+"h "+leftRemainingMinutes+"m");
	        								usbChargeMinutes=usbChargeMinutes-1;
	        								if(usbChargeMinutes<3)
	        									usbChargeMinutes=3;
	        							}
	        						}
	        					}
	        				}
	        				else
	        				{
	        					// On battery, or when the plugged extra is missing, the plain
	        					// battery image is shown. The remaining-time text from
	        					// updateRemainingTime stays in place.
	        					batteryImage.setVisibility(ImageView.VISIBLE);
	        					batteryImage.setImageResource(R.drawable.battery_green3);
	        					usbChargeImage.setVisibility(ImageView.INVISIBLE);
	        					acChargeImage.setVisibility(ImageView.INVISIBLE);
	        					wirelessChargeImage.setVisibility(ImageView.INVISIBLE);
	        				}
	        				
	        				//background thread animating the scan progress and its status text
	        				new Thread(new Runnable() 
	        				{
	        						
	        						// A new thread starts on every broadcast. The lock makes each
	        						// one wait for the thread before it, so only one counts at a
	        						// time.
	        						public void run() 
	        						{
	        							try 
	        							{
	        								// scanProgress is a field that is never reset. Only
	        								// the first broadcast animates the scan; later
	        								// broadcasts start a thread whose loop exits at once.
	        								// Each pass posts one UI update and waits 50 ms, so
	        								// 101 passes take about 5 s.
	        								synchronized (scanLock) {
	        								// The loop ends once scanProgress passes 100. Since
	        								// the field never falls again, a thread that gets the
	        								// lock after that does nothing.
	        								while (scanProgress <= 100) 
	        								{
	        									// Each pass posts one runnable to the main looper.
	        									// The views are changed only inside it, never on
	        									// this worker thread.
	        									uiHandler.post(new Runnable() 
	        									{
	        										
	        										// The annotation affects lint only and has no effect
	        										// when the runnable runs.
	        										@SuppressLint("DefaultLocale")
	        										public void run() 
	        										{
	        											// A failure in one posted update is logged, and the
	        											// later updates still run.
	        											try
	        											{
	        												// The posted runnable reads scanProgress when it
	        												// runs on the UI thread, not when it was posted, so
	        												// it may show a later value than the loop held.
	        												thinProgressBar.setProgress(scanProgress);
	        								
	        												// Each band of ten sets one label. At 100 no band
	        												// matches, and the text set for 90 to 99 stays on
	        												// screen.
	        												if(scanProgress< 30)
	        												{
	        													// The first band covers 0 to 29, three times wider
	        													// than the others, so this text stays on screen for
	        													// about 1.5 s of the 5 s run.
	        													scanningText.setText("Running Apps");
	        												}
	        												else if(scanProgress < 40)
	        												{
	        													scanningText.setText("Bluetooth");
	        												}
	        												else if(scanProgress< 50)
	        												{
	        													scanningText.setText("Sensors");
	        												}
	        												else if(scanProgress< 60)
	        												{
	        													scanningText.setText("WLan");
	        												}
	        												else if(scanProgress< 70)
	        												{
	        													scanningText.setText("Malicious Apps");
	        												}
	        												else if(scanProgress< 80)
	        												{
	        													scanningText.setText("Sreen");
	        												}
	        												else if(scanProgress< 90)
	        												{
	        													scanningText.setText("Savings Options");
	        												}
	        												else if(scanProgress < 100)
	        												{
	        													// Bands from 90 to 99 show the complete string
	        													// resource, which the text keeps after the count
	        													// ends.
	        													scanningText.setText(getString(R.string.complete));
	        												}
	        											}
	        											catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
	        											{
	        													// The same narrow-to-broad catch order as in
	        													// onCreate, with a stack trace only for Throwable.
	        													Log.e("exception", ""+ ex);
	        											}
	        									         catch (RuntimeException ex)
	        									 		{
	        									 				Log.e("exception", ""+ ex);
	        									 		}
	        									         catch (Exception ex)
	        											{
	        													Log.e("exception", ""+ ex);
	        											}
	        									         catch (Throwable ex)
	        											{
	        													Log.e("exception", ""+ ex);
	        													ex.printStackTrace();
	        											}
	        										}
	        									});
	        									// Sleeping here, off the main thread, sets the pace
	        									// without blocking the UI.
	        									try 
	        									{
	        										// The pause sets the animation speed; an
	        										// interruption only skips one pause and the count
	        										// carries on.
	        										Thread.sleep(50);	// 50ms pause between updates
	        									} 
	        									catch (InterruptedException ie) 
	        									{
	        										ie.printStackTrace();
	        									}
	        									
	        									// After the last pass the field holds 101.
	        									scanProgress =scanProgress+1;
	        								}
	        								}
	        							} 
	        							catch (Exception ex)
	        							{
	        								// Any exception ends this count early. The field keeps
	        								// its value, so a later thread resumes from it.
	        								ex.printStackTrace();
	        							}
	        						}
	        					}).start();
	        				
	        			    
	        				// This second thread runs beside the scan thread under its own lock,
	        				// so the two animations run at the same time.
	        				new Thread(new Runnable() 
	        				{
	        					
	        					public void run() 
	        					{
	                                try 
	                                {
	                                    // batteryProgress is also a field kept across broadcasts.
	                                    // The first broadcast counts from 0 to level in 30 ms
	                                    // steps, about 1.5 s at 50%. A later broadcast counts
	                                    // further only if the level has risen past where the count
	                                    // stopped.
	                                    synchronized (progressLock) {
	                                    // level is an effectively final local of onReceive and is
	                                    // captured by this runnable. With level -1 the loop body
	                                    // never runs.
	                                    while (batteryProgress <= level) 
	                                    {
	                                        // the value of this step, not the field, which has moved on when the post runs
	                                        final int shown = batteryProgress;
	                                        // Each post carries a fixed value for its step, so the
	                                        // bar and the percentage text always agree within one
	                                        // update.
	                                        uiHandler.post(new Runnable() 
	                                        {
	                                            public void run() 
	                                            {
	                                            	try
	                                            	{
	                                            		// ProgressBar.setProgress keeps the value within the
	                                            		// bar's range.
	                                            		chargeProgressBar.setProgress(shown);
	                                            		progressText.setText(shown + "%");
	                                            	}
	                                            	catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
	                        						{
	                        								Log.e("exception", ""+ ex);
	                        						}
	                                    	         catch (RuntimeException ex)
	                                    	 		{
	                                    	 				Log.e("exception", ""+ ex);
	                                    	 		}
	                                    	         catch (Exception ex)
	                                				{
	                                    	        	 	Log.e("exception", ""+ ex);
	                                				}
	                                    	         catch (Throwable ex)
	                                     			{
	                                     					Log.e("exception", ""+ ex);
	                                     					ex.printStackTrace();
	                                     			}
	                                            }
	                                         });
	                                         try 
	                                         {
	                                        	 // 30 ms per step: counting to 100 takes about 3 s.
	                                        	 Thread.sleep(30);	// 30ms pause between updates
	                                         } 
	                                         catch (InterruptedException ie) 
	                                         {
	                                        	 ie.printStackTrace();
	                                         }	                            
	                                        // The field ends at level + 1. After a first broadcast
	                                        // at 50 it holds 51. A next broadcast at 51 shows 51
	                                        // once, and one at 50 shows nothing new.
	                                        batteryProgress =batteryProgress+1;
	                                    }
	                                    }
	                                } 
	                                catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
			             			{
	                                		Log.e("exception", ""+ ex);
			             			} 
	                                catch (RuntimeException ex)
			             			{	                            	
	                                	Log.e("exception",""+ex);
			             			}
	                                catch (Exception ex)
	                                {
	                                	Log.e("exception",""+ ex);
	                                }
	                                catch (Throwable ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     					ex.printStackTrace();
	                     			}
	        					}
	        				}).start();
	        				// The final percentage is set at once, on the bar too, so a lower level
	        				// shows there as well. The posted updates from the thread above then
	        				// show the count rising from 0 and end on the same value.
	        				progressText.setText(level + "%");
	        				// This runs right after both threads start. Their first posted updates
	        				// run only after onReceive returns, so they come after these direct
	        				// writes.
	        				chargeProgressBar.setProgress(level);
	        				// steps the battery image up to the level's icon
	        				iconAnimator.animateTo(level);
	        			}
	        			catch (SecurityException ex)
	        			{
	        				// These catches cover the whole try from the capacity read on. A throw
	        				// in the middle leaves views half updated and skips starting the
	        				// threads and the icon animation.
	        				Log.e("exception", ""+ ex);
	        			}
	        			catch (NullPointerException ex)
	        			{
	        					// When powerProfile is null, invoke on this instance method throws
	        					// NullPointerException, so that failure is logged here.
	        					Log.e("exception", ""+ ex);
	        			}
	        			catch (RuntimeException ex)
	        			{
	        					Log.e("exception", ""+ ex);
	        			}
	        			catch (Exception ex)
	        			{
	        					// Checked reflection exceptions such as InvocationTargetException
	        					// or IllegalAccessException end up in this branch.
	        					Log.e("exception", ""+ ex);
	        			}
	                } 
	};
	
	//========scanInstalledApps===============================================
	public void scanInstalledApps()	
	{
		
		// Posts 256 empty runnables 20 ms apart while pulseCounter goes from 0 to 255, about 5.1 s
		// in all. No view is updated.
		new Thread(new Runnable() 
		{
			
			// Only onCreate calls scanInstalledApps, and pulseCounter is never reset, so this loop
			// runs once per activity instance.
			public void run() 
			{
                try 
                {
                    // The loop posts 256 times, for counter values 0 through 255.
                    while (pulseCounter <= 255) 
                    {
                        // The posted runnable has an empty body, so the main thread runs it and
                        // returns without touching any view.
                        uiHandler.post(new Runnable() 
                        {
                           
                        	public void run()
                        	{
                        		
                        	}
                        });
                        try 
                        {
                           // The sleep sets the length of the loop at about 20 ms per pass.
                           Thread.sleep(20);	// 20ms pause between updates
                        } 
                        catch (InterruptedException ie) 
                        {
                           ie.printStackTrace();
                        }                    
                       // The counter is incremented on this worker thread only.
                       pulseCounter++;
                    }
                }
                catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
        		{
        				 Log.e("exception", ""+ ex);
                }
                catch (RuntimeException ex)
        		{
                	 	Log.e("exception",""+ ex);
        		}
                catch (Exception ex)
                {
                	 	Log.e("exception",""+ ex);
                }
                catch (Throwable ex)
     			{
     					Log.e("exception", ""+ ex);
     					ex.printStackTrace();
     			}
			}
		}).start();
		
		try	
		{
			// The query and the loop below run on the calling thread, which is the main thread
			// when called from onCreate.
			PackageManager pm = getPackageManager();
			//get a list of installed apps.
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			
			// Local counters are used so that the three count threads each get a fixed final
			// target.
			int sysApps=0,usApps=0,totalApps=0;

			// Each package costs two getPackageInfo calls in isSystemApp, one for itself and one
			// for "android", so n apps make 2n lookups.
			for (ApplicationInfo packageInfo : packages) 
			{
			    // If no package has that name, isSystemApp returns false and the app counts as a
			    // user app. The totals always satisfy total = system + user.
			    if(isSystemApp(packageInfo.packageName))
			    {
			    	// System here means signed with the same first certificate as the platform
			    	// package.
			    	sysApps++;
			    }
			    else 
			    {
			    	usApps++;
			    }
			    // totalApps is incremented for every entry, in both branches.
			    totalApps++;
			}
			
			// The count threads read t, s and u as final copies. Each loop runs from 0 to the
			// count inclusive, so the last text shown is the exact count. For example, 150 apps at
			// 10 ms per step take about 1.5 s.
			final int t =totalApps;	
			// The three count threads run independently and at once, and none of them waits for
			// another.
			new Thread(new Runnable() 
			{
				
				public void run() 
				{
                    try 
                    {
                        // Each thread counts from its field's current value. Since onCreate is the
                        // only caller, the three fields start at 0.
                        while (totalAppsCount <= t) 
                        {
                            // The step's value is copied into a final local so the posted runnable
                            // does not read the field after it has moved on.
                            final int shown = totalAppsCount;
                            // The text is the string resource followed by the number. With 150
                            // apps the last post shows the resource and 150.
                            uiHandler.post(new Runnable() 
                            {
                               
                            	public void run() 
                  				{
                            		try
                            		{
                            			// Shows the count of the step that posted it, so the last
                            			// update shows the exact count however late it runs.
                            			totalAppsText.setText(getString(R.string.totalApps)+shown);
                            		}
                            		catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                                	{
                            				Log.e("exception", ""+ ex);
                                	}
        	                         catch (RuntimeException ex)
        	                 		{
        	                 				Log.e("exception", ""+ ex);
        	                 		}
                            	     catch (Exception ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     			}
	                     	         catch (Throwable ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     					ex.printStackTrace();
	                     			}
                            	}
			     			});
                            try 
                            {
                                // At 10 ms per step, 300 apps take about 3 s.
                                Thread.sleep(10);	// 10ms pause between updates
                            } 
                            catch (InterruptedException ie) 
                            {
                                ie.printStackTrace();
                            }
                            
                            // The field ends at t + 1, one past the last value shown.
                            totalAppsCount++;
                        }
                    }
                    catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                    {
                    			Log.e("exception", ""+ ex);
                    }
                    catch (RuntimeException ex)
                    {
                    			Log.e("exception",""+ex);
                    }
                    catch (Exception ex)
                    {
                    			Log.e("exception",""+ ex);
                    }
                    catch (Throwable ex)
         			{
         					Log.e("exception", ""+ ex);
         					ex.printStackTrace();
         			}
				}
			}).start();			
			
			// System and user counts step every 20 ms, twice as slow as the total.
			final int s =sysApps;
			// The system count runs on its own thread, with no lock, beside the total and user
			// counts.
			new Thread(new Runnable() 
			{
				
				public void run() 
				{
                    try 
                    {
                        // The field ends at s + 1 after the loop. At 20 ms a step, 60 system apps
                        // take about 1.2 s.
                        while (systemAppsCount <= s) 
                        {
                            final int shown = systemAppsCount;
                            uiHandler.post(new Runnable() 
                            {
                               
                            	public void run() 
                            	{
                            		try
                            		{
                            			// The system-apps resource is followed by the step value.
                            			systemAppsText.setText(getString(R.string.systemApps)+shown);
                            		}
                            		catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                                	{
                            				Log.e("exception", ""+ ex);
                                	}
        	                         catch (RuntimeException ex)
        	                 		{
        	                 				Log.e("exception", ""+ ex);
        	                 		}
                            	     catch (Exception ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     			}
	                     	         catch (Throwable ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     					ex.printStackTrace();
	                     			}
                                }
			                });
                            try 
                            {
                                // The step is 20 ms, the same as the user-apps count.
                                Thread.sleep(20);	// 20ms pause between updates
                            } 
                            catch (InterruptedException ie) 
                            {
                                ie.printStackTrace();
                            }
                            
                            // The field ends at s + 1 after the last step.
                            systemAppsCount++;
                        }
                    }
                    catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                	{
            				 Log.e("exception", ""+ ex);
                	}
                	catch (RuntimeException ex)
        			{
        					Log.e("exception",""+ex);
        			}
             	    catch (Exception ex)
                	{
    				     Log.e("exception", ""+ ex);
                    }
             	     catch (Throwable ex)
         			{
         					Log.e("exception", ""+ ex);
         					ex.printStackTrace();
         			}
				}
			}).start();
			
			final int u =usApps;
			// The user-app count is animated in the same way as the system count.
			new Thread(new Runnable() 
			{
			 
				public void run() 
			        {
                    try 
                    {
                        // The field ends at u + 1. With 90 user apps at 20 ms each, the count
                        // takes about 1.8 s.
                        while (userAppsCount <= u) 
                        {
                            final int shown = userAppsCount;
                            uiHandler.post(new Runnable() 
                            {
                               
                            	public void run() 
            					{
                            		try
                            		{
                            			// The user-apps resource is followed by the step value.
                            			userAppsText.setText(getString(R.string.userApps)+shown);
                            		}
                            		catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                                	{
                            				Log.e("exception", ""+ ex);
                                	}
        	                         catch (RuntimeException ex)
        	                 		{
        	                 				Log.e("exception", ""+ ex);
        	                 		}
                            	     catch (Exception ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     			}
	                     	         catch (Throwable ex)
	                     			{
	                     					Log.e("exception", ""+ ex);
	                     					ex.printStackTrace();
	                     			}
            					}
			                });
                            try 
                            {
                                Thread.sleep(20);	// 20ms pause between updates
                            } 
                            catch (InterruptedException ie) 
                            {
                                ie.printStackTrace();
                            }
                        // This loop and the system loop run for the same time only if s equals u.
                        userAppsCount++;
                        }
                    }
                    catch (IllegalArgumentException | NullPointerException | IllegalStateException | SecurityException ex)
                	{
            				Log.e("exception", ""+ ex);
                	}
                	catch (RuntimeException ex)
        			{
        				Log.e("exception",""+ex);
        			}
             	    catch (Exception ex)
                	{
    				    Log.e("exception", ""+ ex);
                    }
             	     catch (Throwable ex)
         			{
         					Log.e("exception", ""+ ex);
         					ex.printStackTrace();
         			}
				}
			}).start();
		} 
			catch (Exception ex)
			{
				// If the package query fails, no count thread starts and the three texts keep
				// whatever the layout gave them.
				ex.printStackTrace();
			}
	}
	//========End of scanInstalledApps===============================================
	

	//========updateRemainingTime======================================================
	public void updateRemainingTime(double batteryCapacity,int level)
	{
		try
		{
			// The factor goes up by 3 or 4 per 200 mAh band up to 3800 mAh, then by 1 per band.
			int solver=0;
			
			//Remaining minutes are the battery level multiplied by a factor chosen by the battery capacity
			
			if(batteryCapacity<1500)
			{
				// 1000 mAh at level 80: 80 * 7 = 560 minutes, shown as 9h 20m. Capacities under
				// 100 from the receiver also land here.
				solver=7;
				// At level 0 every band shows 0h 0m.
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours+"h "+otherTempMinutes+"m");
			}
			else if(batteryCapacity>1499 && batteryCapacity<1800)
			{
				// 1600 mAh at level 50: 50 * 10 = 500 minutes, shown as 8h 20m.
				solver=10;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>1799 && batteryCapacity<2000)
			{
				// A fractional capacity such as 1799.5 is still below 1800, so the previous branch
				// takes it, and the branches leave no gaps.
				solver=12;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>1999 && batteryCapacity<2200)
			{
				// 2100 mAh at level 40: 40 * 15 = 600 minutes, shown as 10h 0m.
				solver=15;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>2199 && batteryCapacity<2400)
			{
				// 2300 mAh at level 100: 100 * 18 = 1800 minutes, shown as 30h 0m.
				solver=18;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>2399 && batteryCapacity<2600)
			{
				// Level 10 in this band: 10 * 21 = 210 minutes, shown as 3h 30m.
				solver=21;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>2599 && batteryCapacity<2800)
			{
				// Level 75 in this band: 75 * 25 = 1875 minutes, shown as 31h 15m.
				solver=25;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>2799 && batteryCapacity<3000)
			{
				// The hour part is never capped, so a full battery here shows 46h 40m.
				solver=28;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>2999 && batteryCapacity<3200)
			{
				// At 3000 mAh and level 50: 50 * 31 = 1550 minutes, shown as 25h 50m.
				solver=31;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>3199 && batteryCapacity<3400)
			{
				// Level 20 in this band: 20 * 35 = 700 minutes, shown as 11h 40m.
				solver=35;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>3399 && batteryCapacity<3600)
			{
				// Level 60 in this band: 60 * 38 = 2280 minutes, shown as 38h 0m.
				solver=38;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>3599 && batteryCapacity<3800)
			{
				// Level 30 in this band: 30 * 41 = 1230 minutes, shown as 20h 30m.
				solver=41;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>3799 && batteryCapacity<4000)
			{
				// From here on each 200 mAh band adds only 1 to the factor.
				solver=42;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>3999 && batteryCapacity<4200)
			{
				solver=43;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>4199 && batteryCapacity<4400)
			{
				// Level 25 in this band: 25 * 44 = 1100 minutes, shown as 18h 20m.
				solver=44;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>4399 && batteryCapacity<4600)
			{
				solver=45;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>4599 && batteryCapacity<4800)
			{
				solver=46;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>4799 && batteryCapacity<5000)
			{
				solver=47;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>4999 && batteryCapacity<5200)
			{
				// Level 50 in this band: 50 * 48 = 2400 minutes, shown as 40h 0m.
				solver=48;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>5199 && batteryCapacity<5400)
			{
				solver=49;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>5399 && batteryCapacity<5600)
			{
				solver=50;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>5599 && batteryCapacity<5800)
			{
				solver=51;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>5799 && batteryCapacity<6000)
			{
				// Level 90 in this band: 90 * 52 = 4680 minutes, shown as 78h 0m.
				solver=52;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>5999 && batteryCapacity<6200)
			{
				solver=53;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
			else if(batteryCapacity>6199)
			{
				// There is no upper bound. 6500 mAh at level 100 gives 5400 minutes, shown as 90h
				// 0m. If the capacity is NaN, every comparison is false and no text is set.
				solver=54;
				int tempMinutes = level * solver;
				int remainHours = tempMinutes / 60;
				int otherTempMinutes = tempMinutes % 60;
			
				remainingLabel.setText(getString(R.string.remaining1));
				remainingValue.setText(remainHours +"h "+ otherTempMinutes+"m");
			}
		}
		catch (NullPointerException | IllegalStateException | SecurityException ex)
        {
                // Failures are logged, and the label and value keep their previous text.
                Log.e("exception", ""+ ex);
        }
    	catch (RuntimeException ex)
		{
				Log.e("exception", ""+ ex);
		}
 	    catch (Exception ex)
    	{
				Log.e("exception", ""+ ex);
        }
 	     catch (Throwable ex)
			{
					Log.e("exception", ""+ ex);
					ex.printStackTrace();
			}
	}
	//========End of updateRemainingTime===========================================
	
	public static ImageView getChargeImage()
	{
		// The view of the latest onCreate is returned. Before any onCreate the field is null.
		return batteryImage;
	}

	//========isSystemApp===============================================================
	public boolean isSystemApp(String packageName)
	{
	    // An app counts as system when its first signing certificate equals that of the "android"
	    // platform package. An unknown package name returns false.
	    boolean isSystem = false;
	    // Only NameNotFoundException is caught here. Any other exception goes up to the caller.
	    try
	    {
	        // Both lookups ask for signatures so the first certificates can be compared.
	        PackageManager pm = getPackageManager();
	        // A package that cannot be found throws here, so isSystem stays false.
	        PackageInfo info = pm.getPackageInfo(packageName,
	                PackageManager.GET_SIGNATURES);
	        // The platform package is looked up again on every call, once for each installed app
	        // during the scan.
	        PackageInfo sys = pm.getPackageInfo("android",
	                PackageManager.GET_SIGNATURES);
	        // A package with a null signature array counts as a user app. The platform package
	        // must have at least one signature for the comparison.
	        isSystem = (info != null) && 
	        		(info.signatures != null) && 
	        		sys.signatures[0].equals(info.signatures[0]);
	    } 
	    catch (PackageManager.NameNotFoundException e) 
	    {      
	    }
	    // The value is true only when all three conditions held in the expression above.
	    return isSystem;
	}
	//========End of isSystemApp===============================================================
	
	//========onDestroy========================================================================

@Override
protected void onDestroy() 
{
	// Unregister before the activity is torn down, matching the register in onCreate.
	this.unregisterReceiver(this.batteryReceiver);					//remove the broadcastreceiver
	// The worker threads are not stopped here. Their loops end on their own once their counters
	// pass their limits.
	super.onDestroy();
}
//========End of onDestroy========================================================
}
