package com.eldarel.wallet.ui.home.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Button
import app.analytics.AnalyticsTracker
import app.binding.CardDetailBinding
import app.dialog.ConfirmationDialog
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.common.model.network.response.CardDetailResponse

// The card detail screen reads its views by their layout ids; the binding names them by role.
internal val CardDetailBinding.tvToolbarTitle: TextView get() = toolbarTitleText
internal val CardDetailBinding.bNotification: AppCompatImageView get() = notificationButton
internal val CardDetailBinding.bHistory: AppCompatImageView get() = historyButton
internal val CardDetailBinding.bOption: AppCompatImageView get() = optionButton
internal val CardDetailBinding.bShowCode: AppCompatImageView get() = showCodeButton
internal val CardDetailBinding.bBack: AppCompatImageView get() = backButton
internal val CardDetailBinding.bContact: Button get() = contactButton
internal val CardDetailBinding.scrollView: NestedScrollView get() = cardDetailScrollView
internal val CardDetailBinding.ivCardImage: AppCompatImageView get() = cardImage
internal val CardDetailBinding.clCardStatus: ConstraintLayout get() = cardStatusLayout
internal val CardDetailBinding.clPromoContent: ConstraintLayout get() = promoContentLayout
internal val CardDetailBinding.llContact: LinearLayout get() = contactLayout
internal val CardDetailBinding.ivPromoImage: AppCompatImageView get() = promoImage
internal val CardDetailBinding.pbTop: ContentLoadingProgressBar get() = topProgressBar
/** The open-membership button of the promo area (id bPrireTra). */
internal val CardDetailBinding.bPrireTra: View get() = root.findViewById(R.id.bPrireTra)
internal val CardDetailBinding.promoLoading: PromoLoading get() = PromoLoading(root.findViewById(R.id.promoLoading))

/** The spinner of the promo area: shown while the promo state loads. */
class PromoLoading(private val view: View?) {
    fun startLoading() { view?.visibility = View.VISIBLE }
    fun stopLoading() { view?.visibility = View.GONE }
}

// The dialog builder keeps its fields behind get/set functions; the screen sets them as properties.
internal var ConfirmationDialog.Builder.title: String
    get() = getTitle()
    set(value) = setTitle(value)
internal var ConfirmationDialog.Builder.iconRes: Int?
    get() = getIconRes()
    set(value) = setIconRes(value)
internal var ConfirmationDialog.Builder.content: String?
    get() = getContent()
    set(value) = setContent(value)
internal var ConfirmationDialog.Builder.positiveText: String?
    get() = getPositiveText()
    set(value) = setPositiveText(value)
internal var ConfirmationDialog.Builder.negativeText: String?
    get() = getNegativeText()
    set(value) = setNegativeText(value)
internal var ConfirmationDialog.Builder.positiveAction: () -> Unit
    get() = getPositiveAction()
    set(value) = setPositiveAction(value)
internal var ConfirmationDialog.Builder.dismissAction: () -> Unit
    get() = getDismissAction()
    set(value) = setDismissAction(value)

internal fun AnalyticsTracker.Companion.getInstance(): AnalyticsTracker = instance
internal fun AnalyticsTracker.trackScreen(screenName: String, bundle: Bundle? = null) =
    trackScreen(viewName = screenName, bundle = bundle)

// Card detail fields under the names the screen uses.
/** A banner is active when it has somewhere to go. */
internal val CardDetail.Banner.isActive: Boolean? get() = !actionUrl.isNullOrBlank()
internal val CardDetail.Banner.link: String get() = actionUrl.orEmpty()
/** The printed card's status is stored in its group column (archived, favorite ...). */
internal val CardDetail.Card.status: String? get() = group
internal val CardDetail.imageUrl: String? get() = image
internal val CardDetailResponse.CardSubscription.priceTag1: String? get() = program?.let { subscriptionNo }
internal fun CardDetailResponse.CardSubscription.isExpired(): Boolean = "expired".equals(status, ignoreCase = true)
internal val CardDetail.Condition.isPerkVisible: Boolean get() = isRedeemable
internal val CardDetail.Condition.isPerkEnabled: Boolean get() = isUsable
/** An open showcase takes the back press (true); null leaves it to the screen. */
internal fun com.eldarel.wallet.utils.ShowcaseManager.consumeBackPress(): Boolean? = if (isShowing) true else null
/** The membership programs the card's program belongs to. */
internal val CardDetailResponse.Program.programIds: List<Int>? get() = id?.let { listOf(it) }
/** Card images and icons are drawn with the app's usual rounding. */
internal fun android.widget.ImageView.loadRoundedImage(url: String?) =
    app.analytics.loadRoundedImage(this, url, resources.getDimensionPixelSize(R.dimen.radius_card_image), R.drawable.no_image_default)
