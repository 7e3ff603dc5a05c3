/*
 * Reads three boolean switches (sound, vibrate, premium) from the private "settings" preferences
 * file, each false until stored otherwise. One instance per process is created lazily through
 * Companion.getInstance.
 */
package app.scan;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
	public static final Accessor Companion;
	/**
	 * Volatile so a thread reading it outside the lock sees a fully built instance.
	 */
	public static volatile AppSettings instance;
	public final SharedPreferences prefs;

	static {
		Companion = new Accessor();
	}

	public AppSettings(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// null check of the returned preferences
		Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026GS, Context.MODE_PRIVATE)");
		this.prefs = sharedPreferences;
	}


	public final boolean isSoundEnabled() {
		return this.prefs.getBoolean("sound", false);
	}

	public final boolean isVibrateEnabled() {
		return this.prefs.getBoolean("vibrate", false);
	}

	public final boolean isPremium() {
		return this.prefs.getBoolean("premium", false);
	}

	/** getInstance gives the one AppSettings of the process. */
	public static final class Accessor {
		public AppSettings getInstance(Context context) {
			AppSettings settings = instance;
			if (settings == null) {
				// Checks again under the lock, because another thread may have created the
				// instance while this one waited.
				synchronized (this) {
					settings = instance;
					if (settings == null) {
						// Uses the application context, so the instance never keeps the caller's
						// context.
						settings = new AppSettings(context.getApplicationContext());
						instance = settings;
					}
				}
			}
			return settings;
		}
	}

}
