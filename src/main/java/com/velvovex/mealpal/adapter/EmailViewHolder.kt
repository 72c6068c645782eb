/*
 * Holds the email text and remove icon of a selected email row; each lookup uses !!, so a layout
 * without these ids throws when the holder is created.
 */
package com.velvovex.mealpal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvovex.mealpal.R

class EmailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val selectedEmailText: TextView = view.findViewById<TextView>(R.id.tv_selected_email)!!
    val removeIcon: ImageView = view.findViewById<ImageView>(R.id.iv_x)!!

}
