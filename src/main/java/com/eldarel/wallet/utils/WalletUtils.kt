/*
 * Helpers for the wallet screens: turning a card detail response into display-ready balance rows,
 * deciding whether something has expired, finding a country by ISO code in a bundled JSON asset,
 * checking the network, resizing bitmaps, rendering barcodes, downloading images and showing HTML
 * in a WebView. toBalanceModels drives the main path. It formats amounts with PriceFormatter,
 * totals expiring balances through sumBalances and picks the shown expiry date through
 * pickBalanceValue. findCountryCode passes the result of getNetworkCountryIso to
 * findCountryByCode, which reads the asset through readAssetText. The only shared value is the
 * asset file name constant.
 */
package com.eldarel.wallet.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.core.graphics.scale
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.model.TadaCurrency
import eq.DateConverter
import eq.DateRules
import app.analytics.PriceFormatter
import app.analytics.StringUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.EnumMap
import java.util.Locale
import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.analytics.TextFormatter

/**
 * Sums only the leading run of entries that have an expiry date, are not expired and share the
 * formatted date of the first such entry. Once a different date appears, isSameDate stays false
 * and every later entry is ignored, even one matching the first date. Example: dated entries A:10,
 * A:5, B:3, A:2 give 15. Returns 0.0 when no entry qualifies.
 */
private fun sumBalances(list: List<CardDetailResponse.BalanceList>): Double {
    var sum = 0.0
    var prevDate = ""
    var isFirst = true
    var isSameDate = true
    list.forEach {
        if (it.expiredDate != null && !it.isExpired) {
            val nextDate = it.expiredDate?.let { date -> StringUtils.formatDate(date) } ?: "-"
            if (prevDate.equals(nextDate, true) && isSameDate) {
                isSameDate = true
                sum += it.amount
            } else if (isFirst) {
                sum = it.amount
            } else {
                isSameDate = false
            }
            prevDate = it.expiredDate?.let { date -> StringUtils.formatDate(date) } ?: "-"
            isFirst = false
        }
    }
    return sum
}

/**
 * Adds the program balance first (balanceId 0, isWallet false) when present, then one model per
 * loyalty wallet in list order. The result is empty when the program row is skipped and there are
 * no wallets.
 */
fun CardDetailResponse.toBalanceModels(): List<BalanceModel> {
    val balanceModels = arrayListOf<BalanceModel>()
    val walletBalance = this.balance
    val card = this.program
    val isDormant = card.isDormant
    // A null isDormant counts as not dormant, so only an explicit true suppresses the program
    // balance.
    if (isDormant != true && walletBalance != null) {
        val balanceCredit = if (card.isPoint) {
            TadaCurrency.Point(walletBalance.amount, TadaCurrency.CurrencyKind.BALANCE, null)
        } else {
            TadaCurrency.Balance(walletBalance.amount, TadaCurrency.CurrencyKind.BALANCE, null, null)
        }
        val balanceModel = BalanceModel(listBalance = this.balanceList, currency = balanceCredit).also {
            it.balanceId = 0
            it.balanceType = card.balanceType
            it.isWallet = false
            it.balanceValue = if (card.isPoint) {
                PriceFormatter.formatPoint(walletBalance.amount, card.conversionPoint)
            } else if (merchant?.country == "ID") {
                PriceFormatter.formatRupiah(walletBalance.amount)
            } else {
                PriceFormatter.formatCurrency(walletBalance.amount)
            }

            it.realValue = if (card.isPoint) {
                // Points convert to a whole value rounded down; for example, amount 250 with
                // conversionPoint 100 gives 2.0.
                floor(walletBalance.amount / card.conversionPoint)
            } else {
                walletBalance.amount
            }
            it.expiryDate = if (walletBalance.hasExpiredDate == true) {
                walletBalance.expiredDate
            } else {
                null
            }
            it.hasExpiry = walletBalance.hasExpiredDate
            val cardType = card.type
            it.multiple = cardType.equals("multiple", true)

            // A dated entry found here replaces the expiry date chosen above, even when
            // hasExpiredDate was false. If no dated entry is found, the row is shown only for
            // "multiple" cards. An empty balance list hides the row.
            if (this.balanceList.isNotEmpty()) {
                it.show = if (pickBalanceValue(card.type, this.balanceList, true) != null) {
                    it.expiryDate = pickBalanceValue(card.type, this.balanceList, true)
                    true
                } else {
                    it.multiple
                }
            } else {
                it.show = false
            }

            it.expiryBalance = if (card.isPoint) {
                PriceFormatter.formatPoint(sumBalances(this.balanceList), card.conversionPoint)
            } else {
                // Non-point expiry totals use the Rupiah format only for Indonesian merchants.
                if (merchant?.country == "ID") {
                    PriceFormatter.formatRupiah(sumBalances(this.balanceList))
                } else {
                    PriceFormatter.formatCurrency(sumBalances(this.balanceList))
                }
            }
        }
        balanceModels.add(balanceModel)
    }

    // Each wallet becomes its own row. Unlike the program row, hasExpiry is always false and
    // realValue keeps the raw amount even for points.
    val merchantCredits = this.loyalty.wallets
    if (merchantCredits != null && merchantCredits.isNotEmpty()) {
        merchantCredits.forEach {
            val balanceCredit = if (it.isPoint) {
                TadaCurrency.Point(it.amount, TadaCurrency.CurrencyKind.BALANCE, null)
            } else {
                TadaCurrency.Balance(it.amount, TadaCurrency.CurrencyKind.BALANCE, null, null)
            }
            val balanceModel = BalanceModel(listBalance = it.balanceList, currency = balanceCredit).also { detail ->
                detail.balanceId = it.id
                detail.balanceType = it.balanceType
                detail.isWallet = true
                detail.expiryBalance = if (it.isPoint) {
                    PriceFormatter.formatWalletPoint(sumBalances(it.balanceList))
                } else {
                    if (merchant?.country == "ID") {
                        PriceFormatter.formatRupiah(sumBalances(it.balanceList))
                    } else {
                        PriceFormatter.formatCurrency(sumBalances(it.balanceList))
                    }
                }
                detail.balanceValue = if (it.isPoint) {
                    PriceFormatter.formatWalletPoint(it.amount)
                } else {
                    if (merchant?.country == "ID") {
                        PriceFormatter.formatRupiah(it.amount)
                    } else {
                        PriceFormatter.formatCurrency(it.amount)
                    }
                }
                // This is a case-sensitive substring check, so any type containing "layer" marks
                // the wallet as multiple.
                detail.multiple = it.type.contains("layer")
                detail.hasExpiry = false
                detail.realValue = it.amount

                if (it.balanceList.isNotEmpty()) {
                    // With isAll false, pickBalanceValue ignores the type argument, so the program
                    // type passed here does not change the chosen date.
                    detail.expiryDate = pickBalanceValue(
                        card.type,
                        it.balanceList,
                        false,
                    )
                    detail.show = if (detail.expiryDate != null) {
                        true
                    } else {
                        detail.multiple
                    }
                    if (detail.expiryDate == null) detail.expiryDate = null
                } else {
                    detail.expiryDate = null
                    detail.show = false
                }
            }
            balanceModels.add(balanceModel)
        }
    }

    return balanceModels
}

