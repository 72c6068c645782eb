/*
 * Shows referral history from a flat items list. The list mixes Section headers, Invitation rows
 * and Bonus rows, and each view type is chosen from the class of the item. items and response are
 * filled from outside. shouldShowDivider reads response's invitation count, so response must be
 * set before any invitation or bonus row is bound. The remind button calls the
 * ReferralHistoryFragment's view model to send a reminder, and a bonus row opens
 * ReferredFriendActivity with that bonus. Both click handlers cast the listener to
 * ReferralHistoryFragment.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ReferredFriendActivity
import com.velvovex.mealpal.api.response.ReferTrackerResponse
import com.velvovex.mealpal.databinding.ViewReferralHistoryInvitedBinding
import com.velvovex.mealpal.databinding.ViewReferralHistorySectionHeaderBinding
import com.velvovex.mealpal.databinding.ViewReferralHistorySignedupBinding
import com.velvovex.mealpal.fragment.ReferralHistoryFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.CrashlyticsWrapper

class ReferralTrackerAdapter(
    private var context: Context,
    private var listener: InteractionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<Any> = ArrayList()

    var response: ReferTrackerResponse? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {

        val item = items[position]
        // Any item that is neither a Section nor an Invitation gets the signed-up type; binding
        // only fills it if the item is a Bonus.
        return if (item is Section) {
            VIEW_TYPE_HEADER
        } else if (item is ReferTrackerResponse.Invitation) {
            VIEW_TYPE_INVITED
        } else {
            VIEW_TYPE_SIGNEDUP
        }
    }

    /**
     * Hides the divider at position 0, at the position equal to the invitation count, and at the
     * second-to-last position. For example, with items [INVITATION, inv1, inv2, BONUS, bonus1,
     * FOOTER] and two invitations, position 2 (inv2) and position 4 (bonus1) lose their dividers.
     * The response!! throws if response is still null at any position other than 0.
     */
    private fun shouldShowDivider(position: Int): Boolean =
        when (position) {
            0 -> false
            response!!.invitations.size -> false
            items.size - 2 -> false
            else -> true
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val o = items[position]
        if (o is Section) {
            val vh = holder as HeaderViewHolder
            when (o) {
                Section.INVITATION -> vh.binding.titleText.setText(R.string.invited)
                Section.BONUS -> vh.binding.titleText.setText(R.string.signed_up)
                // The FOOTER section is drawn as a header with an empty title.
                Section.FOOTER -> vh.binding.titleText.text = ""
            }
        } else if (o is ReferTrackerResponse.Invitation) {
            val vh = holder as InvitationViewHolder
            val invitation = o
            val shouldShowDivider = shouldShowDivider(position)
            vh.invitation = invitation
            vh.binding.emailText.text = invitation.receiver_email
            vh.binding.dateText.text = context.getString(R.string.invite_sent_on, invitation.sentAtFormatted)
            // Disabling the button means onClick only runs for invitations that can be reminded.
            vh.binding.remindButton.isEnabled = invitation.isCan_be_reminded
            if (shouldShowDivider) {
                vh.binding.divider.visibility = View.VISIBLE
            } else {
                vh.binding.divider.visibility = View.INVISIBLE
            }
        } else if (o is ReferTrackerResponse.Bonus) {
            val vh = holder as BonusViewHolder
            val bonus = o
            val shouldShowDivider = shouldShowDivider(position)
            vh.bonus = bonus
            vh.binding.nameText.text = String.format("%s %s", bonus.receiver_first_name, bonus.receiver_last_name)
            vh.binding.dateText.text = context.getString(R.string.sign_up_date, bonus.dateFormatted)
            // Status is matched by its enum name. A null or unlisted status leaves labelText as
            // the holder last showed it.
            when (bonus.status?.name) {
                "PAID",
                "REJECTED",
                "COMPLETED" -> vh.binding.labelText.setText(R.string.invite_status_congrats)
                "UNPAID" -> vh.binding.labelText.setText(R.string.invite_status_referred)
                "PENDING_REVIEW" -> vh.binding.labelText.setText(R.string.invite_status_in_review)
                else -> {
                }
            }
            if (shouldShowDivider) {
                vh.binding.divider.visibility = View.VISIBLE
            } else {
                vh.binding.divider.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * getItemViewType only returns these three types, so the trailing throw is never reached
     * through it.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val inflater = LayoutInflater.from(context)
                val binding: ViewReferralHistorySectionHeaderBinding =
                    DataBindingUtil.inflate(inflater, R.layout.view_referral_history_section_header, group, false)
                return HeaderViewHolder(binding)
            }
            VIEW_TYPE_INVITED -> {
                val inflater = LayoutInflater.from(group.context)
                val binding: ViewReferralHistoryInvitedBinding =
                    DataBindingUtil.inflate(inflater, R.layout.view_referral_history_invited, group, false)
                return InvitationViewHolder(binding)
            }
            VIEW_TYPE_SIGNEDUP -> {
                val inflater = LayoutInflater.from(group.context)
                val binding: ViewReferralHistorySignedupBinding =
                    DataBindingUtil.inflate(inflater, R.layout.view_referral_history_signedup, group, false)
                return BonusViewHolder(binding)
            }
        }
        throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * An empty marker type; the holders cast it to ReferralHistoryFragment to reach its view model
     * and activity.
     */
    interface InteractionListener

    internal inner class HeaderViewHolder(val binding: ViewReferralHistorySectionHeaderBinding)
        : RecyclerView.ViewHolder(binding.root)

    internal inner class InvitationViewHolder(val binding: ViewReferralHistoryInvitedBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var invitation: ReferTrackerResponse.Invitation? = null

        init {
            // Attached once when the holder is created; onClick then reads the invitation field
            // set at bind time.
            binding.remindButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (listener != null) {
                val i = invitation
                // Requires a bound invitation with a non-null receiver_email; the !! operators
                // throw otherwise.
                val fragment = listener as ReferralHistoryFragment?
                LogTag.HistoryReferral.ClickRemind(i!!.receiver_email).log()
                fragment!!.viewModel.sendReminder(i.receiver_email!!)
            }
        }
    }

    internal inner class BonusViewHolder(val binding: ViewReferralHistorySignedupBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var bonus: ReferTrackerResponse.Bonus? = null

        init {
            binding.rootLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (listener != null) {
                val b = bonus
                // activity is null when the fragment is not attached; in that case the exception
                // is recorded and nothing opens.
                val activity = (listener as ReferralHistoryFragment).activity
                if (activity != null) {
                    LogTag.HistoryReferral.ClickCongrats.log()
                    val args = Bundle()
                    val intent = Intent(activity, ReferredFriendActivity::class.java)
                    // Passed as a Serializable extra under "bonus"; this compiles only because
                    // Bonus is Serializable.
                    args.putSerializable("bonus", b)
                    intent.putExtras(args)
                    activity.startActivity(intent)
                } else {
                    CrashlyticsWrapper.recordException(Exception("activity is null"))
                }
            }
        }
    }

    /**
     * INVITATION and BONUS headers get titles; FOOTER shows as a header with no title.
     */
    internal enum class Section {
        INVITATION, BONUS, FOOTER
    }

    companion object {
        /**
         * The only three view types; getItemViewType returns one of them for every item.
         */
        private val VIEW_TYPE_HEADER = 0

        private val VIEW_TYPE_INVITED = 1

        private val VIEW_TYPE_SIGNEDUP = 2
    }
}
