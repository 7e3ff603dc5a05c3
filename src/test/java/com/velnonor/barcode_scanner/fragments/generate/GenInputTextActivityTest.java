/*
 * Robolectric tests of the code-generation form across all 16 kinds. open sets the static kind,
 * scan text and history flags that the form reads, adds a QrFile when opening from history, and
 * builds the form; generate fills fields by id name and taps save. The tests decode the form's
 * bitmap with ZXing to check the encoded text and format, and read the history table through
 * Room's open helper. They also cover validation errors, duplicate detection, the date and time
 * pickers, sharing through a file provider, and saving through MediaStore with and without storage
 * permission.
 */
package com.velnonor.barcode_scanner.fragments.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import app.AppConstants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase;
import data.qrfile.QrFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenInputTextActivityTest {
    private GenInputTextActivity form;

    @Before
    public void reset() {
        // Static state outlives each test, so the last generated text and the current history
        // entry are cleared before every test.
        AppConstants.lastGeneratedText = null;
        AppConstants.currentQrFile = null;
    }

    private void open(int kind, String fromHistory) {
        AppConstants.selectedType = kind;
        AppConstants.scanText = fromHistory;
        AppConstants.fromHistory = fromHistory != null;
        // Opening from history also sets currentQrFile, built from the kind and the raw text.
        if (fromHistory != null) AppConstants.currentQrFile = new QrFile(1, kind, "old", fromHistory);
        form = Robolectric.buildActivity(GenInputTextActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView view(String name) {
        return form.findViewById(form.getResources().getIdentifier(name, "id", form.getPackageName()));
    }

    /** Fills "id", "text" pairs (a radio button is checked) and taps Generate. */
    private void generate(String... input) {
        // Walks the input two items at a time, ignoring a trailing unpaired id; a radio button is
        // checked and the text in its pair is not used.
        for (int i = 0; i + 1 < input.length; i += 2) {
            if (view(input[i]) instanceof RadioButton) ((RadioButton) view(input[i])).setChecked(true);
            else view(input[i]).setText(input[i + 1]);
        }
        click(R.id.saveBtn);
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        idle();
    }

    private static void press(android.app.AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads every pixel into an ARGB array and lets MultiFormatReader detect the format, so the
     * result gives both the text and whether the code is QR or Code 128.
     */
    private Result decoded() throws Exception {
        Bitmap b = form.genViewModel.bitmap;
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))));
    }

    /** The history rows as "dataType:raw", waiting up to 5 s for at least the given count. */
    private List<String> rows(int atLeast) throws Exception {
        List<String> rows = new ArrayList<>();
        // The first round always runs, without a sleep; later rounds sleep 50 ms each, up to 100
        // rounds (about 5 s), until at least atLeast rows are seen. With atLeast 0 only the first
        // round runs, and the list is rebuilt every round.
        for (int wait = 0; wait == 0 || (wait < 100 && rows.size() < atLeast); wait++) {
            idle();
            Thread.sleep(wait == 0 ? 0 : 50);
            rows.clear();
            // Queries the table with raw SQL through the open helper, so rows are counted as
            // stored.
            try (Cursor c = HistoryDatabase.Companion.getInstance(form).getOpenHelper().getReadableDatabase()
                    .query("SELECT dataType, rawResult FROM this_is_table_name")) {
                while (c.moveToNext()) rows.add(c.getInt(0) + ":" + c.getString(1));
            }
        }
        return rows;
    }

    /**
     * DTSTART and DTEND carry only the date part of the picker texts used for kind 7: "2024-03-05
     * 14h 30m" becomes 20240305.
     */
    private static final String EVENT = "BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240305\nDTEND:20240306\nLOCATION:Hall\nDESCRIPTION:Fun\nEND:VEVENT";
    /**
     * One row per kind, indexed by kind: the expected decoded text, then id and value pairs for
     * the form. Kind 5 shows subject and body percent-encoded with + for spaces, so "Hi there!"
     * becomes Hi+there%21, and in kind 4 WPA is a radio button id.
     */
    private static final String[][] KINDS = {
            {"hello", "ET7", "hello"},
            {"https://example.com", "ET1", "https://example.com"},
            {"MECARD:N:Ann;TEL:123;EMAIL:a@b.c;;", "ET1", "Ann", "ET2", "123", "ET3", "a@b.c"},
            {"tel:555", "ET1", "555"},
            {"WIFI:S:Home Wifi;T:WPA;P:pw;;", "ET1", "Home", "WPA", "", "ET3", "pw"},
            {"mailto:a@b.c?subject=Hi+there%21&body=Tom+%26+Jerry", "ET1", "a@b.c", "ET2", "Hi there!", "ET3", "Tom & Jerry"},
            {"smsto:555:see you at 5:30", "ET1", "555", "ET2", "see you at 5:30"},
            {EVENT, "ET1", "Party", "eventStart", "2024-03-05 14h 30m", "eventEnd", "2024-03-06 10h 00m", "ET4", "Hall", "ET5", "Fun"},
            {"MECARD:N:Ann;ORG:Acme;TEL:123;EMAIL:a@b.c;BDAY:19900102;ADR:Street 1;NOTE:hi;;", "ET1", "Ann", "ET2", "123",
                    "ET3", "a@b.c", "ET4", "Street 1", "ET5", "Acme", "ET6", "19900102", "ET7", "hi"},
            {"fb:Fb.com/MeToo", "ET1", "Fb.com/MeToo"},
            {"youtube:youtube.com/watch?v=Xy7QpLm2AbC", "ET1", "youtube.com/watch?v=Xy7QpLm2AbC"},
            {"whatsapp:chat.whatsapp.com/AbCdEf123", "ET1", "chat.whatsapp.com/AbCdEf123"},
            {"instagram:Instagram.com/MeToo", "ET1", "Instagram.com/MeToo"},
            {"twitter:Twitter.com/MeToo", "ET1", "Twitter.com/MeToo"},
            {"geo:12.5,170?q=park", "ET1", "12.5", "ET2", "170", "ET3", "park"},
            {"12345", "ET1", "12345"},
    };

    @Test
    public void everyKindGeneratesItsCodeImageCacheFileAndOneHistoryRow() throws Exception {
        // All kinds run in one test, so rows accumulate and each check counts from the total seen
        // just before that kind.
        for (int kind = 0; kind < 16; kind++) {
            open(kind, null);
            int before = rows(0).size();
            String[] c = KINDS[kind];
            for (int i = 1; i < c.length; i += 2) {
                // ET6 is left out of the visibility check; for kind 8 it is filled by the birthday
                // picker, as the birthday test shows.
                if (!c[i].equals("ET6")) assertEquals(c[i], View.VISIBLE, view(c[i]).getVisibility());
            }
            generate(Arrays.copyOfRange(c, 1, c.length));
            Result code = decoded();
            assertEquals(c[0], code.getText());
            // Only kind 15 must decode as CODE_128; every other kind must decode as QR.
            assertEquals(kind == 15 ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE, code.getBarcodeFormat());
            assertEquals(View.VISIBLE, form.findViewById(R.id.QRImageCard).getVisibility());
            assertNotNull(((android.widget.ImageView) form.findViewById(R.id.qRCodeImgView)).getDrawable());
            // Generating also writes the image into the cache's Pictures folder as
            // GeneratedQR.png.
            assertTrue(new File(form.getCacheDir(), "Pictures/GeneratedQR.png").length() > 0);
            List<String> rows = rows(before + 1);
            assertEquals(before + 1, rows.size());
            // The new row's dataType is 1 for every kind, and its raw text equals the decoded
            // text.
            assertTrue(rows.contains("1:" + c[0]));
        }
    }

    @Test
    public void aHistoryRowRefillsItsFormAndRegeneratesTheSameCode() throws Exception {
        for (int kind = 0; kind < 16; kind++) {
            // Opening from history with a kind's expected text must refill the form and regenerate
            // the identical code with no tap.
            open(kind, KINDS[kind][0]);
            assertEquals(KINDS[kind][0], decoded().getText());
        }
    }

    /**
     * Each case holds a kind, the field that must carry the error, the expected message, then id
     * and value pairs. For kind 14, 181 is out of the longitude range and "abc" is not a valid
     * latitude.
     */
    private static final String[][] INVALID = {
            {"9", "ET1", "It should contain facebook.com fb.com", "ET1", "example.com"},
            {"14", "ET2", "Range should be -180 to 180 valid number", "ET1", "12", "ET2", "181"},
            {"14", "ET1", "Range should be -90 to 90 valid number", "ET1", "abc", "ET2", "1"},
            {"7", "eventStart", "It should contain a Start and End time", "ET1", "Party"},
    };

    @Test
    public void emptyOrInvalidInputShowsTheFieldErrorAndMakesNoCode() {
        List<String[]> cases = new ArrayList<>(Arrays.asList(INVALID));
        // Adds one empty-input case per kind: nothing is filled, so the first field (ET7 for kind
        // 0, ET1 otherwise) must carry some error, and its message is not checked.
        for (int kind = 0; kind < 16; kind++) cases.add(new String[]{"" + kind, kind == 0 ? "ET7" : "ET1", null});
        for (String[] c : cases) {
            open(Integer.parseInt(c[0]), null);
            generate(Arrays.copyOfRange(c, 3, c.length));
            CharSequence error = view(c[1]).getError();
            assertNotNull(c[0], error);
            if (c[2] != null) assertEquals(c[2], error.toString());
            // Every failing case also shows the same toast and leaves the image card hidden.
            assertEquals("Please input Something", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, form.findViewById(R.id.QRImageCard).getVisibility());
        }
    }

    @Test
    public void theSameContentTwiceSaysAlreadyCreatedAndAddsNoRow() throws Exception {
        open(0, null);
        int before = rows(0).size();
        generate("ET7", "twice");
        assertEquals(before + 1, rows(before + 1).size());
        generate("ET7", "twice");
        assertEquals("All input is same (Already Created).", ShadowToast.getTextOfLatestToast());
        // The 300 ms of real time lets any late insert land before the row count is read again.
        Thread.sleep(300);
        assertEquals(before + 1, rows(0).size());
    }

    @Test
    public void birthdayPickerOpensOnTodayAndFillsTheTextAndEt6() throws Exception {
        open(8, null);
        click(R.id.myBirthday);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A fresh DatePicker starts on the current date, which gives the expected day without
        // computing it here.
        DatePicker today = new DatePicker(form);
        assertEquals(today.getYear(), shadowOf(dialog).getYear());
        assertEquals(today.getMonth(), shadowOf(dialog).getMonthOfYear());
        assertEquals(today.getDayOfMonth(), shadowOf(dialog).getDayOfMonth());
        // Months are zero-based, so 2 is March: the text becomes 5/3/2024 (day/month/year) and ET6
        // becomes 20240305.
        dialog.updateDate(2024, 2, 5);
        press(dialog);
        assertEquals("5/3/2024", view("myBirthday").getText().toString());
        assertEquals("20240305", view("ET6").getText().toString());
    }

    @Test
    public void eventPickersFillDateAndTimeThatGenerateReads() throws Exception {
        open(7, null);
        for (String field : new String[]{"eventStart", "eventEnd"}) {
            // Each field opens a date dialog and, once that is confirmed, a time dialog; 14:30
            // shows as "14h 30m".
            view(field).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2024, 2, field.equals("eventStart") ? 5 : 6);
            press(date);
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(14, 30);
            press(time);
        }
        assertEquals("2024-03-05 14h 30m", view("eventStart").getText().toString());
        generate("ET1", "Party");
        // The code carries the dates alone, with no time after them in DTSTART or DTEND.
        assertTrue(decoded().getText().contains("DTSTART:20240305\nDTEND:20240306\n"));
    }

    @Test
    public void shareCapsTheImageAt1500PxAndOpensAChooserWithAProviderUri() throws Exception {
        open(0, null);
        generate("ET7", "share me");
        // Replaces the bitmap after generating to test the cap: the longer side becomes 1500 and
        // the other side scales with it, 2000 * 1500 / 3000 = 1000.
        form.genViewModel.bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        // On this form the addLogo view starts the share.
        click(R.id.addLogo);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velnonor.barcode_scanner.fileprovider", uri.getAuthority());
        // The provider URI ends with the file name in the cache's Pictures folder, so the shared
        // bytes are read straight from that file.
        byte[] shared = Files.readAllBytes(new File(form.getCacheDir(), "Pictures/" + uri.getLastPathSegment()).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(shared, 0, shared.length);
        assertEquals(1500, png.getWidth());
        assertEquals(1000, png.getHeight());
    }

    /**
     * Records close() but keeps the bytes, so the test can check both that the save closed its
     * stream and what it wrote.
     */
    static class Out extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void saveWithPermissionWritesAClosedPngToPicturesBarcodeAndSaysSo() throws Exception {
        open(0, null);
        // With the permission granted up front, the save runs without a permission request.
        shadowOf(form.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        generate("ET7", "save me");
        Out out = new Out();
        shadowOf(form.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        // The view with the Color id is the save action on this form.
        click(R.id.Color);
        ContentValues values = shadowOf(form.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // "relative_path" is the value of MediaStore.MediaColumns.RELATIVE_PATH.
        assertEquals("Pictures/Barcode", values.getAsString("relative_path"));
        assertTrue(out.closed);
        assertNotNull(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
        TextView snackbar = form.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image saved to Pictures/Barcode Folder", snackbar.getText().toString());
    }

    @Test
    public void aFailedSaveSaysSoAndRemovesTheEntry() {
        open(0, null);
        shadowOf(form.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        generate("ET7", "disk full");
        // A stream that throws on write makes the copy fail after the row has been inserted, so
        // the entry must be deleted once.
        shadowOf(form.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        click(R.id.Color);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(form.getContentResolver()).getDeleteStatements().size());
        assertNull(form.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void saveWithoutPermissionSaysDenied() {
        open(0, null);
        generate("ET7", "deny me");
        click(R.id.Color);
        // Without the permission the form asks for it; passing a denial to the handler must show
        // the denial toast and then, as the latest, the hint to allow it.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowToast.showedToast("Permission Denied."));
        assertEquals("Please Allow permission to save Barcode", ShadowToast.getTextOfLatestToast());
    }
}
