package com.lanmemex.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.TypedValue
import android.view.View
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexConstants.TIME_MAXIMUM_DAY
import com.lanmemex.app.constants.LanmemexConstants.TIME_MAXIMUM_HOUR
import com.lanmemex.app.constants.LanmemexConstants.TIME_MAXIMUM_MIN
import com.lanmemex.app.constants.LanmemexConstants.TIME_MAXIMUM_MONTH
import com.lanmemex.app.constants.LanmemexConstants.TIME_MAXIMUM_SEC
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/** View 보이기 */
fun View.visible() {
    visibility = View.VISIBLE
}

/** View 숨기기, 공간 차지 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** View 숨기기, 공간 비차지 */
fun View.gone() {
    visibility = View.GONE
}

/** BigDecimal 뒤의 0 없애주기 */
fun BigDecimal.removeDecimalZerosToString(): String {
    return if (this.stripTrailingZeros().toPlainString() == "0.0")
        "0"
    else
        this.stripTrailingZeros().toPlainString()
}

/** 숫자에 comma 추가하기 */
fun BigDecimal.decimalComma(): String {
    // stripTrailingZeros can leave "0.0" for some zero values, so it is mapped to "0" here.
    val value =
        if (this.stripTrailingZeros().toPlainString() == "0.0")
            "0"
        else
            this.stripTrailingZeros().toPlainString()

    return if (value.contains(".")) {
        val split = value.split(".")
        // The integer part is formatted whole, at any size; a "-0" integer part keeps its sign
        // through an explicit "-".
        val intComma = (if (split[0] == "-0") "-" else "") + DecimalFormat("###,###").format(BigDecimal(split[0]))
        intComma + "." + split[1]
    } else {
        DecimalFormat("###,###").format(BigDecimal(value))
    }
}

// Int
/** 숫자에 comma 추가하기 */
fun Int.comma(): String {
    val df = DecimalFormat("###,###")
    return df.format(this)
}

/** [Int]dp 값을 px 값으로 변환 */
fun Int.convertToDp(): Int {
    val density = LanmeMexApp.appContext.resources.displayMetrics.density
    // Multiplies by the display density, so 16 at density 2.75 gives 44 px; the result is rounded,
    // while convertToPx truncates.
    return (this * density).roundToInt()
}


// Float
/** [Float] 값을 px 값으로 변환 */
fun Float.convertToPx(): Int {
    val metrics = LanmeMexApp.appContext.resources.displayMetrics
    val fl = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
    // toInt truncates, for example 10.5 dp at density 1.5 gives 15.75, then 15.
    return fl.toInt()
}


// String
/** [String]을 다른 DateFormat으로 변환 */
fun String.convertDateFormat(currentFormat: String, newFormat: String): String {
    val parsed = SimpleDateFormat(currentFormat, Locale.getDefault()).parse(this)
    val newFormat = SimpleDateFormat(newFormat, Locale.getDefault())
    // When parsing returns null the input string is returned unchanged; a string that cannot be
    // parsed throws ParseException instead.
    return parsed?.let { newFormat.format(it) } ?: this
}

/** 지난 시간 - format */
fun Long.ago(): String {
    // 초 → 분 → 시 → 일 → 월 → 연
    val ENDINGS = arrayListOf(
        1,    // 처음
        TIME_MAXIMUM_SEC,   // 1분 60초
        TIME_MAXIMUM_MIN,   // 1시 간 60분
        TIME_MAXIMUM_HOUR,   // 1일 24시 간
        TIME_MAXIMUM_DAY    // 1달 30일
    )

    // Elapsed whole seconds; a timestamp in the future is clamped to 0 so it reads as "just now"
    // instead of a negative count.
    var diff = (System.currentTimeMillis() - this) / 1000
    if (diff < 0) { // 미래로 인한 에러 회피
        diff = 0
    }
    // Each step divides the running value by the next unit size, so at index 2 diff is in hours:
    // 7,200 s becomes 120 min, then 2 h.
    ENDINGS.forEachIndexed { index, ending -> // forEachIndexed : index 가 0 부터
        diff /= ending.toLong()
        if (index == 0) { // 초
            if (diff < TIME_MAXIMUM_SEC) {
                // 표기 방법
                val format = LanmeMexApp.string(R.string.common_time_sec_ago)
                // Exactly zero seconds gets its own string; 1 to 59 seconds use the seconds
                // format.
                if (diff == 0L) return LanmeMexApp.string(R.string.common_right_before)
                return if (format.contains("%s")) {
                    format.replace("%s", diff.toString())
                } else {
                    "$diff$format"
                }
            }
        } else if (index == 1) { // 분
            if (diff < TIME_MAXIMUM_MIN) {
                val format = LanmeMexApp.string(R.string.common_time_min_ago)
                return if (format.contains("%s")) {
                    format.replace("%s", diff.toString())
                } else {
                    "$diff$format"
                }
            }
        } else if (index == 2) { // 시
            if (diff < TIME_MAXIMUM_HOUR) {
                val format = LanmeMexApp.string(R.string.common_time_hour_ago)
                return if (format.contains("%s")) {
                    format.replace("%s", diff.toString())
                } else {
                    "$diff$format"
                }
            }
        } else if (index == 3) { // 일
            if (diff < TIME_MAXIMUM_DAY) {
                val format = LanmeMexApp.string(R.string.common_time_day_ago)
                return if (format.contains("%s")) {
                    format.replace("%s", diff.toString())
                } else {
                    "$diff$format"
                }
            }
        } else if (index == 4) { // 월
            if (diff < TIME_MAXIMUM_MONTH) {
                val format = LanmeMexApp.string(R.string.common_time_month_ago)
                return if (format.contains("%s")) {
                    format.replace("%s", diff.toString())
                } else {
                    "$diff$format"
                }
            }
        }
    }

    // Reached only when the value is 12 or more 30-day months; it is then divided by 12 and
    // shown under the year label.
    // 연
    val format = LanmeMexApp.string(R.string.common_time_year_ago)
    return if (format.contains("%s")) {
        format.replace("%s", (diff / TIME_MAXIMUM_MONTH).toString())
    } else {
        "${diff / TIME_MAXIMUM_MONTH}$format"
    }
}

