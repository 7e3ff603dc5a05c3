/*
 * Receives a bitmap loaded by Glide and routes it by kind: kind 0 applies it to the QR being
 * customized, either merged into the QR or kept as a logo depending on the saved choiceAddType;
 * kind 1 stores it as the frame; any other kind decodes it as a barcode and hands the result to
 * the scanner screen. The target object is cast to match the kind, so the kind and target passed
 * in must agree.
 */
package app.qr.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velnonor.barcode_scanner.fragments.generate.CustomizeQrCodeActivity;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerFragment;

import app.scan.AppSettings;
import qrstyle.BitmapMerger;

// 接收图片加载完成后的 Bitmap 回调
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    /**
     * Kind 0 and 1 cast the target to CustomizeQrCodeActivity, every other value casts it to
     * ScannerFragment, so a mismatched pair fails with ClassCastException when the bitmap arrives.
     */
    public final int kind;
    public final Object target;

    public BitmapLoadTarget(CustomizeQrCodeActivity activity) {
        // Asks Glide for a 600 by 600 bitmap; this constructor always gives kind 0.
        super(600, 600);
        this.kind = 0;
        this.target = activity;
    }

    /**
     * Calls CustomTarget's no-argument constructor, which loads at the image's original size.
     */
    public BitmapLoadTarget(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    /**
     * Failed loads are ignored, so the screen stays as it was and no message is shown.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap object, Transition<? super Bitmap> transition) {
        // Every case calls handleBitmap the same way; the real branching by kind happens there.
        switch (kind) {
            case 0:
                handleBitmap(object);
                break;
            case 1:
                handleBitmap(object);
                break;
            default:
                handleBitmap(object);
                break;
        }
    }

    public final void handleBitmap(Bitmap bitmap) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Bitmap logo;
                // choiceAddType is written by the toolbar actions (3 stores 2, 4 stores 1); the
                // default -1 or any other value returns without touching the screen.
                int addType = AppSettings.Companion.getInstance((CustomizeQrCodeActivity) target).prefs.getInt("choiceAddType", -1);
                if (addType != 1) {
                    if (addType != 2) {
                        return;
                    } else {
                        ((CustomizeQrCodeActivity) target).logoBitmap = bitmap;
                        logo = ((CustomizeQrCodeActivity) target).styledBitmap;
                        if (logo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentQr");
                            throw null;
                        }
                    }
                } else {
                    Bitmap qr = ((CustomizeQrCodeActivity) target).qrCodeBitmap;
                    if (qr == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("qrCodeBitmap");
                        throw null;
                    }
                    // Mode 1 merges the loaded image with the QR bitmap, QR first, and shows the
                    // merged result.
                    logo = BitmapMerger.merge(qr, bitmap);
                }
                ((CustomizeQrCodeActivity) target).showQrCode(logo);
                break;
            }
            case 1: {
                ((CustomizeQrCodeActivity) target).frame = bitmap;
                break;
            }
            default: {
                ScannerFragment fragment = (ScannerFragment) target;
                boolean isLike = true;
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Log.d("Dbg1", String.valueOf(width) + " * " + height);
                    // One ARGB int per pixel, so a 600 by 600 image needs 360000 entries.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    // decode throws when no code is found; any exception in this block clears
                    // isLike, so handleResult runs only after a successful decode.
                    Result result = new MultiFormatReader().decode(binaryBitmap);
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    fragment.handleResult(result);
                } catch (Exception e) {
                    isLike = false;
                }
                if (!isLike) {
                    Toast.makeText(fragment.requireContext(), "Please Choice QR / Barcode Image", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
        }
    }
}
