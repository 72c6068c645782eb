/*
 * Displays the current user's active payment card through data binding and keeps it current.
 * selectedCard starts from the cached user and is replaced whenever the host activity's back stack
 * changes, which launches a coroutine that fetches the user again. getCardIcon maps a card brand
 * name to its drawable, falling back to a generic icon.
 */
package com.velvovex.mealpal.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentUserWalletBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserWalletFragment : Fragment() {

    var binding: FragmentUserWalletBinding? = null
    /**
     * Seeded once at construction from the cached user; after that it changes only when reload
     * succeeds.
     */
    val selectedCard = MutableStateFlow(MPApp.instance.identityManager.currentUser?.activePaymentCard)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserWalletBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions access to this fragment.
        binding?.fragment = this
        binding?.lifecycleOwner = viewLifecycleOwner
        // Refresh the user's active card whenever the activity's back stack changes
        requireActivity().supportFragmentManager.addOnBackStackChangedListener {
            reload()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun getCardIcon(context: Context, brand: String?): Drawable? {
            // The brand must match exactly, case included; for example "visa" or null gets the
            // unknown-payment icon.
            val idRes = when (brand) {
                "MasterCard" -> R.drawable.ic_master_card
                "Visa" -> R.drawable.ic_visa
                "JCB" -> R.drawable.ic_jcb
                "UnionPay" -> R.drawable.ic_union_pay
                "Diners Club" -> R.drawable.ic_dinners_club
                "Discover" -> R.drawable.ic_discover
                else -> R.drawable.icon_unknown_payment
            }
            return ContextCompat.getDrawable(context, idRes)
        }

        private fun UserWalletFragment.reload() =
            lifecycleScope.launch {
                // runCatching turns any exception from the refresh into a failed result, so a
                // failed request shows the general error dialog instead of crashing the coroutine.
                val result = runCatching { MPApp.instance.identityManager.updateCurrentUser() }
                if (result.isSuccess) {
                    val user = result.getOrThrow()
                    selectedCard.value = user.activePaymentCard
                } else {
                    MPApp.getOrBuildAppComponent().getErrorHandler().showGeneralError(requireActivity())
                }
            }
    }
}
