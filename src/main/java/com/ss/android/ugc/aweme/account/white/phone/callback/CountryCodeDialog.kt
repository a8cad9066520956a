/*
 * Shows a full-screen, transparent-backed dialog that lists country codes and reports the one the
 * user picks. onCreate lays out the list, wires three inputs and then fills countries: a row
 * choice is passed to chooseListener and closes the dialog, a side-bar letter scrolls the list,
 * and the close button dismisses. The fill step runs a synchronous Rx pipeline that picks four
 * pinned regions, orders them by a fixed list, adds blank-index copies of them and then appends
 * every known code. The adapter is built before the fill, so the fill ends by telling it to
 * refresh.
 */
package com.ss.android.ugc.aweme.account.white.phone.callback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.model.CountryCode
import com.ss.android.ugc.aweme.account.login.ui.CountryAdapter
import com.ss.android.ugc.aweme.account.login.ui.WaveSideBar
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.utils.DialogUtils
import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import java.util.Comparator

class CountryCodeDialog(context: Context, @JvmField val chooseListener: PhoneChooseCallback) : Dialog(context, R.style.CountryCodeDialog) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled once, at the end of onCreate; the pinned regions appear twice in it, first at the top
     * and again at their lettered place.
     */
    @JvmField
    var countries: MutableList<CountryCode> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // When a Robust patch in changeQuickRedirect handles the call, the whole body is skipped
        // and no view is wired.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50891)
        if (proxy.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_country_code)
        // The window can be null, so sizing and animation are applied only when it exists.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.CountryCodeDialogAnimation)
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.country_list).layoutManager = layoutManager
        // countries is still empty here; the adapter is refreshed once the pipeline below has
        // filled it.
        val countryAdapter = CountryAdapter(countries, R.layout.item_country_code)
        findViewById<RecyclerView>(R.id.country_list).adapter = countryAdapter
        countryAdapter.onCountryChooseListener = object : CountryAdapter.OnCountryChooseListener {

            override fun onChoose(country: CountryCode) {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(country), this, changeQuickRedirect, false, 50885)
                if (proxy.isSupported) {
                    return
                }
                // The listener gets the country before the dialog is dismissed.
                chooseListener.onChoose(country)
                DialogUtils.dismissSafely(this@CountryCodeDialog)
            }
        }
        findViewById<WaveSideBar>(R.id.wave_side_bar).setOnSelectIndexItemListener(object: WaveSideBar.OnSelectIndexItemListener {

            override fun onSelectIndexItem(index: String) {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 50886)
                if (proxy.isSupported) {
                    return
                }
                // The first country whose nameIndex equals the letter wins and is scrolled to the
                // top with offset 0; e.g. "B" lands on the first "B" entry, and with no match the
                // list does not move.
                for ((position, country) in countries.withIndex()) {
                    if (TextUtils.equals(country.nameIndex, index)) {
                        (findViewById<RecyclerView>(R.id.country_list).layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(position, 0)
                        break
                    }
                }
            }
        })
        findViewById<CloseButton>(R.id.iv_close).setOnClickListener {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 50887)
            if (proxy.isSupported) {
                return@setOnClickListener
            }
            ClickAgent.onClick(it)
            DialogUtils.dismissSafely(this)
        }

        // Pinned regions are shown first, without an index letter, ahead of the full list
        val topCountrys = listOf("CN", "HK", "MO" ,"TW")
        // fromIterable and a plain subscribe run on the calling thread, so countries is filled
        // before onCreate returns; sorted waits for all matches, and buffer(4) emits them as one
        // batch when there are exactly four.
        Flowable.fromIterable(CountryCode.countryCodes)
            .filter (CountryFilter(topCountrys))
            .sorted(CountryComparator(topCountrys))
            .buffer(4)
            .doOnNext {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 50890)
                if (proxy.isSupported) {
                    return@doOnNext
                }
                val topCountrysCodes = mutableListOf<CountryCode>()
                // copy makes new entries, so the shared CountryCode.countryCodes keep their index
                // letters.
                it.forEach { code -> topCountrysCodes.add(code.copy(nameIndex = "")) }
                countries.addAll(topCountrysCodes)
                countries.addAll(CountryCode.countryCodes)
                countryAdapter.notifyDataSetChanged()
            }.subscribe()
    }

    private class CountryFilter(private val list: List<String>) : Predicate<CountryCode> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun test(code: CountryCode): Boolean {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 50888)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // Keeps a code only when its alpha2 is one of the pinned values.
            return list.contains(code.alpha2)
        }
    }

    private class CountryComparator(private val list: List<String>) : Comparator<CountryCode> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun compare(o1: CountryCode, o2: CountryCode): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 50889)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            // Each code is ranked by its position in the pinned list; e.g. HK (1) against TW (3)
            // gives -2, so HK comes first. A code not in the list would rank -1, but the filter
            // has already removed such codes.
            val firstIndex = list.indexOf(o1.alpha2)
            val secondIndex = list.indexOf(o2.alpha2)

            return firstIndex - secondIndex
        }
    }

}
