package intro;

import android.view.View;

import com.velnonor.barcode_scanner.intro_screen.IntroMainActivity;

import java.util.List;

/** Mode 0 is Skip: the intro ends. Mode 1 is Next: the next page, or the end on the last page. */
public final class IntroButtonListener implements View.OnClickListener {
    public final IntroMainActivity activity;
    public final List<IntroScreenItem> screens;
    public final int mode;

    public IntroButtonListener(IntroMainActivity activity, List<IntroScreenItem> screens, int mode) {
        this.activity = activity;
        this.screens = screens;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int next = activity.viewPager.getCurrentItem() + 1;
        // Example: with 3 pages on the last page (index 2), next is 3, so Next finishes the intro.
        // Skip finishes from any page.
        if (mode == 1 && next < screens.size()) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.finishIntro();
        }
    }
}
