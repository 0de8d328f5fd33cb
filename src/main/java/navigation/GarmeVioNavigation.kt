/*
 * Routes the reward screens. It looks at the calling fragment's concrete type and picks a
 * navigation action to the barcode screen or to the choose-method sheet. It can also open a web
 * view after flagging the card for a forced refresh, confirm and send an order cancellation, or
 * start the reward-use coroutine on the IO dispatcher. The evoucher coroutine in this package
 * calls back into showChooseMethodSheet, openWebView and showBarcode. Koin resolves the injected
 * API lazily, on first access.
 */
package navigation

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.ClaimGarmeVioResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigate
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.garmeVio.CardGarmeVioFragment
import com.eldarel.wallet.ui.home.detail.garmeVio.ChooseMethodBottomSheet
import com.eldarel.wallet.ui.home.detail.garmeVio.detail.GarmeVioDetailFragment
import app.dialog.ConfirmationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import app.analytics.showError as showResourceError

object GarmeVioNavigation : KoinComponent {
    val appDatabase: AppDatabase by inject()
    /**
     * Koin resolves this lazily, on first access. cancelOrder is its only user in this object.
     */
    val rewardApi: WalletApi by inject()

    fun showRewardBarcode(
        fragment: Fragment,
        reward: CardDetail.GarmeVioEntity.GarmeVio,
        code: ClaimGarmeVioResponse
    ) {
        // Hands its arguments to showBarcode unchanged. It gives a public entry point, since
        // showBarcode itself is internal.
        showBarcode(fragment, reward, code)
    }

    /**
     * Only CardGarmeVioFragment, GarmeVioDetailFragment and ChooseMethodBottomSheet have
     * a route; any other fragment type gets no navigation and no error.
     */
    internal fun showBarcode(
        fragment: Fragment,
        reward: CardDetail.GarmeVioEntity.GarmeVio,
        claim: ClaimGarmeVioResponse) {
        val instructions = fragment.getString(R.string.label_show_qr_to_staff_to_redeem_rewards)
        // The claim's redemption code becomes the second argument to the barcode screen. The card
        // number and the localized instruction text go with it.
        val barcodeUrl = claim.redemptionCode

        val arguments = BarcodeNumberFragment.createArguments(
            reward.cardNumber,
            barcodeUrl,
            instructions)

        // Each fragment type sits at a different destination in the nav graph, so each needs its
        // own action id. The CardGarmeVioFragment branch uses the cardDetailFragment action.
        if (fragment is CardGarmeVioFragment) {
            navigate(fragment.findNavController(), R.id.action_cardDetailFragment_to_cardNumberFragment, arguments)
        } else if (fragment is GarmeVioDetailFragment) {
            navigate(fragment.findNavController(), R.id.action_garmeVioDetailFragment_to_cardNumberFragment, arguments)
        } else if (fragment is ChooseMethodBottomSheet) {
            navigate(fragment.findNavController(), R.id.action_chooseMethodBottomSheet_to_cardNumberFragment, arguments)
        }
    }

    private fun setForceRefreshCard(fragment: BaseFragment2) {
        // Needs the fragment to be attached to an activity whose application is TadaApp.
        val application = (fragment.activity?.application as TadaApp)
        val securePrefs = application.securePrefs
        // The core-ktx edit block writes the flag as true. Nothing in this object resets it to
        // false.
        securePrefs.edit {
            putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
        }
    }

    fun openWebView(fragment: BaseFragment2, url: String) {
        // The flag is written before the activity starts, so it is already stored when the user
        // comes back from the web view.
        setForceRefreshCard(fragment)

        fragment.startActivity(WebViewActivity.createIntent(fragment.requireActivity(), url))
    }

    // Opens the sheet that lets the user pick how to redeem an external reward.
    internal fun showChooseMethodSheet(
        fragment: BaseFragment2,
        externalUrl: String,
        claim: ClaimGarmeVioResponse,
        reward: CardDetail.GarmeVioEntity.GarmeVio
    ) {
        val method = ChooseMethodBottomSheet.createArguments(
            externalUrl,
            claim,
            reward)

        // Only these two types get a route. A call from any other fragment does nothing.
        if (fragment is CardGarmeVioFragment) {
            navigate(fragment.findNavController(), R.id.action_cardDetailFragment_to_chooseMethodBottomSheet, method)
        } else if (fragment is GarmeVioDetailFragment) {
            navigate(fragment.findNavController(), R.id.action_garmeVioDetailFragment_to_chooseMethodBottomSheet, method)
        }
    }

    // Opens the cancel-order confirmation dialog.
    fun cancelOrder(fragment: BaseFragment2, orderId: Int) {
        val confirmationDialog = ConfirmationDialog.create {
            setTitle(fragment.getString(R.string.button_cancel_order))
            setContent(fragment.getString(R.string.description_cancel_order))
            setPositiveText(fragment.getString(R.string.label_text_yes))
            setPositiveAction {
                // The loader is shown before the request and hidden on the main thread, whether
                // the call succeeds or fails.
                fragment.loader?.show()
                // The request runs on IO. The nested launch is a child of the same lifecycle
                // scope, so the UI update is cancelled along with it when the fragment's lifecycle
                // ends.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val cancelResponse = safeNetworkCall {
                        rewardApi.cancelOrder(orderId)
                    }
                    launch(Dispatchers.Main) {
                        fragment.loader?.hide()
                        // On success, a GarmeVioDetailFragment reloads its detail and repeats its
                        // request, and a CardDetailFragment reloads. For any other fragment only
                        // the loader is hidden.
                        if (cancelResponse is Resource.Success) {
                            if (fragment is GarmeVioDetailFragment) {
                                fragment.viewModel.loadDetail()
                                fragment.viewModel.doRequest()
                            } else if (fragment is CardDetailFragment) {
                                fragment.viewModel.reload()
                            }
                        } else {
                            // Any result that is not Success goes to the error display for this
                            // fragment.
                            cancelResponse.let { showResourceError(fragment, it) }
                        }
                    }
                }
            }
            setNegativeText(fragment.getString(R.string.label_text_no))
        }
        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        confirmationDialog.showConfirmation(fragment.childFragmentManager)
    }

    fun useReward(
        fragment: BaseFragment2,
        cardDetail: CardDetail,
        reward: CardDetail.GarmeVioEntity.GarmeVio
    ) {
        // The loader is captured here so the coroutine can dismiss it after the work finishes.
        val loader = fragment.loader
        loader?.show()

        // Passes a class instance as the coroutine block. The coroutine classes in this package
        // implement suspend (CoroutineScope) -> Unit, so they fit this parameter.
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = UseRewardCoroutine(cardDetail, reward, fragment, loader)
        )
    }
}
