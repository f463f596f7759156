/*
 * Serves as the app's home screen: tool tiles, cards, a search box and a popup menu each lead to a
 * tool activity through launchWithAd. When SplashActivity.isTestMode is set, launchWithAd starts
 * the tool at once. Otherwise it checks connectivity, shows a loading dialog that cannot be
 * cancelled and requests an interstitial through LoadAdCallback, or opens the tool and finishes
 * this activity when the ad is skipped. onCreate reads the "test_product" flag from the "myPref"
 * preferences into SplashActivity.isTestMode first, and only when it is false does it set up a
 * Facebook Audience Network banner and a billing client. The override h writes that same flag
 * through savePreference, so a change takes effect at the next onCreate.
 */
package com.utility.smarttoolkit

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.Purchase
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.utility.smarttoolkit.AgeCalculator.AgeActivity
import com.utility.smarttoolkit.CountDown.CountdownActivity
import com.utility.smarttoolkit.DeviceInfo.DeviceInfoActivity
import com.utility.smarttoolkit.MyReminder.ReminderActivity
import com.utility.smarttoolkit.Notes.NoteActivity
import com.utility.smarttoolkit.Pedometer.PedometerActivity
import com.utility.smarttoolkit.QR.QrGeneratorActivity
import com.utility.smarttoolkit.QR.QrMenuActivity
import com.utility.smarttoolkit.QR.QrScannerActivity
import com.utility.smarttoolkit.Recorder.RecorderActivity
import com.utility.smarttoolkit.RoomTemp.RoomTempActivity
import com.utility.smarttoolkit.Ruler.ProtectorActivity
import com.utility.smarttoolkit.Ruler.RulerActivity
import com.utility.smarttoolkit.SoundDetector.SoundDetectorActivity
import com.utility.smarttoolkit.StopWatch.StopwatchActivity
import com.utility.smarttoolkit.UnitConverter.UnitConverter

import d.c.a.a.c_2
import d.c.a.a.i
import d.c.a.a.r
import d.c.a.a.v
import d.c.a.a.x

import app.billing.BillingSetupListener
import app.billing.PurchaseAcknowledgedListener
import app.ads.AdCompletionListener
import app.ads.AdManager
import app.ads.LoadAdCallback

/**
 * Passed to the billing client constructor in onCreate, and overrides h, which receives a result
 * object and a nullable Purchase list.
 */
class MainActivity : AppCompatActivity(), i {

    /**
     * The tile fields below hold views found in onCreate; each gets a click listener that only
     * calls launchWithAd with a fixed activity class, and nothing else in this class reads them
     * afterwards.
     */
    var stopWatchLayout: LinearLayout? = null
    var rulerLayout: LinearLayout? = null
    var protectorLayout: LinearLayout? = null
    var unitConvertLayout: LinearLayout? = null
    var recorderLayout: LinearLayout? = null
    var tempLayout: LinearLayout? = null
    var soundDetectorLayout: LinearLayout? = null
    var ageCalculatorLayout: LinearLayout? = null
    var addDateDaysLayout: LinearLayout? = null
    var leapYearLayout: LinearLayout? = null
    var qrGeneratorLayout: LinearLayout? = null
    var qrScannerLayout: LinearLayout? = null
    var randomNumberLayout: LinearLayout? = null
    var metalDetectorLayout: LinearLayout? = null
    var signalStrengthLayout: LinearLayout? = null
    var levelerLayout: LinearLayout? = null
    var pendulumLayout: LinearLayout? = null
    var ttsLayout: LinearLayout? = null
    var sttLayout: LinearLayout? = null
    var speedometerLayout: LinearLayout? = null
    var flashLayout: LinearLayout? = null
    var pedometerLayout: LinearLayout? = null
    var magnifierLayout: LinearLayout? = null
    var lightDetectLayout: LinearLayout? = null
    var compassLayout: LinearLayout? = null
    var reminderLayout: LinearLayout? = null
    var bmiLayout: LinearLayout? = null
    var deviceInfoLayout: LinearLayout? = null
    var notesLayout: LinearLayout? = null
    var sosCardLayout: LinearLayout? = null
    var reminderCardLayout: LinearLayout? = null
    var notesCardLayout: LinearLayout? = null
    var scannerCardLayout: LinearLayout? = null
    var converterCardLayout: LinearLayout? = null
    var menuButton: ImageView? = null
    var autoCompleteSearch: AutoCompleteTextView? = null
    /**
     * Holds the labels offered by the search dropdown; the when in the item-click listener matches
     * on these exact texts, so renaming an entry here needs the same change in its branch or
     * choosing it opens nothing.
     */
    lateinit var searchItems: MutableList<String>
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is true exits.
     */
    var backPressedOnce = false

