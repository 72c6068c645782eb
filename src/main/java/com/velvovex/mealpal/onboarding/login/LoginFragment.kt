/*
 * Runs the login screen by linking a LoginViewModel to a data-bound layout and reacting to what it
 * emits. onCreateView injects dependencies, then subscribes to the user status, one-off events and
 * the logging-in flag before inflating the binding. All three subscriptions are scoped to the view
 * lifecycle. onViewCreated attaches click handlers that navigate or show errors, and processEvent
 * turns each event into field errors, navigation, a snackbar or an app restart.
 */
package com.velvovex.mealpal.onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentLoginBinding
import com.velvovex.mealpal.fragment.OnboardingFragment
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.restartApp
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class LoginFragment : OnboardingFragment() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Created lazily from the injected factory on first access, so nothing may read it before
     * injection in onCreateView.
     */
    internal val viewModel: LoginViewModel by viewModels { viewModelFactory }
    internal lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before viewModel is first read on the next line, because the lazy delegate
        // reads the lateinit factory and would throw if it were still unset.
        appComponent.injectLoginFragment(this)
        // Null statuses are dropped, and only non-null values reach handleUserStatus.
        viewModel.userStatus.collectSafety(viewLifecycleOwner) { it?.let(::handleUserStatus) }
        viewModel.eventFlow.onEach { processEvent(it) }.collectSafety(viewLifecycleOwner)
        viewModel.loggingIn.collectSafety(viewLifecycleOwner) { busy ->
            setBusy(busy)
        }

        binding = FragmentLoginBinding.inflate(inflater, container, false).apply {
            setViewModel(this@LoginFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login button is found by id and gets its handler from LoginFragmentClickListener,
        // built with this fragment and 1.
        view.findViewById<View>(R.id.btn_login).setOnClickListener(LoginFragmentClickListener(this, 1))
        binding.linkText.setOnClickListener {
            activity?.let { this@LoginFragment.errorHandler.showGeneralError(it) }
        }
        binding.titleText.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_verifyFragment)
        }
        binding.messageText.setOnClickListener {
            // Passes DEFAULT_INDEX, which is 0, as the navigation argument.
            findNavController().navigate(
                LoginFragmentDirections
                    .actionLoginFragmentToForgotPasswordFragment(DEFAULT_INDEX)
            )
        }
    }

    private suspend fun processEvent(event: LoginViewModel.Event) {

        when (event) {
            is LoginViewModel.Event.ValidationError ->
                event.errors.forEach { (field, error) ->
                    val inputLayout = when (field) {
                        LoginViewModel.Event.Field.EMAIL -> binding.emailLayout
                        LoginViewModel.Event.Field.PASSWORD -> binding.passwordLayout
                    }
                    inputLayout.error = getString(error)
                }
            LoginViewModel.Event.BadData -> errorHandler.showGeneralError(activity)
            LoginViewModel.Event.DisplayLoginWeb -> findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_global_accessibilityFragment)
            )
            is LoginViewModel.Event.Error ->
                errorHandler.showThrowableSnackbar(binding.titleText,event.error.cause)
            // The restart is skipped when the fragment has no activity.
            LoginViewModel.Event.RestartApp -> activity?.let{ it.restartApp() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
