/*
 * Collects the fields for one of sixteen code kinds, picked by AppConstants.selectedType (0-15),
 * and turns them into a QR code or, for type 15, a CODE 128 barcode. onCreate binds the views and
 * reveals and labels the fields that type needs. When AppConstants.scanText is set, it also parses
 * that text back into the fields, and generateCode reverses the step by joining the fields into
 * the encoded string. generateCode then draws the bitmap, caches it as a PNG, shows it and writes
 * a history item. The AppConstants values act as shared hand-off state: they are set before
 * launch, read here and cleared in onDestroy, and every view must be bound in onCreate before
 * generateCode or the getters run.
 */
package com.velnonor.barcode_scanner.fragments.generate

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.velnonor.barcode_scanner.R
import app.barcode.BarcodeEncoder
import app.qr.ui.DateThenTimeListener
import app.qr.ui.GenInputClickListener
import app.qr.ui.GenViewModel
import app.AppConstants
import helpers.AppHelper
import app.scan.ScanConstants
import history.HistoryScanAndGenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.qrfile.QrFile
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Keeps every input view as a field, with public getters and properties through which code handed
 * this activity, such as the click listeners, can reach them.
 */
class GenInputTextActivity : AppCompatActivity() {
    private lateinit var qrImageCard: CardView
    /**
     * Null until generateCode writes a PNG. After that it is the absolute path of
     * Pictures/GeneratedQR.png in the cache directory, and each new generation overwrites that
     * file.
     */
    @JvmField var imagePath: String? = null
    private lateinit var qrImageView: ImageView
    private lateinit var historyViewModel: HistoryScanAndGenViewModel
    /**
     * Holds the last encoded bitmap. generateCode stores it here before the cached file and the
     * image view read it back.
     */
    lateinit var genViewModel: GenViewModel
    private lateinit var scrollView: ScrollView
    private lateinit var iconImage: ImageView
    private lateinit var iconText: TextView
    private lateinit var label1: TextView
    private lateinit var input1: EditText
    private lateinit var label2: TextView
    private lateinit var input2: EditText
    private lateinit var label3: TextView
    private lateinit var input3: EditText
    private lateinit var label4: TextView
    private lateinit var input4: EditText
    private lateinit var label5: TextView
    private lateinit var input5: EditText
    private lateinit var label6: TextView
    /**
     * The sixth input. For type 8 it stays hidden and holds the birthday text that myBirthday
     * displays and generateCode writes after BDAY:.
     */
    lateinit var ET6: EditText
    private lateinit var label7: TextView
    private lateinit var input7: EditText
    /**
     * Tappable date views: myBirthday for type 8, and eventStart and eventEnd for type 7. Each
     * gets its own click listener code at the end of onCreate.
     */
    lateinit var myBirthday: TextView
    lateinit var eventStart: TextView
    lateinit var eventEnd: TextView
    /**
     * Shown only for type 4. Its checked button decides the text written after T: in the WiFi
     * string.
     */
    private lateinit var wifiTypeGroup: RadioGroup
    /**
     * These three action rows stay hidden until generateCode succeeds and makes them visible.
     */
    private lateinit var shareButton: LinearLayout
    private lateinit var saveButton: LinearLayout
    private lateinit var customizeButton: LinearLayout
    private var myArrays = ArrayList<Any>()
    /**
     * The short value stored with the history item: the main field's text for most types, and
     * "lat,lon?q=query" for type 14. Every generateCode branch that builds a non-empty string also
     * sets this, so the stored item gets the value from the same call.
     */
    private var generatedContent: String = "Empty" // Initialize with "Empty"
    companion object {

        /**
         * Same value as the plain-text branch (type 0) in onCreate and generateCode.
         */
        const val TEXT_TYPE = 0
    }
    /**
     * Called by each onCreate branch to set the header icon for the chosen type.
     */
    fun setIconDrawable(imageView: ImageView, drawableId: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(this, drawableId))
    }

    /**
     * Reveals label/input pairs 1 through fieldsCount cumulatively, so showFields(3) shows pairs
     * 1, 2 and 3. It only ever sets VISIBLE and never hides anything, so branches that want a pair
     * gone hide it after this call: input2 for WiFi, inputs 2 and 3 for events, ET6 for My Card.
     * Zero or less shows nothing, and values above 7 act like 7.
     */
    fun showFields(fieldsCount: Int) {
        if (fieldsCount >= 1) {
            getLabel1().visibility = View.VISIBLE
            getInput1Field().visibility = View.VISIBLE
        }
        if (fieldsCount >= 2) {
            getLabel2().visibility = View.VISIBLE
            getInput2Field().visibility = View.VISIBLE
        }
        if (fieldsCount >= 3) {
            getLabel3().visibility = View.VISIBLE
            getInput3Field().visibility = View.VISIBLE
        }
        if (fieldsCount >= 4) {
            label4.visibility = View.VISIBLE
            getInput4Field().visibility = View.VISIBLE
        }
        if (fieldsCount >= 5) {
            label5.visibility = View.VISIBLE
            getInput5Field().visibility = View.VISIBLE
        }
        if (fieldsCount >= 6) {
            label6.visibility = View.VISIBLE
            ET6.visibility = View.VISIBLE
        }
        if (fieldsCount >= 7) {
            label7.visibility = View.VISIBLE
            getInput7Field().visibility = View.VISIBLE
        }
    }


    /**
     * Plain accessors for the lateinit views. Calling any of them before onCreate binds the views
     * throws UninitializedPropertyAccessException.
     */
    fun getLabel1(): TextView = label1
    fun getLabel2(): TextView = label2
    fun getLabel3(): TextView = label3
    fun getInput1Field(): EditText = input1
    fun getInput2Field(): EditText = input2
    fun getInput3Field(): EditText = input3
    fun getInput4Field(): EditText = input4
    fun getInput5Field(): EditText = input5
    fun getInput7Field(): EditText = input7
    fun getIconImage(): ImageView = iconImage
    fun getIconText(): TextView = iconText
    /**
     * Set to true the first time loadFullScreenAd returns true in onResume, and it stays true for
     * the life of this activity instance.
     */
    private var adShown = false
    /**
     * loadFullScreenAd is evaluated first, so it runs on every resume. The flag only decides
     * whether adShown gets set, and nothing else is done with the result here.
     */
    override fun onResume() {
        super.onResume()
        if (AppHelper.getAdsManger(this)
                .loadFullScreenAd() && !adShown
        ) {
            adShown = true

        }
    }
    /**
     * Binds all views, then configures the form for the selected type and, where scanText is set,
     * parses it back into the fields. Each parser reads the layout generateCode writes for the
     * same type, so changing one format needs the matching change in the other. Click listeners
     * are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature to run before setContentView. Otherwise adding
        // content first makes the feature request throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        setContentView(R.layout.activity_gen_input_text)
        // Both view models are scoped to this activity by ViewModelProvider(this), so they survive
        // configuration changes but not the activity itself.
        historyViewModel = ViewModelProvider(this).get(HistoryScanAndGenViewModel::class.java)
        genViewModel = ViewModelProvider(this).get(GenViewModel::class.java)
        val rawText = findViewById<TextView>(R.id.rawResult)
        scrollView = findViewById<ScrollView>(R.id.scrollView)
        iconImage = findViewById<ImageView>(R.id.IconImg)
        iconText = findViewById<TextView>(R.id.IconTxt)
        label1 = findViewById<TextView>(R.id.TV1)
        input1 = findViewById<EditText>(R.id.ET1)
        label2 = findViewById<TextView>(R.id.TV2)
        input2 = findViewById<EditText>(R.id.ET2)
        label3 = findViewById<TextView>(R.id.TV3)
        input3 = findViewById<EditText>(R.id.ET3)
        label4 = findViewById<TextView>(R.id.TV4)
        input4 = findViewById<EditText>(R.id.ET4)
        label5 = findViewById<TextView>(R.id.TV5)
        input5 = findViewById<EditText>(R.id.ET5)
        label6 = findViewById<TextView>(R.id.TV6)
        ET6 = findViewById<EditText>(R.id.ET6)
        label7 = findViewById<TextView>(R.id.TV7)
        input7 = findViewById<EditText>(R.id.ET7)
        myBirthday = findViewById<TextView>(R.id.myBirthday)
        eventStart = findViewById<TextView>(R.id.eventStart)
        eventEnd = findViewById<TextView>(R.id.eventEnd)
        wifiTypeGroup = findViewById<RadioGroup>(R.id.wifiType)
        qrImageCard = findViewById(R.id.QRImageCard)
        qrImageView = findViewById(R.id.qRCodeImgView)

        // Bound to the addLogo, Color and template rows. They get listener codes 5, 6 and 7 below
        // and become visible in generateCode.
        shareButton = findViewById<LinearLayout>(R.id.addLogo)
        saveButton = findViewById<LinearLayout>(R.id.Color)
        customizeButton = findViewById<LinearLayout>(R.id.template)
        // A shared counter. When it is a multiple of five (0, 5, 10 and so on), it is bumped by
        // one and a full-screen ad load is requested. Otherwise it is left unchanged here.
        if (AppConstants.adCounter % 5 == 0) {
            AppConstants.adCounter++
            AppHelper.getAdsManger(this).loadFullScreenAd()
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // With no selected type, the activity is finished. The when below then matches no branch,
        // because null equals none of 0-15.
        if (AppConstants.selectedType == null) finish()
        // Each branch sets the header icon, takes the title from ScanConstants.labels at the
        // type's index, reveals and labels the needed fields, and refills them from scanText when
        // it is not null.
        when (AppConstants.selectedType) {
            // Plain text uses the seventh pair, so input7 carries the text and is filled
            // unchanged.
            0 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_txt)
                getIconText().text = ScanConstants.labels[0]
                label7.visibility = View.VISIBLE
                getInput7Field().visibility = View.VISIBLE
                label7.text = ScanConstants.labels[0]
                if (text != null) getInput7Field().setText(text)
            }

            1 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_url)
                getIconText().text = ScanConstants.labels[1]
                showFields(1)
                getLabel1().visibility = View.VISIBLE
                getInput1Field().visibility = View.VISIBLE
                getLabel1().text = ScanConstants.labels[1]
                // generateCode puts "https://" in front, so a refill takes it off again.
                if (text != null) getInput1Field().setText(text.removePrefix("https://"))
            }

            2 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_contact)
                getIconText().text = ScanConstants.labels[2]
                showFields(3)
                getLabel1().setText("Name:")
                // The number field gets a phone keypad. Name and email keep the layout's input
                // type.
                getInput2Field().inputType = InputType.TYPE_CLASS_PHONE
                getLabel2().setText("Number:")
                getLabel3().setText("Email:")
                if (text != null) {
                    val tokens =
                        text.split(";".toRegex()).toTypedArray()
                    for (s in tokens) {
                        if (s.startsWith("MECARD:N:")) {
                            getInput1Field().setText(s.substring(9))
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("TEL:")) {
                            getInput2Field().setText(s.substring(4))
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("EMAIL:")) {
                            getInput3Field().setText(s.substring(6))
                            break
                        }
                    }
                }
            }

            // generateCode writes "tel:<number>", so substring(4) drops the 4-character prefix:
            // "tel:555" gives "555". A scanText shorter than 4 characters throws.
            3 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_phone)
                getIconText().text = ScanConstants.labels[3]
                showFields(1)
                input1.inputType = InputType.TYPE_CLASS_PHONE
                getLabel1().setText("Telephone / Mobile Number:")
                if (text != null) {
                    getInput1Field().setText(text.substring(4))
                }
            }

            // Input2 stays hidden and the radio group stands in for it on screen. generateCode
            // writes the chosen type's text into input2 before reading it.
            4 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_wifi)
                getIconText().text = ScanConstants.labels[4]
                showFields(3)
                getLabel1().setText("Name:")
                getInput2Field().visibility = View.GONE
                wifiTypeGroup.visibility = View.VISIBLE
                getLabel2().visibility = View.VISIBLE
                getLabel2().setText("Type:")
                getInput3Field().inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                getLabel3().setText("Password:")
                if (text != null) {
                    val tokens =
                        text.split(";".toRegex()).toTypedArray()
                    // WiFi parsing assumes the "WIFI:S:" prefix (7 characters) and at least three
                    // ";"-separated tokens. substring(2) drops "T:" and "P:". Fewer tokens throw
                    // an index error.
                    tokens[0] = tokens[0].substring(7)
                    // generateCode appends " Wifi" to the name, and this line strips it again.
                    // "WIFI:S:Home Wifi;T:x;P:pw;;" gives "Home Wifi" after substring(7), then
                    // "Home". Every occurrence is removed, so "A Wifi B Wifi" becomes "A B".
                    tokens[0] = tokens[0].replace(" Wifi", "")
                    getInput1Field().setText(tokens[0])
                    // The type token checks its radio button (none clears it); the password is
                    // always restored.
                    val wifiType = tokens[1].substring(2)
                    // The text after "T:" is compared with the wep_txt and wpa_txt strings, the
                    // same resources generateCode writes. Any other text, including none_txt,
                    // passes -1 to check.
                    wifiTypeGroup.check(if (wifiType == getString(R.string.wep_txt)) R.id.WEP else if (wifiType == getString(R.string.wpa_txt)) R.id.WPA else -1)
                    getInput3Field().setText(tokens[2].substring(2))
                }
            }

            // Two layouts are accepted: "mailto:", which generateCode writes, and "MATMSG:". Text
            // with any other prefix leaves all three fields empty.
            5 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_email)
                getIconText().text = ScanConstants.labels[5]
                showFields(3)
                getLabel1().setText("Email ID:")
                getLabel2().setText("Subject:")
                getLabel3().setText("Body:")
                if (text != null) {
                    if (text.startsWith("mailto:")) {
                        var data = text.substring(7)
                        var tokens =
                            data.split("\\?".toRegex()).toTypedArray()
                        getInput1Field().setText(tokens[0])
                        // With no "?", only the address is filled. The query must hold the subject
                        // first and the body second, in the order generateCode writes them.
                        if (tokens.size > 1) {
                            data = tokens[1]
                            // "+" is turned back to space and "%21" back to "!"; each value is
                            // then URL-decoded after the split on "&".
                            data = Pattern.compile("\\+").matcher(data).replaceAll(" ")
                            tokens[1] = data
                            data = Pattern.compile("%21").matcher(data).replaceAll("!")
                            tokens[1] = data
                            tokens = data.split("&".toRegex()).toTypedArray()
                            getInput2Field().setText(URLDecoder.decode(tokens[0].substring(8), "UTF-8"))
                            getInput3Field().setText(URLDecoder.decode(tokens[1].substring(5), "UTF-8"))
                        }
                    } else if (text.startsWith("MATMSG:")) {
                        val data = text.substring(7)
                        val tokens =
                            data.split(";".toRegex()).toTypedArray()
                        getInput1Field().setText(tokens[0].substring(3))
                        getInput2Field().setText(tokens[1].substring(4))
                        getInput3Field().setText(tokens[2].substring(5))
                    }
                }
            }

            6 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_sms)
                getIconText().text = ScanConstants.labels[6]
                showFields(2)
                // The number field gets a phone keypad. The message field keeps the layout's input
                // type.
                getInput1Field().inputType = InputType.TYPE_CLASS_PHONE
                getLabel1().setText(getString(R.string.numberColon_txt))
                getLabel2().setText(getString(R.string.messageColon_txt))
                if (text != null) {
                    // At most three parts, so a colon in the message stays in it.
                    var tokens =
                        text.split(":".toRegex(), 3).toTypedArray()
                    // Example: "smsto:555:see you: 5pm" splits into "smsto", "555" and "see you:
                    // 5pm".
                    getInput1Field().setText(tokens[1])
                    getInput2Field().setText(tokens[2])
                }
            }

            7 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_calendar)
                getIconText().text = ScanConstants.labels[7]
                // Reveals pairs 1-5. Inputs 2 and 3 then make way for the eventStart and eventEnd
                // date views, which keep labels 2 and 3 above them.
                showFields(5)
                getInput2Field().visibility = View.GONE
                eventStart.visibility = View.VISIBLE
                getInput3Field().visibility = View.GONE
                eventEnd.visibility = View.VISIBLE
                getLabel1().setText(getString(R.string.event_nameColon_txt))
                getLabel2().setText(getString(R.string.start_timeColon_txt))
                getLabel3().setText(getString(R.string.end_timeColon_txt))
                label4.setText(getString(R.string.locationColon_txt))
                label5.setText(getString(R.string.descriptionColon_txt))
                if (text != null) {
                    // Calendar fields are matched line by line by prefix. DTSTART and DTEND
                    // ("yyyyMMdd") are shown as "yyyy-MM-dd", the form generateCode reads.
                    val tokens = text.split("\n").toTypedArray()
                    Log.d("Dbg1", text + tokens.size.toString())
                    for (s in tokens) {
                        if (s.startsWith("SUMMARY:")) {
                            getInput1Field().setText(s.substring(8))
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("DTSTART:")) {
                            val tokenStart = s.substring(8)
                            Log.d("Dbg1", "Inside D Start$tokenStart")
                            // Example: "20240307" matches "202403" and becomes "2024-03-07", at
                            // least 10 characters long, which passes generateCode's length check.
                            eventStart.text = tokenStart.replace(Regex("(\\d{4})(\\d{2})"), "$1-$2-")
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("DTEND:")) {
                            eventEnd.text = s.substring(6).replace(Regex("(\\d{4})(\\d{2})"), "$1-$2-")
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("LOCATION:")) {
                            getInput4Field().setText(s.substring(9))
                            break
                        }
                    }
                    for (s in tokens) {
                        if (s.startsWith("DESCRIPTION:")) {
                            getInput5Field().setText(s.substring(12))
                            break
                        }
                    }
                }
            }

            // My Card: the fields generateCode reads; the birthday picker fills ET6 (yyyyMMdd).
            8 -> {
                setIconDrawable(getIconImage(), R.drawable.ic_mycard)
                getIconText().text = ScanConstants.labels[8]
                showFields(7)
                ET6.visibility = View.GONE
                myBirthday.visibility = View.VISIBLE
                val labels = listOf(label1, label2, label3, label4, label5, label6, label7)
                val names = listOf("Name:", "Number:", "Email:", "Address:", "Organization:", "Birthday:", "Note:")
                for ((label, name) in labels.zip(names)) label.text = name
                // mapOf keeps insertion order, and firstOrNull takes the first key the token
                // starts with. No key is a prefix of another ("N:" does not match "NOTE:"), so
                // each token lands in one field.
                val fields = mapOf("N:" to input1, "TEL:" to input2, "EMAIL:" to input3, "ADR:" to input4,
                    "ORG:" to input5, "BDAY:" to ET6, "NOTE:" to input7)
                // A null scanText gives an empty list and leaves every field blank. Tokens with no
                // known key, such as the empty ones from ";;", are skipped. Example:
                // "MECARD:N:Ann;ORG:Acme;BDAY:19900101;;" fills input1 with "Ann", input5 with
                // "Acme" and ET6 with "19900101".
                for (s in AppConstants.scanText?.removePrefix("MECARD:")?.split(";").orEmpty()) {
                    val field = fields.entries.firstOrNull { s.startsWith(it.key) } ?: continue
                    field.value.setText(s.substring(field.key.length))
                }
                // The picker view shows the same birthday text that ET6 holds, so an unchanged
                // refill regenerates the same BDAY value.
                myBirthday.text = ET6.text
            }

            9 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_fb)
                getIconText().text = ScanConstants.labels[9]
                showFields(1)
                getLabel1().text = ScanConstants.labels[9] + " Link:"
                if (text != null) {
                    // generateCode stores "fb:<link>", so substring(3) drops the 3-character
                    // "fb:".
                    getInput1Field().setText(text.substring(3))
                }
            }

            10 -> {
                var text: String? = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_youtube)
                getIconText().text = ScanConstants.labels[10]
                showFields(1)
                label1.text = ScanConstants.labels[10] + " Link:"
                if (text != null) {
                    // "youtube:" is 8 characters.
                    text = if (text.startsWith("youtube:")) text.substring(8) else text
                    input1.setText(text)
                }
            }

            11 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_whatsapp)
                getIconText().text = ScanConstants.labels[11]
                showFields(1)
                label1.text = ScanConstants.labels[11] + " Link:"
                if (text != null) {
                    // substring(9) drops "whatsapp:", the 9-character prefix generateCode writes.
                    input1.setText(text.substring(9))
                }
            }

            12 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_instagram)
                getIconText().text = ScanConstants.labels[12]
                showFields(1)
                label1.text = ScanConstants.labels[12] + " Link:"
                if (text != null) {
                    // "instagram:" as written by generateCode is 10 characters.
                    input1.setText(text.substring(10))
                }
            }

            13 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_twitter)
                getIconText().text = ScanConstants.labels[13]
                showFields(1)
                label1.text = ScanConstants.labels[13] + " Link:"
                if (text != null) {
                    // substring(8) drops "twitter:", which is 8 characters.
                    input1.setText(text.substring(8))
                }
            }

            // Location: latitude, longitude and query, refilled from "geo:lat,lon?q=query".
            14 -> {
                setIconDrawable(getIconImage(), R.drawable.ic_location)
                getIconText().text = ScanConstants.labels[14]
                showFields(3)
                label1.text = "Latitude:"
                label2.text = "Longitude:"
                label3.text = "Search:"
                // Example: "geo:12.5,45.1?q=cafe" loses "geo:" and splits on "," and "?q=" into
                // "12.5", "45.1" and "cafe". With the limit of 3, any later comma stays in the
                // query, and getOrElse fills "" when fewer parts come back.
                val parts = AppConstants.scanText?.substring(4)?.split(",", "?q=", limit = 3)
                if (parts != null) for ((i, field) in listOf(input1, input2, input3).withIndex()) field.setText(parts.getOrElse(i) { "" })
            }

            15 -> {
                val text = AppConstants.scanText
                setIconDrawable(getIconImage(), R.drawable.ic_barcode)
                // Type 15 is encoded as CODE 128 by generateCode, and its stored text is the raw
                // value, refilled unchanged.
                getIconText().text = ScanConstants.labels[15] + " (CODE 128)"
                showFields(1)
                label1.text = getString(R.string.input_digit_or_textCulon_txt)
                if (text != null) {
                    input1.setText(text)
                }
            }
        }
        // Regenerate the code right away when opened from history
        if (AppConstants.fromHistory) {
            // generateCode reads the fields refilled above, so it has to run after the when. In
            // this mode it hands the item to saveHistoryItem under the id of
            // AppConstants.currentQrFile instead of inserting a new one.
            generateCode(AppConstants.selectedType)
        }
        // Each view gets its own GenInputClickListener code, from 0 for the back button through 7
        // for the template row. Each listener receives this activity to act on.
        findViewById<TextView>(R.id.backButton).setOnClickListener(
            GenInputClickListener(
                this,
                0
            )
        )
        findViewById<TextView>(R.id.saveBtn).setOnClickListener(
            GenInputClickListener(
                this,
                1
            )
        )
        myBirthday.setOnClickListener(GenInputClickListener(this, 2))
        eventStart.setOnClickListener(GenInputClickListener(this, 3))
        eventEnd.setOnClickListener(GenInputClickListener(this, 4))
        shareButton.setOnClickListener(GenInputClickListener(this, 5))
        saveButton.setOnClickListener(GenInputClickListener(this, 6))
        customizeButton.setOnClickListener(GenInputClickListener(this, 7))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared hand-off values so the next launch starts without a type, text or
        // history mode carried over from this one. lastGeneratedText is not reset, so
        // generateCode's duplicate check spans launches.
        AppConstants.fromHistory = false
        AppConstants.scanText = null
        AppConstants.selectedType = null
        AppConstants.pendingId = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back key.
        onBackPressed()
        return true
    }

    /**
     * Validates the fields for the given type and builds the encoded string in myLetters. A
     * refused field gets an error and leaves myLetters empty, which ends in the "Please input
     * Something" toast. A null or unknown type, such as 16, matches no branch and ends the same
     * way. Otherwise the string is encoded to a bitmap, cached as a PNG, shown and written to
     * history.
     */
    fun generateCode(type: Int?) {
        var myLetters = ""
        run {
            when (type) {
                0 -> {
                    val srcEditText = getInput7Field()
                    // Only an empty field is refused, so text made only of spaces passes.
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        myLetters = getInput7Field().text.toString()
                    } else srcEditText.error = "It should contain any Text"
                }

                1 -> {
                    val srcEditText = getInput1Field()
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        myLetters = getInput1Field().text.toString()
                        // A link typed with its scheme keeps it; otherwise "https://" goes in front.
                        if (!myLetters.startsWith("http://") && !myLetters.startsWith("https://")) myLetters = "https://$myLetters"
                    } else srcEditText.error = "It should contain an URL"
                }

                2 -> {
                    val srcEditText = getInput1Field()
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        myLetters = "MECARD:"
                        myLetters += "N:"
                        myLetters += getInput1Field().text.toString()
                        myLetters += ";"
                        myLetters += "TEL:"
                        myLetters += getInput2Field().text.toString()
                        myLetters += ";"
                        myLetters += "EMAIL:"
                        myLetters += getInput3Field().text.toString()
                        myLetters += ";"
                        myLetters += ";"
                    } else srcEditText.error = "It should contain a Name"
                }

                3 -> {
                    val srcEditText = getInput1Field()
                    if (srcEditText.text.toString().length > 0) {
                        // generatedContent keeps the bare number, while the encoded string gets
                        // "tel:" in front of it.
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "tel:$myLetters"
                    } else srcEditText.error = "It should contain a Phone Number"
                }

                4 -> {
                    if (getInput1Field().text.toString().length == 0) getInput1Field().error =
                        "It should contain a Title" else {
                        generatedContent = getInput1Field().text.toString() // Set generatedContent
                        // The hidden input2 carries the type text: the WEP or WPA string resource,
                        // or else none_txt with the password cleared, so an open network encodes
                        // an empty P: value.
                        val selectedId = wifiTypeGroup.checkedRadioButtonId
                        when (selectedId) {
                            R.id.WEP -> getInput2Field().setText(getString(R.string.wep_txt))
                            R.id.WPA -> getInput2Field().setText(getString(R.string.wpa_txt))
                            else -> {
                                getInput2Field().setText(getString(R.string.none_txt))
                                getInput3Field().setText("")
                            }
                        }
                        // Name "Home" and password "pw" give "WIFI:S:Home Wifi;T:<type
                        // text>;P:pw;;". The " Wifi" after the name is what the onCreate parser
                        // strips again.
                        myLetters = "WIFI:"
                        myLetters += "S:"
                        myLetters += getInput1Field().text
                        myLetters += " Wifi;"
                        myLetters += "T:"
                        myLetters += getInput2Field().text
                        myLetters += ";"
                        myLetters += "P:"
                        myLetters += getInput3Field().text
                        myLetters += ";"
                        myLetters += ";"
                    }
                }

                5 -> {
                    val srcEditText = getInput1Field()
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        // Subject and body are URL-encoded (a space becomes "+", "&" "%26"), and
                        // both keys are always present, even when empty.
                        myLetters = "mailto:"
                        myLetters += getInput1Field().text.toString()
                        myLetters += "?subject="
                        var mailSubject = getInput2Field().text.toString()
                        mailSubject = URLEncoder.encode(mailSubject, "UTF-8")
                        myLetters += mailSubject
                        myLetters += "&body="
                        var textBody = getInput3Field().text.toString()
                        textBody = URLEncoder.encode(textBody, "UTF-8")
                        myLetters += textBody
                    } else srcEditText.error = "It should contain a Mail address"
                }

                6 -> {
                    val srcEditText = getInput1Field()
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        // Layout is "smsto:<number>:<message>". The parser in onCreate splits on
                        // the first two ":", reading back the number and the whole message.
                        myLetters = "smsto:"
                        myLetters += getInput1Field().text.toString()
                        myLetters += ":"
                        myLetters += getInput2Field().text.toString()
                    } else srcEditText.error = "It should contain a Phone number"
                }

                7 -> {
                    if (getInput1Field().text.toString().length <= 0) {
                        getInput1Field().error = "It should contain a Title"
                    } else if (eventStart.length() < 10 || eventEnd.length() < 10) {
                        eventStart.error = "It should contain a Start and End time"
                    } else {
                        generatedContent = getInput1Field().text.toString()
                        // The date text starts with "yyyy-MM-dd" (the pickers' or a refill's).
                        // Characters 0-3, 5-6 and 8-9 are joined, so "2024-03-07" becomes
                        // "20240307".
                        val startTime = eventStart.text
                        val finalStartTime = startTime.subSequence(0, 4)
                            .toString() + startTime.subSequence(5, 7) + startTime.subSequence(8, 10)
                        val endTime = eventEnd.text
                        val finalEndTime = endTime.subSequence(0, 4)
                            .toString() + endTime.subSequence(5, 7) + endTime.subSequence(8, 10)
                        // Lines are joined with "\n", and the dates carry no time part, for
                        // example "DTSTART:20240307". The onCreate parser splits on the same "\n".
                        myLetters = "BEGIN:VEVENT\n"
                        myLetters += "SUMMARY:"
                        myLetters += getInput1Field().text.toString() + '\n'
                        myLetters += "DTSTART:"
                        myLetters += finalStartTime + "\n"
                        myLetters += "DTEND:"
                        myLetters += finalEndTime + "\n"
                        myLetters += "LOCATION:"
                        myLetters += getInput4Field().text.toString() + '\n'
                        myLetters += "DESCRIPTION:"
                        myLetters += getInput5Field().text.toString() + '\n'
                        myLetters += "END:VEVENT"
                    }
                }

                // My Card reads fields 1-7, ET6 holding the birthday as yyyyMMdd.
                8 -> {
                    // Only the name is required; the other six values may be empty and are still
                    // written with their keys. The key order differs from the onCreate map, which
                    // does not matter because that parser matches by prefix. Example:
                    // "MECARD:N:Ann;ORG:;TEL:;EMAIL:;BDAY:19900101;ADR:;NOTE:;;".
                    if (getInput1Field().text.toString().length <= 0) {
                        getInput1Field().error = "It should contain a Title"
                    } else {
                        generatedContent =
                            getInput1Field().text.toString() // Set generatedContent
                        myLetters = "MECARD:"
                        myLetters += "N:"
                        myLetters += getInput1Field().text.toString()
                        myLetters += ";"
                        myLetters += "ORG:"
                        myLetters += getInput5Field().text.toString()
                        myLetters += ";"
                        myLetters += "TEL:"
                        myLetters += getInput2Field().text.toString()
                        myLetters += ";"
                        myLetters += "EMAIL:"
                        myLetters += getInput3Field().text.toString()
                        myLetters += ";"
                        myLetters += "BDAY:"
                        myLetters += ET6.text.toString() + ";"
                        myLetters += "ADR:"
                        myLetters += getInput4Field().text.toString()
                        myLetters += ";"
                        myLetters += "NOTE:"
                        myLetters += getInput7Field().text.toString()
                        myLetters += ";"
                        myLetters += ";"
                    }
                }

                // Types 9-13 share one pattern: the lower-cased text must contain one of the
                // listed hosts. The link as typed then gets a prefix ("fb:", "youtube:",
                // "whatsapp:", "instagram:", "twitter:") that the matching onCreate branch removes
                // again.
                9 -> {
                    var srcString = getInput1Field().text.toString()
                    srcString = srcString.lowercase(Locale.getDefault())
                    // The check is a substring match on the lower-cased text, so
                    // "myfb.com.example" also passes. The text as typed is what gets stored and
                    // encoded.
                    if (srcString.contains("fb.com") || srcString.contains("facebook.com")) {
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "fb:$myLetters"
                    } else getInput1Field().error = "It should contain facebook.com fb.com"
                }

                10 -> {
                    var srcString = getInput1Field().text.toString()
                    srcString = srcString.lowercase(Locale.getDefault())
                    if (srcString.contains("youtu.be") || srcString.contains("youtube.com")) {
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "youtube:$myLetters"
                    } else getInput1Field().error = "It should contain youtube.com or youtu.be"
                }

                11 -> {
                    var srcString = getInput1Field().text.toString()
                    srcString = srcString.lowercase(Locale.getDefault())
                    // Only group invite links containing "chat.whatsapp.com" pass. Any other
                    // WhatsApp address gets the field error.
                    if (srcString.contains("chat.whatsapp.com")) {
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "whatsapp:$myLetters"
                    } else getInput1Field().error = "It should contain chat.whatsapp.com"
                }

                12 -> {
                    var srcString = getInput1Field().text.toString()
                    srcString = srcString.lowercase(Locale.getDefault())
                    if (srcString.contains("instagr.com") || srcString.contains("instagr.am") || srcString.contains(
                            "instagram.com"
                        )
                    ) {
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "instagram:$myLetters"
                    } else getInput1Field().error = "It should contain instagram.com or instagr.am"
                }

                13 -> {
                    var srcString = getInput1Field().text.toString()
                    srcString = srcString.lowercase(Locale.getDefault())
                    // "t.co/" includes the slash, so text containing "t.co" without one does not
                    // pass this host test.
                    if (srcString.contains("t.co/") || srcString.contains("twitter.com")) {
                        myLetters = getInput1Field().text.toString()
                        generatedContent = myLetters // Set generatedContent
                        myLetters = "twitter:$myLetters"
                    } else getInput1Field().error = "It should contain twitter.com or t.co"
                }

                15 -> {
                    val srcEditText = getInput1Field()
                    // Any non-empty text passes here. Whether CODE 128 can encode it is left to
                    // the encoder, whose exception leads to the "Please input correctly" toast.
                    if (srcEditText.text.toString().length > 0) {
                        generatedContent = srcEditText.text.toString() // Set generatedContent
                        myLetters = getInput1Field().text.toString()
                    } else srcEditText.error = "It should contain any Text"
                }

                // Parsing a non-number and falling outside the range both end in the
                // catch below, which marks both fields.
                14 -> try {
                    // toFloat throws NumberFormatException for empty or non-numeric text, such as
                    // "" or "12,5". The range test below is inclusive, so 90 and -180 pass while
                    // 90.1 fails.
                    val latitude = getInput1Field().text.toString().toFloat()
                    val longitude = getInput2Field().text.toString().toFloat()
                    if (!(-90f <= latitude && latitude <= 90f && -180f <= longitude && longitude <= 180f)) {
                        // Out of range: force the error path below
                        "dbg1".toFloat()
                    } else {
                        // The three fields are written as typed, not from the parsed floats, so
                        // "12.50" stays "12.50". An empty query still gives a trailing "?q=".
                        generatedContent = getInput1Field().text
                            .toString() + "," + getInput2Field().text.toString() + "?q=" + getInput3Field().text.toString() // Set generatedContent
                        myLetters = "geo:"
                        myLetters += getInput1Field().text.toString() + "," + getInput2Field()
                            .text.toString() + "?q=" + getInput3Field().text.toString()
                    }
                } catch (err: Exception) {
                    getInput1Field().error = "Range should be -90 to 90 valid number"
                    getInput2Field().error = "Range should be -180 to 180 valid number"
                }
            }
        }
        // myLetters is empty when no branch accepted the input or the type matched no branch at
        // all.
        if (myLetters.isEmpty()) {
            Toast.makeText(this, "Please input Something", Toast.LENGTH_SHORT).show()
        } else {
            lateinit var bitmap: Bitmap
            try {
                // Note BarcodeFormat Selection in function call
                val format: BarcodeFormat =
                    if (type == 15)  BarcodeFormat.CODE_128 else BarcodeFormat.QR_CODE
                // The third argument is 250 for the barcode and 600 for QR codes. An encoding
                // failure shows a toast and returns before any view, file or history change.
                bitmap = BarcodeEncoder.encodeBitmap(myLetters,
                    format, if (type == 15) 250 else 600)
            } catch (e: Exception) {
                Toast.makeText(this, "Please input correctly", Toast.LENGTH_SHORT).show()
                return
            }

            // The view model holds the bitmap, and both the cached file and the image view below
            // take it from there.
            genViewModel.bitmap = bitmap

            val generatedBitmap: Bitmap = genViewModel.bitmap!!

            // The image goes to Pictures/GeneratedQR.png in the cache directory. mkdirs returns
            // without error when the folder already exists, and each generation replaces the
            // earlier file. PNG is lossless, so the quality value 100 has no effect.
            val cachePath = File(cacheDir, "Pictures")
            cachePath.mkdirs()
            val fileFullName = cachePath.toString() + "/" + "GeneratedQR.png"
            val stream = FileOutputStream(fileFullName)
            generatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()

            // Store the path for future saving
            imagePath = cachePath.absolutePath + "/" + "GeneratedQR.png"
            qrImageView.setImageBitmap(genViewModel.bitmap)

            // type!! cannot fail here: a null type matches no branch, leaves myLetters empty and
            // never reaches this point.
            var genInfo = QrFile(1, type!!, generatedContent, myLetters)
            if (AppConstants.fromHistory) {
                // Reopened from history: the new item takes the stored entry's id and is passed to
                // saveHistoryItem on the IO dispatcher instead of being inserted.
                // AppConstants.currentQrFile must be set in this mode.
                genInfo.id = AppConstants.currentQrFile!!.id
                historyViewModel.viewModelScope.launch(Dispatchers.IO) {
                    historyViewModel.saveHistoryItem(
                        historyViewModel, genInfo
                    )
                }

            } else { // From input: skip when it matches the latest entry
                // The item is compared with the shared lastGeneratedText. Generating the same
                // content twice in a row only shows a toast, while different content is inserted
                // and becomes the new reference. The image and buttons are shown either way.
                if (AppConstants.lastGeneratedText != genInfo.rawResult) {
                    historyViewModel.insert(genInfo)
                    AppConstants.lastGeneratedText = genInfo.rawResult
                } else {
                    Toast.makeText(this, "All input is same (Already Created).", Toast.LENGTH_SHORT).show()
                }

            }
            qrImageCard.visibility = View.VISIBLE
            qrImageView.visibility = View.VISIBLE
            saveButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            customizeButton.visibility = View.VISIBLE
            // Cleared once used, so the refill text is not parsed again later.
            AppConstants.scanText = null
            // Posted to run 10 ms later on the main looper, after this method returns, to scroll
            // down to the now-visible code image.
            Handler().postDelayed({ scrollView.fullScroll(View.FOCUS_DOWN) }, 10)

        }
    }
    /**
     * Opens a date dialog preset to today. DateThenTimeListener gets the same Calendar, this
     * activity and the target view, so the choice is handled there. Calendar.MONTH is 0-based,
     * which is what DatePickerDialog expects, so no adjustment is made.
     */
    fun showDatePicker(editText: TextView) {
        val myCalendar = Calendar.getInstance()
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]
        val datePicker =
            DatePickerDialog(this, DateThenTimeListener(myCalendar, this, editText), year, month, day)
        datePicker.show()
    }
}
