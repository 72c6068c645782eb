/*
 * Lets the user choose contacts' e-mail addresses, or type addresses in, to invite as friends.
 * onCreateView wires the contact list, the e-mail field and the buttons, then loads contacts at
 * once if READ_CONTACTS is already granted, or asks for it and loads them in
 * onRequestPermissionsResult. Loaded contacts go into InviteFromContactsViewModel, whose result
 * and error LiveData are observed through InviteStateObserver. updateList pushes each new
 * invitable list into the adapter and refreshes the invite button.
 */
package com.velvovex.mealpal.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.tamir7.contacts.Contacts
import com.github.tamir7.contacts.Query
import com.jakewharton.rxbinding2.widget.RxTextView
import com.velvovex.mealpal.InviteFriendsClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.InviteFriendsAdapter
import com.velvovex.mealpal.adapter.InviteFriendsDiffUtilCallback
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.model.states.InviteFromContactsUiState
import com.velvovex.mealpal.viewmodel.Invitable
import com.velvovex.mealpal.viewmodel.InviteContact
import com.velvovex.mealpal.viewmodel.InviteFromContactsViewModel
import f1.EmailEditorActionListener
import f1.InviteStateObserver
import f1.ListButtonErrorConsumer
import io.reactivex.disposables.Disposable
import u0.AddEmailClickListener

class InviteFromContactsFragment : MealPalFragment() {


	companion object {

		/**
		 * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult ignores results
		 * carrying any other code.
		 */
		const val PERMISSION_REQUEST_CONTACTS = 100
	}

	lateinit var viewModel: InviteFromContactsViewModel
	lateinit var layoutManager: RecyclerView.LayoutManager
	lateinit var adapter: InviteFriendsAdapter
	private var location: SourceAttributes.Location? = null
	private var reservationId: String? = null
	/**
	 * Subscription to the e-mail field's text changes, replaced on each onCreateView and released
	 * in onDestroy.
	 */
	private var disposable: Disposable? = null

	/**
	 * Both callers in this class reach it only after READ_CONTACTS is found granted, which is why
	 * the lint check is suppressed.
	 */
	@SuppressLint("MissingPermission")
	private fun loadContacts() {
		// Throws IllegalStateException when Contacts.a is null, so no Query is built without it.
		val appContext = Contacts.a ?: throw IllegalStateException("Contacts library not initialized")
		val query = Query(appContext)
		var contactIds: List<Long> = ArrayList()
		// When query.b is empty, query.b(null) is called directly. Otherwise contactIds starts
		// empty and goes through query.c once per entry, each call receiving the previous call's
		// list, and the final list goes to query.b.
		val contacts = if (query.b.isEmpty()) {
			query.b(null)
		} else {
			for ((key, where) in query.b) {
				contactIds = query.c(contactIds, key, where)
			}
			query.b(contactIds)
		}
		// One entry per e-mail address of every contact that has any
		viewModel.contacts = contacts
			.filter { it.emails.size > 0 }
			.flatMap { contact -> contact.emails.map { InviteContact(contact.a, it.address, contact.c) } }
			.toMutableList()
		// For example, a contact with two addresses adds two entries and one with no address adds
		// none. The posted state wraps combinedInvitables(addedEmails), called after contacts has
		// been replaced.
		viewModel.result.j(
			InviteFromContactsUiState.NewListAvailable(viewModel.combinedInvitables(viewModel.addedEmails)))
	}

