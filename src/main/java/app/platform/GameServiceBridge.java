/*
 * Connects the game's GameCallbacks to Android services: ads through AdManager, Firebase Analytics
 * events, Firebase Remote Config integers, Google Sign-In and a Play Store link. The launcher
 * activity constructs the bridge, then calls setup. Setup wraps the game view in a FrameLayout,
 * hands it to AdManager, and starts analytics, remote config and sign-in in that order. The
 * sign-in result arrives through onActivityResult, which the activity forwards here; on success
 * the account is stored and pendingAction runs once. Analytics and remote config calls swallow
 * exceptions, so a failed initialization turns them into no-ops or default values.
 */
package app.platform;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.quatelio.bunnybubble.AndroidLauncher;
import com.quatelio.bunnybubble.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.game.platform.callbacks.GameCallbacks;

public class GameServiceBridge implements GameCallbacks
{
	//Constants.
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Used only by the log line in onConnected.
	 */
	private static final String TAG = "AndroidLauncher";
	
	/**
	 * Serves as the Context for Firebase, sign-in, dialogs and store intents.
	 */
	public AndroidLauncher activity;
	
	// Remote Config.
	public FirebaseRemoteConfig         remoteConfig;
	/**
	 * Constructed here but initialized only in setup, with the activity, this bridge and the
	 * layout.
	 */
	public AdManager   adManager = new AdManager();
	public FrameLayout layout;
	
	// Signed-in Google account.
	public GoogleSignInAccount account = null;
	
	/**
	 * Run at most once: it is cleared after the next successful sign-in, and a failed sign-in
	 * leaves it set for a later success.
	 */
	public Runnable pendingAction; // Run after a successful sign-in.
	
	// Firebase
	public FirebaseAnalytics analytics;
	
	//Google Analytics.
	public static Tracker         tracker;
	/**
	 * Static, so it is shared by all bridge instances; getTracker builds the tracker from it only
	 * once.
	 */
	public static GoogleAnalytics googleAnalytics;
	
	public GameServiceBridge(AndroidLauncher activity)
	{
		this.activity = activity;
	}
	
	public void initFirebaseAnalytics()
	{
		try
		{
			// If this fails, analytics stays null, and the log methods then throw inside their own
			// try blocks, dropping the event.
			analytics = FirebaseAnalytics.getInstance(activity);
		}
		catch (Exception e)
		{
		
		}
	}
	
	// Initialize Google Sign in.
	public void initSignIn()
	{
		// DEFAULT_SIGN_IN requests only the basic profile, with no extra scopes.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				                          .build();
		
		GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
		// Opens the sign-in UI on every call; the result comes back tagged with RC_SIGN_IN.
		activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
		
		
	}
	
