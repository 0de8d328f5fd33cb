/*
 * Shows a card's balances in two lists: non-stamp balances in balanceList through BalanceAdapter,
 * and stamp balances in rvStamps through StampBalanceAdapter. BalanceListViewModel splits the card
 * detail's balances by isStampsType into two LiveData streams, and onViewCreated observes each one
 * to refill the matching adapter and toggle visibility. A click on a balance's expiry opens a
 * dialog built from the current card detail. Reward and redeem actions go through redeem, which
 * opens the catalog feature only when all three card conditions hold and that feature module is
 * installed.
 */
package app.balance

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker.BundleFactory
import app.analytics.DateUtils
import app.analytics.PriceFormatter
import app.analytics.createViewModel
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.analytics.toHtml
import app.bundle.BundleManager
import app.bundle.DynamicFeature
import catalog.CatalogType
import app.catalog.isMultiple
import app.ui.decor.SpacingItemDecoration
import com.eldarel.wallet.utils.view.viewBinding
import app.wallet.balance.BalanceExpiryAdapter
import app.widget.StampsBalanceView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import app.binding.DialogBalanceExpiryBinding
import com.eldarel.wallet.databinding.FragmentBalanceListBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.utils.pickBalanceValue
import kotlin.math.floor
import org.koin.android.ext.android.inject

