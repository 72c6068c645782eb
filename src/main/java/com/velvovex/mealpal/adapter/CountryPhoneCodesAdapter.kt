/*
 * Loads the country dial codes from a raw JSON resource when the adapter is built and shows them
 * as flag, name and code rows. A tap on a row passes that row's `CountryPhoneCode` to the
 * listener. If reading or parsing fails, the list is simply empty.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.CountryPhoneCode
import java.util.Scanner

class CountryPhoneCodesAdapter(context: Context, private val listener: OnCountryPhoneCodeSelectedListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {
    /**
     * The resource is read and parsed on whatever thread builds the adapter.
     */
    var codes: List<CountryPhoneCode> = run {
        // The "\A" delimiter makes the scanner return the whole resource as a single token
        val scanner = Scanner(context.resources.openRawResource(R.raw.country_codes_flags)).useDelimiter("\\A")
        val json = scanner.use { if (it.hasNext()) it.next() else "" }
        // Any read or parse error becomes null, so the elvis below falls back to an empty list
        // instead of throwing out of the constructor.
        runCatching {
            ObjectMapper().readValue(json, object : TypeReference<List<CountryPhoneCode>>() {})
        }.getOrNull()
    } ?: listOf()

    override fun getItemCount(): Int {
        return codes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CodeViewHolder
        codes[position].apply {
            holder.itemView.findViewById<TextView>(R.id.tv_flag).text = emoji
            holder.itemView.findViewById<TextView>(R.id.tv_country_code).text = "$name $dialCode"
            // Only the first row hides its divider, so each divider sits between two rows.
            holder.itemView.findViewById<View>(R.id.v_divider).visibility = if(position == 0) View.GONE else View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CodeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_country_phone_code,
                parent,
                false
            )
        ).apply {
            // The listener is set once per holder and reads `adapterPosition` at tap time, so it
            // picks whichever code the recycled holder shows at that moment.
            itemView.setOnClickListener {
                listener.onCountryPhoneCodeSelected(
                    codes[adapterPosition]
                )
            }
        }

    class CodeViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * A `fun interface`, so callers can pass a lambda.
     */
    fun interface OnCountryPhoneCodeSelectedListener
    {
        fun onCountryPhoneCodeSelected(countryPhoneCode: CountryPhoneCode)
    }
}