    // ads
    lateinit var adFreeLayout: LinearLayout
    /**
     * Stays null when test mode is on, because the banner is created only in the ad branch of
     * onCreate; onDestroy checks for null for that reason.
     */
    var bannerAd: AdView? = null
    /**
     * Assigned only in the ad branch of onCreate, so it stays uninitialized whenever test mode was
     * on at startup; h casts it back to d_2 to send acknowledgements.
     */
    lateinit var billingClient: c_2
    @JvmField
    val productIds: MutableList<String> = ArrayList()

    /**
     * Disabled as soon as onCreate finds it and hidden in test mode; nothing in this class enables
     * it again.
     */
    @JvmField
    var removeAdsButton: ImageView? = null


    /**
     * Found in onCreate and wired to open SoundGenActivity; countDownLayout below opens
     * CountdownActivity.
     */
    var soundLayout: LinearLayout? = null
    var countDownLayout: LinearLayout? = null


    /**
     * Order matters here: setContentView must run before every findViewById, and the test-mode
     * flag must be read before the ad and billing setup that depends on it. Search setup and tile
     * listeners follow and do not depend on that branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        removeAdsButton = findViewById<ImageView>(R.id.removeAds)
        adFreeLayout = findViewById(R.id.adFree)

        removeAdsButton!!.isEnabled = false
        productIds.add("test_product")
        // A missing key reads as false, so a fresh install starts with ads and billing set up;
        // only a stored true, written by savePreference from h, turns them off.
        val sharedPref = getSharedPreferences("myPref", Context.MODE_PRIVATE)
        SplashActivity.isTestMode = sharedPref.getBoolean("test_product", false)
        if (SplashActivity.isTestMode) {
            // Hides the ad-removal button and the adFree layout; in this branch neither the banner
            // nor the billing client is created.
            removeAdsButton!!.visibility = View.GONE
            adFreeLayout!!.visibility = View.GONE
        } else {
            // The Audience Network SDK is initialized before the AdView is built and loaded.
            AudienceNetworkAds.initialize(this)
            // The placement id comes from the fb_banner string resource, and BANNER_HEIGHT_50
            // makes the banner a strip 50dp high.
            bannerAd = AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50)
            val bannerContainer = findViewById<LinearLayout>(R.id.banner_container)
            // The view is attached to banner_container before loadAd is called.
            bannerContainer.addView(bannerAd)
            bannerAd!!.loadAd()
            // The client object is kept in billingClient, which h later casts back to d_2 to issue
            // acknowledgement requests.
            val billingClientImpl = d.c.a.a.d_2(true, this, this)
            billingClient = billingClientImpl
            billingClientImpl.b(BillingSetupListener(this))
        }


        autoCompleteSearch = findViewById(R.id.autoCom)
        searchItems = ArrayList()
        searchItems.add("SOS Emergency")
        searchItems.add("Reminder")
        searchItems.add("Notes")
        searchItems.add("QR Scanner")
        searchItems.add("QR Generator")
        searchItems.add("Unit Converter")
        searchItems.add("BMI")
        searchItems.add("Protractor")
        searchItems.add("Ruler")
        searchItems.add("Magnifier")
        searchItems.add("Text to Speech")
        searchItems.add("Speech to Text")
        searchItems.add("Recorder")
        searchItems.add("My Location")
        searchItems.add("Compass")
        searchItems.add("Light Intensity")
        searchItems.add("Metal Detector")
        searchItems.add("Pendulum")
        searchItems.add("Bubble Leveler")
        searchItems.add("Sound Detector")
        searchItems.add("Sound Generator")
        searchItems.add("Room Temperature")
        searchItems.add("Countdown")
        searchItems.add("Stopwatch")
        searchItems.add("Age Calculator")
        searchItems.add("Add Days to Date")
        searchItems.add("Leap Year")
        searchItems.add("Random Number")
        searchItems.add("Wifi Signal Strength")
        searchItems.add("Speedometer")
        searchItems.add("Step Counter")
        searchItems.add("Device Info")

        // Each suggestion row inflates custom_search and writes its label into the R.id.txt view.
        // ArrayAdapter's default filter keeps entries whose text, or any space-separated word in
        // it, starts with the typed text, ignoring case. Example: typing "de" keeps Metal
        // Detector, Sound Detector and Device Info.
        val searchAdapter = ArrayAdapter(this, R.layout.custom_search, R.id.txt, searchItems)

        // Set the adapter to the AutoCompleteTextView
        autoCompleteSearch!!.threshold = 1 // Start showing suggestions after typing 1 character
        autoCompleteSearch!!.setAdapter(searchAdapter)

        // Handle item selection from the dropdown
        autoCompleteSearch!!.setOnItemClickListener { adapterView, view, position, id ->
            val selectedItem = adapterView.getItemAtPosition(position) as String
            // Clears the field after a choice so the chosen label does not stay in the box; with
            // threshold 1 the dropdown comes back only after the user types again.
            autoCompleteSearch!!.setText("")
            // Branches are tested top to bottom with case-insensitive equality and the first match
            // wins; a label that matches no branch leaves the when without effect.
            when {

                // SOS Emergency opens TorchActivity, the same target as the flash tile and the SOS
                // card.
                selectedItem.equals("SOS Emergency", ignoreCase = true) -> {
                    launchWithAd(TorchActivity::class.java)
                }
                selectedItem.equals("Reminder", ignoreCase = true) -> {
                    launchWithAd(ReminderActivity::class.java)
                }
                selectedItem.equals("Notes", ignoreCase = true) -> {
                    launchWithAd(NoteActivity::class.java)
                }

                selectedItem.equals("QR Scanner", ignoreCase = true) -> {
                    launchWithAd(QrScannerActivity::class.java)
                }

                selectedItem.equals("QR Generator", ignoreCase = true) -> {
                    launchWithAd(QrGeneratorActivity::class.java)
                }

                //Utilities
                selectedItem.equals("Wifi Signal Strength", ignoreCase = true) -> {
                    launchWithAd(WifiStrengthActivity::class.java)
                }

                selectedItem.equals("Unit Converter", ignoreCase = true) -> {
                    launchWithAd(UnitConverter::class.java)
                }

                selectedItem.equals("BMI", ignoreCase = true) -> {
                    launchWithAd(BmiCalculatorActivity::class.java)
                }

                selectedItem.equals("Protractor", ignoreCase = true) -> {
                    launchWithAd(ProtectorActivity::class.java)
                }
                selectedItem.equals("Ruler", ignoreCase = true) -> {
                    launchWithAd(RulerActivity::class.java)
                }

                selectedItem.equals("Magnifier", ignoreCase = true) -> {
                    launchWithAd(MagnifierActivity::class.java)
                }

                selectedItem.equals("Text to Speech", ignoreCase = true) -> {
                    launchWithAd(TexttoSpeechActivity::class.java)
                }


                selectedItem.equals("Speech to Text", ignoreCase = true) -> {
                    launchWithAd(SpeechtoTextActivity::class.java)
                }

                selectedItem.equals("Recorder", ignoreCase = true) -> {
                    launchWithAd(RecorderActivity::class.java)
                }

                selectedItem.equals("Compass", ignoreCase = true) -> {
                    launchWithAd(CompassActivity::class.java)
                }

                selectedItem.equals("Light Intensity", ignoreCase = true) -> {
                    launchWithAd(LightDetectActivity::class.java)
                }

                selectedItem.equals("Metal Detector", ignoreCase = true) -> {
                    launchWithAd(MetalDetectorActivity::class.java)
                }

                selectedItem.equals("Pendulum", ignoreCase = true) -> {
                    launchWithAd(PendulumActivity::class.java)
                }

                selectedItem.equals("Bubble Leveler", ignoreCase = true) -> {
                    launchWithAd(BubbleLevelerActivity::class.java)
                }

                selectedItem.equals("Sound Detector", ignoreCase = true) -> {
                    launchWithAd(SoundDetectorActivity::class.java)
                }
                selectedItem.equals("Sound Generator", ignoreCase = true) -> {
                    launchWithAd(SoundGenActivity::class.java)
                }

                selectedItem.equals("Room Temperature", ignoreCase = true) -> {
                    launchWithAd(RoomTempActivity::class.java)
                }

                selectedItem.equals("Countdown", ignoreCase = true) -> {
                    launchWithAd(CountdownActivity::class.java)
                }
                selectedItem.equals("Stopwatch", ignoreCase = true) -> {
                    launchWithAd(StopwatchActivity::class.java)
                }

                selectedItem.equals("Age Calculator", ignoreCase = true) -> {
                    launchWithAd(AgeActivity::class.java)
                }

                selectedItem.equals("Add Days to Date", ignoreCase = true) -> {
                    launchWithAd(AddDaysActivity::class.java)
                }

                selectedItem.equals("Leap Year", ignoreCase = true) -> {
                    launchWithAd(LeapYearActivity::class.java)
                }

                selectedItem.equals("Random Number", ignoreCase = true) -> {
                    launchWithAd(RandomActivity::class.java)
                }

                selectedItem.equals("WiFi Strength", ignoreCase = true) -> {
                    launchWithAd(WifiStrengthActivity::class.java)
                }

                selectedItem.equals("Speedometer", ignoreCase = true) -> {
                    launchWithAd(SpeedometerActivity::class.java)
                }

                selectedItem.equals("Step Counter", ignoreCase = true) -> {
                    launchWithAd(PedometerActivity::class.java)
                }

                selectedItem.equals("Device Info", ignoreCase = true) -> {
                    launchWithAd(DeviceInfoActivity::class.java)
                }

            }
        }



        menuButton = findViewById<ImageView>(R.id.menu)

        // The clicked view is passed on as the popup's anchor, so the menu opens next to the menu
        // icon.
        menuButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPopup(v!!)
            }
        })




        // The five card views below repeat tool tiles: each card opens the same activity as that
        // tool's tile. For example, the SOS card and the flash tile both start TorchActivity.
        sosCardLayout = findViewById<LinearLayout>(R.id.r_sos)

        sosCardLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(TorchActivity::class.java)
            }
        })


        reminderCardLayout = findViewById<LinearLayout>(R.id.r_reminder)

        reminderCardLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(ReminderActivity::class.java)
            }
        })

        notesCardLayout = findViewById<LinearLayout>(R.id.r_notes)

        notesCardLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(NoteActivity::class.java)
            }
        })


        scannerCardLayout = findViewById<LinearLayout>(R.id.r_scanner)

        scannerCardLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(QrScannerActivity::class.java)
            }
        })

        converterCardLayout = findViewById<LinearLayout>(R.id.r_converter)

        converterCardLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(UnitConverter::class.java)
            }
        })



        stopWatchLayout = findViewById<LinearLayout>(R.id.stopWatch)

        stopWatchLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(StopwatchActivity::class.java)
            }
        })


        notesLayout = findViewById<LinearLayout>(R.id.notes)

        notesLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(NoteActivity::class.java)
            }
        })

        deviceInfoLayout = findViewById<LinearLayout>(R.id.deviceInfo)
        deviceInfoLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(DeviceInfoActivity::class.java)
            }
        })


        val fileTransferLayout = findViewById<LinearLayout>(R.id.fileTransfer)
        soundLayout = findViewById(R.id.sound)
        soundLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(SoundGenActivity::class.java)
            }
        })

        countDownLayout = findViewById<LinearLayout>(R.id.countDown)
        countDownLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(CountdownActivity::class.java)
            }
        })


        stopWatchLayout = findViewById<LinearLayout>(R.id.stopWatch)

        stopWatchLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(StopwatchActivity::class.java)
            }
        })

        rulerLayout = findViewById<LinearLayout>(R.id.ruler)

        rulerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(RulerActivity::class.java)
            }
        })


        protectorLayout = findViewById<LinearLayout>(R.id.protector)

        protectorLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(ProtectorActivity::class.java)
            }
        })


        unitConvertLayout = findViewById<LinearLayout>(R.id.unitConvert)

        unitConvertLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(UnitConverter::class.java)
            }
        })




        recorderLayout = findViewById<LinearLayout>(R.id.recorder)

        recorderLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(RecorderActivity::class.java)
            }
        })


        tempLayout = findViewById<LinearLayout>(R.id.temp)

        tempLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(RoomTempActivity::class.java)
            }
        })


        soundDetectorLayout = findViewById<LinearLayout>(R.id.soundDetetctor)

        soundDetectorLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(SoundDetectorActivity::class.java)
            }
        })

        leapYearLayout = findViewById<LinearLayout>(R.id.leapYear)

        leapYearLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(LeapYearActivity::class.java)
            }
        })


        ageCalculatorLayout = findViewById<LinearLayout>(R.id.ageCalculator)

        ageCalculatorLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(AgeActivity::class.java)
            }
        })

        addDateDaysLayout = findViewById<LinearLayout>(R.id.addDateDays)

        addDateDaysLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(AddDaysActivity::class.java)
            }
        })


        qrScannerLayout = findViewById<LinearLayout>(R.id.qrScanner)

        qrScannerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(QrScannerActivity::class.java)
            }
        })

        // Unlike the QR Generator search entry, which opens QrGeneratorActivity, this tile opens
        // QrMenuActivity.
        qrGeneratorLayout = findViewById<LinearLayout>(R.id.qrGenerator)

        qrGeneratorLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(QrMenuActivity::class.java)
            }
        })

        randomNumberLayout = findViewById<LinearLayout>(R.id.randomNumber)

        randomNumberLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(RandomActivity::class.java)
            }
        })




        metalDetectorLayout = findViewById<LinearLayout>(R.id.metalDetector)

        metalDetectorLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(MetalDetectorActivity::class.java)
            }
        })


        signalStrengthLayout = findViewById<LinearLayout>(R.id.signalStrength)

        signalStrengthLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(WifiStrengthActivity::class.java)
            }
        })

        levelerLayout = findViewById<LinearLayout>(R.id.leveler)

        levelerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(BubbleLevelerActivity::class.java)
            }
        })

        pendulumLayout = findViewById<LinearLayout>(R.id.pendulum)

        pendulumLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(PendulumActivity::class.java)
            }
        })

        ttsLayout = findViewById<LinearLayout>(R.id.tts)

        ttsLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(TexttoSpeechActivity::class.java)
            }
        })

        sttLayout = findViewById<LinearLayout>(R.id.stt)

        sttLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(SpeechtoTextActivity::class.java)
            }
        })

        speedometerLayout = findViewById<LinearLayout>(R.id.speedometer)

        speedometerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(SpeedometerActivity::class.java)
            }
        })


        flashLayout = findViewById<LinearLayout>(R.id.flash)

        flashLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(TorchActivity::class.java)
            }
        })


        pedometerLayout = findViewById<LinearLayout>(R.id.pedometer)

        pedometerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(PedometerActivity::class.java)
            }
        })

        magnifierLayout = findViewById<LinearLayout>(R.id.magnifier)

        magnifierLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(MagnifierActivity::class.java)
            }
        })


        lightDetectLayout = findViewById<LinearLayout>(R.id.lightDetect)

        lightDetectLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(LightDetectActivity::class.java)
            }
        })

        compassLayout = findViewById<LinearLayout>(R.id.compass)

        compassLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(CompassActivity::class.java)
            }
        })

        reminderLayout = findViewById<LinearLayout>(R.id.reminder)

        reminderLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(ReminderActivity::class.java)
            }
        })


        bmiLayout = findViewById<LinearLayout>(R.id.bmi)

        bmiLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchWithAd(BmiCalculatorActivity::class.java)
            }
        })


    }


    /**
     * Opens targetActivity for every tile, card and search choice, putting an interstitial in
     * front when ads are on. The paths that skip the ad call onAdFailed directly, while the load
     * path hands the callback to LoadAdCallback together with the loading dialog.
     */
    fun launchWithAd(targetActivity: Class<*>?) {
        // In test mode no ad is requested and finish is not called, so MainActivity stays under
        // the tool and Back returns to it.
        if (SplashActivity.isTestMode) {
            val intent = Intent(this, targetActivity)
            startActivity(intent)
        } else {
            val adManager =
                AdManager.getInstance(this)
            // Both methods do the same thing, so a failed or skipped ad still opens the tool;
            // finish then removes MainActivity from beneath it.
            val callback: AdCompletionListener =
                object : AdCompletionListener {
                    override fun onAdCompleted() {
                        val intent = Intent(this@MainActivity, targetActivity)
                        startActivity(intent)
                        finish()

                    }

                    override fun onAdFailed() {
                        val intent = Intent(this@MainActivity, targetActivity)
                        startActivity(intent)
                        finish()
                    }
                }

            // Skip the ad this time and open the target directly
            if (adManager.adsEnabled) {
                // The flag is cleared before the tool opens, so unless other code sets adsEnabled
                // again, the next launch goes on to the connectivity check and the ad request.
                adManager.adsEnabled = false
                callback.onAdFailed()
                return
            }

            // Connectivity is tested first so that no loading dialog or ad request is made while
            // offline.
            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            var isConnected = false

            // From Android Q on, the active network's capabilities are checked for a cellular,
            // Wi-Fi or Ethernet transport; any other transport, or null capabilities, leaves
            // isConnected false. Example: on Wi-Fi at API 30, TRANSPORT_WIFI is present, so
            // isConnected becomes true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val networkCapabilities =
                    cm!!.getNetworkCapabilities(cm!!.getActiveNetwork())
                if (networkCapabilities != null) {
                    isConnected =
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities
                            .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities
                            .hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            } else {
                // Before Q the older NetworkInfo API is used, and the device counts as connected
                // only when an active network exists and reports isConnected.
                val activeNetworkInfo =
                    cm!!.getActiveNetworkInfo()
                isConnected =
                    activeNetworkInfo != null && activeNetworkInfo.isConnected()
            }

            if (isConnected) {
                // The loading dialog uses loading_ad_lay and cannot be dismissed with Back or an
                // outside tap; it is handed to LoadAdCallback together with the completion
                // callback.
                val adDialog = Dialog(this)
                adDialog.setContentView(R.layout.loading_ad_lay)
                adDialog.setCancelable(false)
                adDialog.show()
                val adRequest =
                    AdRequest(AdRequest.Builder())
                System.currentTimeMillis()
                // Loads the interstitial for the mainInterstitial unit id, and the result goes to
                // LoadAdCallback, which receives this activity, the dialog and the callback.
                InterstitialAd.load(
                    this,
                    getString(R.string.mainInterstitial),
                    adRequest,
                    LoadAdCallback(
                        this,
                        adDialog, callback
                    )
                )
            } else {
                // With no usable network the ad is skipped and the tool opens at once through
                // onAdFailed.
                callback.onAdFailed()
            }
        }
    }

