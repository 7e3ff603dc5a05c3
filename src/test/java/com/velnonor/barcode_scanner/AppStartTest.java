/*
 * Robolectric tests of the first screens a user meets. They cover the application applying the
 * stored night mode, the manifest's launcher entry, the four-page intro and its skip path, the
 * splash screen's timing and the main screen's bottom-bar tabs. Each test clears the AppSettings
 * singleton first, builds activities through Robolectric and advances the main looper wherever
 * delayed work is involved. The activity started next is read from the starting activity's shadow.
 */
package com.velnonor.barcode_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.velnonor.barcode_scanner.intro_screen.IntroMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.scan.AppSettings;

/** Start, onboarding, splash and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void resetSettings() {
        // Drops the cached settings instance so that each test reads preferences through a freshly
        // made AppSettings, not one kept from an earlier test in the same process.
        AppSettings.instance = null;
    }

    @Test
    public void startAppliesStoredNightModeAndOpensTheIntro() {
        AppSettings.Companion.getInstance(context).prefs.edit().putBoolean("nightMode", true).commit();
        ((MyApplication) context).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resolves the launcher activity as a home screen would: an ACTION_MAIN intent with
        // CATEGORY_LAUNCHER, limited to this package, taking the first match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertEquals(IntroMainActivity.class.getName(), context.getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL).get(0).activityInfo.name);
    }

    @Test
    public void onboardingPagesThroughToGetStartedThenOpensSplash() {
        IntroMainActivity intro = Robolectric.buildActivity(IntroMainActivity.class).setup().get();
        assertEquals(4, ((TabLayout) intro.findViewById(R.id.tabIndicator)).getTabCount());
        // Three Next taps move the pager from page 0 to page 3, and after each tap it must sit on
        // the page just reached.
        for (int page = 1; page < 4; page++) {
            intro.nextButton.performClick();
            assertEquals(page, intro.viewPager.getCurrentItem());
        }
        assertEquals("Get Started", intro.nextButton.getText().toString());
        assertEquals(View.INVISIBLE, intro.skipButton.getVisibility());
        // On the last page the button now reads Get Started. One more tap sets firstOpenedApp,
        // starts the splash and finishes the intro.
        intro.nextButton.performClick();
        assertTrue(AppSettings.Companion.getInstance(context).prefs.getBoolean("firstOpenedApp", false));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipEndsTheIntroAndAReturningUserGoesStraightOn() {
        IntroMainActivity intro = Robolectric.buildActivity(IntroMainActivity.class).setup().get();
        intro.skipButton.performClick();
        assertTrue(intro.isFinishing());
        // A second intro, built after skip, finishes at once and goes straight to the splash. This
        // shows that skip also left the first-open flag stored.
        IntroMainActivity again = Robolectric.buildActivity(IntroMainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashHidesStatusBarAndOpensMainTwoSecondsLater() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Masks out only the fullscreen bit, since the decor view can carry other system UI flags
        // at the same time.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The 300 ms real sleep comes before any looper time. After that, 1.5 s of looper time is
        // too early for the next screen, while 1 s more (2.5 s in all) is enough, which brackets a
        // delay of about two seconds.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomBarSwitchesTabsAndHistoryHidesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView title = main.findViewById(R.id.titleView);
        BottomNavigationView bar = main.findViewById(R.id.bottomBar);
        assertEquals("Scanner", title.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setSelectedItemId(R.id.generateFragment);
        // Idling runs whatever the selection posted to the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.titleGenerate), title.getText().toString());
        bar.setSelectedItemId(R.id.historyFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        // Back from History must bring the bottom bar back into view.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
