/*
 * Builds the onboarding lead-collection screen: a carousel of onboarding pages above phone and zip
 * inputs with a country picker, all bound to a CollectLeadViewModel. Injection in onCreateView
 * must run before the viewModels delegate is first read, since the factory is only set there.
 * onViewCreated wires input listeners that push values or errors into the view model, records the
 * selected page's UTM content, and collects the navigation and loading flows for the view
 * lifecycle, routing to signup, login or an error dialog. Cell adapts each OnboardingPages entry
 * to a tutorial-page layout.
 */
package com.velvovex.mealpal.onboarding.collectlead

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.OnboardingNavigationDirections
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellTutorialPageBinding
import com.velvovex.mealpal.databinding.FragmentCollectLeadBinding
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.onboarding.OnboardingPages
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel.ErrorState
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel.Navigation
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import kotlinx.coroutines.flow.onEach

class CollectLeadFragment : MealPalFragment() {

    /**
     * Set by injectCollectLeadFragment in onCreateView; reading viewModel before then fails
     * because this lateinit is still unset.
     */
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Created lazily on first access, so any access must come after injection.
     */
    private val viewModel: CollectLeadViewModel by viewModels { viewModelFactory }

    /**
     * Holds a value only after onCreateView has run.
     */
    lateinit var binding: FragmentCollectLeadBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection comes before inflation and before any viewModel access, giving the delegate
        // its factory.
        MPApp.getOrBuildAppComponent().injectCollectLeadFragment(this)
        binding = FragmentCollectLeadBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setViewModel(this@CollectLeadFragment.viewModel)
            // Ties the layout's bound observables to the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner

            // pager
            viewPager.apply {
                // Keeps one page on each side of the current one built ahead of time.
                offscreenPageLimit = 1
                // One Cell per OnboardingPages constant, in declaration order, so pager position n
                // is values()[n]; the page callback below relies on that.
                adapter = StaticRecyclerAdapter(
                    cells = OnboardingPages.values().map { Cell(it) },
                    lifecycleOwner = viewLifecycleOwner
                )
            }
            // A NullPointerException thrown while configuring the picker is only printed, so the
            // listeners below are still attached, though the country listener may not be.
            try {
                countryCodePicker.apply {
                    u = true
                    setSelectedCountry(q)
                    E = false
                    setSelectedCountry(q)
                    setRegisteredPhoneNumberTextView(binding.phoneInput)
                    if (I) {
                        h()
                    }
                    // Keeps dialingCode matched to the picker, since the phone lead sends it.
                    setOnCountryChangeListener { country ->
                        this@CollectLeadFragment.viewModel.dialingCode.value = country.phoneCode
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // text inputs
            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(number: Editable?) {

                    // Reads the view model's phone rather than the Editable passed in.
                    this@CollectLeadFragment.viewModel.apply {
                        val firstName = email.value.trim()
                        val zipCode = zipCode.value.trim()
                        // Trims, then removes every non-word character; for example " (555)
                        // 123-4567 " becomes "5551234567". Letters, digits and underscores
                        // survive.
                        val phoneNumber = phone.value.trim().replace("[^\\w]".toRegex(), "")
                        // The WrongPhone error is only raised in phone mode and while
                        // IdentityManager still rejects the number for the chosen country.
                        if (phoneMode.value && !IdentityManager.isValidPhoneNumber(phoneNumber, selectedCountry.value)) {
                            mutableErrorState.value = ErrorState.WrongPhone(firstName, zipCode, phoneNumber)
                        }
                    }
                }
            })

            zipInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Stores the full text untrimmed; trimming happens where zipCode is read, as
                    // in the phone watcher.
                    this@CollectLeadFragment.viewModel.zipCode.value = "$s"
                }
            })

            // carousel
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position indexes the same values() array the adapter was built from, so
                    // swiping to the third page stores the third constant's resolveUtm() result.
                    this@CollectLeadFragment.viewModel.selectedPageContent = OnboardingPages.values()[position].resolveUtm()
                }
            })
            // Attaches the dot indicator to the pager configured above.
            pageIndicator.setViewPager2(viewPager)

            // Each Navigation variant handled here maps to one outcome: signup with the invite's
            // UTM, invitation id and phone-lead flag, the login action, or the shared error
            // handler.
            this@CollectLeadFragment.viewModel.navigation.onEach {
                when (it) {
                    is Navigation.InviteAvailable -> findNavController().navigate(
                        OnboardingNavigationDirections.actionSignup(
                            utmContent = it.utm,
                            invitationId = it.inviteId,
                            leadCollection = it.phoneLead
                        )
                    )
                    Navigation.Login               -> findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_login)
                    )
                    is Navigation.Error            -> errorHandler.showError(requireActivity(), it.cause, null)
                }
            }.collectSafety(viewLifecycleOwner)

            // Every emission of loading hides the keyboard, whatever its value, so both the start
            // and the end of loading dismiss it.
            this@CollectLeadFragment.viewModel.loading.onEach { zipInput.hideKeyboard() }.collectSafety(viewLifecycleOwner)

            // The submit button calls createInvite through the layout's binding.
        }
    }


    /**
     * The cell only hands its fixed page to the binding; layoutId tells the adapter which layout
     * to inflate.
     */
    class Cell(val page: OnboardingPages) : BindingCell<CellTutorialPageBinding> {

        override val layoutId: Int
            get() = R.layout.cell_tutorial_page

        override fun bindToLifecycle(binding: CellTutorialPageBinding, lifecycleOwner: LifecycleOwner) {
            binding.setPages(page)
        }
    }
}