class BalanceListFragment : BaseCardDetailFragment<BalanceListFragment.BalanceListViewModel>(
    R.layout.fragment_balance_list
) {
    /**
     * Created lazily, so the view model exists from its first read, which happens in onViewCreated
     * through the observers or through detailArgs.
     */
    override val vm: BalanceListViewModel by lazy { createViewModel(BalanceListViewModel()) }

    private val bundleManager: BundleManager by inject()

    /**
     * Built once, from whatever card detail value is present on first access; later emissions of
     * cardDetailNullable do not change it.
     */
    private val detailArgs: Bundle by lazy {
        BundleFactory.cardDetailBundle(vm.cardDetailNullable.value)
    }

    private val binding by viewBinding(FragmentBalanceListBinding::bind)

    /**
     * Opens a cancelable dialog that lists the per-expiry amounts of one balance. When isStamps is
     * true it reads the first entry of detail.balances and passes program.rate, or 1.0 when that
     * is null. Otherwise it finds the loyalty wallet whose id equals balanceId and passes a rate
     * of 1.0. In both branches the summary is built from pickBalanceValue; when that returns null,
     * the divider and summary are hidden and the text is set to "-".
     */
    private fun buildBalanceDialog(detail: CardDetail, isStamps: Boolean, balanceId: Int) {
        val viewDialog =
            DialogBalanceExpiryBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(requireContext())
            .setView(viewDialog.root)
            .setCancelable(true)
            .create()

        // RecyclerView lays out nothing without a layout manager, so one is attached before either
        // branch sets the adapter.
        viewDialog.listViewBalanceList.layoutManager = LinearLayoutManager(requireContext())

        with(viewDialog.textViewOverview) {
            if (isStamps) {
                // In the stamp branch the sign flags come from card-level conditions, while the
                // wallet branch derives them from the wallet itself.
                val isNegative = detail.conditions.isNegative
                val isPositive = detail.conditions.isPositive

                // Null balances or a null first entry give an empty list, so pickBalanceValue and
                // the adapter always receive a non-null list.
                val listBalance = detail.balances?.firstOrNull()?.listBalance.orEmpty()
                val balanceExpiryDate = pickBalanceValue(
                    detail.program.type,
                    listBalance,
                    isStamps
                )

                if (balanceExpiryDate == null) {
                    viewDialog.line.visibility = View.GONE
                    viewDialog.textViewOverview.visibility = View.GONE
                    text = "-"
                } else {
                    // The resource string takes two placeholders, first the formatted amount and
                    // then the formatted date. The amount falls back to 0.0 when there is no first
                    // balance.
                    val balanceText = String.format(
                        this@BalanceListFragment.resources
                            .getString(R.string.label_balance_multiple_balance_red),
                        PriceFormatter.formatBalance(
                            isPositive,
                            isNegative,
                            detail.balances?.firstOrNull()?.realValue ?: 0.0
                        ),
                        DateUtils.formatDate(balanceExpiryDate)
                    )

                    if (balanceExpiryDate.isMultiple()) {
                        text = Html.fromHtml(balanceText)

                    } else {
                        text = Html.fromHtml(balanceText)
                    }
                }

                viewDialog.listViewBalanceList.adapter = BalanceExpiryAdapter(
                    listBalance,
                    isPositive,
                    isNegative,
                    detail.program.rate ?: 1.0
                )
            } else {
                // A balanceId with no matching wallet leaves wallet null, so the amount becomes
                // 0.0 and the expiry list is empty.
                val wallet = detail.loyalty?.wallets?.find { it.id == balanceId }
                // Drops the fraction before formatting, so an amount of 12.75 is formatted as
                // 12.0.
                val balanceDouble = floor(wallet?.amount ?: 0.0)
                val validBalanceList = wallet?.balanceList.orEmpty()
                val balanceExpiryDate = pickBalanceValue(
                    detail.program.type,
                    validBalanceList,
                    isStamps
                )

                val expiryDateText = if (balanceExpiryDate != null) {
                    DateUtils.formatDate(
                        pickBalanceValue(detail.program.type, validBalanceList, isStamps)
                    )
                } else {
                    " ( - ) "
                }

                // True when the wallet type contains "stamps" in any case, for example
                // "Stamps_Card". The same value is passed as the negative flag to both the
                // formatter and the adapter.
                val wFormat = wallet?.type?.contains("stamps", true) == true
                // False for a null wallet.
                val isPositive = wallet?.isPoint == true
                // This local shadows the top-level pickBalanceValue function for the rest of this
                // branch and holds the formatted amount string.
                val pickBalanceValue = PriceFormatter.formatBalance(
                    isPositive = isPositive,
                    negative = wFormat,
                    balanceInDouble = balanceDouble
                )

                if (balanceExpiryDate != null) {
                    val balanceText = String.format(
                        this@BalanceListFragment.resources
                            .getString(R.string.label_balance_multiple_balance_red),
                        pickBalanceValue,
                        expiryDateText
                    )
                    if (balanceExpiryDate.isMultiple()) {
                        text = balanceText.toHtml()
                    } else {
                        text = balanceText.toHtml()
                    }
                } else {
                    viewDialog.line.hide()
                    viewDialog.textViewOverview.hide()
                    text = "-"
                }

                // The wallet branch always uses a rate of 1.0, whatever program.rate holds.
                viewDialog.listViewBalanceList.adapter = BalanceExpiryAdapter(
                    listData = validBalanceList,
                    isPositive = isPositive,
                    isNegative = wFormat,
                    rate = 1.0
                )
            }
        }

        // Shown only after the text and adapter have been set in either branch.
        dialog.show()
    }

    /**
     * Replaces the adapter contents, treating a null list as empty, then hides llCardInfo when the
     * adapter reports zero items and shows it otherwise.
     */
    private fun updateBalanceList(
        balanceAdapter: BalanceAdapter,
        cardsBinding: FragmentBalanceListBinding,
        list: List<BalanceModel>?
    ) {
        balanceAdapter.list = list.orEmpty()
        if (balanceAdapter.itemCount <= 0) {
            cardsBinding.llCardInfo.hide()
        } else {
            cardsBinding.llCardInfo.show()
        }
    }

    /**
     * Runs on each card detail emission. A null detail registers nothing, and each non-null detail
     * registers a further observer on stampBalances that captures that detail.
     */
    private fun observeStampList(
        stampAdapter: StampBalanceAdapter,
        cardsBinding: FragmentBalanceListBinding,
        detail: CardDetail?
    ) {
        if (detail == null) return
        vm.stampBalances.observe(viewLifecycleOwner) {
            updateStampList(stampAdapter, detail, cardsBinding, it)
        }
    }

    /**
     * Assigning items refreshes the adapter, and redeemable is taken from the card conditions. The
     * adapter is attached only when the list has entries; a null or empty list hides rvStamps
     * instead.
     */
    private fun updateStampList(
        stampAdapter: StampBalanceAdapter,
        detail: CardDetail,
        cardsBinding: FragmentBalanceListBinding,
        list: List<BalanceModel>?
    ) {
        stampAdapter.items = list.orEmpty()
        stampAdapter.redeemable = detail.conditions.isRedeemable
        if (list.isNullOrEmpty()) {
            cardsBinding.rvStamps.hide()
        } else {
            cardsBinding.rvStamps.show()
            cardsBinding.rvStamps.adapter = stampAdapter
        }
    }

    /**
     * Does nothing when there is no card detail or when any of isRedeemable, isAvailable or
     * isAllowed is false. With all three true, it opens the catalog for vm.cardNumber if the
     * feature is installed, and otherwise shows the something_went_wrong toast.
     */
    private fun redeem(catalogType: CatalogType) {
        val condition = vm.cardDetailNullable.value?.conditions ?: return
        if (condition.isRedeemable && condition.isAvailable && condition.isAllowed) {
            if (bundleManager.isInstalled(DynamicFeature.CatalogFeature)) {
                DynamicFeature.CatalogFeature.open(this, vm.cardNumber, catalogType)
            } else {
                showToast(R.string.something_went_wrong)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the binding before calling super; it binds the same view that was passed in.
        val cardsBinding = binding
        super.onViewCreated(view, savedInstanceState)

        // An expiry click needs the current card detail, and with no detail or an unavailable
        // balance nothing opens. isStamps is the negation of isWallet, so a wallet balance looks
        // up its wallet by balanceId.
        val balanceAdapter = BalanceAdapter(
            onItemClick = { redeem(CatalogType.REDEEM) },
            onExpiryClick = {
                val cardDetail = vm.cardDetail.value ?: return@BalanceAdapter
                if (it.isAvailable) {
                    buildBalanceDialog(
                        detail = cardDetail,
                        isStamps = it.isWallet.not(),
                        balanceId = it.balanceId
                    )
                }
            }
        )

        cardsBinding.balanceList.apply {
            layoutManager = LinearLayoutManager(this@BalanceListFragment.context)
            adapter = balanceAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    context = context,
                    orientation = RecyclerView.VERTICAL,
                    showFirstDivider = false
                )
            )
        }

        // Only the layout manager is set here; updateStampList attaches the adapter once stamp
        // balances exist.
        cardsBinding.rvStamps.run {
            layoutManager = LinearLayoutManager(this@BalanceListFragment.context)
        }

        // The onSeeRewards and onRedeem actions both route to redeem with CatalogType.REDEEM.
        val stampAdapter = StampBalanceAdapter(object : StampsBalanceView.OnActionListener {
            override fun onSeeRewards() {
                redeem(CatalogType.REDEEM)
            }

            override fun onExpiry(model: BalanceModel) {
                val cardDetail = vm.cardDetail.value ?: return
                if (model?.isAvailable == true) {
                    buildBalanceDialog(
                        detail = cardDetail,
                        isStamps = model.isWallet.not(),
                        balanceId = model.balanceId
                    )
                }
            }

            override fun onRedeem() {
                redeem(CatalogType.REDEEM)
            }
        })

        // Both observed streams derive from cardDetailNullable, so a single card detail change
        // refills both lists.
        vm.nonStampBalances.observe(viewLifecycleOwner) {
            updateBalanceList(balanceAdapter, cardsBinding, it)
        }

        vm.cardDetailNullable.observe(viewLifecycleOwner) {
            observeStampList(stampAdapter, cardsBinding, it)
        }
    }

    /**
     * Both LiveData fields map cardDetailNullable, so they re-emit whenever the card detail
     * changes. A null detail or null balances yields an empty list.
     */
    class BalanceListViewModel : BaseCardDetailFragment.BaseViewModel() {
        val stampBalances: LiveData<List<BalanceModel>> =
            Transformations.map(cardDetailNullable) { it.filterStamps() }
        val nonStampBalances: LiveData<List<BalanceModel>> =
            Transformations.map(cardDetailNullable) { it.filterNonStamps() }

        /**
         * filterTo(ArrayList()) collects the matches into a new list on each emission.
         */
        private fun CardDetail?.filterNonStamps() =
            this?.balances?.filterTo(ArrayList()) { !it.isStampsType } ?: emptyList()

        private fun CardDetail?.filterStamps() =
            this?.balances?.filterTo(ArrayList()) { it.isStampsType } ?: emptyList()


    }


}
