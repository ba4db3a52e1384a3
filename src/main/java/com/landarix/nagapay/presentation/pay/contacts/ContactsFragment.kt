/*
 * Shows the device's contacts in a searchable list, where tapping a contact goes on to sending
 * money and an invite button opens an SMS to that contact. initViews attaches the adapter, then
 * either loads contacts in the background into the view model or asks for READ_CONTACTS, with the
 * permission result handed to FragmentCallbacks. loadData observes the view model's contacts
 * LiveData and, on success, fades in either the list or an empty placeholder. onDataBound wires
 * the search field, which filters the view model's contact list by name, so search has an effect
 * only once contacts are loaded.
 */
package com.landarix.nagapay.presentation.pay.contacts

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.beginTransition as animateTransition
import app.toolbar.ToolbarFragment
import click.ClearSearchClickListener
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentContactsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Contact
import app.data.repository.copyList
import app.contacts.ContactsAdapter
import app.contacts.ContactsFragmentArgs
import app.contacts.ContactsLoader
import app.contacts.ContactsViewModel
import app.contacts.NavigateToSendMoney
import focus.ContactsFragmentFocusChangeListener
import org.jetbrains.anko.doAsync
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.callbacks.FragmentCallbacks
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.isPermissionGranted
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setVisible

class ContactsFragment : ToolbarFragment(R.layout.fragment_contacts) {

    val binding by viewBinding(FragmentContactsBinding::bind)

    val viewModel: ContactsViewModel by viewModel()


    override fun createViewModel() = viewModel

    private val navArgs: ContactsFragmentArgs by navArgs()

    /**
     * Built when the fragment is constructed; navArgs is read only when a row is clicked, by which
     * time the arguments are available.
     */
    val contactsAdapter = ContactsAdapter().apply {
        onItemClick = { contact ->
            navigateSafely(NavigateToSendMoney(navArgs.navigation, contact))
        }
        // Opens an SMS app with a "sms:" URI for the contact's number and the invite text
        // prefilled under the "sms_body" extra; nothing happens while the fragment has no
        // activity.
        onInviteClick = { contact: Contact ->
            val phoneNumber = contact.phoneNumber
            val smsString = getString(R.string.contact_invite)
            activity?.let {
                // If no app can handle the intent, startActivity throws; the exception is printed
                // and the tap has no visible effect.
                try {
                    it.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        setData(Uri.parse("sms:${phoneNumber}"))
                        putExtra("sms_body", smsString)
                    })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        FragmentCallbacks(this)
    )

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.contactList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = contactsAdapter
        }

        // With permission, ContactsLoader runs off the main thread via doAsync and its result goes
        // to viewModel.updateContacts; without it, the system permission dialog is shown.
        if (isPermissionGranted(android.Manifest.permission.READ_CONTACTS)) {
            doAsync(task = ContactsLoader(this) {
                viewModel.updateContacts(it)
            })
        } else {
            permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
        }
    }

    override fun onDataBound() {
        binding.searchEditText.onFocusChangeListener = ContactsFragmentFocusChangeListener(this)

        binding.clearSearch.setOnClickListener(ClearSearchClickListener(this))
        // Runs on every text change as a case-insensitive substring match on fullname, so "an"
        // matches "Joanna"; an empty query matches every contact.
        binding.searchEditText.addTextWatcher {
            if (viewModel.contacts.isNotEmpty()) {
                val filteredList =
                    viewModel.contacts.filter { contact ->
                        contact.fullname.contains(
                            it
                            , true)
                    }.copyList()

                // When nothing matches, the adapter is emptied and the placeholder is shown.
                if (filteredList.isEmpty()) {
                    contactsAdapter.submitContacts(filteredList)
                    binding.emptySearchContactsPlaceholder.root.setVisible()
                } else {
                    contactsAdapter.submitContacts(filteredList)
                    // Jumps back to the top so the first match is visible after the list shrinks
                    // or grows.
                    binding.contactList.scrollToPosition(0)
                    binding.emptySearchContactsPlaceholder.root.setGone()
                }
            }
        }
    }

    override fun loadData() {
        val contactsLiveData = viewModel.contactsLiveData
        // The branch reads the LiveData's current value; a null value is ignored.
        contactsLiveData.observe(viewLifecycleOwner, Observer {
            when (val resource = contactsLiveData.value) {
                is Resource.Loading -> setLoading(false)
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val contacts = resource.data as ArrayList<Contact>
                    val transition = MaterialFadeThrough()
                    // Clearing the secondary animator leaves MaterialFadeThrough with only its
                    // fade, without the scale part.
                    transition.secondaryAnimatorProvider = null
                    transition.setDuration(500L)
                    animateTransition(binding.container, transition) {
                        // An empty result shows the empty placeholder and hides the no-access one;
                        // otherwise the placeholder is hidden and the list is submitted.
                        if (contacts.isEmpty()) {
                            binding.emptyContactsPlaceholder.root.isVisible = true
                            binding.noAccessContactsPlaceholder.root.isVisible = false
                        } else {
                            binding.emptyContactsPlaceholder.root.isVisible = false
                            contactsAdapter.submitContacts(contacts)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the title on the included toolbar layout and returns its inner Toolbar to
     * ToolbarFragment.
     */
    override fun getToolbar(): Toolbar {
        val toolbar = binding.toolbar
        toolbar.titleText.setText(R.string.select_contact)
        return toolbar.toolbar
    }
}
