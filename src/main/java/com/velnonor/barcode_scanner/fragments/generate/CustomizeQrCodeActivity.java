/*
 * Styles a QR code image read from the path in the ImagePath extra. onColorSelected recolours its
 * black modules, and showQrCode displays each result, overlaying a centred logo whenever
 * logoBitmap is set and recording what it shows in styledBitmap. startCrop launches the cropper,
 * and onActivityResult hands its result to Glide. Toolbar controls route their clicks through
 * ToolbarActionListener.
 */
package com.velnonor.barcode_scanner.fragments.generate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.qr.ui.BitmapLoadTarget;
import app.qr.ui.ToolbarActionListener;
import app.scan.AppSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CustomizeQrCodeActivity extends AppCompatActivity implements ColorPickerDialogListener {

    public Bitmap frame;

    /**
     * Set to true the first time onResume sees a premium user; nothing here clears it.
     */
    public boolean resumeHandled;

    public ImageView qRCodeImgView;

    /**
     * Decoded from the ImagePath file in onCreate. onColorSelected reads this bitmap rather than
     * styledBitmap, so a new colour replaces the previous one instead of being applied on top of
     * it.
     */
    public Bitmap qrCodeBitmap;
    /**
     * The bitmap showQrCode last displayed, with the logo composited in when one is set.
     */
    public Bitmap styledBitmap;
    public Bitmap logoBitmap;
    /**
     * Opaque black, which is also the pixel value onColorSelected recolours.
     */
    public int dotColor = Color.BLACK;
    public String qrCodePath;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_customize_qr_code);

        String str = getIntent().getStringExtra("ImagePath");
        if (str != null) {
            qrCodePath = str;
        }
        qrCodeBitmap = BitmapFactory.decodeFile(this.qrCodePath);
        Context applicationContext = getBaseContext();
        // Glide loads the drawable as a bitmap asynchronously and delivers it to a
        // BitmapLoadTarget tied to this activity.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(applicationContext).asBitmap().load(R.drawable.ic_round_line);
        requestBuilder.into(new BitmapLoadTarget(1, this));

        // The image view is looked up before showQrCode, which draws into it. After that, each of
        // the eight toolbar controls gets a ToolbarActionListener that differs only by its index.
        View qRCodeImgView = findViewById(R.id.qRCodeImgView);
        this.qRCodeImgView = (ImageView) qRCodeImgView;
        showQrCode(qrCodeBitmap);

        ((TextView)findViewById(R.id.backButton)).setOnClickListener(new ToolbarActionListener(this, 0));
        ((TextView)findViewById(R.id.saveBtn)).setOnClickListener(new ToolbarActionListener(this, 1));
        ((LinearLayout)findViewById(R.id.styleDots)).setOnClickListener(new ToolbarActionListener(this, 2));
        ((LinearLayout)findViewById(R.id.addLogo)).setOnClickListener(new ToolbarActionListener(this, 3));
        ((LinearLayout)findViewById(R.id.yourImage)).setOnClickListener(new ToolbarActionListener(this, 4));
        ((LinearLayout)findViewById(R.id.selectColor)).setOnClickListener(new ToolbarActionListener(this, 5));
        ((LinearLayout)findViewById(R.id.multiColor)).setOnClickListener(new ToolbarActionListener(this, 6));
        ((LinearLayout)findViewById(R.id.template)).setOnClickListener(new ToolbarActionListener(this, 7));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppSettings.Companion.getInstance((Context) this).isPremium()
                && !resumeHandled) {
            resumeHandled = true;
        }
    }

    /**
     * Builds the cropper's launch intent directly: options with guidelines shown go into a bundle
     * under the cropper's extra keys, and request code 203 is the one onActivityResult accepts.
     */
    public final void startCrop() {
        CropImageOptions dialog = new CropImageOptions();
        dialog.guidelines = CropImageView.Guidelines.ON;
        dialog.validate();
        dialog.validate();
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", dialog);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result carrying data for this crop request code is used.
        if (resultCode == RESULT_OK && intent != null && requestCode == 203) {
            // The cropper returns a CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT, and
            // its URI points to the cropped image.
            Uri uri = ((CropImage.ActivityResult)intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getUri();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
            requestBuilder.into(new BitmapLoadTarget(this));
        }
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        // Only picker dialog id 3 recolours the code; any other id is ignored.
        if (dialogId == 3) {
            Bitmap bitmap = this.qrCodeBitmap;
            if (bitmap != null) {
                int width =  bitmap.getWidth();
                int height = bitmap.getHeight();
                // Pixels are copied row-major with stride width: a 200x200 code gives 40,000
                // entries, with pixel (x, y) at index y * 200 + x.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                int index = 0;
                int length = width * height;
                // recolour the black modules
                while (index < length) {
                        int n = index + 1;
                        // The match is exact: Color.BLACK is opaque black, 0xFF000000, so grey
                        // anti-aliased edges and every other colour stay as they are.
                        if (pixels[index] == Color.BLACK) {
                            pixels[index] = color;
                        }
                        index = n;
                }
                // The recoloured pixels go into a new bitmap with the same config, which leaves
                // qrCodeBitmap untouched.
                Bitmap colouredBmp = Bitmap.createBitmap(width, height, bitmap.getConfig());
                colouredBmp.setPixels(pixels, 0, width, 0, 0, width, height);
                showQrCode(colouredBmp);
                this.dotColor = color;
            } else {
                // This Kotlin helper always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("qrCodeBitmap");
                throw null;
            }
        }
    }

    public final void showQrCode(Bitmap qrCodeBitmap) {
        qRCodeImgView.setImageBitmap(qrCodeBitmap);
        styledBitmap = qrCodeBitmap;
        if (logoBitmap != null) {
            // draw the logo, scaled to 15% of the code width, in the centre
            Bitmap scaledLogo = Bitmap.createScaledBitmap(logoBitmap, (int)(qrCodeBitmap.getWidth() * 0.15d), (int) (qrCodeBitmap.getWidth() * 0.15d), true);
            Bitmap finalBitmap = Bitmap.createBitmap(qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), qrCodeBitmap.getConfig());
            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawBitmap(qrCodeBitmap, 0.0f, 0.0f, null);
            // The logo is centred by taking half the code size minus half the logo size: for a
            // 400x400 code and a 60x60 logo, both offsets are 200 - 30 = 170.
            canvas.drawBitmap(scaledLogo, (float) ((qrCodeBitmap.getWidth() * 0.5d) - (scaledLogo.getWidth() * 0.5d)), (float) ((qrCodeBitmap.getHeight() * 0.5d) - (scaledLogo.getHeight() * 0.5d)), null);
            qRCodeImgView.setImageBitmap(finalBitmap);
            styledBitmap = finalBitmap;
        }

    }

    /**
     * Dismissing the colour picker changes nothing, and the code stays as last shown.
     */
    @Override
    public final void onDialogDismissed(int dialogId) {
    }
}
