/*
 * Shows the redemption screen for a phone data package catalog item: the item is read from the
 * fragment arguments and passed into a view model scoped to the data package navigation graph. A
 * child phone input fragment sends typed numbers and focus changes to that view model. An adapter
 * lists recent numbers and package variants; tapping a recent number fills the input, and tapping
 * a variant opens a detail bottom sheet. The input is prefilled from the first history entry, or
 * otherwise from the signed-in user's phone.
 */
package com.eldarel.catalog.ui.item.redeem.dataPackage

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.catalog.R.id as ViewIds
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import databinding.FragmentItemPhoneDataPackageBinding
import app.redeem2.DataPackageAdapter
import app.redeem2.PhoneDataPackageViewModel
import com.eldarel.wallet.utils.view.viewBinding

class PhoneDataPackageRedemptionFragment : BaseFragment2(R.layout.fragment_item_phone_data_package) {

    private val binding by viewBinding(FragmentItemPhoneDataPackageBinding::bind)

    // Shared with the other screens of the data package navigation graph
    private val viewModel: PhoneDataPackageViewModel by navGraphViewModels(ViewIds.catalog_phone_data_package_navigation) {
        // Throws if ARG_ITEM is absent, so callers must always put the Item under this key.
        val item: Item = requireArguments().getParcelable<Item>(ARG_ITEM)!!
        ItemViewModelFactory(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the bottom sheet reports the screen again.
        AnalyticsTracker.instance.trackScreen(
            viewName = "Pulsa Detail",
            bundle = AnalyticsTracker.BundleFactory.itemBundle(
                item = viewModel.item
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.infoText.text = viewModel.item.name

        val fragmentInput = childFragmentManager.findFragmentById(ViewIds.fPhoneInput) as PhoneNumberInputFragment
        fragmentInput.arguments = PhoneNumberInputFragment.createArgs(
            
        )
        // A null item name is shown as "-".
        fragmentInput.selectPrefix(viewModel.item.prefix, viewModel.item.name ?: "-")
        // Each change from the input is pushed to the view model: the number into phoneNumberFlow
        // and the focus state into isBusy.
        fragmentInput.setPhoneListener { viewModel.phoneNumberFlow.setValue(it) }
        fragmentInput.setFocusListener { viewModel.isBusy.postValue(it) }

        // Recent-number taps stay on this screen, while variant taps hand the chosen variant to
        // the bottom sheet as arguments.
        val adapter = DataPackageAdapter(object : DataPackageAdapter.ClickListener {
            override fun onPhoneNumberClick(recent: PhoneInputHistory) {
                fragmentInput.setPhone(recent.phone)
            }

            override fun onVariantClick(variant: Item.Variant) {
                val args = PhoneDataPackageDetailBottomSheet.createArguments(variant)
                navigate(
                    ViewIds.action_phoneDataPackageFragment_to_phoneDataPackageDetailBottomSheet,
                    args
                )
            }
        })
        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenStarted {
            viewModel.inputHistoryFlow.collect { list ->
                val phoneNumber = list.firstOrNull()?.phone
                // Only the first entry of the history list is used for prefilling.
                if (phoneNumber != null) {
                    fragmentInput.setPhone(phoneNumber)
                } else {
                    // No recent number: fall back to the user's own phone
                    viewModel.userFlow.collect { user ->
                        val userPhone = user?.phone
                        if (!userPhone.isNullOrBlank()) {
                            // The user's phone is split into country code and national number. If
                            // the parsed national number is not above zero, as with 0, the raw
                            // text is put in the input instead.
                            app.analytics.PhoneRegionHelper.parseCountryCode(requireContext(), userPhone).let { c -> PhoneNumber(c, app.analytics.PhoneRegionHelper.parseNationalNumber(userPhone, c)) }.takeIf { it.nationalNumber > 0 }?.let {
                                fragmentInput.setPhone(it)
                            } ?: fragmentInput.setPhoneText(userPhone)
                        }
                    }
                }
            }

            viewModel.adapterModel.collect(adapter::submitList)
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Builds the view model from the stored item whatever class is requested, which is why the
     * cast is unchecked.
     */
    class ItemViewModelFactory(
        private val item: Item
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return PhoneDataPackageViewModel(item) as T
        }
    }

    companion object {
        const val ARG_ITEM = "arg_item"
    }
}
