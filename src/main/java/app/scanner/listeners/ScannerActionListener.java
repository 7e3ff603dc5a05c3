/*
 * Click handler for the scanner screen's buttons; one class serves all of them, and the action
 * code chooses the behaviour. Action 0 opens the premium screen, 1 toggles the flash, 2 and 3 flip
 * the sound and vibrate preferences, and any other value launches an image picker. Each branch
 * that reads a view from the fragment throws Kotlin's uninitialized-property exception when that
 * view is unset; only the flash branch catches it.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.scan.AppSettings;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerFragment;

public final class ScannerActionListener implements View.OnClickListener {
    public final int action;
    public final ScannerFragment fragment;

    public ScannerActionListener(ScannerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final ScannerFragment fragment = this.fragment;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Starts PremiumPayActivity with an otherwise empty intent built from the
                // fragment's context.
                fragment.startActivity(new Intent(fragment.getContext(), PremiumPayActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    boolean turnOn = false;
                    // Flips flashOn first; the posted task and the icon below both read the
                    // new value, so true turns the flash on and shows the on icon.
                    if (!fragment.flashOn) {
                        turnOn = true;
                    }
                    fragment.flashOn = turnOn;
                    if (turnOn) {
                        // The flash change is posted to the camera view with a 100 ms delay, so it
                        // runs later on the UI thread, after the icon below has been swapped.
                        View view2 = fragment.zxingCameraDm7;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("zxingCameraDm7");
                            throw null;
                        }
                        // FlashToggleTask action 0 turns the flash on; action 1 turns it off.
                        view2.postDelayed(new FlashToggleTask(fragment, 0), 100L);
                    } else {
                        View view3 = fragment.zxingCameraDm7;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("zxingCameraDm7");
                            throw null;
                        }
                        view3.postDelayed(new FlashToggleTask(fragment, 1), 100L);
                    }
                    if (!fragment.flashOn) {
                        ImageView imageView = fragment.flashIcon;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flashIcon");
                            throw null;
                        }
                        fragment.setIconDrawable(imageView, R.drawable.ic_flash_off);
                    } else {
                        ImageView imageView2 = fragment.flashIcon;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flashIcon");
                            throw null;
                        }
                        fragment.setIconDrawable(imageView2, R.drawable.ic_flash_on);
                    }
                } catch (Exception e10) {
                    // Any failure while toggling, including a missing view or icon, shows the same
                    // message and leaves flashOn already flipped.
                    Toast.makeText(fragment.requireContext(), "Not support flash", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppSettings.Accessor factory = AppSettings.Companion;
                AppSettings settings = factory.getInstance(fragment.requireContext());
                boolean soundEnabled = !settings.isSoundEnabled();
                // apply() changes the in-memory preferences before returning and writes to disk in
                // the background, so the click never waits on storage.
                settings.prefs.edit().putBoolean("sound", soundEnabled).apply();
                ImageView imageView3 = fragment.soundIcon;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("soundIcon");
                    throw null;
                }
                // The icon is chosen from the setting read back through a fresh getInstance call,
                // not from the local soundEnabled, so it shows what the settings object reports.
                fragment.setIconDrawable(imageView3, factory.getInstance(fragment.requireContext()).isSoundEnabled() ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppSettings.Accessor factory2 = AppSettings.Companion;
                AppSettings settings2 = factory2.getInstance(fragment.requireContext());
                // Same toggle as sound, using the "vibrate" key and the vibrate icons.
                boolean vibrateEnabled = !settings2.isVibrateEnabled();
                settings2.prefs.edit().putBoolean("vibrate", vibrateEnabled).apply();
                ImageView imageView4 = fragment.vibrateIcon;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibrateIcon");
                    throw null;
                }
                fragment.setIconDrawable(imageView4, factory2.getInstance(fragment.requireContext()).isVibrateEnabled() ? R.drawable.ic_vibrate_on : R.drawable.ic_vibrate_off);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for an image of any type through a chooser; the pick comes back to the
                // fragment's onActivityResult under pickImageRequestCode.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"), fragment.pickImageRequestCode);
                return;
        }
    }
}
