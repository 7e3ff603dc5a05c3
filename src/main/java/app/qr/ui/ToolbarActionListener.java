/*
 * Dispatches clicks on the QR customization screen by actionId: back, save the styled QR as a JPEG
 * for premium users, placeholder toasts, choosing how a picked image will be used before cropping,
 * and opening the dot colour picker or a multi-colour dialog. The image mode is saved as
 * choiceAddType in prefs, and BitmapLoadTarget reads it when the cropped bitmap arrives. Saving
 * writes a file path below API 29 and goes through MediaStore from 29 on; in both branches a
 * failed write shows "Image not saved" and returns before the success snackbar.
 */
package app.qr.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;
import com.velnonor.barcode_scanner.R;
import com.velnonor.barcode_scanner.fragments.generate.CustomizeQrCodeActivity;

import app.scan.AppSettings;
import app.scan.ScanConstants;
import app.AppConstants;
import com.google.android.material.snackbar.Snackbar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 点击监听器
 */
public final class ToolbarActionListener implements View.OnClickListener {

    /**
     * Values 0 to 6 pick a case; any other value falls to the default toast, which is the same as
     * case 2.
     */
    public final int actionId;

    public final CustomizeQrCodeActivity activity;

    public ToolbarActionListener(CustomizeQrCodeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // 返回按钮
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            case 1:
                // 保存按钮
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Non-premium users get a toast and are sent to PremiumPayActivity instead of
                // saving anything.
                if (AppSettings.Companion.getInstance(activity).isPremium()) {
                    // The name is precise only to the second, so two saves within the same second
                    // get the same name, and on the file path branch the second write overwrites
                    // the first.
                    SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String Image_name = SDF.format(new Date());
                    // selectedType must be set and must index into ScanConstants.labels; a null
                    // fails checkNotNull and an out-of-range value throws before anything is
                    // written.
                    Integer selectedIndex = AppConstants.selectedType;
                    Intrinsics.checkNotNull(selectedIndex);
                    String FILE_NAME = ScanConstants.labels[selectedIndex.intValue()] + "_" + Image_name + ".jpg";

                    // Below API 29 the image is written straight to Pictures/QRCode_Image under
                    // the external storage root.
                    if (Build.VERSION.SDK_INT < 29) {
                        Bitmap bitmap = activity.styledBitmap;
                        if (bitmap == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentQr");
                            throw null;
                        }
                        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                        Intrinsics.checkNotNullExpressionValue(extStorageDirectory, "getExternalStorageDirectory().toString()");
                        File file = new File(extStorageDirectory + "/Pictures/QRCode_Image");
                        // The result of mkdirs is not checked; if the folder cannot be made,
                        // opening the stream throws and the catch reports the failure.
                        file.mkdirs();
                        File outFile = new File(file, FILE_NAME);
                        // A failed write says so and shows no "saved" message.
                        try (OutputStream outStream = new FileOutputStream(outFile)) {
                            // compress returns false when it cannot encode; turning that into an
                            // IOException routes it to the same failure toast. This branch uses
                            // quality 90.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream)) throw new IOException("not written");
                            outStream.flush();
                        } catch (Exception e) {
                            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.d("Dbg1", "FromAPI29+ " + extStorageDirectory + "/Pictures/QRCode_Image/" + FILE_NAME);
                    } else {

                        Bitmap bitmap = activity.styledBitmap;
                        if (bitmap == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentQr");
                            throw null;
                        }
                        // RELATIVE_PATH puts the file in the same Pictures/QRCode_Image folder
                        // that the older branch uses.
                        String directory_name_inside_sdcard = Environment.DIRECTORY_PICTURES + "/QRCode_Image";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, FILE_NAME);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory_name_inside_sdcard);
                        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
                        Uri uri = null;
                        try {
                            // The MediaStore row is created first and the bytes are written into
                            // it afterwards, which is why the catch deletes the row when writing
                            // fails.
                            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Intrinsics.checkNotNull(uri);
                            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                                // Quality 95 here, against 90 on the older branch.
                                if (outputStream != null && !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) throw new IOException("not written");
                            }

                        } catch (IOException e) {
                            // On failure the half-created MediaStore row is removed so no empty
                            // entry stays in the gallery, and no "saved" message is shown.
                            if (uri != null) {
                                resolver.delete(uri, null, null);
                            }
                            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Log.d("Dbg1", "FromAPI29+ " + directory_name_inside_sdcard + "/" + FILE_NAME);
                    }
                    // Reached only after either branch has written the file; the snackbar is
                    // anchored to the customization layout.
                    Snackbar.make(activity.findViewById(R.id.qrCustomizationLayout), "Image saved to Pictures/QRCode_Image Folder", Snackbar.LENGTH_LONG).show();

                } else {

                    Toast.makeText(activity, "Customize QR code for Premium user", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, PremiumPayActivity.class));
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, "The Feature Added soon", Toast.LENGTH_SHORT).show();
                return;
            case 3:

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mode 2 makes the loaded image the logo; this path crops directly without showing
                // the tips dialog.
                AppSettings.Companion.getInstance(activity).prefs.edit().putInt("choiceAddType", 2).apply();

                activity.startCrop();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CustomizeQrCodeActivity customizeQrCodeActivity = activity;
                // Mode 1 makes the loaded image merge into the QR bitmap.
                AppSettings.Companion.getInstance(customizeQrCodeActivity).prefs.edit().putInt("choiceAddType", 1).apply();
                // The tips dialog is skipped if the saved yourImageLoad flag or the in-memory
                // dontShowTips flag is set; both dialog buttons also start cropping, so every path
                // here ends in startCrop.
                if (AppSettings.Companion.getInstance(customizeQrCodeActivity).prefs.getBoolean("yourImageLoad", false) || AppConstants.dontShowTips) {
                    activity.startCrop();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Delete tips");
                    String msg = activity.getString(R.string.your_image_load_tips);
                    builder.setMessage(msg);
                    String notAgain = activity.getString(R.string.dont_show_again_txt);
                    DialogChoiceListener dialogChoiceListener = new DialogChoiceListener(activity, 0);
                    // The "don't show again" button gets action 0, the only one that saves the
                    // choice in prefs.
                    builder.setNegativeButton(notAgain, dialogChoiceListener);
                    DialogChoiceListener dialogChoiceListener2 = new DialogChoiceListener(activity, 1);
                    builder.setPositiveButton("OK", dialogChoiceListener2);
                    builder.show();
                }
                return;
            case 5:
                // 二维码点颜色
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ColorPickerDialog.Builder pickerBuilder = ColorPickerDialog.newBuilder();
                pickerBuilder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
                pickerBuilder.setShowAlphaSlider(false);
                // Dialog id 3 is passed back with the picked colour, so the listener can tell this
                // picker apart from others.
                pickerBuilder.setDialogId(3);
                // The picker opens on the current dot colour.
                pickerBuilder.setColor(activity.dotColor);
                pickerBuilder.setShowColorShades(true);
                pickerBuilder.create().show(activity.getSupportFragmentManager(), "color-picker-dialog");
                return;
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                MultiColorDialog multiColorDialog = new MultiColorDialog(activity, 0);
                Window window = multiColorDialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only the dialog's own layout visible,
                    // without the default frame.
                    window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                multiColorDialog.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, "The Feature Added soon", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
