package com.ss.android.ugc.aweme.i18n

/** Short counts for cards: below 10000 as is, above in units of 10000 ("w") with one decimal. */
object NumberFormatter {
    @JvmStatic
    fun formatCount(count: Long): String = format(count)

    @JvmStatic
    fun formatCount(count: Int): String = format(count.toLong())

    @JvmStatic
    fun format(count: Long): String {
        if (count < 10000) {
            return count.toString()
        }
        val tenThousands = count / 1000 / 10.0
        return String.format(java.util.Locale.US, "%.1fw", tenThousands).replace(".0w", "w")
    }
}