     /**
      * Writes one boolean into the named private preferences file. A null context throws at the !!
      * before anything is written, and commit writes synchronously on the calling thread with its
      * success result ignored.
      */
     fun savePreference(
        context: Context?,
        fileName: String?,
        key: String?,
        status: Boolean
    )  {
        val sharedPref =
            context!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean(key, status)
        editor.commit()
    }

    /**
     * Walks each Purchase in an update. For one whose first product id is "test_product" and whose
     * purchaseState is not 4, it sends an acknowledgement if the purchase is not yet acknowledged,
     * stores true for "test_product" in "myPref" and shows a toast. Response code 1 stores false
     * and 7 stores true. Other codes, or a null list, change nothing. The stored value is read
     * back only in onCreate, so SplashActivity.isTestMode and the ads on screen stay as they are
     * until the activity is created again.
     */
    override fun h(billingResult: d.c.a.a.h_2, purchases: List<Purchase>?) {
        val responseCode = billingResult.a
        // ZERO is compared against the code read from the result; a null list skips the loop even
        // when the code matches.
        if (responseCode == ZERO && purchases != null) {
            // A fresh id list is built for each purchase, so ids from one purchase never carry
            // into the next.
            for (purchase in purchases) {
                val purchasedIds = ArrayList<String>()
                // The plural "productIds" array is used when present, and the single "productId"
                // string only when that array field is absent. Example: productIds
                // ["test_product"] gives purchasedIds ["test_product"].
                if (purchase.c.has("productIds")) {
                    val array = purchase.c.optJSONArray("productIds")
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            purchasedIds.add(array.optString(i))
                        }
                    }
                } else if (purchase.c.has("productId")) {
                    purchasedIds.add(purchase.c.optString("productId"))
                }
                // Only the first collected id is compared, so a purchase that lists "test_product"
                // second does not pass.
                if (purchasedIds[0].equals("test_product")) {
                    // A purchase whose data has no purchaseState reads as the default 1 and passes
                    // this check.
                    if (purchase.c.optInt("purchaseState", 1) != 4) {

                        // acknowledge if necessary
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            // Acknowledge purchase and grant the item to the user
                            val purchaseJson = purchase.c
                            // The token is read from "token", with the "purchaseToken" value
                            // passed as the fallback.
                            val purchaseToken = purchaseJson.optString(
                                "token",
                                purchaseJson.optString("purchaseToken")
                            ) ?: throw IllegalArgumentException("Purchase token must be set")
                            // The token is copied into the acknowledgement parameters, and that
                            // copy is the one checked for emptiness below.
                            val acknowledgeParams = d.c.a.a.a_2()
                            acknowledgeParams.a = purchaseToken
                            val acknowledgedListener = PurchaseAcknowledgedListener(this)
                            val billingClientImpl = billingClient as d.c.a.a.d_2
                            // The checks run in order and the first one that fails reports its own
                            // value to acknowledgedListener.a, so no request is sent after a
                            // failed check. An empty token is also logged under the
                            // "BillingClient" tag before it is reported.
                            if (!billingClientImpl.a()) {
                                acknowledgedListener.a(r.k)
                            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                d.e.b.b.i.h.i.f("BillingClient", "Please provide a valid purchase token.")
                                acknowledgedListener.a(r.h)
                            } else if (!billingClientImpl.k) {
                                acknowledgedListener.a(r.b)
                            } else if (billingClientImpl.g(
                                    x(billingClientImpl, acknowledgeParams, acknowledgedListener),
                                    30000L,
                                    v(acknowledgedListener),
                                    billingClientImpl.c()
                                ) == null
                            ) {
                                // The request is dispatched through g only after all checks pass;
                                // when g returns null, the listener gets the value of e() instead.
                                acknowledgedListener.a(billingClientImpl.e())
                            }
                        }
                        // The flag is stored right after the acknowledgement is dispatched,
                        // without waiting for the listener's outcome, and also when no
                        // acknowledgement was needed.
                        savePreference(this, "myPref", "test_product", true)

                        // One toast is shown for each qualifying purchase in the list.
                        Toast.makeText(
                            this,
                            "Purchase done. you are now a premium member.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else if (responseCode == 1) {
            // purchase cancelled by the user
            savePreference(this, "myPref", "test_product", false)
        } else if (responseCode == 7) {
            // item already owned
            savePreference(this, "myPref", "test_product", true)
        }
    }


        /**
         * Example: a press at 0 ms sets backPressedOnce and shows the toast. A second press at
         * 1500 ms calls finishAffinity, while a press at 2500 ms finds the flag already cleared
         * and shows the toast again.
         */
        override fun onBackPressed(){
            if (backPressedOnce) {

                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so the app closes instead of returning to an earlier screen.
                finishAffinity()
                return

            }
            backPressedOnce = true
            val myToast = Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT)
            myToast.show()
            // Clears the flag 2000 ms after each first press, which closes the window for a second
            // press.
            Handler().postDelayed({ backPressedOnce = false }, 2000)

        }