/**
 * eGift types (matched ignoring case) rely only on an exact "expired" status. Other types use the
 * expiry date when one is present; status is then ignored, and an unparsable date yields false.
 * Without a date, they fall back to the status check.
 */
fun isExpired(status: String?, expiryDate: String?, type: String?): Boolean {
    return if (type.equals("eGift", ignoreCase = true)) {
        status == "expired"
    } else if (!expiryDate.isNullOrBlank()) {
        DateConverter.parseDate(expiryDate)?.let {
            DateRules.isBeforeNow(it.toEpochMilli())
        } ?: false
    } else {
        status == "expired"
    }
}

/**
 * Returns null when the resolved code is not in the bundled list or the asset cannot be read.
 */
fun Context.findCountryCode(): CountryCode? {
    val iso = getNetworkCountryIso()
    return findCountryByCode(iso)
}

/**
 * Scans every entry, so when several share a code the last one wins. Matching ignores case, so
 * codes in either case are found. An object missing any of the three keys throws JSONException,
 * which stops the scan but keeps any earlier match.
 */
fun Context.findCountryByCode(code: String): CountryCode? {
    var countryCode: CountryCode? = null
    try {
        val countryJson = readAssetText(FILE_COUNTRY)
        try {
            val arrayCountry = JSONArray(countryJson)
            var i = 0
            val len = arrayCountry.length()
            if (len > 0) {
                do {
                    val objectCountry: JSONObject = arrayCountry.getJSONObject(i)
                    val name = objectCountry.getString("name")
                    val countryIso = objectCountry.getString("code")
                    val phone = objectCountry.getString("dial_code")
                    val model = CountryCode(code = countryIso, name = name, dialCode = phone)
                    if (code.equals(model.code, true)) {
                        countryCode = model
                    }
                    ++i
                } while (i < len)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return countryCode
}

fun Context.getNetworkCountryIso(): String {
    // ISO 3166-1 alpha-2
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // Falls back to the configuration locale's country when there is no telephony service or it
    // reports no network country.
    return if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.networkCountryIso)) {
        telephonyManager.networkCountryIso
    } else {
        resources.configuration.locale.country
    }
}

/**
 * Inserts a space before each new group, with no trailing space: "12345678" with groupSize 4 gives
 * "1234 5678". A groupSize of 0 puts a single space before the first character, and a negative
 * size adds no spaces.
 */
fun groupWithSpaces(input: String, groupSize: Int): String {
    return StringBuilder().apply {
        var count = 0
        for (char in input.indices) {
            if (count == groupSize) {
                append(" ")
                count = 0
            }
            append(input[char])
            count++
        }
    }.toString()
}

fun getStringInLocale(context: Context, @StringRes resId: Int, locale: String): String {
    // Copies the current configuration so the caller's resources keep their locale; only the
    // derived context sees the new one.
    val conf = Configuration(context.resources.configuration)
    conf.setLocale(Locale(locale))
    val localeCtx = context.createConfigurationContext(conf)
    return localeCtx.resources.getString(resId)
}

/**
 * Returns an expiry date string or null. When isAll is false, or isAll is true with a "multiple"
 * type (ignoring case), it returns the first entry that has a date and is not expired. When isAll
 * is true with any other type, it returns the last entry that has a date, whether expired or not.
 */
fun pickBalanceValue(merchantType: String?, listBalance: List<CardDetailResponse.BalanceList>, isAll: Boolean): String? {
    var dateFilterBalance: String? = null
    if (isAll) {
        if (merchantType.equals("multiple", true)) {
            var isNearest = true
            for (balanceList in listBalance) {
                balanceList.expiredDate?.let { date ->
                    if (!balanceList.isExpired && isNearest) {
                        isNearest = false
                        dateFilterBalance = date
                    }
                }
            }
        } else {
            for (balanceList in listBalance) {
                balanceList.expiredDate?.let { dateFilterBalance = it }
            }
        }
    } else {
        var isNearest = true
        for (balanceList in listBalance) {
            balanceList.expiredDate?.let { date ->
                if (!balanceList.isExpired && isNearest) {
                    isNearest = false
                    dateFilterBalance = date
                }
            }
        }
    }

    return dateFilterBalance
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // Reports true only when an active network exists and says it is connected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun Fragment.isFragmentNetworkAvailable(): Boolean {
    // Throws when the fragment is not attached to a context.
    return context!!.isNetworkAvailable()
}

/**
 * Fits the image inside 800x800 while keeping its aspect ratio, and scales small images up too.
 * For example, 1600x1200 becomes 800x600 and 1200x1600 becomes 600x800. Integer division can reach
 * zero: 1x2000 gives width 0, scaling then fails, and null is returned.
 */
fun Bitmap.resizeBitmap(): Bitmap? {
    return try {
        val widthBitmap = 800
        val heightBitmap = 800
        val nextWidth = if (width >= height) {
            widthBitmap
        } else {
            width * widthBitmap / height
        }
        var nextHeight = heightBitmap
        if (width > height) {
            nextHeight = heightBitmap * height / width
        }
        scale(nextWidth, nextHeight)
    } catch (e: Exception) {
        null
    }
}

/**
 * The format goes straight to MultiFormatWriter, so any format it supports is rendered, with the
 * margin set through the MARGIN hint. Any exception while encoding or drawing yields null.
 */
fun createQrBitmap(qrCodeContent: String?, format: BarcodeFormat, widthBitmap: Int, heightBitmap: Int, margin: Int = 4): Bitmap? {
    val barcodeWriter = MultiFormatWriter()
    return try {
        val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            this[EncodeHintType.MARGIN] = margin
        }
        val bitMatrix = barcodeWriter.encode(qrCodeContent, format, widthBitmap, heightBitmap, hintMap)
        val bmPayment = BarcodeEncoder()
        bmPayment.createBitmap(bitMatrix)
    } catch (e: Exception) {
        null
    }
}