	// @Description - initialize google analytics.
	public void initGoogleAnalytics()
	{
		googleAnalytics = GoogleAnalytics.getInstance(activity);
		// This local shadows the static field, but getTracker returns that same static instance;
		// it needs googleAnalytics set on the line above.
		Tracker tracker = getTracker();
		tracker.setScreenName("BUNNYBUBBLELIB");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	// @Description - initialize firebase remote config.
	public void initRemoteConfig()
	{
		try
		{
			remoteConfig = FirebaseRemoteConfig.getInstance();
			
			FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
			// Fetched values are reused for at least 3600 s (one hour) before a new fetch.
			settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
			FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
			
			// The XML defaults let getString return bundled values before any fetch finishes.
			remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
			remoteConfig.setConfigSettingsAsync(configSettings);
			
			// Binding the listener to the activity drops it when the activity stops; the outcome
			// is only logged, and on success the fetched values become active.
			remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>()
			{
				@Override
				public void onComplete(Task<Boolean> task)
				{
					
					if (task.isSuccessful())
					{
						boolean updated = task.getResult();
						Log.i("remoteconfig", "ok");
					}
					else
					{
						
						Log.i("remoteconfig", "false");
					}
				}
			});
		}
		catch (Exception e)
		{
		
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	
	/*
	*
	*	Override.
	*
	 */
	
	/////////////////////////////////////////////////////////////////////////////
	
	// @Description - call the ad settings and also other service.
	public void setup(View view)
	{
		// The layout, not the game view, becomes the content view and is passed to AdManager.
		layout = new FrameLayout(activity);
		layout.addView(view);
		
		activity.setContentView(layout);
		
		adManager.init(activity, this, layout);
		
		
		// The sign-in step runs last and leaves the game screen for the sign-in activity.
		initFirebaseAnalytics();
		initGoogleAnalytics();
		initRemoteConfig();
		initSignIn();
	}
	
	// setup(View) has run before the game starts, so the game finds everything ready.
	@Override
	public void init()
	{
	}
	
	@Override
	public boolean isRewardAvailable()
	{
		return adManager.isRewardAvailable();
	}
	
	@Override
	public void showInterstitial()
	{
		adManager.showInterstitial();
	}
	
	@Override
	public void showRewarded(CallbackListener listener)
	{
		adManager.showRewarded(listener);
	}
	
	@Override
	public void setBannerVisible(boolean visible)
	{
		// The same flag sets both the banner's visibility and whether it is enabled.
		adManager.setBannerVisible(visible);
		adManager.setBannerEnabled(visible);
	}
	
	@Override
	public void logEvent(String eventName)
	{
		try
		{
			Bundle bundle = new Bundle();
			// The empty Bundle sends the event with no parameters.
			analytics.logEvent(eventName, bundle);
		}
		catch (Exception e)
		{
		
		}
	}
	
	@Override
	public void logLevelStart(int level)
	{
		try
		{
			Bundle bundle = new Bundle();
			bundle.putInt("level", level);
			analytics.logEvent("level_start", bundle);
		}
		catch (Exception e)
		{
		
		}
	}
	
	@Override
	public void logGameOver(int level, String levelProgress)
	{
		try
		{
			Bundle bundle = new Bundle();
			bundle.putInt("level", level);
			bundle.putString("sLevel", levelProgress);
			analytics.logEvent("gameOver_level", bundle);
		}
		catch (Exception e)
		{
		
		}
	}
	
	@Override
	public void logGameComplete(int score)
	{
		try
		{
			Bundle bundle = new Bundle();
			// The int score is widened to a long parameter.
			bundle.putLong("score", score);
			analytics.logEvent("game_complete_score", bundle);
		}
		catch (Exception e)
		{
		
		}
	}
	
	@Override
	public int getRemoteInt(String key, int defaultValue)
	{
		try
		{
			// The value goes through three cases: "" returns defaultValue, "5" returns 5, and
			// "abc" makes parseInt throw, so defaultValue is returned. A null remoteConfig also
			// ends in the catch.
			String str = remoteConfig.getString(key);
			if (str.equals(""))
			{
				return defaultValue;
			}
			int value = Integer.parseInt(str);
			Log.i("test", key + "=" + value + " str:" + str);
			return value;
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}
	
	@Override
	public void loadInterstitial()
	{
	
	}
	
	// @Description - open the google play store for rating page.
	@Override
	public void rateApp()
	{
		openStorePage();
	}
	
	/////////////////////////////////////////////////////////////////////////////
	
	/*
	*
	*	Google/Firebase event.
	*
	 */
	
	/////////////////////////////////////////////////////////////////////////////
	
	public void onLogin()
	{
	}
	
	public void onSignUp()
	{
	
	}
	
	public void onLevelStart()
	{
	
	}
	
	/////////////////////////////////////////////////////////////////////////////
	
	/*
	*
	*	Google open stores.
	*
	 */
	
	/////////////////////////////////////////////////////////////////////////////
	
	// @Description - open google play store.
	public void openStorePage()
	{
		try
		{
			// The market: URI needs a store app to handle it; otherwise startActivity throws, the
			// exception is swallowed and nothing opens.
			String pkg = activity.getApplicationContext().getPackageName();
			activity.startActivity(new Intent("android.intent.action.VIEW",
					                                 Uri.parse("market://details?id=" + pkg)));
		}
		catch (Exception e)
		{
		
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	
	/*
	*
	*	Google Sign In.
	*
	 */
	
	/////////////////////////////////////////////////////////////////////////////
	
	public synchronized Tracker getTracker()
	{
		if (tracker == null)
		{
			// The tracker is built lazily from the XML resource, and synchronized keeps concurrent
			// callers from creating two.
			tracker = googleAnalytics.newTracker(R.xml.global_tracker);
		}
		return tracker;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == RC_SIGN_IN)
		{
			// Other request codes are ignored, so results for other activities pass through
			// untouched.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			try
			{
				// Rethrows a failed sign-in as ApiException, which sends control to the error
				// dialog.
				GoogleSignInAccount account = task.getResult(ApiException.class);
				onConnected(account);
				Log.d("SignIn", "SignIn");
				
				if (pendingAction != null)
				{
					pendingAction.run();
				}
				pendingAction = null;
			}
			catch (ApiException e)
			{
				String message = e.getMessage();
				// An empty or missing exception message is replaced so the dialog never shows
				// blank text.
				if (message == null || message.isEmpty())
				{
					message = "Sign In Error";
				}
				
				new AlertDialog.Builder(activity).setMessage(message)
						.setNeutralButton(android.R.string.ok, null).show();
			}
		}
	}
	
	public void onConfigurationChanged(Configuration conf)
	{
	}
	
	// The banner follows the activity's lifecycle.
	public void onPause()
	{
		// Pause, resume and destroy each go straight to AdManager's banner field.
		adManager.banner.pause();
	}
	
	public void onResume()
	{
		adManager.banner.resume();
	}
	
	public void onDestroy()
	{
		adManager.banner.destroy();
	}
	
	/* Stores the signed-in account */
	public final void onConnected(GoogleSignInAccount googleSignInAccount)
	{
		Log.d(TAG, "onConnected(): connected to Google APIs");
		// Compares references only, so an equal but distinct account object still replaces the
		// stored one.
		if (account != googleSignInAccount)
		{
			account = googleSignInAccount;
		}
		
	}
}
