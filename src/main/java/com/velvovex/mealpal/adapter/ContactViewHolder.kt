/*
 * Holds the views of a contact row, looked up once when the holder is created.
 */
package com.velvovex.mealpal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvovex.mealpal.R

class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The !! makes a layout that lacks this id fail here, when the holder is created, rather than
     * later at bind time.
     */
    val nameText: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    val emailText: TextView = view.findViewById<TextView>(R.id.tv_contact_email)!!
    val avatarImage: ImageView = view.findViewById<ImageView>(R.id.iv_image)!!
    val plusIcon: ImageView = view.findViewById<ImageView>(R.id.iv_plus)!!

}