/**
 * Performs blocking network I/O on the calling thread. An IOException returns null, and
 * BitmapFactory also returns null for data it cannot decode.
 */
fun downloadBitmap(link: String): Bitmap? {
    return try {
        val url = URL(link)
        val connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        return BitmapFactory.decodeStream(input)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * A null body renders the text "404"; otherwise the optional image tag is placed before the body.
 * The combined markup then passes through TextFormatter.addDigitWithGrouping. It is wrapped in a
 * page that loads the bundled font and limits images to the view width.
 */
fun WebView.loadHtmlContent(body: String?, imageUrl: String?) {
    val html = body?.let {
        if (imageUrl != null) {
            img(imageUrl) + body
        } else {
            it
        }
    } ?: run {
        NullPointerException("404").message!!
    }
    val contentHtml = "<!DOCTYPE html>\n" +
        "<html>\n" +
        "  <head>\n" +
        "    <title></title>\n" +
        "    <style>\n" +
        "@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n" +
        "        max-width: 100%;height:auto;overflow:hidden;\n" +
        "      }\n" +
        "    </style>\n" +
        "  </head>\n" +
        "  <body><div class='wrapper'>${TextFormatter.addDigitWithGrouping(html)}</div></body>\n" +
        "</html>"
    // No base URL is given, so relative links in the content have no site to resolve against.
    loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null)
}

/**
 * Builds an image tag with rounded corners for the given link.
 */
private fun img(link: String): String {
    return "<img src=\"$link\" style='border-radius: 5%;'>"
}

/**
 * Throws IOException when the asset does not exist or cannot be read.
 */
@Throws(IOException::class)
fun Context.readAssetText(fileName: String): String {
    val reader = BufferedReader(InputStreamReader(assets.open(fileName), "UTF-8"))
    var fileText = ""
    var lineString: String
    // Reading stops at the end of the file. Lines are joined without newlines. The reader is never
    // closed.
    while (true) {
        lineString = reader.readLine() ?: break
        fileText += lineString
    }
    return fileText
}

/**
 * This asset is read by findCountryByCode and must be a JSON array of objects with name, code and
 * dial_code strings.
 */
private const val FILE_COUNTRY = "country_code.json"
