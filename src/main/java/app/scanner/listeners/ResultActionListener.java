/*
 * Click handler for the scanned-result screen; one class serves several buttons, and the action
 * code chooses among them. Action 0 opens the result in a matching app according to the activity's
 * result type, action 1 draws the raw text as a QR image, and action 2, action 3 and any other
 * value search the web for it. The raw text is held in a shared Kotlin ObjectRef, so its current
 * element is read at click time, and changes made here are seen by everything holding that
 * reference.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.barcode.BarcodeEncoder;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.BarcodeFormat;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerResultActivity;

public final class ResultActionListener implements View.OnClickListener {
    public final int action;
    public final ScannerResultActivity activity;
    /**
     * Shared with the activity; type 1 clicks may rewrite its element in place.
     */
    public final Ref.ObjectRef<String> rawResult;

    /**
     * Always builds the action 0 handler.
     */
    public ResultActionListener(ScannerResultActivity scannerResultActivity, Ref.ObjectRef<String> rawResult) {
        this.action = 0;
        this.activity = scannerResultActivity;
        this.rawResult = rawResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Ref.ObjectRef<String> rawResult = this.rawResult;
        ScannerResultActivity scannerResultActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(scannerResultActivity, "this$0");
                Intrinsics.checkNotNullParameter(rawResult, "$rawResult");
                int resultType = scannerResultActivity.resultType;
                // Type 5 sends mail using the three text views as address, subject and body; type
                // 6 sends an SMS; type 1 opens a link; every other type opens the link after the colon
                // below.
                if (resultType == 5) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("plain/text");
                    // The address goes in a one-element array because the email extra takes a list
                    // of recipients; the chooser is given an empty title.
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{scannerResultActivity.getTv1Txt().getText().toString()});
                    intent.putExtra("android.intent.extra.SUBJECT", scannerResultActivity.getTv2Txt().getText().toString());
                    intent.putExtra("android.intent.extra.TEXT", scannerResultActivity.getTv3Txt().getText().toString());
                    scannerResultActivity.startActivity(Intent.createChooser(intent, ""));
                    return;
                } else if (resultType != 6) {
                    if (resultType == 1) {
                        if (!rawResult.element.startsWith("http://") && !rawResult.element.startsWith("https://")) {
                            rawResult.element = "https://" + rawResult.element;
                        }
                        scannerResultActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(rawResult.element)), ""));
                        return;
                    }
                    // The link is all after the first colon (all the text with none); "https://"
                    // goes in front of a link without a scheme.
                    String link = rawResult.element.substring(rawResult.element.indexOf(':') + 1);
                    scannerResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.contains("://") ? link : "https://" + link)));
                    return;
                } else {
                    Intent intent2 = new Intent("android.intent.action.SENDTO");
                    CharSequence text = scannerResultActivity.getTv1Txt().getText();
                    Intrinsics.checkNotNullExpressionValue(text, "TV1Txt.text");
                    // The first text view supplies the number in an smsto: URI and the second
                    // supplies the message body.
                    intent2.setData(Uri.parse("smsto:" + text));
                    intent2.putExtra("sms_body", scannerResultActivity.getTv2Txt().getText().toString());
                    scannerResultActivity.startActivity(intent2);
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(rawResult, "$rawResult");
                Intrinsics.checkNotNullParameter(scannerResultActivity, "this$0");
                try {
                    // Encodes the raw text as a QR code with size argument 600 and then shows it
                    // in the image card.
                    Bitmap bitmap = BarcodeEncoder.encodeBitmap(rawResult.element, BarcodeFormat.QR_CODE, 600);
                    ImageView imageView = scannerResultActivity.QRImage;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        View view2 = scannerResultActivity.QRImageCard;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            // The ad view is hidden only when keepAdWithQR is false; otherwise its
                            // visibility is left unchanged.
                            if (!scannerResultActivity.keepAdWithQR) {
                                View view3 = scannerResultActivity.sqrAdInsteadQR;
                                if (view3 != null) {
                                    view3.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("sqrAdInsteadQR");
                                    throw null;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("QRImageCard");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("QRImage");
                    throw null;
                } catch (Exception unused) {
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(rawResult, "$rawResult");
                Intrinsics.checkNotNullParameter(scannerResultActivity, "this$0");
                // The raw text is URL-encoded, so spaces or ampersands in it stay in the query.
                scannerResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?q=" + Uri.encode(rawResult.element))));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(rawResult, "$rawResult");
                Intrinsics.checkNotNullParameter(scannerResultActivity, "this$0");
                // Same encoded-query pattern as the Google search, sent to Amazon's search
                // instead.
                scannerResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(rawResult.element))));
                return;
            // Any action outside 0 to 3 runs a Bing search.
            default:
                Intrinsics.checkNotNullParameter(rawResult, "$rawResult");
                Intrinsics.checkNotNullParameter(scannerResultActivity, "this$0");
                scannerResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.bing.com/search?q=" + Uri.encode(rawResult.element))));
                return;
        }
    }

    /**
     * Builds a handler for any action code; the argument order differs from the other constructor.
     */
    public ResultActionListener(Ref.ObjectRef<String> rawResult, ScannerResultActivity scannerResultActivity, int action) {
        this.action = action;
        this.rawResult = rawResult;
        this.activity = scannerResultActivity;
    }
}
