/*
 * Shows the perks of one category in a two-column grid inside a parent category screen, sharing
 * that parent's view model. The category id travels through the arguments set by newInstance, and
 * its perks with the member's level are observed and pushed into the adapter. Tapping a perk opens
 * the detail screen with request code 321; an OK result for that code refreshes the view model.
 */
package perks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPxInt
import app.binding.PrivilegesListBinding
import app.ui.decor.SpacingItemDecoration
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.perk.PrivilegeCategoryFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity

class PrivilegesFragment : BaseFragment2(R.layout.fragment_privileges_list) {

    /**
     * The store comes from the parent fragment, so this must sit inside a
     * PrivilegeCategoryFragment or the cast fails; sibling grids then share one view model.
     */
    val privilegeViewModel by createViewModelLazy(
        PrivilegeCategoryFragment.PrivilegeViewModel::class,
        storeProducer = { (parentFragment as PrivilegeCategoryFragment).viewModelStore }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 321) {
            privilegeViewModel.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PrivilegesListBinding.inflate(inflater, container, false)
        // Each click packs the perk and level into extras under the keys perk and level.
        val adapter = PerksAdapter { perk, level ->
            val bundle = bundleOf("perk" to perk, "level" to level)
            val intent =
                Intent(requireContext(), PerkDetailActivity::class.java)
            intent.putExtras(bundle)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, 321)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(2,
                dpToPxInt(6),
                false,
                false,
                false)
        )
        binding.recyclerView.adapter = adapter
        // requireArguments throws when arguments are missing; observing with the view lifecycle
        // stops updates once the view is destroyed.
        privilegeViewModel.perksForCategory(requireArguments().getInt("category_id")).observe(viewLifecycleOwner) {
            updateAdapter(adapter, it)
        }
        return binding.root
    }

    private fun updateAdapter(
        adapter: PerksAdapter,
        perks: Pair<List<Perk>, Loyalty.Level?>?,
    ) {
        // Null emissions leave the grid as it was.
        if (perks == null) return
        adapter.updateData(perks)
    }

    companion object {
        fun newInstance(category: PerksCategoryResponse) =
            PrivilegesFragment().apply { arguments = bundleOf("category_id" to category.id) }
    }

}
