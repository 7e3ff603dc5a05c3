/*
 * Saves the generated barcode bitmap from the activity's GenViewModel as a PNG in the shared
 * Pictures/Barcode folder, and serves as the permission callback for that save. onGranted runs
 * saveImage, and onDenied logs and toasts the refused permissions. saveImage shrinks large bitmaps
 * so the longer side is 1500 pixels. It then writes either straight to a file under the external
 * storage root (below API 29) or through a MediaStore entry (API 29 and up). On success it asks
 * the media scanner to index the path and shows a Snackbar; on a write failure it toasts and
 * returns early.
 */
package app.qr.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.permission.PermissionHandler;
import app.permission.PermissionHelper;
import app.scan.ScanCompletedListener;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class BarcodeImageSaver extends PermissionHandler {
    public final GenInputTextActivity activity;

    public BarcodeImageSaver(GenInputTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds one log line of the form "Denied: a b" from the refused names. It then shows two
     * short toasts, the first on the given context and the second on the host activity. Every
     * element must be a String, or the cast in the loop throws ClassCastException.
     */
    public final void showPermissionDenied(Context context, ArrayList denied) {
        StringBuilder sb = new StringBuilder("Denied:");
        for (String perm : (ArrayList<String>) denied) {
            sb.append(" ").append(perm);
        }
        PermissionHelper.log(sb.toString());
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
        Toast.makeText(activity, "Please Allow permission to save Barcode", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGranted() {
        saveImage();
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        showPermissionDenied(context, deniedPermissions);
    }

    public final void saveImage() {
        GenInputTextActivity host = activity;
        GenViewModel viewModel = host.genViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genViewModel");
            throw null;
        }
        Bitmap bitmap = viewModel.bitmap;
        Intrinsics.checkNotNull(bitmap);
        // This 14-digit local timestamp runs from year down to seconds, so saves made in different
        // seconds get distinct file names.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String namePart = "auto generate";
        // The literal compared equals the starting value, so the name part is always the
        // timestamp.
        if (Intrinsics.areEqual(namePart, "auto generate")) {
            namePart = timestamp;
        }
        String fileName = "Futo_" + namePart + ".png";
        // The sizes are floats so the aspect ratio below is not truncated by integer division.
        float height = bitmap.getHeight();
        float width = bitmap.getWidth();
        int mnSize1500 = 1500;
        Bitmap bmp;
        // A bitmap whose longer side is under 1500 is kept as is. Otherwise the longer side
        // becomes exactly 1500 and the other side keeps the ratio: 3000x2000 becomes 1500x1000,
        // and 1000x3000 becomes 500x1500. A longer side of exactly 1500 still goes through
        // createScaledBitmap at the same size.
        if (mnSize1500 > Math.max(height, width)) {
            bmp = bitmap;
        } else if (width > height) {
            int mxSize = mnSize1500;
            bmp = Bitmap.createScaledBitmap(bitmap, mnSize1500, (int) ((height / width) * mxSize), false);
            Intrinsics.checkNotNullExpressionValue(bmp, "{\n            val mnSize\u2026 mnSize, false)\n        }");
        } else {
            bmp = Bitmap.createScaledBitmap(bitmap, (int) ((width / height) * mnSize1500), mnSize1500, false);
            Intrinsics.checkNotNullExpressionValue(bmp, "{\n            val mnSize\u2026 mxSize, false)\n        }");
        }
        String path;
        // Below API 29 the file is written directly to a path under external storage, which relies
        // on the storage permission requested before this runs.
        if (Build.VERSION.SDK_INT < 29) {
            String externalRoot = Environment.getExternalStorageDirectory().toString();
            Intrinsics.checkNotNullExpressionValue(externalRoot, "getExternalStorageDirectory().toString()");
            File dir = new File(externalRoot + "/Pictures/Barcode");
            // The result of mkdirs is not checked; a missing folder surfaces as a
            // FileNotFoundException from the stream, which the catch turns into the failure toast.
            dir.mkdirs();
            File file = new File(dir, fileName);
            // A failed write says so, with no scan broadcast and no success message.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // compress returns false rather than throwing when it cannot encode, and turning
                // that into an IOException routes it to the same toast. PNG is lossless, so the
                // quality value 70 has no effect.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 70, fos)) throw new IOException("not written");
                fos.flush();
            } catch (Exception e) {
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            path = externalRoot + "/Pictures/Barcode/" + fileName;
        } else {
            String relativePath = Environment.DIRECTORY_PICTURES + "/Barcode";
            ContentValues contentValues = new ContentValues();
            // These are raw MediaStore column names for the display name, the MIME type and the
            // folder relative to the storage volume; this branch runs only from API 29.
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", relativePath);
            ContentResolver resolver = activity.getContentResolver();
            Uri uri = null;
            try {
                // insert may return null; checkNotNull then throws NullPointerException, which is
                // not an IOException and so is not handled by the catch below.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intrinsics.checkNotNull(uri);
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null && !bmp.compress(Bitmap.CompressFormat.PNG, 70, outputStream)) throw new IOException("not written");
                }
                // This first scan uses the content URI's path with listener code 1, and the scan
                // after the branches runs again with code 0.
                MediaScannerConnection.scanFile(activity, new String[]{uri.getPath()}, null, new ScanCompletedListener(1));
            } catch (IOException e) {
                // Only an IOException removes the half-made MediaStore entry; the user is told
                // that nothing was saved.
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Here the reported path is relative (Pictures/Barcode/name), whereas the older branch
            // reports an absolute path.
            path = relativePath + "/" + fileName;
        }
        Intrinsics.checkNotNullParameter(path, "imagePath");
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ScanCompletedListener(0));
        View layout = host.findViewById(R.id.genInputLayout);
        String mess = "Image saved to Pictures/Barcode Folder";
        Snackbar.make(layout, mess, Snackbar.LENGTH_LONG).show();
    }
}