    /**
     * The banner exists only when onCreate took the ad branch, hence the null check; it is
     * destroyed before super.onDestroy runs.
     */
    override fun onDestroy() {


        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        super.onDestroy()


    }

    /**
     * Inflates side_menu into a popup anchored at v and dispatches clicks by item title. The
     * titles in that menu resource must therefore read exactly "Rate us" and "Share with Friends",
     * and any other item opens the privacy page through ACTION_VIEW.
     */
    fun showPopup(v: View) {
        val popup = PopupMenu(this, v)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.side_menu, popup.menu)
        popup.show()

        // Set onMenuItemClickListener to handle item clicks
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                if (menuItem.title == "Rate us") {
                    val dialogRate = Dialog(this@MainActivity)
                    dialogRate.setContentView(R.layout.custom_ratingbar)
                    val ratingBar = dialogRate.findViewById<RatingBar>(R.id.ratingBar)
                    // The initial 3.5 is set before the change listener is attached, so it does
                    // not trigger the listener.
                    ratingBar.rating=3.5f
                    ratingBar.onRatingBarChangeListener =
                        object : RatingBar.OnRatingBarChangeListener {

                            override fun onRatingChanged(
                                ratingBar: RatingBar?,
                                rating: Float,
                                fromUser: Boolean
                            ) {

                                // Only ratings above 3.5 open the app's Google Play listing, built
                                // from packageName; 3.5 or less shows a thank-you toast. Example:
                                // choosing 4 opens the listing, and choosing 3 shows the toast.
                                if (rating > 3.5) {

                                    val myAppLinkToShare="https://play.google.com/store/apps/details?id=" +
                                            packageName
                                    val uri: Uri = Uri.parse(myAppLinkToShare)
                                    startActivity(

                                        Intent(
                                            Intent.ACTION_VIEW,
                                            uri
                                        )
                                    )
                                } else {
                                    Toast.makeText(
                                        this@MainActivity,
                                        "Thank you for your feedback",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                // The dialog closes after any rating change, whichever branch ran.
                                dialogRate.dismiss()


                            }
                        }

                    dialogRate.show()


                } else if (menuItem.title == "Share with Friends") {


                    // Any exception thrown while building or starting the chooser is caught and
                    // dropped, so the menu click still returns normally.
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT, "Smart tools - Multi purpose utility toolkit"
                        )
                        // The shared text holds a short description followed by the app's Google
                        // Play listing for packageName.
                        var shareText = "\nA Multi-purpose app with 30 + tools that help you in your daily life routine.\n\n"
                        shareText += "https://play.google.com/store/apps/details?id=$packageName\n\n"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                        startActivity(Intent.createChooser(shareIntent, "choose one"))
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    val uri: Uri =
                        Uri.parse("https://toolkit-privacy.example/privacy.html")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                // Returning true marks every item click as handled, including the privacy branch.
                return true
            }
        })



    }

    /**
     * ZERO is the response code value for which h processes the purchase list.
     */
    companion object {
        const val ZERO = 0
    }

  }
