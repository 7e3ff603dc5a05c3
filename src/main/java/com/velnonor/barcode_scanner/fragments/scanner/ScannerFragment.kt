/*
 * Runs the camera scan screen over two scanner views: a ZXingScannerView that reports to
 * handleResult, and a DecoratedBarcodeView that feeds scanCallback. onViewCreated asks for the
 * camera permission and wires the buttons. The camera starts either from the permission result or
 * from onResume, and isCameraRunning keeps those paths from starting it twice. stopScanning runs
 * on pause, on stop and after every decode. A decode beeps and vibrates as AppSettings allows,
 * stores the result in AppConstants and opens ScannerResultActivity.
 */
package com.velnonor.barcode_scanner.fragments.scanner

import app.scanner.listeners.FlashToggleTask
import app.scanner.listeners.HintRotationTask
import app.scanner.listeners.HintState
import app.scanner.listeners.ScannerActionListener
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callbacks.ScanCallbackImpl
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.velnonor.barcode_scanner.MainActivity
import com.velnonor.barcode_scanner.R
import app.AppConstants
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.scan.AppSettings
import app.qr.ui.BitmapLoadTarget
import vibration.VibrationEffects

class ScannerFragment : Fragment(), ZXingScannerView.ResultHandler {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Exposed as a plain field. stopScanning reads it to decide whether to post a FlashToggleTask
     * after the camera stops.
     */
    @JvmField var flashOn = false
    /**
     * Set true by both camera-start paths and set false only in stopScanning, so onResume restarts
     * the camera after any stop.
     */
    var isCameraRunning = false
    lateinit var zxingCameraDm7: ZXingScannerView
    lateinit var zxingCameraGoogle: DecoratedBarcodeView
    lateinit var notPermitted: TextView
    lateinit var helpText: TextView
    lateinit var buttons: LinearLayout
    lateinit var vibrate: CardView
    lateinit var vibrateIcon: ImageView
    lateinit var sound: CardView
    lateinit var soundIcon: ImageView
    lateinit var flash: CardView
    lateinit var flashIcon: ImageView
    lateinit var loadImage: CardView
    lateinit var premiumBtn: ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scanner, container, false)

        zxingCameraDm7 = view.findViewById(R.id.zxingCamera)
        zxingCameraGoogle = view.findViewById(R.id.zxingCameraGoogle)
        helpText = view.findViewById(R.id.helpText)
        notPermitted = view.findViewById(R.id.notPermitted)
        buttons = view.findViewById(R.id.buttons)
        vibrate = view.findViewById(R.id.vibrate)
        vibrateIcon = view.findViewById(R.id.vibrateIcon)
        sound = view.findViewById(R.id.sound)
        soundIcon = view.findViewById(R.id.soundIcon)
        flash = view.findViewById(R.id.flash)
        flashIcon = view.findViewById(R.id.flashIcon)
        loadImage = view.findViewById(R.id.loadImage)

        Glide.with(view).load(R.drawable.ic_crown).into(view.findViewById<ImageView>(R.id.icCrown))
        view.findViewById<LottieAnimationView>(R.id.CrownLottie).setImageAssetsFolder("lottie_anim")
        premiumBtn = view.findViewById(R.id.premiumBtn)
        // Premium users never see the button: it is detached from its parent. The field still
        // holds it, so the listener set in onViewCreated attaches to the detached view.
        if (AppSettings.Companion.getInstance(requireContext()).isPremium()) {
            (premiumBtn.parent as ViewGroup).removeView(premiumBtn)
        }
        (requireParentFragment().activity as MainActivity).bottomBar?.visibility = View.VISIBLE
        (requireParentFragment().activity as MainActivity).titleView?.text = "Scanner"
        return view
    }

    override fun onPause() {
        super.onPause()
        stopScanning()
    }

    /**
     * Assigned at the end of onViewCreated; reading it before then throws.
     */
    lateinit var beepManager: BeepManager

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked, since one permission is requested under code 5. An
        // empty array, a denial or another request code all fall to the else branch, which hides
        // the controls and shows notPermitted.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            buttons.visibility = View.VISIBLE
            helpText.visibility = View.VISIBLE
            notPermitted.visibility = View.INVISIBLE
            zxingCameraDm7.setResultHandler(this)
            zxingCameraDm7.startCamera()
            isCameraRunning = true
        } else {
            buttons.visibility = View.INVISIBLE
            helpText.visibility = View.INVISIBLE
            notPermitted.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // After onPause or onStop has run stopScanning, the flag is false and the camera restarts
        // here. If the permission callback has already started the camera, this step is skipped.
        if (!isCameraRunning) {
            zxingCameraDm7.setResultHandler(this)
            zxingCameraDm7.startCamera()
            isCameraRunning = true
        }
        // A fresh Handler and HintState are made on every resume and the task runs 4000 ms
        // later; nothing here cancels an earlier post.
        val handler = Handler()
        val hintState = HintState()
        handler.postDelayed(
            HintRotationTask(this, hintState, handler),
            4000L
        )
    }

    /**
     * Matched in onRequestPermissionsResult against the code sent with the camera request.
     */
    val permissionRequestCode = 5
    var lastText: String? = null
    /**
     * Compared in onActivityResult; only a result with code 2 is handled.
     */
    @JvmField val pickImageRequestCode = 2

    override fun onStop() {
        super.onStop()
        stopScanning()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The answer arrives later in onRequestPermissionsResult, which shows or hides the
        // controls.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        zxingCameraDm7.setAspectTolerance(0.5f)
        // Only a disabled setting changes an icon here; an enabled one keeps the drawable from the
        // layout.
        if (!AppSettings.Companion.getInstance(requireContext()).isSoundEnabled()) {
            setIconDrawable(soundIcon, R.drawable.ic_sound_off)
        }
        // All five buttons share ScannerActionListener and are told apart by code: 0 premium, 1
        // flash, 2 sound, 3 vibrate, 4 load image.
        sound.setOnClickListener(ScannerActionListener(this, 2))
        if (!AppSettings.Companion.getInstance(requireContext()).isVibrateEnabled()) {
            setIconDrawable(vibrateIcon, R.drawable.ic_vibrate_off)
        }
        vibrate.setOnClickListener(ScannerActionListener(this, 3))
        flash.setOnClickListener(ScannerActionListener(this, 1))
        loadImage.setOnClickListener(ScannerActionListener(this, 4))
        premiumBtn.setOnClickListener(ScannerActionListener(this, 0))
        val decoratedBarcode = zxingCameraGoogle
        // This view decodes only QR_CODE and CODE_39, so other symbologies never reach
        // scanCallback.
        val decodeFormats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        decoratedBarcode.barcodeView.decoderFactory = DefaultDecoderFactory(decodeFormats)
        // Applies any scan settings carried on the host activity's intent.
        decoratedBarcode.initializeFromIntent(requireActivity().intent)
        decoratedBarcode.decodeContinuous(scanCallback)
        beepManager = BeepManager(requireActivity())
    }

    /**
     * Called from onPause, onStop and handleResult. Clearing isCameraRunning lets the next
     * onResume start the camera again.
     */
    fun stopScanning() {
        zxingCameraDm7.stopCamera()
        isCameraRunning = false
        // When flashOn is set, the flash task is posted 100 ms after the camera stops
        // rather than run at once.
        if (flashOn) zxingCameraDm7.postDelayed(FlashToggleTask(this, 0), 100)
        // The icon shows flash-off afterwards, whether or not the flash was on.
        setIconDrawable(flashIcon, R.drawable.ic_flash_off)
    }

    fun setIconDrawable(view: ImageView, @DrawableRes icon: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
    }

    /**
     * Built with code 1 and this fragment when the fragment is constructed, before any view
     * exists. It is handed to decodeContinuous in onViewCreated.
     */
    val scanCallback = ScanCallbackImpl(
        1,
        this
    )

    /**
     * The camera is stopped first, so no further decode follows while the result screen opens.
     */
    override fun handleResult(rawResult: Result) {
        stopScanning()
        if (AppSettings.Companion.getInstance(requireContext()).isSoundEnabled()) {
            // A new ToneGenerator is made for every scan at volume 100 and released once the short
            // beep has played.
            val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP)
            Handler().postDelayed({ toneGenerator.release() }, 500)
        }

        if (AppSettings.Companion.getInstance(requireContext()).isVibrateEnabled()) {
            // API 26 and later take a VibrationEffect from VibrationEffects.scanEffect(); older
            // devices get a plain 200 ms vibration.
            if (Build.VERSION.SDK_INT >= 26) {
                (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffects.scanEffect())
            } else {
                (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200L)
            }
        }
        // The Intent below carries no extras. The result is left in AppConstants instead, and
        // toString of a zxing Result gives its decoded text.
        AppConstants.lastResult = rawResult
        AppConstants.scanText = rawResult.toString()
        Log.d("Nox1","Scaning RawResult = "+AppConstants.scanText)
        startActivity(Intent(context, ScannerResultActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled. A cancelled pick or a null Intent does nothing, and
        // data.data!! throws if the Intent has no URI.
        if (requestCode == pickImageRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Glide loads the picked URI as a Bitmap asynchronously and delivers it to a
                // BitmapLoadTarget built with code 2 and this fragment.
                Glide.with(this).asBitmap().load(data.data!!).into(BitmapLoadTarget(2, this))
            }
        }
    }
}
