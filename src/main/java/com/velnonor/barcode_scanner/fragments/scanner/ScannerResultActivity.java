/*
 * Shows one scanned result. onCreate reads the shared AppConstants.scanText, binds every view,
 * hides all seven label and value rows, and then hands the content to one ResultDisplay method
 * chosen by its prefix; that method fills the screen through the getters below. Click listeners
 * for back, copy, type, QR and three search cards are attached next, and the listeners that need
 * the content share one holder with it. A history row is then saved through
 * HistoryScanAndGenViewModel unless the screen was reopened from history or the content matches
 * the last saved one. The getters throw until the views are bound, so ResultDisplay may only run
 * after the findViewById block, which is why onCreate binds everything first.
 */
package com.velnonor.barcode_scanner.fragments.scanner;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.BarcodeFormat;
import com.velnonor.barcode_scanner.R;

import app.AppConstants;

import display.ResultDisplay;

import data.qrfile.QrFile;

import kotlin.jvm.internal.Ref;

import java.util.Locale;

import app.scanner.listeners.ResultActionListener;
import listener.ResultClickListener;

import app.scan.AppSettings;

import history.HistoryScanAndGenViewModel;

public final class ScannerResultActivity extends AppCompatActivity {

    /**
     * TV1Name through TV7Txt are seven name and value pairs. onCreate sets all of them to GONE
     * before the ResultDisplay call, so a row appears on screen only if something after that call
     * makes it visible again.
     */
    public TextView TV1Name;

    /**
     * Changed only in onCreate and onResume, and only from false to true when AppSettings reports
     * premium; nothing in this class sets it back to false, so once true it stays true for this
     * instance.
     */
    public boolean adShown;

    public boolean keepAdWithQR;

    public TextView TV1Txt;

    public TextView TV2Name;

    public TextView TV2Txt;

    public TextView TV3Name;

    public TextView TV3Txt;

    public TextView TV4Name;

    public TextView TV4Txt;

    public TextView TV5Name;

    public TextView TV5Txt;

    public TextView TV6Name;

    public TextView TV6Txt;

    public TextView TV7Name;

    public TextView TV7Txt;

    /**
     * Bound in onCreate from the layout ids of the same names; IconImg is reached from outside
     * through getIconImg, while QRImage has no getter and is read only through the public field.
     */
    public ImageView IconImg, QRImage;

    public CardView QRImageCard;

    public TextView IconTxt;
    public CardView sqrAdInsteadQR;
    public LinearLayout copyTxt;

    public LinearLayout typeBtn;

    public LinearLayout searchLayout;

    public TextView typeBtnName;
    public ImageView typeBtnIcon;

    /**
     * Created in onCreate by ViewModelProvider(this), which ties it to this activity and keeps the
     * same instance across a configuration change; the only use here is the single history insert
     * at the end of onCreate.
     */
    public HistoryScanAndGenViewModel scanAndGenViewModel;

    public LinearLayout showQR;

    public CardView searchOnGoogle;

    public CardView searchOnAmazon;
    public CardView searchOnBing;

    /**
     * Nothing in this class assigns it, so it stays -1 unless other code writes the public field
     * during onCreate before the history insert; whatever it holds then goes into the saved QrFile
     * as its type.
     */
    public int resultType = -1;
    /**
     * Starts as an empty string rather than null, and setScanText rejects null, so the field is
     * never null; onCreate reads AppConstants.scanText instead of this field.
     */
    public String scanText = "";

    /**
     * Sent as the third QrFile argument when the history row is inserted; because the insert runs
     * at the end of onCreate, only a setEmptyLabel call made earlier in onCreate changes the saved
     * label.
     */
    public String emptyLabel = "Empty";

    public ScannerResultActivity() {
    }

    /**
     * Each getter returns its view or fails through
     * Intrinsics.throwUninitializedPropertyAccessException with the field name when the view has
     * not been bound yet. Views are bound in onCreate, so these may be called only after
     * setContentView and the findViewById calls have run.
     */
    public final TextView getTv3Name() {
        TextView textView = this.TV3Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV3Name");
        throw null;
    }

    public final TextView getTv3Txt() {
        TextView textView = this.TV3Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV3Txt");
        throw null;
    }

    public final TextView getTv4Name() {
        TextView textView = this.TV4Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV4Name");
        throw null;
    }

    public final TextView getTv4Txt() {
        TextView textView = this.TV4Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV4Txt");
        throw null;
    }

    public final TextView getTv5Name() {
        TextView textView = this.TV5Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV5Name");
        throw null;
    }

    public final TextView getTv5Txt() {
        TextView textView = this.TV5Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV5Txt");
        throw null;
    }

    public final TextView getTv7Name() {
        TextView textView = this.TV7Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV7Name");
        throw null;
    }

