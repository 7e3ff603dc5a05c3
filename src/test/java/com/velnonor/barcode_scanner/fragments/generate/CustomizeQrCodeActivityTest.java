/*
 * Robolectric tests of the QR customisation screen, which opens on a PNG of an encoded QR code
 * written to the cache directory and passed by path. Helpers click a view or dialog button and
 * idle the main looper, count exact-colour pixels in the screen's styledBitmap, and answer the
 * cropper with a one-colour picture. Another helper drives the generate form until it hands its
 * code on. The tests cover colour, pattern, logo and picture styling, the tip dialog, the
 * placeholder buttons, and saving. Saving sends a non-premium user to the premium screen and
 * writes a JPEG through the content resolver for a premium user.
 */
package com.velnonor.barcode_scanner.fragments.generate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velnonor.barcode_scanner.PremiumPayActivity;
import com.velnonor.barcode_scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.AppConstants;
import app.scan.AppSettings;
import com.theartofdev.edmodo.cropper.CropImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeQrCodeActivityTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    private CustomizeQrCodeActivity act;

    @Before
    public void open() throws Exception {
        // what the form hands over: the generated code as a PNG path, and the kind picked in the grid
        AppConstants.selectedType = 0;
        // Static fields live for the whole test process, so each one the screen reads is reset
        // before the activity is built.
        AppConstants.dontShowTips = false;
        AppSettings.instance = null; // the process-wide settings must not keep an earlier test's app
        // The code encodes "hello" at 300 by 300 pixels and arrives as the ImagePath extra.
        act = Robolectric.buildActivity(CustomizeQrCodeActivity.class, new Intent(ctx, CustomizeQrCodeActivity.class)
                .putExtra("ImagePath", png("qr", new BarcodeEncoder().encodeBitmap("hello", BarcodeFormat.QR_CODE, 300, 300))))
                .setup().get();
    }

    private String png(String name, Bitmap b) throws Exception {
        // Files are named in the cache dir and overwritten on each call, so "qr" and "pic" are
        // replaced per test.
        File f = new File(ctx.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The newest dialog must be an androidx AlertDialog; its button is clicked and the looper
     * idled so the handler's posted work runs.
     */
    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact ARGB matches over every pixel, so blended edge shades are not counted; a count
     * of 0 for black means no pixel kept the encoder's black.
     */
    private int count(int color) {
        Bitmap b = act.styledBitmap;
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) == color) n++;
        return n;
    }

    /** Hands a picture of one colour back from the cropper and waits for Glide to deliver it. */
    private void cropReturns(int color) throws Exception {
        // The preceding click must have started the cropper; its request is then answered with a
        // result carrying a file URI of the picture.
        Intent crop = shadowOf(act).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap pic = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        pic.eraseColor(color);
        Bitmap before = act.styledBitmap;
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent()
                .putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(new File(png("pic", pic))))));
        // styledBitmap is replaced once the picture has been merged, so the loop waits for a new
        // object, for up to 200 rounds of 20 ms plus a looper idle; if it never changes, the
        // caller checks the old bitmap.
        for (int i = 0; i < 200 && act.styledBitmap == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private GenInputTextActivity formCustomises(int kind, String field, String text) {
        // The form reads the kind from the static field when it is created, so the field is set
        // before the form is built.
        AppConstants.selectedType = kind;
        GenInputTextActivity form = Robolectric.buildActivity(GenInputTextActivity.class).setup().get();
        ((TextView) form.findViewById(form.getResources().getIdentifier(field, "id", form.getPackageName()))).setText(text);
        // Save generates the code; template then asks the form to customise it, which hands on a
        // QR bitmap and refuses a barcode.
        form.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.template).performClick();
        return form;
    }

    @Test
    public void formHandsOverItsQrCodeAndRefusesBarcodes() {
        GenInputTextActivity form = formCustomises(0, "ET7", "hello");
        // The screen is built from the intent the form started, so the bitmap it loads must match
        // the form's generated one pixel for pixel.
        act = Robolectric.buildActivity(CustomizeQrCodeActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(act.qrCodeBitmap.sameAs(form.genViewModel.bitmap));
        // Kind 15 produces a barcode rather than a QR code, so the form shows a toast and starts
        // nothing.
        form = formCustomises(15, "ET1", "12345");
        assertEquals("Sorry!! Customization Only Support on QR code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void backCloses() {
        click(R.id.backButton);
        assertTrue(act.isFinishing());
    }

    @Test
    public void styleDotsAndTemplateComeLater() {
        click(R.id.styleDots);
        click(R.id.template);
        // Both placeholder buttons show a toast, so two are counted and the latest carries the
        // shared message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("The Feature Added soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectColorRecoloursTheModules() {
        click(R.id.selectColor);
        // The picker is a dialog fragment found by its tag; onColorChanged sets the colour as a
        // user's pick would, and the positive button then confirms it.
        ColorPickerDialog picker = (ColorPickerDialog) act.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        picker.onColorChanged(Color.RED);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recolouring, no pixel is pure black, some are red, and dotColor holds the choice.
        assertEquals(0, count(Color.BLACK));
        assertTrue(count(Color.RED) > 0);
        assertEquals(Color.RED, act.dotColor);
    }

    @Test
    public void multiColorMergesThePickedPattern() {
        click(R.id.multiColor);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerMultiColorList);
        // The pattern list offers 20 entries; measuring and laying it out by hand gives it child
        // views, so the third item's preview can be tapped.
        assertEquals(20, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(2).findViewById(R.id.preview).performClick();
        // Picking a pattern closes the dialog and merges the pattern into the code: no black
        // remains and some white appears.
        assertFalse(dialog.isShowing());
        assertEquals(0, count(Color.BLACK));
        assertTrue(count(Color.WHITE) > 0);
    }

    @Test
    public void addLogoDrawsItInTheCentreAt15Percent() throws Exception {
        click(R.id.addLogo);
        cropReturns(Color.BLUE);
        Bitmap b = act.styledBitmap;
        int w = b.getWidth();
        // For width w, a logo 15 percent wide spans 7.5 percent either side of the centre, so w/2
        // + 7% of w is still blue and w/2 + 9% is not; the row used is y = w/2, which treats the
        // bitmap as square.
        assertEquals(Color.BLUE, b.getPixel(w / 2, w / 2));
        assertEquals(Color.BLUE, b.getPixel(w / 2 + w * 7 / 100, w / 2));
        assertNotEquals(Color.BLUE, b.getPixel(w / 2 + w * 9 / 100, w / 2));
    }

    @Test
    public void yourImageTipsThenCropThenMerge() throws Exception {
        click(R.id.yourImage);
        // The negative button on the tip dialog stores yourImageLoad in the settings preferences
        // and then opens the cropper.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ctx.getSharedPreferences("settings", 0).getBoolean("yourImageLoad", false));
        cropReturns(Color.GREEN);
        assertEquals(0, count(Color.BLACK));
        assertTrue(count(Color.GREEN) > 0);
    }

    @Test
    public void yourImageOkSkipsTipsForThisProcessOnly() {
        click(R.id.yourImage);
        // OK opens the cropper without storing anything; ShadowDialog.reset clears the dialog
        // record, so a missing dialog on the second tap can be detected.
        press(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(shadowOf(act).getNextStartedActivity());
        ShadowDialog.reset();
        click(R.id.yourImage);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(act).getNextStartedActivity());
        // OK turns off the tips only in memory, so the stored preference stays false.
        assertFalse(ctx.getSharedPreferences("settings", 0).getBoolean("yourImageLoad", false));
    }

    @Test
    public void saveAsNonPremiumOffersPremium() {
        click(R.id.saveBtn);
        assertEquals("Customize QR code for Premium user", ShadowToast.getTextOfLatestToast());
        assertEquals(PremiumPayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsPremiumWritesJpeg() {
        // The premium flag is written into the settings preferences before save is tapped.
        ctx.getSharedPreferences("settings", 0).edit().putBoolean("premium", true).commit();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The shadow resolver's first insert is expected to return id 1 under the external images
        // URI, so a stream is registered there to capture the written bytes.
        shadowOf(ctx.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
        click(R.id.saveBtn);
        ContentValues row = shadowOf(ctx.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/QRCode_Image", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The display name is Text_ followed by 14 digits and then .jpg.
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("Text_\\d{14}\\.jpg"));
        // The first two bytes must be the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg.toByteArray()[0]);
        assertEquals((byte) 0xD8, jpeg.toByteArray()[1]);
        assertEquals("Image saved to Pictures/QRCode_Image Folder",
                ((TextView) act.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // A premium save opens no other screen.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void aFailedPremiumSaveSaysSoAndRemovesTheEntry() {
        ctx.getSharedPreferences("settings", 0).edit().putBoolean("premium", true).commit();
        // A stream that throws on its first write makes the save fail after the row has been
        // inserted.
        shadowOf(ctx.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        click(R.id.saveBtn);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // On failure the inserted row is deleted exactly once and no snackbar appears.
        assertEquals(1, shadowOf(ctx.getContentResolver()).getDeleteStatements().size());
        assertNull(act.findViewById(com.google.android.material.R.id.snackbar_text));
    }
}
