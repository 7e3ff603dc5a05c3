/*
 * Robolectric tests for ScannerResultActivity that check how it classifies scanned text, saves
 * scans to history, and handles its buttons. Each test first sets the static AppConstants fields
 * and then builds the activity, because the activity takes its input from that shared static
 * state. A result is checked through the visible views, the activity's public fields, the started
 * intents, and the rows in the HistoryDatabase singleton. Tests that use history reset that
 * singleton and the AppConstants flags first, because static state outlives a single activity.
 */
package com.velnonor.barcode_scanner.fragments.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppConstants;
import app.scan.ScanConstants;

@RunWith(RobolectricTestRunner.class)
public class ScannerResultActivityTest {
    /**
     * Sets both statics before setup(), since setup() runs create, start and resume straight away.
     * The Result has no raw bytes and no result points.
     */
    private static ScannerResultActivity open(String content, BarcodeFormat format) {
        AppConstants.scanText = content;
        AppConstants.lastResult = new Result(content, null, null, format);
        return Robolectric.buildActivity(ScannerResultActivity.class).setup().get();
    }

    private static String text(ScannerResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void classifiesEachKindAndFallsBackToText() {
        // Each row holds the content, the expected resultType as a string, the expected first line
        // (TV1Txt and emptyLabel), and the type button label, or null when that button is hidden.
        // For example, the vCard "N:Doe;John" shows "Doe John", and "geo:nowhere" has no
        // coordinates, so it falls back to type 0 and shows the raw text.
        String[][] cases = {
                {"https://example.com", "1", "https://example.com", "Open URL"},
                {"BEGIN:VCARD\nVERSION:3.0\nN:Doe;John;;;\nTEL;TYPE=CELL:123\nEND:VCARD", "2", "Doe John", null},
                {"MECARD:N:Ann;TEL:555;EMAIL:a@b.c;;", "8", "Ann", null},
                {"tel:12345", "3", "12345", null},
                {"WIFI:S:Home;T:WPA;P:pw;;", "4", "Home", null},
                {"mailto:a@b.c?subject=Hi+there&body=Yo", "5", "a@b.c", "Send E-mail"},
                {"MATMSG:TO:x@y.z;SUB:S;BODY:B;;", "5", "x@y.z", "Send E-mail"},
                {"smsto:555:hello", "6", "555", "Send SMS"},
                {"SMSTO:555:hello", "6", "555", "Send SMS"},
                {"BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240307\nEND:VEVENT", "7", "Party", null},
                {"fb:facebook.com/me", "9", "facebook.com/me", "Open Facebook"},
                {"youtube:youtu.be/x", "10", "youtu.be/x", "Open Youtube"},
                {"whatsapp:chat.whatsapp.com/x", "11", "chat.whatsapp.com/x", "Open Whatsapp"},
                {"instagram:instagram.com/x", "12", "instagram.com/x", "Open Instagram"},
                {"twitter:twitter.com/x", "13", "twitter.com/x", "Open Twitter"},
                {"geo:12.5,-3?q=park", "14", "12.5", null},
                {"12345678", "15", "12345678", null},
                {"hello", "0", "hello", null},
                {"geo:nowhere", "0", "geo:nowhere", null},
        };
        for (String[] c : cases) {
            // Only row 15 is scanned as CODE_128. Every other row is scanned as QR_CODE.
            ScannerResultActivity a = open(c[0], c[1].equals("15") ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE);
            int type = Integer.parseInt(c[1]);
            // The content is the failure message, so a failing assertion names the row that broke.
            assertEquals(c[0], type, a.resultType);
            assertEquals(ScanConstants.labels[type], text(a, R.id.IconTxt));
            // The shadow reports the resource id that the ImageView drawable was inflated from.
            // The icons array holds Integer values, so intValue() is needed to compare ints.
            assertEquals(ScanConstants.icons[type].intValue(), shadowOf(((ImageView) a.findViewById(R.id.IconImg)).getDrawable()).getCreatedFromResId());
            assertEquals(c[0], c[2], text(a, R.id.TV1Txt));
            assertEquals(c[2], a.emptyLabel);
            assertEquals(c[0], a.scanText);
            // A row with no label expects GONE, not INVISIBLE.
            assertEquals(c[0], c[3] == null ? View.GONE : View.VISIBLE, a.getTypeBtn().getVisibility());
            if (c[3] != null) assertEquals(c[3], text(a, R.id.typeBtnName));
        }
        // The "+" in the mailto subject must be decoded to a space.
        assertEquals("Hi there", text(open("mailto:a@b.c?subject=Hi+there&body=Yo", BarcodeFormat.QR_CODE), R.id.TV2Txt));
    }

    /**
     * The save finishes off the main thread, so this polls up to 40 times, 50 ms apart (about two
     * seconds). It idles the main looper on each round and stops at the first row it finds. A
     * result of 0 therefore always takes the full wait. Any row it finds must be the saved.example
     * entry, with dataType 0 and itemNo 1.
     */
    private static int rows(Context ctx, String content) throws InterruptedException {
        int count = 0;
        for (int i = 0; i < 40 && count == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = HistoryDatabase.Companion.getInstance(ctx).getOpenHelper().getReadableDatabase().query(
                    "SELECT dataType, itemNo, preview FROM this_is_table_name WHERE rawResult = ?", new Object[]{content})) {
                count = c.getCount();
                if (c.moveToFirst()) assertEquals("0 1 https://saved.example", c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2));
            }
        }
        return count;
    }

    @Test
    public void scanIsSavedToHistoryOnce() throws Exception {
        // Clearing the singleton and both flags makes the first open below count as a new scan on
        // a fresh database.
        HistoryDatabase.instance = null;
        AppConstants.lastScanned = null;
        AppConstants.fromHistory = false;
        ScannerResultActivity a = open("https://saved.example", BarcodeFormat.QR_CODE);
        assertEquals(1, rows(a, "https://saved.example"));
        // A second open of the same content must not add a duplicate row; the count at the end
        // must still be 1.
        open("https://saved.example", BarcodeFormat.QR_CODE);
        // With fromHistory set, the next open must skip saving and reset the flag to false.
        AppConstants.fromHistory = true;
        open("reopened", BarcodeFormat.QR_CODE);
        assertFalse(AppConstants.fromHistory);
        assertEquals(0, rows(a, "reopened"));
        assertEquals(1, rows(a, "https://saved.example"));
    }

    @Test
    public void actionsCopyShowQrSearchAndBack() {
        ScannerResultActivity a = open("find me", BarcodeFormat.QR_CODE);
        a.findViewById(R.id.copyTxt).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("find me", clip.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.showQR).performClick();
        assertEquals(View.VISIBLE, a.QRImageCard.getVisibility());
        assertEquals(View.GONE, a.sqrAdInsteadQR.getVisibility());
        assertNotNull(a.QRImage.getDrawable());
        int[] ids = {R.id.searchOnGoogle, R.id.searchOnAmazon, R.id.searchOnBing};
        // The spaces in the query are encoded as %20, not "+".
        String[] urls = {"https://www.google.com/search?q=find%20me", "https://www.amazon.com/s?k=find%20me", "https://www.bing.com/search?q=find%20me"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes intents in start order, so each loop reads the intent
            // from its own click.
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    private static Intent typeButton(String content) {
        ScannerResultActivity a = open(content, BarcodeFormat.QR_CODE);
        a.getTypeBtn().performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        // The mail action may be wrapped in a chooser. Unwrapping EXTRA_INTENT lets callers check
        // the inner intent either way.
        return Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
    }

    @Test
    public void typeButtonSendsMailAndSmsAndOpensLinks() {
        Intent mail = typeButton("mailto:a@b.c?subject=S&body=B");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("a@b.c", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("S B", mail.getStringExtra(Intent.EXTRA_SUBJECT) + " " + mail.getStringExtra(Intent.EXTRA_TEXT));
        Intent sms = typeButton("smsto:555:hi");
        // The number stays in the smsto data, and the message goes in the "sms_body" extra.
        assertEquals("smsto:555 hi", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        assertEquals("https://www.example.com", typeButton("www.example.com").getDataString());
        assertEquals("https://facebook.com/me", typeButton("fb:facebook.com/me").getDataString());
        assertEquals("https://facebook.com/me", typeButton("fb:https://facebook.com/me").getDataString());
    }
}
