/*
 * Shows the memberships of one category, read from the fragment arguments, in a vertical list with
 * dividers. onViewCreated builds a MembershipAdapter that holds the click routing, attaches it to
 * the RecyclerView, and then observes the shared view model's list for that category. Taps on a
 * list item open the membership detail screen. Taps on the call-to-action button either load the
 * membership detail first, for registered memberships, or go straight to the detail screen. The
 * fragment needs the PrireTra argument set by newInstance before its view is created.
 */
package priretra

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.DialogUtils
import app.binding.MembershipBinding3
import app.member.PrireTra
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import membership.MembershipAdapter
import membership.MembershipViewModel
import com.eldarel.wallet.utils.view.viewBinding

class PrireTraListFragment : BaseFragment2(R.layout.fragment_list_open_membership) {
    private val binding: MembershipBinding3 by viewBinding(MembershipBinding3::bind)
    /**
     * Read lazily on first access. The !! throws if the arguments hold no PrireTra under this key.
     */
    private val prireTraArgs by lazy {
        requireArguments().getParcelable<PrireTra>("args-open-membership")!!
    }
    /**
     * Scoped to the hosting PrireTraActivity, so every fragment in that activity shares one
     * MembershipViewModel; the cast throws if hosted elsewhere.
     */
    val viewModel by viewModels<MembershipViewModel>({ requireActivity() as PrireTraActivity })

    /**
     * Null emissions are skipped, so the adapter keeps its last list instead of being cleared.
     */
    private fun updateList(adapter: MembershipAdapter, it: List<PrireTra>?) {
        if (it == null) return
        adapter.submitMemberships(it)
    }

    /**
     * The loader is shown only while Loading and hidden for every other state. A Success whose
     * response carries cardInfo opens card detail. A Success without it opens membership detail
     * with the flag false. An Error shows a dialog, and any other state does nothing more.
     */
    private fun onDetailState(prireTra: PrireTra, state: Resource<PrireTraDetailResponse>) {
        if (state is Resource.Loading)
            loader?.show()
        else
            loader?.hide()

        when (state) {
            is Resource.Success -> {
                val cardInfo = state.data.cardInfo
                if (cardInfo != null) {
                    navigate(
                        R.id.action_prireTraHomeFragment_to_navigation_card_detail,
                        Bundle().apply {
                            putString("card_detail", cardInfo.cardNo)
                            // A missing walletId is sent as 0L.
                            putLong("wallet_id", cardInfo.walletId ?: 0L)
                        }
                    )
                } else {
                    navigate(
                        R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                        PrireTraDetailFragment.prireTraArgs(prireTra, false)
                    )
                }
            }
            is Resource.Error -> DialogUtils.showError(this, state)
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MembershipAdapter(prireTraArgs.categoryId,
            itemClick = {
                navigate(
                    R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                    PrireTraDetailFragment.prireTraArgs(it, false)
                )
            },
            ctaClick = { prireTra, _ ->
                if (prireTra.registered == true) {
                    // The detail LiveData is observed with the view lifecycle, so its updates stop
                    // when the view is destroyed.
                    viewModel.getMembershipDetail(prireTra.id)
                        .observe(viewLifecycleOwner) { state ->
                            onDetailState(prireTra, state)
                        }
                } else {
                    // Unregistered memberships open the detail screen with the flag true, while
                    // item taps pass false.
                    navigate(
                        R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                        PrireTraDetailFragment.prireTraArgs(prireTra, true)
                    )
                }
            }
        )

        with(binding.membershipList) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // Inside with(), the bare name is the local adapter built above, and this.adapter is
            // the RecyclerView's property.
            this.adapter = adapter
        }

        // Filtered by the category id from the arguments. Each non-null emission replaces the
        // adapter's contents.
        viewModel.getMembershipsFor(prireTraArgs.categoryId).observe(viewLifecycleOwner) {
            updateList(adapter, it)
        }
    }

    companion object {
        fun newInstance(prireTra: PrireTra): PrireTraListFragment {
            val fragment = PrireTraListFragment()
            val args = Bundle()
            // The key must match the one read in prireTraArgs.
            args.putParcelable("args-open-membership", prireTra)
            fragment.arguments = args
            return fragment
        }
    }
}
