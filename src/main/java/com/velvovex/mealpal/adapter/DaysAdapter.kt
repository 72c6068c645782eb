/*
 * Lists planner days as labels such as "Monday, March " plus the day with its ordinal, and puts a
 * check beside the day whose date string equals the `selectedDay` flow's current value. Tapping a
 * row passes its `PlannerDay` to the listener. The flow is only read during binding, so the caller
 * must rebind rows after the selection changes for the check to move.
 */
package com.velvovex.mealpal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.databinding.ViewMenuDetailsItemBinding
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.utils.Localization
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.StateFlow

class DaysAdapter(
    var days: List<PlannerDay>,
    val selectedDay: StateFlow<String?>,
    val listener: OnDaySelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int
            = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = DayHolder(ViewMenuDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Names are formatted with `Locale.US` in UTC, the same zone used for parsing, so the weekday
     * and month stay the same on every device time zone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DayHolder
        val day = days[position]
        val isLast = position == days.size - 1
        holder.day = day

        // If `day.date` cannot be parsed, binding this row throws.
        val date = Localization.createUtcDateFormat().parse(day.date)!!
        val dayName = SimpleDateFormat("EEEE", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        val monthName = SimpleDateFormat("MMMM", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        val daySuffix = Localization.formatDayWithOrdinal(date)

        holder.binding.labelText.text = "$dayName, $monthName $daySuffix"
        // `INVISIBLE` rather than `GONE` keeps the icon's space, so labels line up whether or not
        // a row is checked.
        holder.binding.checkIcon.visibility = if (day.date == selectedDay.value) View.VISIBLE else View.INVISIBLE
        // The last row has no divider.
        holder.binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

        holder.binding.rootLayout.setOnClickListener {
            listener.onDaySelected(day)
        }
    }

    interface OnDaySelectedListener
    {
        fun onDaySelected(plannerDay: PlannerDay)
    }

    inner class DayHolder(val binding: ViewMenuDetailsItemBinding): RecyclerView.ViewHolder(binding.root)
    {
        lateinit var day: PlannerDay
    }
}
