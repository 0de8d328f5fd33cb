/*
 * Turns taps on card-detail buttons into navigation, started activities, dialogs or a reward
 * request, all hosted by a CardButtonsFragment. Implementers supply the API, a coroutine scope and
 * the card number; the other methods are defaults built on these. In the reward flow,
 * promptCardCode opens a sheet whose input goes to the abstract verifyCode, and the callback's
 * Resource states drive the loader and the result view. getRewards has the same callback shape and
 * reports Loading first, then the network result on Main. The offer and sell flows read card data
 * and the locally stored user on IO, then hand a prepared intent to a Main-thread block.
 */
package app.cardmenu

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.RequestGetReward
import com.eldarel.common.model.network.response.ResponseGetReward
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import com.eldarel.wallet.datasource.model.CashierData
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import app.analytics.handleError as handleResponse
import app.analytics.showToast
import app.bundle.DynamicFeature
import catalog.CatalogType
import app.subscription2.SubscriptionDetailFragment
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import app.wallet.ui.ContactLauncher
import ui.deliveryorder.DeliveryOrderNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface CardMenuClick {
    val repository: WalletApi
    val scope: CoroutineScope
    val cardNumber: String

    /**
     * A null perkId opens the category list with no arguments; otherwise the perk detail screen
     * gets both cardId and perkId.
     */
    fun navigatePerk(cardInfo: CardDetail, f: CardButtonsFragment,perkId : Int? = null) {

        if(perkId == null) {
            f.navigate(
                R.id.action_cardDetailFragment_to_privilegeCategoryFragment
            )
        } else {
            f.navigate(
                R.id.action_cardDetailFragment_to_perkDetailActivity,
                    bundleOf(
                            "cardId" to cardInfo.card.cardId,
                            "perkId" to perkId
                    )
            )
        }
    }

    /**
     * The callback may be called several times: promptCardCode shows the loader for Loading, hides
     * it for any other state and shows the result for Success.
     */
    fun verifyCode(number: String, code: String, callback: (Resource<ResponseGetReward>) -> Unit)

    fun getRewards(
        transactionNumber: String,
        uniqueCode: String,
        callback: (Resource<ResponseGetReward>) -> Unit
    ) {
        // Loading is delivered on the calling thread before the coroutine starts, so the loader is
        // visible before the request runs.
        callback(Resource.Loading)
        val request = RequestGetReward(transactionNumber, uniqueCode)

        scope.launch(Dispatchers.IO) {
            // The request always uses the interface's cardNumber, not a card passed by the caller;
            // safeNetworkCall yields a Resource instead of letting the call throw here.
            val result = safeNetworkCall {
                repository.getRewards(number = cardNumber, request = request)
            }
            // The callback is moved to Main because its handlers touch views; the nested launch is
            // a child of the IO coroutine in the same scope.
            launch(Dispatchers.Main) { callback.invoke(result) }
        }
    }

    fun promptCardCode(f: CardButtonsFragment, cardInfo: CardDetail) {
        // The lambda gets the two values entered in the sheet; the sheet is attached to the
        // fragment's child manager with an empty tag.
        GetRewardBottomSheet { transactionNumber, uniqueCode ->
            verifyCode(transactionNumber, uniqueCode) {
                if (it is Resource.Loading) f.loader?.show()
                else f.loader?.hide()

                // On failure, a result is shown only if the error has a message; a null message
                // returns from the error lambda and nothing appears.
                if (it is Resource.Success) {
                    f.showRewardResult(
                        hasError = false,
                        cardTitle = cardInfo.cardName,
                        itemName = it.data
                    )
                } else f.handleResponse(it) { error ->
                    f.showRewardResult(
                        hasError = true,
                        errorMessage = error?.message ?: return@handleResponse,
                        cardTitle = cardInfo.cardName
                    )
                }
            }
        }.show(f.childFragmentManager, "")
    }

    fun openCardInfo(f: CardButtonsFragment, cardInfo: CardDetail) {
        ContactLauncher.openChat(f.requireActivity(), cardInfo)
    }

    fun openCardSetup(f: CardButtonsFragment, cardInfo: CardDetail) {
        DeliveryOrderNavigation.open(f, cardInfo)
    }

    fun openWebPage(f: CardButtonsFragment, title: String, url: String?) {
        // A null url becomes an empty string; request code 10011 tells this result apart from the
        // food order's 10010.
        val intent = WebViewActivity.createIntent(f.requireActivity(), url ?: "", title)
        f.startActivityForResult(intent, 10011)
    }

    fun navigateCardTransactions(f: CardButtonsFragment) {
        // Forwards the fragment's own arguments unchanged; requireArguments throws if the fragment
        // has none.
        f.navigate(
            R.id.action_cardDetailFragment_to_cardTransactionFragment,
            f.requireArguments()
        )
    }

    fun openVouchers(vouchers: List<EvoucherEntity>, cardInfo: CardDetail, f: CardButtonsFragment) {
        f.navVoucher.navigate(VoucherActivity.createArgsFromVouchers(vouchers, cardInfo.number))
    }

    fun navigateOffer(cardInfo: CardDetail, view: View, f: CardButtonsFragment) {

        // Without a programId the method returns before disabling the button, so nothing changes.
        val cid = cardInfo.programId ?: return

        // Disabled to block repeated taps while IO work runs; the view is passed on to the
        // Main-thread blocks.
        view.isEnabled = false

        f.lifecycleScope.launch(Dispatchers.IO) {
            // Name order: loyalty customer, then the registered user from the database (hence IO),
            // then an empty string.
            val name = cardInfo.loyalty?.customer?.name ?: (f.vm.database.registrationDao().getUser()?.name ?:"")
            val merchant = cardInfo.merchant?.name ?: ""
            val pids = cardInfo.leadGeneration ?: listOf()

            // Exactly one lead-generation id opens the feature directly; an empty list or several
            // ids both go to the selection block.
            if (pids.size == 1) {
                val intent = DynamicFeature.MglFeature.buildIntent(f.requireContext(),cid , pids.first(),name,merchant)
                launch(Dispatchers.Main, block = NavigateOfferCoroutine(view, f, intent))
            } else {
                launch(Dispatchers.Main, block = OfferSelectionCoroutine(view, pids, f, cid, name, merchant))
            }
        }
    }

    fun navigateScanQr(f: CardButtonsFragment, cardInfo: CardDetail) {
        val isLoyaltyMember = cardInfo.program.isActive
        val cardNumber = cardInfo.card.cardNo
        val inventoryId = cardInfo.card.cardId.toString()
        val programId = cardInfo.programId

        // The first three fields are left null; only membership, card number, programId and
        // inventory id are filled.
        val cashierData = CashierData(
            null,
            null,
            null,
            isLoyaltyMember,
            cardNumber,
            programId,
            inventoryId

        )

        // The receiving screen must read the data under this exact key.
        val bundle = bundleOf("USE-AT-CASHIER" to cashierData)

        f.navigate(
            R.id.action_cardDetailFragment_to_scanQrFragment,
            bundle
        )
    }

    fun navigateRedeem(cardInfo: CardDetail, f: CardButtonsFragment) {
        // Cards that are not redeemable get a toast instead of opening the catalog.
        if (!cardInfo.conditions.isRedeemable)
            f.showToast(R.string.available_only_for_offline_redemption)
        else f.navigateCatalog(CatalogType.REDEEM)
    }

    fun showFoodOrder(f: CardButtonsFragment, order: CardDetail.FoodOrder?){
        // A missing order shows a generic error with a debug suffix rather than opening an empty
        // page.
        if(order != null) {
            f.startActivityForResult(WebViewActivity.createIntent(f.requireActivity(),order.url ?: "",f.getString(
                R.string.action_button_food_order)),10010)
        } else {
            f.showToast(f.getString(R.string.something_went_wrong) + "\nfoodOrder is null")
        }
    }

    fun showReferral(referral: Referral?, f: CardButtonsFragment) {
        if (referral != null) {
            f.navigate(
                R.id.action_cardDetailFragment_to_referralDetailFragment,
                ReferralDetailFragment.create(referral)
            )
        } else {
            f.showToast(f.getString(R.string.something_went_wrong) + "\nreferral is null")
        }
    }

    fun navigateScanReceipt(f: CardButtonsFragment) {
        f.navigate(
                R.id.action_cardDetailFragment_to_scanReceipt,
                bundleOf("card_number" to cardNumber)
        )
    }

    fun navigateSellItem(f: CardButtonsFragment, cardInfo: CardDetail) {
        // Unlike navigateOffer, this passes cardInfo.id rather than programId and does not disable
        // the button.
        f.lifecycleScope.launch(Dispatchers.IO) {
            val cid = cardInfo.id
            val name = cardInfo.loyalty?.customer?.name ?: (f.vm.database.registrationDao().getUser()?.name ?:"")
            // With no ambassador nothing is opened.
            val ambassador = cardInfo.ambassador.firstOrNull() ?: return@launch
            val merchant = cardInfo.merchant?.name ?: ""

            val intent = DynamicFeature.FranchiseeFeature.buildIntent(f.requireContext(),ambassador , cid,name,merchant)
            launch(Dispatchers.Main, block = NavigateSellCoroutine(f, intent))
        }
    }

    fun openShop(f: CardButtonsFragment) {
        f.openShop()
    }

    fun showCardOptionsDialog(f: CardButtonsFragment, cardInfo: CardDetail) {

        // Refreshing the view model on dismiss lets changes made in the dialog show up on the
        // card.
        SubscriptionDetailFragment.newInstance(cardInfo,object : SubscriptionDetailFragment.OnDismissListener{
            override fun onDismiss() {
                f.vm.refresh()
            }
        }).show(f.parentFragmentManager, "")
    }
}
