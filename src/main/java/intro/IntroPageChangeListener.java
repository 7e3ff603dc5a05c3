package intro;

import androidx.viewpager.widget.ViewPager;

import com.velnonor.barcode_scanner.intro_screen.IntroMainActivity;

import java.util.List;

/** The last page turns Next into Get Started and hides Skip; the others show Next and Skip. */
public final class IntroPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final List<IntroScreenItem> screens;
    public final IntroMainActivity activity;

    public IntroPageChangeListener(List<IntroScreenItem> screens, IntroMainActivity activity) {
        this.screens = screens;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // onPageSelected does not fire for the page shown first, so the buttons' starting state
        // must be set up elsewhere.
        if (position == screens.size() - 1) {
            activity.showGetStartedState();
        } else {
            activity.showNextState();
        }
    }
}