// 걸음 수 칼로리 소모량 측정
fun Int.calorieCalc(): Int {
    return if (this > 0) {
        // Roughly one kcal per 30 steps, for example 4,500 steps gives 150; zero or negative step
        // counts give 0.
        this / 30
    } else {
        0
    }
}

// 걸음 수 거리 측정
fun Int.distanceCalc(): Int {
    return if (this > 0) {
        // Assumes 70 cm per step, so 1,000 steps gives 700 m.
        this * 70 / 100
    } else {
        0
    }
}

// 걸음 수 속도 측정
fun Int.speedCalc(time: Int): Int {
    return if (this > 0 && time > 0) {
        this / time / 24
    } else {
        0
    }
}


// 걸음 수 시간 측정
fun Int.timeCalc(): Int {
    return if (this > 0) {
        ((this.toDouble() / 4000) * 60).toInt()
    } else {
        0
    }
}

fun Int.calorieWithUnit(): String {
    return "$this${LanmeMexApp.string(R.string.common_kcal)}"
}

fun Int.distanceWithUnit(): String {
    return if (this < 1000) {
        "$this${LanmeMexApp.string(R.string.common_m)}"
    } else {
        // Uses two decimals in the default locale, for example 1,234 m becomes "1.23" followed by
        // the km unit.
        val distance = String.format("%.2f", this.toDouble() / 1000)
        "$distance${LanmeMexApp.string(R.string.common_km)}"
    }
}

fun Int.timeWithUnit(): String {
    if (this < 60) {
        return "$this${LanmeMexApp.string(R.string.common_min)}"
    } else {
        val hours = this / 60
        // The remainder after whole hours, for example 135 gives 2 h 15 min.
        val minutes = this - (hours * 60)
        return "$hours${LanmeMexApp.string(R.string.common_h)} " +
                "$minutes${LanmeMexApp.string(R.string.common_min)}"
    }
}

fun Int.speedWithUnit(): String {
    return "$this${LanmeMexApp.string(R.string.common_km)}/h"
}


// Date
fun String.toDate(
    dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): Date {
    val parser = SimpleDateFormat(dateFormat, Locale.US)
    parser.timeZone = timeZone
    // Throws ParseException when the text does not match the pattern.
    return parser.parse(this)
}

fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
    val formatter = SimpleDateFormat(dateFormat, Locale.US)
    formatter.timeZone = timeZone
    return formatter.format(this)
}

/** String을 잘라주기 */
fun String.cut(limitCount: Int): String{
    var tempString = this
    if(tempString.length > limitCount){
        // The "..." is added on top of limitCount, so the result can be up to limitCount + 3
        // characters.
        tempString = tempString.substring(0, limitCount)
        tempString += "..."
    }
    return tempString
}

fun Int.convertInt(): Int {
    with(this) {
        return when {
            // Rounds to two significant digits, for example 1,234 gives 12.34 rounded to 12 then
            // times 100, so 1,200; values under 100 or at least 100,000,000 are returned as they
            // are.
            100 <= this && this < 1_000 -> { // 1억 이하 100단위까지 반올림
                ((this / 100.toDouble()) * 10).roundToInt() * 10
            }
            1_000 <= this && this < 10_000 -> { // 1억 이하 1000단위까지 반올림
                ((this / 1_000.toDouble()) * 10).roundToInt() * 100
            }
            10_000 <= this && this < 100_000 -> { // 1억 이하 10000단위까지 반올림
                ((this / 10_000.toDouble()) * 10).roundToInt() * 1000
            }
            100_000 <= this && this < 1_000_000 -> { // 1억 이하 100,000단위까지 반올림
                ((this / 100_000.toDouble()) * 10).roundToInt() * 10_000
            }
            1_000_000 <= this && this < 10_000_000 -> { // 1억 이하 1,000,000단위까지 반올림
                ((this / 1_000_000.toDouble()) * 10).roundToInt() * 100_000
            }
            10_000_000 <= this && this < 100_000_000 -> { // 1억 이하 10,000,000단위까지 반올림
                ((this / 10_000_000.toDouble()) * 10).roundToInt() * 1_000_000
            }
            else -> { // 그 외에는 그대로
                this
            }
        }
    }
}

