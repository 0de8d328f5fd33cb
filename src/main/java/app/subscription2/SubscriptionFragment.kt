/*
 * Shows a card's subscription section and opens a detail sheet when its action is tapped. The base
 * fragment's view model supplies cardDetail, and each non-null emission rebinds the layout and
 * replaces its listener. Dismissing the sheet calls refresh on the view model.
 */
package app.subscription2

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.createViewModel
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.common.widget.SubscriptionLayout
import com.eldarel.wallet.databinding.LayoutSubcriptionBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class SubscriptionFragment :
    BaseCardDetailFragment<SubscriptionFragment.SubscriptionViewModel>(R.layout.layout_subcription) {

    /**
     * Adds nothing to BaseViewModel and gives the base class a concrete type to hold.
     */
    class SubscriptionViewModel : BaseCardDetailFragment.BaseViewModel()

    override val vm: SubscriptionViewModel by lazy { createViewModel(SubscriptionViewModel()) }
    private val binding by viewBinding(LayoutSubcriptionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The binding is taken once, before the base setup runs
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // Null details are skipped. Each new detail replaces the listener, so a tap always
            // uses the latest detail.
            vm.cardDetail.observe(viewLifecycleOwner) { detail ->
                detail ?: return@observe
                subscriptionLayout.bindSubscription(
                    view.context,
                    subscription = detail.cardSubscription
                )
                subscriptionLayout.setListener(object :
                    SubscriptionLayout.SubscriptionActionListener {
                    override fun onAction() {
                        // The click is tracked before the sheet opens, with a bundle built from
                        // the same detail.
                        AnalyticsTracker.instance.trackClick(
                            "Subscription",
                            AnalyticsTracker.BundleFactory.cardDetailBundle(detail)
                        )
                        showSubscriptionSheet(detail)
                    }
                }
                )
            }
        }
    }

    /**
     * The dismiss listener asks the view model to refresh, so changes made in the sheet can reach
     * cardDetail.
     */
    private fun showSubscriptionSheet(detail: CardDetail) {

        val dialog = SubscriptionDetailFragment.newInstance(
            card = detail,
            object : SubscriptionDetailFragment.OnDismissListener {
                override fun onDismiss() {
                    vm.refresh()
                }
            }
        )

        dialog.show(parentFragmentManager, "")
    }
}
