/*
 * Binds a list of countries to picker rows inflated from a layout the caller supplies, which must
 * contain the index, name and code text views. A row shows its letter heading only when its index
 * letter is non-empty and differs from the row above, so the list must arrive grouped by letter.
 * Each tap goes to whatever listener is set at the moment of the tap.
 */
package com.ss.android.ugc.aweme.account.login.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.model.CountryCode

/**
 * Rows of the country picker: name and calling code, with the index letter above the first row of
 * each letter. A tap reports the row's country.
 */
class CountryAdapter(private val countries: List<CountryCode>, private val layoutRes: Int) :
    RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    interface OnCountryChooseListener {
        fun onChoose(country: CountryCode)
    }

    var onCountryChooseListener: OnCountryChooseListener? = null

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val index: TextView = view.findViewById(R.id.tv_country_index)
        val name: TextView = view.findViewById(R.id.tv_country_name)
        val code: TextView = view.findViewById(R.id.tv_country_code)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        // Example: with AU, BR, CA and then IN and ID, the IN row shows "I" and the ID row hides
        // it.
        val firstOfLetter = !TextUtils.isEmpty(country.nameIndex) &&
            (position == 0 || countries[position - 1].nameIndex != country.nameIndex)
        holder.index.visibility = if (firstOfLetter) View.VISIBLE else View.GONE
        holder.index.text = country.nameIndex
        holder.name.setText(country.nameRes)
        holder.code.text = country.code
        // The listener is read at tap time, so one set after binding still receives the choice;
        // with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener { onCountryChooseListener?.onChoose(country) }
    }

    override fun getItemCount(): Int = countries.size
}
