/*
 * Runs the first-launch introduction: four pages, each with an image, a text image and a detail
 * string, are shown in a ViewPager with a TabLayout indicator. The skip and next buttons get
 * IntroButtonListener handlers, and all handlers share one page list. showNextState and
 * showGetStartedState switch the next button's label and the skip button's visibility. finishIntro
 * records in AppSettings that the intro was seen and opens SplashScreenActivity. The view fields
 * are only filled in onCreate, so the state methods need onCreate to have run first.
 */
package com.velnonor.barcode_scanner.intro_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.SplashScreenActivity;

import app.scan.AppSettings;

import java.util.Arrays;
import java.util.List;

import intro.IntroButtonListener;
import intro.IntroPageChangeListener;
import intro.IntroPagerAdapter;
import intro.IntroScreenItem;

public final class IntroMainActivity extends AppCompatActivity {
    public static final int INITIAL_PAGE = 0;

    /**
     * These fields are null until onCreate binds them. Each read is null-checked and throws
     * UninitializedPropertyAccessException naming the layout id, not the field.
     */
    public Button skipButton;
    public Button nextButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag defaults to false, so when the key is missing the intro is shown; finishIntro
        // sets it to true.
        if (AppSettings.Companion.getInstance(this).prefs.getBoolean("firstOpenedApp", false)) {
            finishIntro();
        }
        Window window = getWindow();
        // getWindow() is null-checked, so the fullscreen flag is skipped when there is no window
        // or decor view.
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // Hides the status bar while the intro is showing.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The content view must be set before the findViewById calls below, or the lookups return
        // null and the non-null checks throw.
        setContentView(R.layout.activity_intro_main);
        View findViewById = findViewById(R.id.skipBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.skipBtn)");
        this.skipButton = (Button) findViewById;
        View findViewById2 = findViewById(R.id.nextBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.nextBtn)");
        this.nextButton = (Button) findViewById2;
        View findViewById3 = findViewById(R.id.screenViewpager);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.screenViewpager)");
        this.viewPager = (ViewPager) findViewById3;
        View findViewById4 = findViewById(R.id.tabIndicator);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tabIndicator)");
        this.tabLayout = (TabLayout) findViewById4;
        Button button = this.skipButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
            throw null;
        }
        // INVISIBLE keeps the button's layout space so the row does not shift when it reappears.
        button.setVisibility(View.INVISIBLE);
        // Array order is page order: welcome, supported barcodes, pro tips, then terms and
        // conditions at index 3 as the last page.
        IntroScreenItem[] items = new IntroScreenItem[4];
        String string = getString(R.string.welcome_details);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.welcome_details)");
        items[0] = new IntroScreenItem(R.drawable.ic_intro_welcome, R.drawable.ic_intro_welcome_txt, string);
        String string2 = getString(R.string.support_barcode_details);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.support_barcode_details)");
        items[1] = new IntroScreenItem(R.drawable.ic_intro_supported_barcode, R.drawable.ic_intro_supported_barcode_txt, string2);
        String string3 = getString(R.string.pro_tips_details);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.pro_tips_details)");
        items[2] = new IntroScreenItem(R.drawable.ic_intro_pro_tips, R.drawable.ic_intro_pro_tips_txt, string3);
        String string4 = getString(R.string.term_and_conditions_details);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.term_and_conditions_details)");
        items[3] = new IntroScreenItem(R.drawable.ic_intro_term_and_conditions, R.drawable.ic_intro_term_and_conditions_txt, string4);
        // Arrays.asList gives a fixed-size list backed by items. The same list goes to both button
        // listeners, the adapter and the page listener, so they agree on page count and indices.
        List screens = Arrays.asList(items);
        // Must run after both buttons are bound, because it reads nextButton and skipButton. It
        // overrides the INVISIBLE set above, so skip is visible on the first page.
        showNextState();
        Button button2 = this.skipButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
            throw null;
        }
        // Skip gets listener variant 0 and next gets variant 1 below; both share this activity and
        // screens.
        button2.setOnClickListener(new IntroButtonListener(this, screens, 0));
        IntroPagerAdapter adapter = new IntroPagerAdapter(screens);
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenViewpager");
            throw null;
        }
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabIndicator");
            throw null;
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenViewpager");
            throw null;
        }
        // Called after setAdapter, so TabLayout can build one tab per adapter page, four here.
        tabLayout.setupWithViewPager(viewPager2);
        Button button3 = this.nextButton;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
            throw null;
        }
        button3.setOnClickListener(new IntroButtonListener(this, screens, 1));
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenViewpager");
            throw null;
        }
        // Registered last, once the adapter is set; it receives the same screens list and this
        // activity.
        IntroPageChangeListener pageChangeListener = new IntroPageChangeListener(screens, this);
        viewPager3.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Sets the label and skip visibility used before the last page; onCreate also applies this
     * state at startup.
     */
    public final void showNextState() {
        Button button = this.nextButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
            throw null;
        }
        button.setText("Next");
        Button button2 = this.skipButton;
        if (button2 != null) {
            button2.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
            throw null;
        }
    }

    /**
     * Counterpart of showNextState: the label changes and skip is hidden with INVISIBLE, so its
     * layout space is kept.
     */
    public final void showGetStartedState() {
        Button button = this.nextButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
            throw null;
        }
        button.setText("Get Started");
        Button button2 = this.skipButton;
        if (button2 != null) {
            button2.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
            throw null;
        }
    }

    public final void finishIntro() {
        // apply() writes the flag asynchronously. The splash screen then starts, and this activity
        // is finished so Back does not return to the intro.
        AppSettings.Companion.getInstance(this).prefs.edit().putBoolean("firstOpenedApp", true).apply();
        startActivity(new Intent(this, SplashScreenActivity.class));
        finish();
    }
}