/** K로 숫자 표시 */
fun Int.kilo(): String {
    // From 10,000 upward the thousands are truncated, for example 12,999 gives "12k".
    return if(this >= 10_000) {
        "${(this / 1_000).comma()}k" // 1,000 단위 이하 절삭
    } else {
        this.comma()
    }
}


// Float
/** [String] 형태의 숫자를 [Float] 값으로 코틀린 기본 형태로 변환 */
fun String.defaultNumber(): Float {
    val symbols = DecimalFormatSymbols(Locale.US)
    val df = DecimalFormat("#.##", symbols)
    // String.format uses the default locale, which can emit the Arabic or the locale's own decimal
    // separator; each is turned into '.' so the US-symbol parser reads the whole fraction.
    return df.parse(this.replace('٫', '.').replace(DecimalFormatSymbols.getInstance().decimalSeparator, '.')).toFloat() // 소수점 Locale 작업
}
/** 진행률 (최대 1) */
fun Int.calcProgress(divisionValue: Int): Float {
    // 0 / 0 이면 NaN 발생
    var progressValue = (this.toFloat() / divisionValue)
        .let {
            // 0/0 gives NaN; a nonzero value over 0 gives Infinity, which is not NaN and is
            // mapped to 1.
            if (it.isNaN()) 0.00f
            else if (it.isInfinite()) 1.0f
            else String.format("%.2f", it).defaultNumber()
        }

    // The result is capped at 1.0; for example 150/100 yields 1.0 and 33/100 yields 0.33.
    if (progressValue >= 1.00f) progressValue = 1.0f
    return progressValue
}

fun Int.calcProgress(divisionValue: Float): Float {
    var progressValue = (this / divisionValue)
        .let {
            if (it.isNaN()) 0.00f
            else if (it.isInfinite()) 1.0f
            else String.format("%.2f", it).defaultNumber()
        }

    if (progressValue >= 1.00f) progressValue = 1.0f
    return progressValue
}

fun Float.calcProgress(divisionValue: Int): Float {
    var progressValue = (this / divisionValue)
        .let {
            if (it.isNaN()) 0.00f
            else if (it.isInfinite()) 1.0f
            else String.format("%.2f", it).defaultNumber()
        }

    if (progressValue >= 1.00f) progressValue = 1.0f
    return progressValue
}

fun Float.calcProgress(divisionValue: Float): Float {
    var progressValue = (this / divisionValue)
        .let {
            if (it.isNaN()) 0.00f
            else if (it.isInfinite()) 1.0f
            else String.format("%.2f", it).defaultNumber()
        }

    if (progressValue >= 1.00f) progressValue = 1.0f
    return progressValue
}

/** String 을 Bitmap 으로 */
fun String.convertToBitmap(): Bitmap {
    val b: ByteArray = Base64.decode(this, Base64.DEFAULT)
    // BitmapFactory returns null for bytes it cannot decode, which fails here because the return
    // type is non-null.
    return BitmapFactory.decodeByteArray(b, 0, b.size)
}

/** [String] date time 을 milliseconds 값으로 변환 */
fun String.convertToMillis(): Long {
    return try {
        // Parsed in the device's default time zone; any parse failure returns 0.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date: Date = sdf.parse(this)

        val c = Calendar.getInstance()
        c.time = date
        c.timeInMillis

    } catch (e: Exception) {
        0
    }
}

fun BigDecimal.tokenConvert(): String {
    //보유 토큰
    //소수점 버리기
    val setScale = this.setScale(0, RoundingMode.DOWN)
    // Throws ArithmeticException when the whole part does not fit in a Long.
    val balance = setScale.longValueExact()
    val thousandsRange = 100_000L..9_999_999L
    val millionsRange = 10_000_000L..9_999_999_999L
    val billionsRange = 10_000_000_000L..9_999_999_999_999L
    // Examples: 250,000 gives "250K", 12,500,000 gives "12M", 15,000,000,000 gives "15B"; values
    // are truncated, never rounded.
    return when (balance) {
        in thousandsRange -> (balance / 1_000).toString() + "K"
        in millionsRange -> (balance / 1_000_000).toString() + "M"
        in billionsRange -> (balance / 1_000_000_000).toString() + "B"
        else -> balance.toString()
    }
}

fun String.isInteger(): Boolean {
    return try {
        toInt()
        true
    } catch (ex: NumberFormatException) {
        false
    }
}
