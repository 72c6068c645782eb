@file:JvmName("ReservationsExtensionKt")

package com.velvovex.mealpal.utils

import com.velvovex.mealpal.domain.Reservation
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks the reservations to show: today's before 13:00, today's pickups until 15:00,
 * otherwise the next day's.
 */
fun MutableList<Reservation>.filterReservationsForDisplay(): ArrayList<Reservation> {
    val today = Date()
    // Dates are compared as "yyyy-MM-dd" strings in the device zone, so r.date must use that exact
    // format.
    val stringDateToday =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today)

    val yesterday = Date()
    val cal = Calendar.getInstance()
    cal.time = yesterday
    // Adding one day makes this string the next day's date, which is what nextDayReservationList
    // collects.
    cal.add(Calendar.DATE, 1)
    val stringDateYesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)

    val reservationToShow: ArrayList<Reservation> = ArrayList()

    val nextDayReservationList: ArrayList<Reservation> = ArrayList()

    for (r: Reservation in this){
        if(r.date == stringDateYesterday){
            nextDayReservationList.add(r)
        }
    }

    val todaysReservationList: ArrayList<Reservation> = ArrayList()

    for(r: Reservation in this){
        if(r.date == stringDateToday){
            todaysReservationList.add(r)
        }
    }

    // With nothing for today, the next day's reservations are returned whatever the time.
    if (todaysReservationList.isEmpty()) {
        return nextDayReservationList
    }


    val now = Date()

    val threshold1 = atHour(now, 13)
    val threshold2 = atHour(now, 15)

    val onlyPickupList = ArrayList<Reservation>()

    for (r: Reservation in todaysReservationList){
        if(!r.for_delivery){
            onlyPickupList.add(r)
        }
    }

    // Before the first cut-off all of today's reservations are shown. Between the cut-offs only
    // pickups are shown, or the next day if there are none. A now exactly equal to either cut-off
    // matches no branch and gives an empty list.
    if (now.before(threshold1)) {
        reservationToShow.addAll(todaysReservationList)
    } else if (now.after(threshold1) && now.before(threshold2) && onlyPickupList.isNotEmpty()){
        reservationToShow.addAll(onlyPickupList)
    }
    else if ( (now.after(threshold1) && now.before(threshold2) && onlyPickupList.isEmpty()) ){
        reservationToShow.addAll(nextDayReservationList)
    }
    else if(now.after(threshold2)){
        reservationToShow.addAll(nextDayReservationList)
    }

    return reservationToShow
}

/**
 * The same day as date, in the device zone, at hour:00:00.000.
 */
private fun atHour(date: Date, hour: Int): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time
