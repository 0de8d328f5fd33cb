/*
 * Posts form fields to the detail view model from a form response, and runs as a suspending
 * function on a coroutine scope. Customized responses are converted from their registration forms.
 * Other responses are built from the customer data rules, and an enabled city rule first triggers
 * a country fetch to preselect the entry that matches the response's country code.
 */
package com.eldarel.wallet.ui.membership.detail

import android.content.Context
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.PrireTraFormResponse
import kotlinx.coroutines.CoroutineScope
import app.analytics.buildCustomerDataItems
import app.analytics.toFormItems
import java.util.Locale

internal class CustomerDataFormSetup(
    private val response: PrireTraFormResponse,
    private val viewModel: DetailViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null customized flag takes the rule-based path, the same as false.
        if (response.customized == true) {
            viewModel.formFields.postValue(
                response.registrationForms.toFormItems(
                    viewModel.membershipRepository.config,
                    addGlobalId = false,
                    Locale.getDefault().displayLanguage,
                )
            )
        } else {
            // The key match ignores case, and rules whose value is false or null are skipped.
            val country =
                response.customerDataRules?.firstOrNull { it.key.equals("city", true) && it.value == true }
            if (country == null) {
                viewModel.formFields.postValue(
                    buildCustomerDataItems(context, 
                        response.customerDataRules,
                        viewModel.membershipRepository.config,
                        false,
                    )
                )
            } else {
                // A failed fetch leaves the lookup null, so setSelectedOption receives null and
                // the fields are still posted.
                val result = safeNetworkCall { viewModel.repository.getCountry() }
                val flag = (result as? Resource.Success)?.data
                val language = flag?.data?.find { it.code == response.countryCode }
                viewModel.setSelectedOption(language?.name)
                viewModel.formFields.postValue(
                    buildCustomerDataItems(context, 
                        response.customerDataRules,
                        viewModel.membershipRepository.config,
                        false,
                    )
                )
            }
        }
    }
}