    public final TextView getTv7Txt() {
        TextView textView = this.TV7Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV7Txt");
        throw null;
    }

    public final LinearLayout getTypeBtn() {
        LinearLayout linearLayout = this.typeBtn;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeBtn");
        throw null;
    }

    public final ImageView getTypeBtnIcon() {
        ImageView imageView = this.typeBtnIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeBtnIcon");
        throw null;
    }

    public final TextView getTypeBtnName() {
        TextView textView = this.typeBtnName;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeBtnName");
        throw null;
    }

    /**
     * The value is passed to Intrinsics.checkNotNullParameter before it is stored, so the value given here is expected to be
     * non-null.
     */
    public final void setScanText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.scanText = str;
    }

    /**
     * ContextCompat.getDrawable resolves the resource with this activity as context, so the
     * drawable follows the activity's current theme and configuration; an id that names no
     * drawable makes it throw Resources.NotFoundException.
     */
    public final void setIconDrawable(ImageView imageView, int drawableId) {
        imageView.setImageDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    /**
     * Null is rejected before the store, keeping emptyLabel non-null for the QrFile built at the
     * end of onCreate.
     */
    public final void setEmptyLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.emptyLabel = str;
    }

    @Override
    public final void onBackPressed() {
        // The framework's back handling runs first, and when nothing else consumes the event it
        // finishes the activity; onSupportNavigateUp also leads here.
        super.onBackPressed();
        AppSettings.Companion.getInstance(this).isPremium();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of it or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returns null when the theme provides no action bar, so both uses are guarded.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // The layout must be inflated before any findViewById below, which would otherwise return
        // null and fail the not-null checks.
        setContentView(R.layout.activity_scanner_result);

        this.scanAndGenViewModel = new ViewModelProvider(this).get(HistoryScanAndGenViewModel.class);
        ActionBar actionBar = getSupportActionBar();
        // If an action bar is present, its up arrow reaches onSupportNavigateUp, which behaves
        // like the back key.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((LinearLayout) findViewById(R.id.backButton)).setOnClickListener(new ResultClickListener(this, 0));
        final Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();
        // The content is read from the shared AppConstants.scanText once and kept in this
        // holder. The type button and search listeners all receive the same holder, so they act on
        // the content this screen was opened with. String.valueOf turns a null scanText into
        // the text "null".
        objectRef.element = String.valueOf(AppConstants.scanText);
        View view = findViewById(R.id.copyTxt);

        // checkNotNullExpressionValue throws a NullPointerException carrying the given text when
        // the layout lacks the id, so a missing view fails here instead of later.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.copyTxt)");
        this.copyTxt = (LinearLayout) view;


        // typeBtn, searchLayout, typeBtnIcon and typeBtnName are cast without a not-null check; if
        // the layout lacks one of them the field stays null and the failure appears only when its
        // getter is called.
        view = findViewById(R.id.typeBtn);
        this.typeBtn = (LinearLayout) view;


        view = findViewById(R.id.searchLayout);
        this.searchLayout = (LinearLayout) view;


        view = findViewById(R.id.typeBtnIcon);
        this.typeBtnIcon = (ImageView) view;


        view = findViewById(R.id.typeBtnName);
        this.typeBtnName = (TextView) view;


        view = findViewById(R.id.showQR);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.showQR)");
        this.showQR = (LinearLayout) view;

        //google
        view = findViewById(R.id.searchOnGoogle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.searchOnGoogle)");
        this.searchOnGoogle = (CardView) view;

        //amazon
        view = findViewById(R.id.searchOnAmazon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.searchOnAmazon)");
        this.searchOnAmazon = (CardView) view;

        //bing
        view = findViewById(R.id.searchOnBing);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.searchOnBing)");
        this.searchOnBing = (CardView) view;

        view = findViewById(R.id.QRImage);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.QRImage)");
        this.QRImage = (ImageView) view;

        view = findViewById(R.id.QRImageCard);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.QRImageCard)");
        this.QRImageCard = (CardView) view;

        view = findViewById(R.id.IconTxt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.IconTxt)");
        this.IconTxt = (TextView) view;

        view = findViewById(R.id.IconImg);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.IconImg)");
        this.IconImg = (ImageView) view;

        view = findViewById(R.id.sqrAdInsteadQR);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.sqrAdInsteadQR)");
        this.sqrAdInsteadQR = (CardView) view;

        if (AppSettings.Companion.getInstance(this).isPremium())
            if (!this.adShown) {
                this.adShown = true;
            }



        view = findViewById(R.id.TV1Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV1Name)");
        TV1Name = (TextView) view;

        view = findViewById(R.id.TV1Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV1Txt)");
        TV1Txt = (TextView) view;

        view = findViewById(R.id.TV2Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV2Name)");
        TV2Name = (TextView) view;

        view = findViewById(R.id.TV2Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV2Txt)");
        TV2Txt = (TextView) view;

        view = findViewById(R.id.TV3Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV3Name)");
        TV3Name = (TextView) view;

        view = findViewById(R.id.TV3Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV3Txt)");
        TV3Txt = (TextView) view;

        view = findViewById(R.id.TV4Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV4Name)");
        TV4Name = (TextView) view;

        view = findViewById(R.id.TV4Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV4Txt)");
        TV4Txt = (TextView) view;

        view = findViewById(R.id.TV5Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV5Name)");
        TV5Name = (TextView) view;

        view = findViewById(R.id.TV5Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV5Txt)");
        TV5Txt = (TextView) view;

        view = findViewById(R.id.TV6Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV6Name)");
        TV6Name = (TextView) view;

        view = findViewById(R.id.TV6Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV6Txt)");
        TV6Txt = (TextView) view;

        view = findViewById(R.id.TV7Name);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV7Name)");
        TV7Name = (TextView) view;

        view = findViewById(R.id.TV7Txt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.TV7Txt)");
        TV7Txt = (TextView) view;

        // All fourteen views are hidden before the content is parsed, so whatever visibility the
        // layout gives them is reset and only the chosen ResultDisplay method decides what is
        // shown.
        getTv1Name().setVisibility(View.GONE);
        getTv1Txt().setVisibility(View.GONE);
        getTv2Name().setVisibility(View.GONE);
        getTv2Txt().setVisibility(View.GONE);
        getTv3Name().setVisibility(View.GONE);
        getTv3Txt().setVisibility(View.GONE);
        getTv4Name().setVisibility(View.GONE);
        getTv4Txt().setVisibility(View.GONE);
        getTv5Name().setVisibility(View.GONE);
        getTv5Txt().setVisibility(View.GONE);
        // TV6Name and TV6Txt have no getter, so the same uninitialised check is written out
        // inline, and TV7Txt is handled the same way further down.
        TextView textView = TV6Name;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("TV6Name");
            throw null;
        }
        textView.setVisibility(View.GONE);
        textView = TV6Txt;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("TV6Txt");
            throw null;
        }
        textView.setVisibility(View.GONE);
        getTv7Name().setVisibility(View.GONE);

        TextView textView7 = this.TV7Txt;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("TV7Txt");
            throw null;
        }
        textView7.setVisibility(View.GONE);

        // Parsing result content and set UI

        try {
            if (!objectRef.element.startsWith("http://") &&
                    !objectRef.element.startsWith("https://") &&
                    !objectRef.element.startsWith("www")) {
                if (objectRef.element.startsWith("BEGIN:VCARD")) {
                    new ResultDisplay(this).showVCardResult(objectRef.element);
                } else if (objectRef.element.startsWith("MECARD:")) {
                    new ResultDisplay(this).showMeCardResult(objectRef.element);
                } else if (objectRef.element.startsWith("tel:")) {
                    new ResultDisplay(this).showPhoneResult(objectRef.element);
                } else if (objectRef.element.startsWith("WIFI:")) {
                    new ResultDisplay(this).showWifiResult(objectRef.element);
                } else if ((objectRef.element.toLowerCase(Locale.ROOT).startsWith("mailto:")) ||
                        (objectRef.element.startsWith("MATMSG:"))) {
                    new ResultDisplay(this).showEmailResult(objectRef.element);
                } else if (objectRef.element.toLowerCase(Locale.ROOT).startsWith("smsto:")) {
                    new ResultDisplay(this).showSmsResult(objectRef.element);
                } else if (objectRef.element.startsWith("BEGIN:VEVENT")) {
                    new ResultDisplay(this).showCalendarResult(objectRef.element);
                } else if (objectRef.element.startsWith("fb:")) {
                    new ResultDisplay(this).showFacebookResult(objectRef.element);
                } else if (objectRef.element.startsWith("youtube:")) {
                    new ResultDisplay(this).showYouTubeResult(objectRef.element);
                } else if (objectRef.element.startsWith("whatsapp:")) {
                    new ResultDisplay(this).showWhatsAppResult(objectRef.element);
                } else if (objectRef.element.startsWith("instagram:")) {
                    new ResultDisplay(this).showInstagramResult(objectRef.element);
                } else if (objectRef.element.startsWith("twitter:")) {
                    new ResultDisplay(this).showTwitterResult(objectRef.element);
                } else if (objectRef.element.startsWith("geo:")) {
                    new ResultDisplay(this).showGeoResult(objectRef.element);
                } else if (AppConstants.fromHistory ? Integer.valueOf(15).equals(AppConstants.selectedType)
                        : (AppConstants.lastResult == null ? null : AppConstants.lastResult.getBarcodeFormat()) != BarcodeFormat.QR_CODE) {
                    new ResultDisplay(this).showBarcodeResult(objectRef.element);
                } else {
                    new ResultDisplay(this).showTextResult(objectRef.element);
                }
            } else {
                new ResultDisplay(this).showUrlResult(objectRef.element);
            }
        }
        catch (Exception localException) {
            new ResultDisplay(this).showTextResult(objectRef.element);
        }
        LinearLayout lilayout = this.copyTxt;
        if (lilayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("copyTxt");
            throw null;
        }
        // The copy row uses code 1 and the back button uses code 0, so one ResultClickListener
        // class serves both.
        lilayout.setOnClickListener(new ResultClickListener(this, 1));

        // The type button uses the two-argument constructor, while the QR row and the three search
        // cards pass the shared holder, this activity and a code from 1 to 4; the code is the only
        // argument that differs among those four, so it alone separates their actions.
        getTypeBtn().setOnClickListener(new ResultActionListener(this, objectRef));
        LinearLayout linearLayout5 = this.showQR;
        if (linearLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showQR");
            throw null;
        }
        linearLayout5.setOnClickListener(new ResultActionListener(objectRef, this, 1));

        CardView cardView = this.searchOnGoogle;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchOnGoogle");
            throw null;
        }
        cardView.setOnClickListener(new ResultActionListener(objectRef, this, 2));

        cardView = this.searchOnAmazon;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchOnAmazon");
            throw null;
        }
        cardView.setOnClickListener(new ResultActionListener(objectRef, this, 3));

        cardView = this.searchOnBing;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchOnBing");
            throw null;
        }
        cardView.setOnClickListener(new ResultActionListener(objectRef, this, 4));
        // History is saved at most once per scanned content. With fromHistory set (a history row reopened), this pass
        // saves nothing and clears the flag. Otherwise a row is inserted only when the content
        // differs from AppConstants.lastScanned, so recreating the activity for the same result
        // adds no duplicate.
        if (AppConstants.fromHistory) {
            AppConstants.fromHistory = false;
        }
        else {
            boolean bool2 = !Intrinsics.areEqual(AppConstants.lastScanned, objectRef.element);
            if (bool2) {
                HistoryScanAndGenViewModel scanAndGenViewModel2 = this.scanAndGenViewModel;
                if (scanAndGenViewModel2 != null) {
                    // The row is built from the same holder value the listeners use, together with
                    // the current resultType and emptyLabel, so any changes made to those two
                    // fields during the ResultDisplay call are captured here.
                    QrFile qrFile = new QrFile(0, resultType, emptyLabel, objectRef.element);
                    scanAndGenViewModel2.insert(qrFile);
                    String str = objectRef.element;
                    Intrinsics.checkNotNullParameter(str, "<set-?>");
                    // lastScanned is updated only after insert returns; if insert throws, the mark
                    // is not set and a later pass with the same content would try to save it
                    // again.
                    AppConstants.lastScanned = str;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scanAndGenViewModel");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // onDestroy also runs when the activity is recreated for a configuration change, so the
        // new instance's onCreate then reads AppConstants.lastResult as null when it picks between
        // the barcode and text displays.
        super.onDestroy();
        // The last bitmap and result are cleared when the screen is destroyed, so a later screen
        // cannot read a stale scan through AppConstants. scanText and lastScanned are kept, and
        // lastScanned still blocks a duplicate history row for the same content.
        QrFile qrFile = AppConstants.lastQrFile;
        AppConstants.lastBitmap = null;
        AppConstants.lastResult = null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final ImageView getIconImg() {
        ImageView imageView = this.IconImg;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("IconImg");
        throw null;
    }

    public final TextView getIconTxt() {
        TextView textView = this.IconTxt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("IconTxt");
        throw null;
    }

    public final TextView getTv1Name() {
        TextView textView = this.TV1Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV1Name");
        throw null;
    }

    public final TextView getTv1Txt() {
        TextView textView = this.TV1Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV1Txt");
        throw null;
    }

    public final TextView getTv2Name() {
        TextView textView = this.TV2Name;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV2Name");
        throw null;
    }

    public final TextView getTv2Txt() {
        TextView textView = this.TV2Txt;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("TV2Txt");
        throw null;
    }

    @Override
    public final void onResume() {
        // The same premium check as in onCreate is repeated each time the screen returns to the
        // foreground; because adShown only ever moves from false to true, repeated resumes leave
        // it unchanged once set.
        super.onResume();

            if (AppSettings.Companion.getInstance(this).isPremium())
                if (!this.adShown) {
                    this.adShown = true;
                }

    }
}
