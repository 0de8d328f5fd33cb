/*
 * Bottom sheet that checks a miles number typed by the user. It shares the exchange view model
 * scoped to the point exchange navigation graph, so a member it finds is seen by the other screens
 * in that graph.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import bottomsheet.BaseMemberInputBottomSheet
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R.id as ViewIds
import app.analytics.showError
import app.analytics.showToast
import app.membership.MembershipResolver.MembershipResult
import app.pointexchange.PointExchangeViewModel
import app.pointexchange.PointExchangeViewModel.ExchangeResult

class PointExchangeMemberInputBottomSheet : BaseMemberInputBottomSheet() {
    override val inputLabel: String
        get() = getString(R.string.label_input_garuda_miles_number)

    private val viewModel: PointExchangeViewModel by navGraphViewModels(ViewIds.catalog_point_exchange_navigation)

    override fun submitInput(
        input: String,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // The membership check reports back through this callback, and each branch decides whether
        // the sheet stays open with an inline error or closes.
        viewModel.checkUser(input) { result ->
            when (result) {
                is ExchangeResult.Success -> {
                    when (val rst = result.result) {

                        is MembershipResult.Active -> {
                            // Writing the member into the shared LiveData lets the exchange screen
                            // pick it up after the sheet closes.
                            viewModel.selectedMemberLive.value = rst.result

                            findNavController().navigateUp()
                        }

                        // Not found and inactive members keep the sheet open and show the message
                        // inline so the user can correct the number.
                        MembershipResult.NotFound -> {
                            onError(getString(R.string.error_garuda_miles_member_not_found))
                        }

                        MembershipResult.Inactive -> {
                            onError(getString(R.string.error_garuda_miles_member_not_active))
                        }

                        is MembershipResult.Error -> {
                            // An unexpected membership error closes the sheet and shows the
                            // exception message in a toast.
                            dismiss()
                            rst.e.printStackTrace()
                            showToast("${getString(R.string.something_went_wrong)}\nreason: ${rst.e.message}")
                        }
                    }
                }

                is ExchangeResult.Failure -> {
                    // A failure with a null error produces no message and leaves the sheet open.
                    result.error?.let {
                        dismiss()
                        showError(this, it)
                    }
                }
            }
            // This runs after every branch, so the base sheet can end its busy state whatever the
            // outcome.
            onFinish()
        }
    }

}
