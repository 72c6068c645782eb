/*
 * Binds a mixed list of invitables to a RecyclerView: contacts get view type 0 and a plus icon,
 * and emails get view type 1 and a remove icon. Clicks go to a view model looked up from the
 * fragment's ViewModelProvider, which adds or removes the item. The invitables list is a plain
 * var, so assigning a new list does not notify the adapter; the caller must do that after each
 * assignment.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velvovex.mealpal.R
import com.velvovex.mealpal.viewmodel.Invitable
import com.velvovex.mealpal.viewmodel.InviteContact
import com.velvovex.mealpal.viewmodel.InviteEmail
import com.velvovex.mealpal.viewmodel.InviteFromContactsViewModel

class InviteFriendsAdapter(
    val context: Context,
    fragment : Fragment

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ViewModelProvider(fragment) returns the instance scoped to that fragment, so the adapter and
     * the fragment share one view model.
     */
    val viewModel: InviteFromContactsViewModel =
        ViewModelProvider(fragment).get(InviteFromContactsViewModel::class.java)

    var invitables: List<Invitable> = emptyList()

    /**
     * The view type is chosen by the item's class, and onCreateViewHolder and onBindViewHolder
     * must use the same numbers; any other Invitable subtype throws.
     */
    override fun getItemViewType(position: Int): Int {
        val invitable = invitables[position]
        return when (invitable) {
            is InviteContact -> 0
            is InviteEmail -> 1
            else -> throw Exception("UNKNOWN VIEW TYPE CLASS")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_invitefriends_unselected, parent, false)
                ContactViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_invitefriends_selected, parent, false)
                EmailViewHolder(view)
            }
            else -> {
                throw Exception("UNKNOWN VIEW TYPE INT")
            }
        }
    }

    override fun getItemCount() = invitables.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts below hold only because getItemViewType gave this position type 0 or 1 from
        // the same list.
        val invitable = invitables[position]
        when (holder.itemViewType) {
            0 -> {
                holder as ContactViewHolder
                invitable as InviteContact

                holder.nameText.text = invitable.name
                holder.emailText.text = invitable.email
                Glide.d(context)
                    .m(invitable.photoUri)
                    .D_2(RequestOptions.B())
                    .D_2(
                        RequestOptions()
                            .p(R.drawable.shape_circle_invite_friends)
                            .h(R.drawable.shape_circle_invite_friends)
                    )
                    .P(DrawableTransitionOptions.withCrossFade())
                    .I(holder.avatarImage)
                // Listeners are set again on every bind and capture this item, so a recycled
                // holder acts on the item it now shows and not on the one it first showed.
                holder.plusIcon.setOnClickListener { viewModel.addInvitable(invitable) }
            }
            1 -> {
                holder as EmailViewHolder
                invitable as InviteEmail

                holder.selectedEmailText.text = invitable.email

                holder.removeIcon.setOnClickListener { viewModel.removeInvitable(invitable) }
            }
        }


    }

}
