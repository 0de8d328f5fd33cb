/*
 * Builds the action buttons shown for one wallet card and emits them once to a LiveDataScope. The
 * class is itself a suspend function of that scope, so it can serve as the block of a liveData
 * builder. It reads the card detail, vouchers and privileges from the parent state, and takes
 * strings, installed-feature checks and click handlers from CardMenuViewModel. If the card has no
 * configured menus, a fixed sequence of buttons is chosen from the card's conditions; otherwise
 * each visible configured menu becomes one button, in the order MenuKeyComparator gives.
 */
package app.cardmenu

import android.net.Uri
import androidx.lifecycle.LiveDataScope
import app.analytics.ShareErrorHandler
import app.bundle.DynamicFeature
import app.model.ButtonModel
import app.remoteconfig.RemoteConfig
import app.wallet.ui.ParentViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

/**
 * The state may be null; the builder then emits nothing.
 */
internal class ButtonMenuBuilder(
    private val state: ParentViewModel.State?,
    private val viewModel: CardMenuViewModel
) : suspend (LiveDataScope<List<ButtonModel>>) -> Unit {

    /**
     * Buttons are collected into a local list and emitted only at the end, so the collector
     * receives either one complete list or nothing at all.
     */
    override suspend fun invoke(collector: LiveDataScope<List<ButtonModel>>) {
        // Returning here skips the emit, so observers see no new value rather than an empty list.
        state ?: return
        val card = state.cardDetail
        // Most default buttons need an active card; history, chat, vouchers, subscription and
        // lead-sharing buttons do not depend on this flag.
        val status = card.conditions.isActive
        // The comparison ignores case, so "Archived" also matches; archived cards keep their
        // buttons, but many are shown disabled.
        val archived = card.card.group.equals("archived", ignoreCase = true)
        val buttons = mutableListOf<ButtonModel>()
        // The exact, case-sensitive program type "garmeVio" suppresses the default vouchers
        // button.
        val garmeVio = card.program.type == "garmeVio"
        val menus = card.menus
        // A null list and an empty list both fall back to the default button set.
        if (menus.isNullOrEmpty()) {
            // No configured menus: build the default button set
            if (card.conditions.isRedeemable && status) {
                // All three conditions must hold: with the catalog feature installed but the card
                // archived, the redeem button still appears but is disabled.
                val isEnabled = viewModel.features.isInstalled(DynamicFeature.CatalogFeature) && card.conditions.isUsable && !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        text = viewModel.app.getString(R.string.action_button_redeem),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_redeem),
                        clickListener = RedeemClick(viewModel, card)
                    )
                )
            }
            if (card.conditions.isRewardable && status) {
                // An inactive card never reaches this point, so only archiving disables the
                // rewards button.
                val isEnabled = !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        text = viewModel.app.getString(R.string.label_get_rewards),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_rewards),
                        clickListener = ClaimPointClick(viewModel, card)
                    )
                )
            }
            if (card.conditions.isShoppable && status) {
                // Shop uses the same enabling rule as redeem, including the catalog feature check.
                val isEnabled = viewModel.features.isInstalled(DynamicFeature.CatalogFeature) && card.conditions.isUsable && !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        text = viewModel.app.getString(R.string.label_shop),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_shop),
                        clickListener = ShopClick(viewModel)
                    )
                )
            }
            if (status && card.deliveryOrder.isAvailable) {
                val isEnabled = !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        text = viewModel.app.getString(R.string.label_order),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_order),
                        clickListener = OrderClick(viewModel, card)
                    )
                )
            }
            // The food order button needs both a non-null foodOrder and an active card.
            card.foodOrder?.let {
                if (status) {
                    val isEnabled = !archived
                    // The "new" badge appears only when the remote config badge key is exactly
                    // "card_button_food_order"; any other key, or no badge config, leaves the
                    // badge null.
                    val isNew = RemoteConfig.getBadge()?.key?.takeIf { key -> key == "card_button_food_order" }
                    buttons.add(
                        ButtonModel(
                            isEnabled = isEnabled,
                            badge = isNew?.let { viewModel.app.getString(R.string.label_new) },
                            tag = "food-order",
                            text = viewModel.app.getString(R.string.action_button_food_order),
                            iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_baby_cutlery),
                            clickListener = RedeemMealClick(viewModel, it)
                        )
                    )
                }
            }
            val vouchers = state.evoucherList
            // Unlike most default buttons, the vouchers button is added whether or not the card is
            // active.
            if (!garmeVio) {
                // The status match is case-sensitive; for example, three activated vouchers give
                // the badge "3", while zero gives no badge.
                val activatedEVouchers = vouchers.count { it.status == "activated" }
                val isEnabled = !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        badge = if (activatedEVouchers > 0) activatedEVouchers.toString() else null,
                        text = viewModel.app.getString(R.string.label_my_vouchers),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_voucher),
                        clickListener = MyVoucherClick(viewModel, vouchers, card)
                    )
                )
            }
            // The subscription button is always enabled, even for archived or inactive cards.
            if (card.cardSubscription?.program != null) {
                buttons.add(
                    ButtonModel(
                        isEnabled = true,
                        text = viewModel.app.getString(R.string.label_subscription),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_subscribe),
                        clickListener = SubscriptionInfoClick(viewModel, card)
                    )
                )
            }
            card.leadGeneration.let {
                // A null or empty leadGeneration value both skip the share-offer button.
                if (!it.isNullOrEmpty()) {
                    buttons.add(
                        ButtonModel(
                            isEnabled = true,
                            text = viewModel.app.getString(R.string.title_member_get_lead_share_offer),
                            iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_share_offer),
                            clickListener = OfferClick(viewModel, card)
                        )
                    )
                }
            }
            if (status && card.ambassador.isNotEmpty()) {
                // Selling also requires the franchisee feature to be installed, so the button
                // stays visible but disabled until it is.
                val isEnabled = viewModel.features.isInstalled(DynamicFeature.FranchiseeFeature) && !archived
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        text = viewModel.app.getString(R.string.label_sell_item),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_sell_item),
                        clickListener = SellItemClick(viewModel, card)
                    )
                )
            }
            // The privileges come from the parent state, not from the card detail.
            if (status && state.privileges.isNotEmpty()) {
                buttons.add(
                    ButtonModel(
                        isEnabled = true,
                        text = viewModel.app.getString(R.string.label_privileges),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_previlege),
                        clickListener = PrivilegeLinkClick(viewModel, card)
                    )
                )
            }
            // Scan receipt and pay share the same enabling rule: the card must be usable and not
            // archived.
            if (status && card.conditions.isScanReceiptAllowed) {
                buttons.add(
                    ButtonModel(
                        isEnabled = card.conditions.isUsable && !archived,
                        text = viewModel.app.getString(R.string.action_button_scan_receipt),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_scan_to_earn),
                        clickListener = ScanToEarnClick(viewModel)
                    )
                )
            }
            // History is added unconditionally, so the default path never emits an empty list.
            buttons.add(
                ButtonModel(
                    isEnabled = true,
                    text = viewModel.app.getString(R.string.action_button_history),
                    iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_history),
                    clickListener = HistoryClick(viewModel)
                )
            )
            if (card.conditions.isChatAllowed) {
                buttons.add(
                    ButtonModel(
                        isEnabled = true,
                        text = viewModel.app.getString(R.string.label_chat_us),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_chat),
                        clickListener = ContactUsClick(viewModel, card)
                    )
                )
            }
            if (status && card.conditions.isPayable) {
                buttons.add(
                    ButtonModel(
                        isEnabled = card.conditions.isUsable && !archived,
                        text = viewModel.app.getString(R.string.pay),
                        iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_pay),
                        clickListener = PayClick(viewModel, card)
                    )
                )
            }
            // Referral needs a non-null referral and an active card; the referral object itself
            // goes to the click handler.
            card.referral?.let {
                if (status) {
                    buttons.add(
                        ButtonModel(
                            isEnabled = true,
                            text = viewModel.app.getString(R.string.label_referral),
                            iconUri = ShareErrorHandler.getDrawableUri(viewModel.app, R.drawable.ic_action_referral),
                            clickListener = ReferralClick(viewModel, it)
                        )
                    )
                }
            }
        } else {
            // Hidden menus are dropped before sorting, and the comparator decides the order, not
            // the order of the server list.
            val visibleMenus = menus.filter { it.visible }.sortedWith(MenuKeyComparator())
            for (menu in visibleMenus) {
                val type = menu.type
                // A null type becomes Undefined(null, null) only for the enable check;
                // MenuItemClick still receives the original nullable type.
                val isEnabled = viewModel.shouldShowItem(status, archived, type ?: CardDetail.Menu.Type.Undefined(null, null))
                var badge: String? = null
                // Only an in-app menu keyed MY_VOUCHER gets a badge, counted the same way as the
                // default vouchers button.
                if (type is CardDetail.Menu.Type.InApp) {
                    if (type.key == CardDetail.Menu.Key.MY_VOUCHER) {
                        val activatedEVouchers = state.evoucherList.count { it.status == "activated" }
                        badge = if (activatedEVouchers > 0) activatedEVouchers.toString() else null
                    }
                }
                // REDEEM_MEAL gets the same "food-order" tag as the default food order button;
                // every other menu is tagged with its type's toString(), which is "null" when the
                // type is missing.
                val tag = if (type is CardDetail.Menu.Type.InApp && type.key == CardDetail.Menu.Key.REDEEM_MEAL) "food-order" else type.toString()
                buttons.add(
                    ButtonModel(
                        isEnabled = isEnabled,
                        badge = badge,
                        tag = tag,
                        text = menu.name,
                        iconUri = null, // configured menus carry no icon address in the card response
                        clickListener = MenuItemClick(type, viewModel, card, state)
                    )
                )
            }
        }
        // toList emits a copy, so the emitted list is separate from the mutable builder list.
        collector.emit(buttons.toList())
    }

}