	/**
	 * The diff is computed against the adapter's current list before that list is swapped. The
	 * swap comes before dispatchUpdatesTo so that rebound rows read the new data.
	 */
	fun updateList(invitables: List<Invitable>) {

		val diffResult = DiffUtil.calculateDiff(InviteFriendsDiffUtilCallback(adapter.invitables, invitables))
		adapter.invitables = invitables
		diffResult.dispatchUpdatesTo(adapter)

		// The label and enabled state follow the selection count. With 0 selected, the button
		// shows invite_friend and is disabled. With 3, it shows the plural form for quantity 3,
		// with 3 as the format argument, and is enabled.
		val numSelected = viewModel.selectedContactIdsAndEmails.size
		requireView().findViewById<TextView>(R.id.tv_btn_invite_friends).text =
			if (numSelected == 0) {
				resources.getString(R.string.invite_friend)
			} else {
				resources.getQuantityString(R.plurals.invite_friends_plurals, numSelected, numSelected)
			}
		requireView().findViewById<TextView>(R.id.tv_btn_invite_friends).isEnabled = numSelected >= 1
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Scoped to this fragment, so the instance with its contacts and selections outlives
		// recreation of the fragment's views.
		viewModel = ViewModelProvider(this).get(InviteFromContactsViewModel::class.java)
		// Inject the view model's dependencies
		val viewModelComponent = MPApp.appComponent() as DaggerAppComponent
		viewModelComponent.mealPalApiProvider.get()
		viewModel.friendsManager = viewModelComponent.friendsManagerProvider.get()
		// Inject the fragment's dependencies
		val fragmentComponent = MPApp.appComponent() as DaggerAppComponent
		countingIdlingResource = fragmentComponent.countingIdlingResourceProvider.get()
		errorHandler = fragmentComponent.errorHandlerProvider.get()
		fragmentComponent.analyticsManagerProvider.get()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?): View? {

		val view = inflater.inflate(R.layout.fragment_invite_from_contacts, container, false)

		// Tied to the view lifecycle, so the observers detach in onDestroyView and a recreated
		// view does not add duplicates.
		viewModel.result.observe(viewLifecycleOwner, InviteStateObserver(this, 0))
		viewModel.error.observe(viewLifecycleOwner, InviteStateObserver(this, 1))

		layoutManager = LinearLayoutManager(context)

		context?.let { context ->
			adapter = InviteFriendsAdapter(context, this)
			view.findViewById<RecyclerView>(R.id.rv_contacts).setHasFixedSize(true)
			view.findViewById<RecyclerView>(R.id.rv_contacts).layoutManager = layoutManager
			view.findViewById<RecyclerView>(R.id.rv_contacts).adapter = adapter
		}

		// Disposing first keeps a recreated view from leaving an earlier text subscription alive.
		disposable?.dispose()
		disposable = RxTextView.a(view.findViewById<EditText>(R.id.et_email_address))
			.subscribe(
				ListButtonErrorConsumer(
					view,
					this
				)
			)
		view.findViewById<EditText>(R.id.et_email_address).setOnEditorActionListener(
			EmailEditorActionListener(
				view
			)
		)

		view.findViewById<TextView>(R.id.tv_btn_add).setOnClickListener(
			AddEmailClickListener(
				this,
				view
			)
		)


		location = arguments?.getSerializable("invite.location") as SourceAttributes.Location?
		reservationId = arguments?.getString("reservation.id")
		view.findViewById<TextView>(R.id.tv_btn_invite_friends).setOnClickListener(
			InviteFriendsClickListener(
				this
			)
		)

		activity?.let { activity ->
			if (ContextCompat.checkSelfPermission(
					activity,
					Manifest.permission.READ_CONTACTS
				) != PackageManager.PERMISSION_GRANTED
			) {

				// Requested also when a rationale should be shown, so contacts can still be loaded.
				requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), PERMISSION_REQUEST_CONTACTS)
			} else {
				loadContacts()
			}
		}

		return view
	}

	override fun onDestroy() {
		disposable?.dispose()
		super.onDestroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray) {

		if (requestCode == PERMISSION_REQUEST_CONTACTS) {
			// A denial, or an empty grantResults array as with a cancelled prompt, leaves the
			// contacts unloaded.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadContacts()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		context?.let { setStatusBarColor(view, ContextCompat.getColor(it, R.color.white)) }
	}

}
