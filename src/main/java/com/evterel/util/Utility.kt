/*
 * Provides app-wide helpers as one singleton: lazily loaded location lists read from raw CSV
 * resources, date and age formatting, loading-animation control, bitmap splitting, screen sizing
 * and locale or activity restarts. The three location lists are shared mutable fields that start
 * empty and are filled by the private read functions the first time a public getter needs them.
 * Each getter runs its read function first, so callers can ask in any order. Counties are always
 * read before cities, because the city reader calls the county reader first.
 */
package com.evterel.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import com.evterel.R
import com.evterel.core.MainActivity
import com.evterel.core.MyApp
import com.evterel.model.CampaignItem
import com.evterel.model.City
import com.evterel.model.CityItem
import com.evterel.model.County
import com.evterel.model.Neighborhood
import com.evterel.model.PhoneNumberPattern

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utility {
    /**
     * Read from a string resource when the object is first touched, so the application context
     * from MyApp must already be available by then.
     */
    val LOG_TAG = MyApp.context().getString(R.string.app_name_lowercase)
    const val URL_CAMPAIGN_ID_KEY = "?id="
    /**
     * The three screen fields stay zero until code elsewhere assigns them.
     */
    var SCREEN_WIDTH_PIXEL = 0
    var SCREEN_TOP_OFFSET = 0
    var SCREEN_HEIGHT_PIXEL = 0
    var CATEGORY_COLUMN_COUNT = 4

    /**
     * Shared caches that the read functions fill once. An empty list means "not loaded yet", so a
     * resource with no lines is read again on every call.
     */
    var countyList = arrayListOf<County>()
    var cityList = arrayListOf<City>()
    var neighborhoodList = arrayListOf<Neighborhood>()

    /**
     * Mutable, so the API version and base addresses can be swapped at run time.
     */
    var apiVersion = "v1.6/"
    var apiProd = "https://tr-api.backend.example/"
    var apiTest = "https://test-tr-api.backend.example/"

    /**
     * Returns the cached list itself, not a copy, so changes a caller makes are seen by every
     * later caller.
     */
    fun getCounties(): ArrayList<County> {
        readCitiesAndCounties()
        return countyList
    }//end fun

    fun getCities(): ArrayList<City> {
        readCitiesAndCounties()
        return cityList
    }//end fun

    fun getNeighborhoods(): ArrayList<Neighborhood> {
        readNeighboorhoods()
        return neighborhoodList
    }//end fun

    /**
     * Filters the cached neighborhoods by county id and sorts them by name, then keeps only the
     * names. A county id with no matches gives an empty array.
     */
    fun getNeighborhoodsString(countyId: Int): Array<String> {
        readNeighboorhoods()
        val filteredNeighborhoods =
            ArrayList(
                neighborhoodList.filter { neighborhood ->
                    neighborhood.countyId == countyId
                }.sortedBy {
                    it.name
                }
            )
        return Array(filteredNeighborhoods.size) { counter ->
            filteredNeighborhoods[counter].name
        }
    }//end fun

    /**
     * Works like getNeighborhoodsString, but for counties of one city. The sort runs on every
     * call, even though the cache is already name-sorted.
     */
    fun getCountiesString(cityId: Int): Array<String> {
        readCitiesAndCounties()
        val filteredCounties =
            ArrayList(
                countyList.filter { county ->
                    county.cityId == cityId
                }.sortedBy {
                    it.name
                }
            )
        return Array(filteredCounties.size) { counter -> filteredCounties[counter].name }
    }//end fun

    fun getCitiesString(): Array<String> {

        readCitiesAndCounties()

        // The names come out in the cache's order, which is by sortName, not by the raw name.
        return Array(cityList.size) { counter ->
            cityList[counter]
                .name
        }

    }//end fun

    /**
     * Builds a day-range label from the campaign's start and end times. A null campaign, or a
     * missing or zero start or end, gives an empty string.
     */
    fun getFormattedDate(campaign: CampaignItem?): String {
        if (campaign == null) {
            return ""
        }
        // A missing date becomes 0L, so the check below treats null and zero the same.
        val start = campaign.startDate ?: 0L
        val end = campaign.endDate ?: 0L
        if ((start == 0L || end == 0L)) {
            return ""
        } else {
            val simpleDateFormat =
                SimpleDateFormat("dd MMMM", Locale(MyApp.context().getString(R.string.locale_date)))
            // dates are stored in seconds
            val startDate = simpleDateFormat.format(Date(start * 1000))
            val endDate = simpleDateFormat.format(Date(end * 1000))
            val startArr = startDate.split(" ")
            val endArr = endDate.split(" ")
            // The "dd MMMM" pattern normally gives "day month". Any other number of
            // space-separated parts, such as a month name that contains a space, gives an empty
            // string.
            if (startArr.size == 2 && endArr.size == 2) {
                // Strips one leading zero from the day, so "05" becomes "5".
                val startDay = if (startArr[0].startsWith("0")) startArr[0].substring(1) else startArr[0]
                val endDay = if (endArr[0].startsWith("0")) endArr[0].substring(1) else endArr[0]
                // With "03 May" and "12 May", the month is shared and the result is "3 - 12 May".
                // With "28 May" and "02 June", both months are kept: "28 May - 2 June".
                val formattedDate =
                    if (startArr[1] == endArr[1]) "$startDay - $endDay ${startArr[1]}"
                    else "$startDay ${startArr[1]} - $endDay ${endArr[1]}"

                return formattedDate

            } else {
                return ""
            }
        }
    }

    /**
     * Each line needs at least three comma-separated fields, and the second must be an integer.
     * Only IOException is caught, so a short line or a bad number makes the exception propagate,
     * and lines read before the failure stay in the cache.
     */
    private fun readNeighboorhoods() {
        if (neighborhoodList.isNotEmpty())
            return
        val inputStream = MyApp.context().resources.openRawResource(R.raw.neighborhood)
        val bufferedReader = inputStream.bufferedReader()
        try {
            bufferedReader.forEachLine {
                val neighborhoodInfoArray = it.split(",")
                neighborhoodList.add(
                    Neighborhood(
                        neighborhoodInfoArray[0].trim(),
                        neighborhoodInfoArray[1].trim().toInt(),
                        neighborhoodInfoArray[2].trim()
                    )
                )
            }
            // Replaces the cache with a new name-sorted list, so name order holds for every later
            // read.
            neighborhoodList = ArrayList(neighborhoodList.sortedBy {
                it.name
            })
            bufferedReader.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Reads "id, cityId, name" lines, with the third field passed for both of the last two
     * constructor arguments. The empty-list guard makes the read happen once.
     */
    private fun readCounties() {
        if (countyList.isNotEmpty()) {
            return
        }
        val inputStream = MyApp.context().resources.openRawResource(R.raw.counties)
        val bufferedReader = inputStream.bufferedReader()
        try {
            // The first two fields must parse as integers, or toInt throws; that exception is not
            // caught here.
            bufferedReader.forEachLine {
                val countyInfoArray = it.split(",")
                countyList.add(
                    County(
                        countyInfoArray[0].trim().toInt(),
                        countyInfoArray[1].trim().toInt(),
                        countyInfoArray[2].trim(),
                        countyInfoArray[2].trim()
                    )
                )
            }
            bufferedReader.close()
            countyList = ArrayList(countyList.sortedBy {
                it.name
            })
        } catch (ignored: IOException) {
        }
    }//end fun

    /**
     * Loads counties before cities, so any call that needs cities also fills countyList.
     */
    private fun readCitiesAndCounties() {

        readCounties()

        if (cityList.isNotEmpty()) {
            return
        }

        val inputStream = MyApp.context().resources.openRawResource(R.raw.cities)
        val bufferedReader = inputStream.bufferedReader()

        try {
            // The name is stored as given, and again through toSortableInTurkish and lowercasing
            // as sortName. That second form decides the order below.
            bufferedReader.forEachLine {
                val cityInfoArray = it.split(",")
                cityList.add(
                    City(
                        cityInfoArray[0].trim().toInt(),
                        cityInfoArray[1].trim(),
                        cityInfoArray[1].trim().toSortableInTurkish().lowercase(Locale.getDefault())
                    )
                )
            }
            bufferedReader.close()
            cityList = ArrayList(cityList.sortedBy {
                it.sortName
            })
        } catch (ignored: IOException) {
        }
    }//end fun

    /**
     * Avoids repeating the manufacturer. With manufacturer "acme", model "X1" becomes "Acme X1",
     * while model "acme X1" already starts with it and becomes "Acme X1".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (!model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(manufacturer) + " " + model
        } else {
            capitalize(model)
        }
    }//end fun

    /**
     * Only the first character is upper-cased and the rest is left as is. Null or empty input
     * gives "".
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            first.uppercaseChar().toString() + str.substring(1)
        }
    }//end fun

    /**
     * Stops the frame animation, then fades the view out over 500 ms and sets it to GONE when the
     * fade ends.
     */
    fun dismissQumLoadingAnimation(view: ImageView?) {
        // A null view falls back to 4 (View.INVISIBLE), so it returns early, just like any view
        // whose visibility isn't 0 (View.VISIBLE).
        if ((view?.visibility ?: 4) != 0)
            return
        val framebg = view?.background as AnimationDrawable?
        framebg?.stop()
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500
        anim.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // GONE is set only after the fade, so the view stays VISIBLE during it and a repeat
            // call in that time starts a new fade.
            override fun onAnimationEnd(animation: Animation?) {
                view?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        view?.startAnimation(anim)
    }

    /**
     * Sets the loading frames as the background and makes the view visible. It starts the frame
     * animation only if it is not already running.
     */
    fun showQumLoadingAnimation(view: ImageView?) {
        view?.setBackgroundResource(R.drawable.loading_qum)
        view?.visibility = View.VISIBLE
        val framebg = view?.background as AnimationDrawable?
        if (framebg != null && framebg.isRunning) {
            return
        }
        framebg?.start()
    }

    /**
     * Opens the system settings page for this app, using a "package" URI built from the context's
     * package name.
     */
    fun openPermissionsPage(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    /**
     * The uri argument is passed to getPackageInfo as a package name. NameNotFoundException means
     * it is not found and gives false, as does a null context.
     */
    fun isAppInstalled(context: Context?, uri: String): Boolean {
        context ?: return false
        val pm = context.packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Cuts the bitmap into xCount rows and yCount columns, in row order, and keeps at most
     * availableChunkCount pieces. For example, a 300x200 bitmap with xCount 2, yCount 3 and
     * availableChunkCount 4 gives 100x100 pieces: all three of row 0, then the first of row 1.
     */
    fun splitBitMap(
        bitmap: Bitmap,
        xCount: Int,
        yCount: Int,
        availableChunkCount: Int,
        resources: Resources
    ): ArrayList<BitmapDrawable> {
        val partImgs = ArrayList<BitmapDrawable>()
        // Integer division drops leftover pixels at the right and bottom edges. A zero count
        // throws ArithmeticException.
        val pieceWidth = bitmap.width / yCount
        val pieceHeight = bitmap.height / xCount
        for (xValue in 0 until xCount) {
            for (yValue in 0 until yCount) {
                if (partImgs.size < availableChunkCount) {
                    partImgs.add(
                        BitmapDrawable(
                            resources,
                            Bitmap.createBitmap(
                                bitmap,
                                yValue * pieceWidth,
                                xValue * pieceHeight,
                                pieceWidth,
                                pieceHeight
                            )
                        ))
                }
            }
        }
        return partImgs
    }

    fun setScreenForDifferentDevices(heightOfView: Float, resources: Resources): Int {
        val scrHeight = resources.displayMetrics.heightPixels
        val h = (heightOfView / 1920 * scrHeight).toInt()
        Log.d("TAG", "setScreenForDifferentDevices: $h")

        // Scales heightOfView by the screen height over 813 and truncates. For example, 406.5 on a
        // 2000-pixel-high screen gives 1000.
        return (scrHeight * (heightOfView / 813)).toInt()
    }

    /**
     * Only views whose layout params support margins are changed; any other view is left alone.
     * The values are used as pixels.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }//end fun


    /**
     * The month is passed straight to Calendar, so it follows Calendar's zero-based months. The
     * result is the age in whole years, as a string.
     */
    fun calculateAgeFromBirthDate(
        year: Int,
        month: Int,
        day: Int
    ): String {

        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        // Kotlin's indexed set calls Calendar.set(year, month, day). The time of day stays at the
        // current time.
        dob[year, month] = day

        // For example, years 24 apart with today's month 2 and a birth month of 5 gives 24, which
        // the check below lowers to 23.
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]

        // Comparing month and day lowers the age when the birthday has not yet come this year.
        if (today[Calendar.MONTH] < dob[Calendar.MONTH] ||
            today[Calendar.MONTH] == dob[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < dob[Calendar.DAY_OF_MONTH]
        ) {
            age--
        }

        return age.toString()
    }//end fun

    /**
     * @param str String to be capitalised
     * @return String with the first letter of each word capitalised
     */
    fun capitalizeWord(str: String): String {
        var phrase = ""
        // Splits on single whitespace characters, so tabs and newlines also become word breaks.
        // The words are joined again with single spaces, so "hello  world" becomes "Hello World".
        for (w in str.split("\\s".toRegex()).toTypedArray()) {
            // An empty word from repeated whitespace or an empty input has no first character, so
            // it is skipped.
            if (w.isEmpty()) continue
            val leftLetter = w.substring(0, 1)
            val restLetters = w.substring(1)
            // Upper-casing uses the device's default locale, so the result can vary by locale for
            // letters such as "i".
            phrase += "${leftLetter.uppercase(Locale.getDefault())}$restLetters "
        }
        return phrase.trim()
    }//end fun

    /**
     * Each city's code is its position in the array plus one, so inserting or moving a name
     * changes the codes of all names after it.
     */
    fun getCitiesWithCode(): ArrayList<CityItem> {

        val names = arrayOf(
            "Adana",
            "Adıyaman",
            "Afyon",
            "Ağrı",
            "Amasya",
            "Ankara",
            "Antalya",
            "Artvin",
            "Aydın",
            "Balıkesir",
            "Bilecik",
            "Bingöl",
            "Bitlis",
            "Bolu",
            "Burdur",
            "Bursa",
            "Çanakkale",
            "Çankırı",
            "Çorum",
            "Denizli",
            "Diyarbakır",
            "Edirne",
            "Elazığ",
            "Erzincan",
            "Erzurum",
            "Eskişehir",
            "Gaziantep",
            "Giresun",
            "Gümüşhane",
            "Hakkari",
            "Hatay",
            "Isparta",
            "Mersin",
            "İstanbul",
            "İzmir",
            "Kars",
            "Kastamonu",
            "Kayseri",
            "Kırklareli",
            "Kırşehir",
            "Kocaeli",
            "Konya",
            "Kütahya",
            "Malatya",
            "Manisa",
            "K.maraş",
            "Mardin",
            "Muğla",
            "Muş",
            "Nevşehir",
            "Niğde",
            "Ordu",
            "Rize",
            "Sakarya",
            "Samsun",
            "Siirt",
            "Sinop",
            "Sivas",
            "Tekirdağ",
            "Tokat",
            "Trabzon",
            "Tunceli",
            "Şanlıurfa",
            "Uşak",
            "Van",
            "Yozgat",
            "Zonguldak",
            "Aksaray",
            "Bayburt",
            "Karaman",
            "Kırıkkale",
            "Batman",
            "Şırnak",
            "Bartın",
            "Ardahan",
            "Iğdır",
            "Yalova",
            "Karabük",
            "Kilis",
            "Osmaniye",
            "Düzce"
        )

        var counter = 0

        val list = ArrayList<CityItem>()

        for (name in names) {
            // The pre-increment makes the first city code 1, not 0.
            list.add(CityItem(name, ++counter))
        }

        return list

    }//end fun

    /**
     * Restarts the activity with a new explicit Intent for the same class, so extras and the
     * action of the original intent are not carried over.
     */
    fun setLocale(lang: String, activity: MainActivity) {
        // One string serves as both language and country, so "tr" becomes tr_TR.
        val locale = Locale(lang.lowercase(Locale.getDefault()), lang.uppercase(Locale.getDefault()))
        val res = activity.resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        val refresh = Intent(activity, activity.javaClass)
        activity.finish()
        activity.startActivity(refresh)
    }//end fun

    /**
     * Unlike setLocale, this restarts with the activity's own intent, so its action and extras are
     * kept.
     */
    fun restartApp(activity: MainActivity) {
        val intent = activity.intent
        activity.finish()
        activity.startActivity(intent)
    }//end fun

    /**
     * Swaps the two-letter segment after "policies". For example, "x/policies/tr/terms" with
     * edition "de" gives "x/policies/de/terms". A null or empty input, or no "policies", gives "".
     */
    fun changePolicyUrlCountry(url: String?, edition: String?): String {

        if (url.isNullOrEmpty() || edition.isNullOrEmpty()) {
            return ""
        }

        // Only the first occurrence is used. If the url ends within ten characters after it,
        // replaceRange throws.
        val positionOfPolicies = url.indexOf("policies")

        if (positionOfPolicies == -1) {
            return ""
        }

        // replaces the two characters that follow "policies" and one separator
        return url.replaceRange(positionOfPolicies + 9, positionOfPolicies + 11, edition)

    }//end fun

    fun getLanguageForEdition(
        edition: String?,
        phoneNumberPattern: ArrayList<PhoneNumberPattern>?
    ): String {

        // "tr" is the default when nothing matches, when the edition is empty or when there are no
        // patterns.
        if (edition.isNullOrEmpty() || phoneNumberPattern == null) {
            return "tr"
        }

        var language = "tr"

        for (pos in phoneNumberPattern.indices) {
            // The match ignores case, and the first matching pattern wins.
            if (edition.lowercase() == phoneNumberPattern[pos].code.lowercase()) {
                language = phoneNumberPattern[pos].language
                break
            }
        }

        return language

    }//end fun

    /**
     * Sets the brightness (0 to 255) of the window that holds the given root view.
     */
    fun setScreenBrightness(brightness: Int, rootView: View) {
        // Works only when the view is a window's root, whose params are
        // WindowManager.LayoutParams; any other view is silently ignored.
        val params = rootView.layoutParams as? WindowManager.LayoutParams ?: return
        // Maps 0–255 to the 0–1 range the window expects, so 128 becomes about 0.502. Values
        // outside the range are not clamped.
        params.screenBrightness = brightness / 255f
        (rootView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(rootView, params)
    }//end fun

    /**
     * Converts dp to pixels using the display density and truncates. At density 2.75, 10 dp is
     * 27.5, which becomes 27.
     */
    fun toPx(number: Int, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number.toFloat(),
            resources.displayMetrics
        ).toInt()
    }//end fun

}//end object
