/*
 * Checks a member number typed into the bottom sheet and routes the user based on the membership
 * status. submitInput hands the number to the view model, which calls the wallet API on the IO
 * dispatcher. A successful response is resolved against the item's program, and an active member
 * is stored in the catalog database. The outcome is then posted back on Main. An active member
 * leads to the point-exchange screen; an inactive or unknown member gets an inline error through
 * onError. Resolver or network errors dismiss the sheet and show a toast or dialog. The item must
 * arrive through createArguments before the view model is first used.
 */
package com.eldarel.catalog.ui.category.pointExchange

import app.analytics.showErrorDialog
import app.analytics.showToast
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import bottomsheet.BaseMemberInputBottomSheet
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.base.navigateTo
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.membership.MembershipResolver
import app.membership.MembershipResolver.MembershipResult
import app.pointexchange.PointExchangeViewModel.ExchangeResult

class MemberInputBottomSheet : BaseMemberInputBottomSheet() {
    /**
     * The factory reads the item from the arguments; the !! throws if the sheet was created
     * without the bundle from createArguments.
     */
    val viewModel: MemberInputViewModel by viewModels {
        val item = requireArguments().getParcelable<Item>(ARG_ITEM)!!
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MemberInputViewModel(item) as T
            }
        }
    }

    override val inputLabel: String get() {
        return getString(R.string.label_input_garuda_miles_number)
    }

    override fun submitInput(
        input: String,
        onError: (String) -> Unit,
        onFinish: () -> Unit
    ) {
        // The callback arrives on the main thread, after the network call and any database insert
        // have finished.
        viewModel.checkUser(input) {
            // If the sheet was detached before the result arrived, every UI step is skipped,
            // including onFinish, since getString and findNavController need an attached fragment.
            if (!isAdded) return@checkUser
            when (it) {
                is ExchangeResult.Success -> {
                    // Each MembershipResult case is handled: only Error closes the sheet, and the
                    // not-active and not-found cases keep it open with an error for the input
                    // field.
                    when (val membership = it.result) {
                        is MembershipResult.Error -> {
                            dismiss()
                            membership.e.printStackTrace()
                            this.showToast(
                                getString(R.string.something_went_wrong) + "\nreason: ${membership.e.message}"
                            )
                        }
                        MembershipResult.Inactive -> {
                            onError(getString(R.string.error_garuda_miles_member_not_active))
                        }
                        MembershipResult.NotFound -> {
                            onError(getString(R.string.error_garuda_miles_member_not_found))
                        }
                        is MembershipResult.Active -> {
                            // Passes the stored item and the resolved member record to the
                            // point-exchange screen.
                            findNavController().navigateTo(
                                CatalogR.id.action_memberInputBottomSheet_to_pointExchangeFragment,
                                PointExchangeFragment.newInstance(
                                    viewModel.item, membership.result
                                )
                            )
                        }
                    }
                }
                is ExchangeResult.Failure -> {
                    // A Failure with a null error leaves the sheet open and only reaches onFinish.
                    it.error?.let { err ->
                        dismiss()
                        showErrorDialog(this, err)
                    }
                }
            }
            // Runs after every delivered outcome, including the ones that dismissed the sheet.
            onFinish()
        }
    }

    companion object {
        private const val ARG_ITEM = "arg_item"
        /**
         * Builds the only bundle the view model factory can read; ARG_ITEM must match the key used
         * there.
         */
        fun createArguments(item: Item): Bundle {
            return bundleOf(
                ARG_ITEM to item
            )
        }
    }

    /**
     * Keeps the item so checkUser can resolve against its programId and id, and the sheet can pass
     * it on when navigating.
     */
    class MemberInputViewModel(val item: Item) : BaseViewModel() {
        /**
         * The API is fetched from Koin's root scope on the first getRepository call, not when the
         * view model is built.
         */
        private val repositoryLazy = getKoin()._scopeRegistry.rootScope.let { scope ->
            lazy { scope.get<WalletApi>(WalletApi::class, null, null) }
        }

        fun getRepository(): WalletApi {
            return repositoryLazy.value
        }

        private val databaseLazy = getKoin()._scopeRegistry.rootScope.let { scope ->
            lazy { scope.get<CatalogDatabase>(CatalogDatabase::class, null, null) }
        }

        fun getDatabase(): CatalogDatabase {
            return databaseLazy.value
        }

        fun checkUser(
            input: String,
            callback: (result: ExchangeResult) -> Unit,
        ) {
            // The network call and the database write run on IO; each callback is posted to Main
            // through a child launch in the same scope.
            scope.launch(Dispatchers.IO) {
                val result = safeNetworkCall {
                    getRepository().checkGarudaMilesUserAccount(
                        CheckGarudaMilesMemberRequest(
                            skuCode = "",
                            identifyNumber = input
                        )
                    )
                }

                // Only Success and Error results produce a callback.
                if (result is Resource.Success) {
                    val membership = MembershipResolver.resolve(
                        result = result.data,
                        programId = item.programId,
                        index = item.id
                    )
                    // Only active memberships are stored, and the insert finishes before the
                    // callback is posted.
                    if (membership is MembershipResult.Active) {
                        getDatabase().getMilesMemberDao().insert(membership.result)
                    }

                    launch(Dispatchers.Main) {
                        callback(ExchangeResult.Success(membership))
                    }
                } else if (result is Resource.Error) {
                    launch(Dispatchers.Main) {
                        callback(ExchangeResult.Failure(result))
                    }
                }
            }
        }
    }
}
