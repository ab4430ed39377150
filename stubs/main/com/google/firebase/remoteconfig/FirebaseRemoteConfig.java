package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Remote Config stand-in. There is no server: it answers from the
 * defaults the app registers (an XML defaultsMap resource), and a fetch brings nothing new.
 */
public class FirebaseRemoteConfig {

	private static final String TAG = "FirebaseRemoteConfig";

	private static FirebaseRemoteConfig instance;

	private final Context context;

	private final Map<String, String> values = new HashMap<>();

	private FirebaseRemoteConfigSettings settings;

	private FirebaseRemoteConfig(Context context) {
		this.context = context;
	}

	/** One config for the application, as Firebase keeps it for its default app. */
	public static FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig(application());
		}
		return instance;
	}

	private static Context application() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No application to read the defaults from", e);
		}
	}

	/** Reads the entries of a defaultsMap XML resource. */
	public void setDefaultsAsync(int resourceId) {
		XmlResourceParser parser = context.getResources().getXml(resourceId);
		try {
			String tag = null;
			String key = null;
			String value = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
					key = parser.getText();
				} else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
					value = parser.getText();
				} else if (event == XmlPullParser.END_TAG) {
					if ("entry".equals(parser.getName()) && key != null && value != null) {
						values.put(key, value);
						key = null;
						value = null;
					}
					tag = null;
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e(TAG, "Could not read the defaults XML", e);
		} finally {
			parser.close();
		}
	}

	public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		this.settings = settings;
	}

	/** With no server nothing is fetched, so nothing new is activated. */
	public Task<Boolean> fetchAndActivate() {
		return Tasks.forResult(false);
	}

	/** The value for the key, or "" when there is none. */
	public String getString(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}
}
