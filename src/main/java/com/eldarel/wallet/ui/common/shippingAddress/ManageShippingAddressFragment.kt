/*
 * Shows the shipping address list from a view model scoped to the host activity, and turns row and
 * button actions into view model calls or activity navigation. onViewCreated wires the buttons,
 * swipe refresh and adapter, then observes two LiveData streams: addressList drives the refresh
 * spinner and error dialog, while shippingAddresses fills the adapter and switches the empty
 * state. Row callbacks can make an address primary, select one to return it, open the edit form,
 * or delete one after confirmation. Each of these observes the LiveData the view model returns,
 * using viewLifecycleOwner.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.analytics.handleResource as handleResult
import app.analytics.showErrorDialog
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import app.binding.AddressListBinding as FragmentManageShippingAddressBinding
import app.dialog.ConfirmationDialog
import app.wallet.api.Resource
import app.shipping.ShippingAddressAdapter
import app.shipping.ShippingAddressViewModel
import com.eldarel.wallet.utils.view.viewBinding

class ManageShippingAddressFragment : BaseFragment3(R.layout.fragment_manage_shipping_address) {
    private val binding by viewBinding(FragmentManageShippingAddressBinding::bind)
    private val viewModel : ShippingAddressViewModel by viewModels({ requireActivity() })

    private val noOpLazy = lazy { }

    /**
     * The spinner runs only while the state is Loading. An Error also opens the error dialog, and
     * any other state just stops the spinner.
     */
    private fun handleStateChange(binding: FragmentManageShippingAddressBinding, fragment: ManageShippingAddressFragment, resource: Resource<*>) {
        binding.swipeRefreshLayout.isRefreshing = resource is Resource.Loading
        if(resource is Resource.Error) {
            fragment.showErrorDialog(resource)
        }
    }

    /**
     * A null list becomes an empty one, so the adapter always gets a non-null list. When it is
     * empty, the empty-state layout is shown and addButton is hidden; otherwise the layout is
     * hidden and the button is shown.
     */
    private fun updateAdapterList(adapter: ShippingAddressAdapter, binding: FragmentManageShippingAddressBinding, list: List<ShippingAddress>?) {
        adapter.addresses = list ?: listOf()
        binding.emptyAddressLayout.isVisible = adapter.addresses.isNullOrEmpty()
        binding.addButton.isGone = adapter.addresses.isNullOrEmpty()
    }

    private fun handleBackClick(activity: AddressActivity, view: View) =
        activity.onBackPressed()

    /**
     * Both add buttons open the form with no address passed, unlike onEdit, which passes the
     * tapped model.
     */
    private fun handleAddClick(activity: AddressActivity, view: View) =
        activity.navigateForm()

    private fun handleEmptyAddClick(activity: AddressActivity, view: View) =
        activity.navigateForm()

    private fun handleRefresh(fragment: ManageShippingAddressFragment) =
         fragment.viewModel.refreshAddressList()

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to this screen records the screen view again.
        AnalyticsTracker.instance.trackScreen(viewName = "Manage Shipping Address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with (binding) {
            super.onViewCreated(view, savedInstanceState)
            // The fragment must be hosted by AddressActivity; under any other activity this cast
            // throws.
            val activity = requireActivity() as AddressActivity
            backButton.setOnClickListener { handleBackClick(activity, it) }
            addAddressButton.setOnClickListener { handleAddClick(activity, it) }
            addButton.setOnClickListener { handleEmptyAddClick(activity, it) }

            swipeRefreshLayout.setOnRefreshListener { handleRefresh(this@ManageShippingAddressFragment) }

            val adapter = ShippingAddressAdapter(object: ShippingAddressAdapter.AddressListener {
                override fun onSetPrimary(model: ShippingAddress) {
                    // The result only drives the spinner and handleResult here. Nothing in this
                    // callback reloads the list.
                    viewModel.setPrimary(model).observe(viewLifecycleOwner) { handleRefreshResult(binding, this@ManageShippingAddressFragment, it) }
                }

                override fun onSelect(model: ShippingAddress) {
                    // Tapping a row does nothing unless viewModel.isPending is true.
                    if(viewModel.isPending) {
                        if (model.isIncomplete) {
                            onEdit(model)
                        }
                        else if (model.defaultAddress != null && model.defaultAddress != false) {
                            activity.finishWithResult(model)
                        }
                        else {
                            viewModel.setPrimary(model).observe(viewLifecycleOwner) { handleSelectResult(this@ManageShippingAddressFragment, activity, model, it) }
                        }
                    }
                }

                private fun handleRefreshResult(binding: FragmentManageShippingAddressBinding, fragment: ManageShippingAddressFragment, resource: Resource<*>) {
                    binding.swipeRefreshLayout.isRefreshing = resource is Resource.Loading
                    fragment.handleResult(resource)
                }

                // The loader shows during Loading and is dismissed on every other state. The
                // activity finishes only on Success, and handleResult still runs for every state,
                // including Loading.
                private fun handleSelectResult(fragment: ManageShippingAddressFragment, activity: AddressActivity, model: ShippingAddress, resource: Resource<*>) {
                    if(resource is Resource.Loading) {
                        fragment.loader?.show()
                    }
                    else {
                        fragment.loader?.dismiss()
                        if(resource is Resource.Success) {
                            activity.finishWithResult(model)
                        }
                    }

                    fragment.handleResult(resource)
                }

                override fun onDelete(model: ShippingAddress) {
                    val dialog = ConfirmationDialog.create {
                        setTitle(getString(R.string.action_delete))
                        setContent(getString(R.string.remove_address_confirmation))
                        setIconRes(R.drawable.dialog_delete)
                        // The buttons are swapped on purpose: the positive button reads cancel and
                        // the negative one reads delete. That is why the deletion is attached to
                        // setNegativeAction.
                        setPositiveText(getString(R.string.cancel))
                        setNegativeText(getString(R.string.action_delete))
                    }
                    dialog.setNegativeAction {
                        // The delete call starts only after the user confirms. Its LiveData shows
                        // the loader while Loading, hides it otherwise, and shows a dialog only on
                        // Error.
                        viewModel.deleteShippingAddress(model.id).observe(viewLifecycleOwner) { resource ->
                            when(resource) {
                                is Resource.Loading -> this@ManageShippingAddressFragment.loader?.show()
                                else -> {
                                    this@ManageShippingAddressFragment.loader?.hide()
                                }
                            }
                            if (resource is Resource.Error) {
                                this@ManageShippingAddressFragment.showErrorDialog(resource)
                            }
                        }
                    }
                    dialog.showConfirmation(childFragmentManager)
                }

                override fun onEdit(model: ShippingAddress) {
                    activity.navigateForm(model)
                }
            })
            paymentRecyclerView.layoutManager = LinearLayoutManager(context)
            // The decoration is built from the activity context, so it is added once, here, on
            // each view creation.
            paymentRecyclerView.addItemDecoration(AddressItemDecoration(activity))
            paymentRecyclerView.adapter = adapter

            viewModel.addressList.observe(viewLifecycleOwner) { handleStateChange(binding, this@ManageShippingAddressFragment, it) }
            viewModel.shippingAddresses.observe(viewLifecycleOwner) { updateAdapterList(adapter, binding, it) }

            // This forces the spinner on before the first emission. It stays visible until
            // addressList delivers a state that is not Loading.
            swipeRefreshLayout.isRefreshing = true
        }
    }
}
