/*
 * Dispatches each click of the generate-input screen by an action code fixed at construction:
 * back, generate, birthday date, event start and end dates, share, save, and customization for any
 * other code. Share and save both shrink the view model's bitmap to at most 1500 pixels on its
 * longer side. Share writes the image to the app cache and sends it through a FileProvider URI,
 * while save hands a BarcodeImageSaver to the permission request. Generate and customize read the
 * type held in AppConstants.
 */
package app.qr.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.AppConstants;
import app.permission.PermissionHelper;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.CustomizeQrCodeActivity;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

import java.io.File;
import java.io.FileOutputStream;

// Click handlers of GenInputTextActivity, chosen by action.
public final class GenInputClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 select the cases below; any other value runs the customization branch.
     */
    public final int action;
    public final GenInputTextActivity activity;

    public GenInputClickListener(GenInputTextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The share branch makes checked IO calls that onClick cannot declare, so the catch passes
        // every throwable on unchanged through rethrow.
        try {
            switch (action) {
                case 0: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                }
                break;
                case 1: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // From a count of 4 the next click makes 5, which shows an ad; 6 to 9 show
                    // none, and 10 shows one again. ColorItemClickListener also advances this
                    // counter.
                    int clicks = AppConstants.clickCount + 1;
                    AppConstants.clickCount = clicks;
                    if (clicks % 5 == 0) {
                        app.ads.AdController controller = helpers.AppHelper.getAdsManger(activity);
                        controller.show();
                    }
                    Integer selectedType = AppConstants.selectedType;
                    // selectedType is set by GenerateItemClickListener (the list position) or by
                    // ColorItemClickListener (a saved item), and it may be null.
                    activity.generateCode(selectedType);
                }
                break;
                case 2: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    DatePicker datePicker = new DatePicker(activity);
                    // A new DatePicker holds today's date, so the dialog opens on today.
                    int month = datePicker.getMonth();
                    int day = datePicker.getDayOfMonth();
                    int year = datePicker.getYear();
                    // BirthdayDateSetListener receives the chosen date and fills the birthday
                    // views.
                    new DatePickerDialog(activity, new BirthdayDateSetListener(activity),
                            year, month, day).show();
                }
                break;
                case 3: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TextView eventStart = activity.eventStart;
                    if (eventStart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventStart");
                        throw null;
                    }
                    // The start and end actions differ only in which TextView is passed to
                    // showDatePicker.
                    activity.showDatePicker(eventStart);
                }
                break;
                case 4: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    TextView eventEnd = activity.eventEnd;
                    if (eventEnd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventEnd");
                        throw null;
                    }
                    activity.showDatePicker(eventEnd);
                }
                break;
                case 5: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    GenViewModel viewModel = activity.genViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("genViewModel");
                        throw null;
                    }
                    Bitmap bitmap = viewModel.bitmap;
                    Intrinsics.checkNotNull(bitmap);
                    float height = bitmap.getHeight();
                    float width = bitmap.getWidth();
                    int mxSize = 1500;
                    Bitmap bmp;
                    // This applies the same 1500-pixel limit as BarcodeImageSaver: 3000x2000
                    // becomes 1500x1000, while an image whose longer side is under 1500 is shared
                    // unchanged.
                    if (mxSize > Math.max(height, width)) {
                        bmp = bitmap;
                    } else if (width > height) {
                        int mnSize = mxSize;
                        bmp = Bitmap.createScaledBitmap(bitmap, mxSize, (int) ((height / width) * mnSize), false);
                        Intrinsics.checkNotNullExpressionValue(bmp, "{\n            val mnSize\u2026 mnSize, false)\n        }");
                    } else {
                        bmp = Bitmap.createScaledBitmap(bitmap, (int) ((width / height) * mxSize), mxSize, false);
                        Intrinsics.checkNotNullExpressionValue(bmp, "{\n            val mnSize\u2026 mxSize, false)\n        }");
                    }
                    // The file is named by a millisecond timestamp, so two shares within the same
                    // millisecond write to one file.
                    String fileName = System.currentTimeMillis() + ".png";
                    // Files go under the app cache, so writing them needs no storage permission,
                    // and the system may clear them.
                    File dir = new File(activity.getCacheDir(), "Pictures");
                    dir.mkdirs();
                    // If the file cannot be opened, the exception leaves onClick through the outer
                    // catch, and no share takes place.
                    FileOutputStream fileOutputStream = new FileOutputStream(dir + "/" + fileName);
                    bmp.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
                    fileOutputStream.close();
                    String imagePath = dir.getAbsolutePath() + "/" + fileName;
                    Intrinsics.checkNotNullParameter(imagePath, "imagePath");
                    File file = new File(imagePath);
                    // The authority must match a provider declared for this app (res/xml/file_paths
                    // covers the cache), or the lookup fails.
                    Uri uri = FileProvider.getUriForFile(activity, "com.velnonor.barcode_scanner.fileprovider", file);
                    // Only failures while starting the chooser are swallowed here; file errors
                    // from above still propagate.
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // No target package is fixed, so the chooser offers every app that accepts
                        // image/png.
                        intent.setPackage(null);
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        activity.startActivity(Intent.createChooser(intent, "Share Image to"));
                    } catch (Exception ignored) {
                    }
                }
                break;
                case 6: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    GenInputTextActivity host = activity;
                    BarcodeImageSaver saver = new BarcodeImageSaver(host);
                    // The direct-file path below API 29 needs this permission. saver is the
                    // handler passed to the request, and its onGranted runs the save.
                    String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionHelper.request(host, perms, null, saver);
                }
                break;
                default: {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Integer type = AppConstants.selectedType;
                    // Type 15 is the only code refused here, and a null type still opens
                    // customization. The null test comes first so the comparison never unboxes
                    // null.
                    if (type == null || type != 15) {
                        Intent intent = new Intent(activity, CustomizeQrCodeActivity.class);
                        // The generated image's path is passed to CustomizeQrCodeActivity under
                        // the extra key ImagePath, and it must be set before this click.
                        String imagePath = activity.imagePath;
                        if (imagePath == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagePath");
                            throw null;
                        }
                        intent.putExtra("ImagePath", imagePath);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Sorry!! Customization Only Support on QR code", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
