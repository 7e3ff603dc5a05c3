/*
 * Exercises the scanner fragment, the first screen MainActivity shows, through camera permission
 * grant and denial, the decode callback, its control buttons and the picture-picking path. start
 * writes sound, vibrate and premium preferences before the activity is built, so the fragment
 * reads them when created. A decode must stop the camera, beep and vibrate only when enabled, and
 * launch the result screen exactly once. A picked image is decoded asynchronously, or answered
 * with a toast when it holds no code.
 */
package com.velnonor.barcode_scanner.fragments.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.velnonor.barcode_scanner.MainActivity;
import com.velnonor.barcode_scanner.PremiumPayActivity;
import com.velnonor.barcode_scanner.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import app.AppConstants;
import app.qr.ui.BitmapLoadTarget;
import app.scan.AppSettings;
import app.scan.ScanConstants;

@RunWith(RobolectricTestRunner.class)
public class ScannerFragmentTest {
    private MainActivity main;

    /**
     * grant adds CAMERA before the activity exists, so the fragment sees it on its first check.
     * flags sets sound, vibrate and premium together. commit writes synchronously, so the values
     * are stored before the activity starts.
     */
    private ScannerFragment start(boolean grant, boolean flags) {
        Context ctx = RuntimeEnvironment.getApplication();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppSettings.Companion.getInstance(ctx).prefs.edit().putBoolean("sound", flags).putBoolean("vibrate", flags)
                .putBoolean("premium", flags).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (ScannerFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void grantedShowsControlsStartsCameraAndRotatesHints() {
        ScannerFragment f = start(true, false);
        assertEquals(View.VISIBLE, f.buttons.getVisibility());
        assertEquals(View.VISIBLE, f.helpText.getVisibility());
        assertNotEquals(View.VISIBLE, f.notPermitted.getVisibility());
        assertTrue(f.isCameraRunning());
        // Each four-second advance must move the help text one step through ScanConstants.hints.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ScanConstants.hints[1], f.helpText.getText().toString());
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ScanConstants.hints[2], f.helpText.getText().toString());
    }

    @Test
    public void deniedHidesControlsAndSaysNotPermitted() {
        ScannerFragment f = start(false, false);
        // Without the grant the fragment requested the camera on start. The test answers that
        // request with a denial under its own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, f.buttons.getVisibility());
        assertEquals(View.INVISIBLE, f.helpText.getVisibility());
        assertEquals(View.VISIBLE, f.notPermitted.getVisibility());
    }

    @Test
    public void decodedCodeBeepsVibratesAndOpensResultOnce() {
        ScannerFragment f = start(true, true);
        // premium user: no premium button
        assertNull(main.findViewById(R.id.premiumBtn));
        // The same frame is delivered twice, to check that a second detection during one scan is
        // ignored.
        BarcodeResult frame = new BarcodeResult(new Result("hello", null, null, BarcodeFormat.QR_CODE), null);
        f.getScanCallback().barcodeResult(frame);
        f.getScanCallback().barcodeResult(frame);
        assertFalse(f.isCameraRunning());
        // flags true enabled sound and vibrate, so exactly one tone and an active vibration are
        // expected.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(shadowOf((android.os.Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ScannerResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second lookup returning null proves the result screen was started only once.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("hello", AppConstants.scanText);
    }

    @Test
    public void controlsFlipSettingsIconsFlashAndOpenScreens() {
        // flags false means both toggles start off, so one click each must turn them on and swap
        // their icons.
        ScannerFragment f = start(true, false);
        f.sound.performClick();
        f.vibrate.performClick();
        assertTrue(AppSettings.Companion.getInstance(main).isSoundEnabled());
        assertTrue(AppSettings.Companion.getInstance(main).isVibrateEnabled());
        assertEquals(R.drawable.ic_sound_on, icon(f.soundIcon));
        assertEquals(R.drawable.ic_vibrate_on, icon(f.vibrateIcon));
        f.flash.performClick();
        assertEquals(R.drawable.ic_flash_on, icon(f.flashIcon));
        LottieAnimationView crown = f.premiumBtn.findViewById(R.id.CrownLottie);
        // Flash state and the crown animation load asynchronously. Poll up to 40 times with 50 ms
        // real sleep and 100 ms looper time. The button exists here because premium is false.
        for (int i = 0; i < 40 && (!f.zxingCameraDm7.getFlash() || crown.getComposition() == null); i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(f.zxingCameraDm7.getFlash());
        assertNotNull(crown.getComposition());
        f.premiumBtn.performClick();
        assertEquals(PremiumPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        f.loadImage.performClick();
        // The started intent carries the GET_CONTENT request in its EXTRA_INTENT extra, as a
        // chooser does.
        Intent picker = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which both the encoder output and the later
     * decode need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureWithCodeOpensResult() throws Exception {
        ScannerFragment f = start(true, false);
        Bitmap qr = new BarcodeEncoder().encodeBitmap("from picture", BarcodeFormat.QR_CODE, 300, 300);
        File file = new File(main.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 2 with the file URI feeds the fragment's result handler as if the picker
        // had returned. Loading and decoding finish asynchronously, so the loop polls up to 100
        // times for a started activity.
        f.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ScannerResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from picture", AppConstants.scanText);
    }

    @Test
    public void pictureWithoutCodeAsksForACodeImage() {
        ScannerFragment f = start(true, false);
        // Calls the load target directly with a blank 40x40 bitmap. With no code in it, only a
        // toast may appear and no activity may start.
        new BitmapLoadTarget(2, f).onResourceReady(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), null);
        assertEquals("Please Choice QR / Barcode Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
