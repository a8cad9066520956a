/*
 * Supplies the phone login's fixed country table as an immutable list, obtained by calling the
 * object as a function. Entries are grouped in order of their index letter, and the country picker
 * depends on that order to show each letter heading only once. The China and US entries come from
 * constants on CountryCode rather than being built here.
 */
package com.ss.android.ugc.aweme.account.login.model

import com.google.common.collect.ImmutableList
import com.ss.android.ugc.aweme.R

/**
 * Builds the phone login's country list, sorted by index letter: each country's name, its index
 * letter, its ISO 3166 alpha-2 code and its calling code.
 */
object CountryCodesInitializer : () -> ImmutableList<CountryCode> {
    /**
     * Each call builds a new list. Within one letter the entries are not sorted by code: IN comes
     * before ID and TW before TH. An entry added out of letter order would make the picker show
     * that letter's heading twice, for example a second "A" after "B".
     */
    override fun invoke(): ImmutableList<CountryCode> = ImmutableList.copyOf(listOf(
        CountryCode(R.string.login_phone_country_au, "A", "AU", "+61"),
        CountryCode(R.string.login_phone_country_br, "B", "BR", "+55"),
        CountryCode(R.string.login_phone_country_ca, "C", "CA", "+1"),
        CountryCode.CN,
        CountryCode(R.string.login_phone_country_de, "D", "DE", "+49"),
        CountryCode(R.string.login_phone_country_eg, "E", "EG", "+20"),
        CountryCode(R.string.login_phone_country_fr, "F", "FR", "+33"),
        CountryCode(R.string.login_phone_country_gb, "G", "GB", "+44"),
        CountryCode(R.string.login_phone_country_hk, "H", "HK", "+852"),
        CountryCode(R.string.login_phone_country_in, "I", "IN", "+91"),
        CountryCode(R.string.login_phone_country_id, "I", "ID", "+62"),
        CountryCode(R.string.login_phone_country_jp, "J", "JP", "+81"),
        CountryCode(R.string.login_phone_country_kr, "K", "KR", "+82"),
        CountryCode(R.string.login_phone_country_mo, "M", "MO", "+853"),
        CountryCode(R.string.login_phone_country_my, "M", "MY", "+60"),
        CountryCode(R.string.login_phone_country_nz, "N", "NZ", "+64"),
        CountryCode(R.string.login_phone_country_ph, "P", "PH", "+63"),
        CountryCode(R.string.login_phone_country_ru, "R", "RU", "+7"),
        CountryCode(R.string.login_phone_country_sg, "S", "SG", "+65"),
        CountryCode(R.string.login_phone_country_tw, "T", "TW", "+886"),
        CountryCode(R.string.login_phone_country_th, "T", "TH", "+66"),
        CountryCode.US,
        CountryCode(R.string.login_phone_country_vn, "V", "VN", "+84")
    ))
}
