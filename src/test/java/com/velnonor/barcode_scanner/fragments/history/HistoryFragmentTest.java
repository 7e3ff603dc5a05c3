/*
 * Tests the history screen by writing rows straight into the Room table with raw SQL, opening
 * MainActivity on the history tab and reading the Scanned and Generated lists back through their
 * bound view holders. reset gives each test a new database and settings singleton plus fixed
 * AppConstants flags. close shuts the database so no connection carries into the next test. rows()
 * turns the table into text, so a test can prove that an action left the table unchanged or
 * restored it exactly. settle polls the main looper, because list updates arrive asynchronously
 * from the database.
 */
package com.velnonor.barcode_scanner.fragments.history;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velnonor.barcode_scanner.MainActivity;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.AppConstants;
import app.scan.AppSettings;
import data.qrfile.QrFile;
import history.HistoryScanAndGenViewModel;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Nulling the static singletons makes getInstance build a new database and settings object
        // for this test. deleteTipsShown true keeps the tips dialog away unless a test clears it.
        HistoryDatabase.instance = null;
        AppSettings.instance = null;
        AppConstants.deleteTipsShown = true;
        AppConstants.fromHistory = false;
        AppConstants.lastResult = null;
    }

    @After
    public void close() {
        if (HistoryDatabase.instance != null) HistoryDatabase.instance.close();
        HistoryDatabase.instance = null;
    }

    /**
     * Goes through getInstance each time, so after the first call every helper shares one open
     * database.
     */
    private SupportSQLiteDatabase db() {
        return HistoryDatabase.Companion.getInstance(ctx).getOpenHelper().getWritableDatabase();
    }

    /**
     * dataType 0 rows show under Scanned and 1 under Generated. The kind goes into itemNo and
     * decides icon and label. id is assigned by the table, so insertion order is id order.
     */
    private void seed(int dataType, int kind, String preview, String raw) {
        db().execSQL("INSERT INTO this_is_table_name (preview, dataType, itemNo, rawResult) VALUES (?, ?, ?, ?)", new Object[] {preview, dataType, kind, raw});
    }

    /**
     * Concatenates all five columns with no separators, one line per row, ordered by id. A row
     * with id 1, dataType 0, itemNo 0 and text keep becomes "100keepkeep".
     */
    private String rows() {
        StringBuilder s = new StringBuilder();
        try (Cursor c = db().query("SELECT id, dataType, itemNo, preview, rawResult FROM this_is_table_name ORDER BY id")) {
            while (c.moveToNext()) s.append(c.getInt(0)).append(c.getInt(1)).append(c.getInt(2)).append(c.getString(3)).append(c.getString(4)).append('\n');
        }
        return s.toString();
    }

    /**
     * Runs at most 100 rounds of 10 ms looper time plus 10 ms real sleep, about two seconds in
     * all, giving background queries time to post results. On timeout it returns silently and
     * leaves the next assertion to fail. settle(() -> false) therefore just waits out the full
     * period.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private MainActivity openHistory() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.getBottomBar().setSelectedItemId(R.id.historyFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private HistoryFragment history(MainActivity a) {
        // The history fragment is found as the nav host's primary navigation fragment, so this
        // only works once navigation has been idled.
        return (HistoryFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list(MainActivity a, int tab) {
        HistoryFragment h = history(a);
        h.tabsClick.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages get the tag "android:switcher:<pager id>:<position>" from FragmentPagerAdapter.
        // Selecting the tab first makes sure that page has been created.
        return (RecyclerView) h.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.historyScrollTab + ":" + tab).getView();
    }

    /**
     * Yields "iconResId label preview". The holder must already be bound, so callers settle or
     * scroll first.
     */
    private static String row(RecyclerView list, int position) {
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        int icon = shadowOf(((ImageView) v.findViewById(R.id.historyIcon)).getDrawable()).getCreatedFromResId();
        return icon + " " + ((TextView) v.findViewById(R.id.historyLabel)).getText() + " " + ((TextView) v.findViewById(R.id.historyPreview)).getText();
    }

    /**
     * Depth-first search of the view tree for any TextView whose text contains the given string.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void tabsListScannedAndGeneratedCodesLiveNewestFirst() throws Exception {
        seed(0, 1, "old.example", "https://old.example");
        seed(0, 0, "newer text", "newer text");
        seed(1, 4, "Home", "WIFI:S:Home Wifi;T:WPA;P:pw;;");
        MainActivity a = openHistory();
        assertEquals("Scanned", history(a).tabsClick.getTabAt(0).getText());
        assertEquals("Generated", history(a).tabsClick.getTabAt(1).getText());
        assertEquals("History", a.getTitleView().getText().toString());
        RecyclerView scanned = list(a, 0);
        // The Wi-Fi row has dataType 1, so only the two scanned rows may appear here, newest
        // insert first.
        settle(() -> scanned.getChildCount() == 2);
        assertEquals(R.drawable.ic_txt + " Text newer text", row(scanned, 0));
        assertEquals(R.drawable.ic_url + " URL old.example", row(scanned, 1));
        // Inserting through the view model rather than raw SQL checks that the open list updates
        // live. The new row must land on top.
        new ViewModelProvider(a).get(HistoryScanAndGenViewModel.class).insert(new QrFile(0, 3, "555", "tel:555"));
        settle(() -> scanned.getChildCount() == 3);
        assertEquals(R.drawable.ic_phone + " Telephone 555", row(scanned, 0));
        RecyclerView generated = list(a, 1);
        settle(() -> generated.getChildCount() == 1);
        assertEquals(R.drawable.ic_wifi + " Wi-Fi Home", row(generated, 0));
    }

    @Test
    public void tappingScannedRowOpensResultAsItsKindWithoutNewRow() throws Exception {
        seed(0, 15, "12345678", "12345678");
        seed(0, 0, "Pick up milk at 6", "Pick up milk at 6");
        String before = rows();
        MainActivity a = openHistory();
        RecyclerView scanned = list(a, 0);
        settle(() -> scanned.getChildCount() == 2);
        // Position 0 is the newest row, the text note of kind 0. Position 1 is the kind 15 number,
        // as the ternaries below expect.
        for (int pos = 0; pos < 2; pos++) {
            scanned.getChildAt(pos).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ScannerResultActivity.class.getName(), next.getComponent().getClassName());
            ScannerResultActivity result = Robolectric.buildActivity(ScannerResultActivity.class, next).setup().get();
            // Waits the full two seconds so the result screen finishes its asynchronous setup
            // before resultType and text are read.
            settle(() -> false);
            assertEquals(pos == 0 ? 0 : 15, result.resultType);
            assertTrue(shows(result.getWindow().getDecorView(), pos == 0 ? "Pick up milk at 6" : "12345678"));
        }
        // An identical snapshot proves that opening an item from history added no new row.
        assertEquals(before, rows());
    }

    @Test
    public void tappingGeneratedRowRegeneratesEveryKindIntoSameRow() throws Exception {
        String[] codes = {"Hello there", "https://example.com", "MECARD:N:Ann;TEL:123;EMAIL:ann@x.org;;", "tel:5551234",
                "WIFI:S:Home Wifi;T:WPA;P:secret;;", "mailto:ann@x.org?subject=Hi+there&body=See+you", "smsto:555:Hello",
                "BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240307\nDTEND:20240308\nLOCATION:Home\nDESCRIPTION:Fun\nEND:VEVENT",
                "MECARD:N:Ann;ORG:Acme;TEL:123;EMAIL:ann@x.org;BDAY:19900101;ADR:Main St;NOTE:Hi;;", "fb:fb.com/ann",
                "youtube:youtube.com/x", "whatsapp:chat.whatsapp.com/x", "instagram:instagram.com/ann", "twitter:twitter.com/ann",
                "geo:12.5,-3?q=park", "12345678"};
        String[] previews = {"Hello there", "example.com", "Ann", "5551234", "Home", "ann@x.org", "555", "Party", "Ann",
                "fb.com/ann", "youtube.com/x", "chat.whatsapp.com/x", "instagram.com/ann", "twitter.com/ann", "12.5,-3?q=park", "12345678"};
        for (int kind = 0; kind < 16; kind++) seed(1, kind, previews[kind], codes[kind]);
        String regenerated = rows();
        // With every preview overwritten, the final comparison can only pass if each tap rewrote
        // its own row's preview from the raw code, without adding rows.
        db().execSQL("UPDATE this_is_table_name SET preview = ?", new Object[] {"stale"});
        MainActivity a = openHistory();
        RecyclerView generated = list(a, 1);
        // The list is newest first, so position p holds kind 15 - p, which the failure message
        // names.
        for (int pos = 0; pos < 16; pos++) {
            int p = pos;
            // The RecyclerView binds only what fits on screen, so scroll to p before asking for
            // its holder.
            generated.scrollToPosition(p);
            settle(() -> generated.findViewHolderForAdapterPosition(p) != null);
            generated.findViewHolderForAdapterPosition(p).itemView.performClick();
            GenInputTextActivity form = Robolectric.buildActivity(GenInputTextActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            // A visible QRImageCard means the form arrived with a code already generated, unlike
            // the empty form opened from the grid.
            assertEquals("kind " + (15 - p), View.VISIBLE, form.findViewById(R.id.QRImageCard).getVisibility());
        }
        settle(() -> regenerated.equals(rows()));
        assertEquals(regenerated, rows());
    }

    @Test
    public void longPressDeletesWithTwoSecondUndo() throws Exception {
        seed(0, 0, "keep", "keep");
        seed(0, 0, "gone", "gone");
        String before = rows();
        MainActivity a = openHistory();
        RecyclerView scanned = list(a, 0);
        settle(() -> scanned.getChildCount() == 2);
        // Child 0 is the newest row, "gone". The remaining row must be "keep".
        scanned.getChildAt(0).performLongClick();
        settle(() -> scanned.getChildCount() == 1);
        assertTrue(row(scanned, 0).endsWith("keep"));
        TextView undo = a.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", undo.getText().toString());
        undo.performClick();
        settle(() -> scanned.getChildCount() == 2);
        // Undo must restore the same ids and values, not just a row that looks alike.
        assertEquals(before, rows());
        scanned.getChildAt(0).performLongClick();
        settle(() -> scanned.getChildCount() == 1);
        // Moving the clock past the two-second window dismisses the snackbar, after which the
        // delete must persist in the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(a.findViewById(com.google.android.material.R.id.snackbar_action));
        assertTrue(rows().endsWith("keep\n") && !rows().contains("gone"));
    }

    @Test
    public void deleteTipsShowUntilDontShowAgain() {
        // The static flag hides the dialog within one run, while the "history_delete_tips"
        // preference hides it for good.
        AppConstants.deleteTipsShown = false;
        openHistory();
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses. The next open shows no new dialog because the flag
        // is no longer false, yet the preference stays false.
        ok.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        openHistory();
        assertSame(ok, ShadowDialog.getLatestDialog());
        assertFalse(ctx.getSharedPreferences("settings", 0).getBoolean("history_delete_tips", false));
        // Clearing the flag again acts like a fresh launch, and since the preference is still
        // false a new dialog appears.
        AppConstants.deleteTipsShown = false;
        openHistory();
        AlertDialog never = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(ok, never);
        // The positive button closes the dialog and stores true under history_delete_tips, so even
        // a cleared flag no longer brings it back.
        never.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(never.isShowing());
        assertTrue(ctx.getSharedPreferences("settings", 0).getBoolean("history_delete_tips", false));
        AppConstants.deleteTipsShown = false;
        openHistory();
        assertSame(never, ShadowDialog.getLatestDialog());
    }
}
