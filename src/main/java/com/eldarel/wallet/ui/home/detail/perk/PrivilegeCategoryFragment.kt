/*
 * Shows a card's perk categories as tabs, with one PrivilegesFragment page per category. A single
 * PrivilegeViewModel holds the shared chain behind them. trigger feeds the card detail request,
 * the card's id feeds the categories request, and the same card result feeds each tab's perk
 * request. Setting trigger again restarts the whole chain, and each Success of the categories
 * rebuilds the pager and the tabs.
 */
package com.eldarel.wallet.ui.home.detail.perk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.handleError
import app.analytics.hide
import app.analytics.show
import app.binding.FragmentPrivilegesCategoryBinding
import app.carddetail.toPerk
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.initToolbar
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.core.KoinComponent
import org.koin.core.inject
import perks.PrivilegesFragment

/**
 * The card's privileges (perks), one tab per perk category. Opened from the card menu of the card
 * detail (action_cardDetailFragment_to_privilegeCategoryFragment, no arguments): the card is the one
 * that card detail shows ("card_detail" argument of its back-stack entry), or a "card_detail"
 * argument of its own. Each tab is a PrivilegesFragment that reads its perks from this screen's
 * PrivilegeViewModel; a perk opens PerkDetailActivity, whose RESULT_OK refreshes the lists.
 */
class PrivilegeCategoryFragment : BaseFragment2(R.layout.fragment_privileges_category) {

    /**
     * A factory is needed because the view model takes the card number in its constructor.
     * `viewModels` creates it lazily, so cardNumber() runs on first access, once arguments or the
     * nav back stack are available.
     */
    val viewModel by viewModels<PrivilegeViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PrivilegeViewModel(cardNumber()) as T
        }
    }

    /**
     * The fragment's own argument wins. Otherwise getBackStackEntry throws when the card detail is
     * not on the back stack, runCatching turns that into null, and error() then throws
     * IllegalStateException.
     */
    private fun cardNumber(): String =
        arguments?.getString(ARG_CARD)
            ?: runCatching { findNavController().getBackStackEntry(R.id.cardDetailFragment).arguments?.getString(ARG_CARD) }.getOrNull()
            ?: error("no card for the privileges screen")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPrivilegesCategoryBinding.bind(view)
        initToolbar(view, R.string.label_privileges)
        viewModel.categories.observe(viewLifecycleOwner) { state ->
            if (state is Resource.Loading) binding.progressBar.show() else binding.progressBar.hide()
            when (state) {
                is Resource.Success -> {
                    val categories = state.data
                    // A new adapter and mediator are made on each Success, so a refresh replaces
                    // every page rather than updating them.
                    binding.viewPager.adapter = CategoryAdapter(this, categories)
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        tab.text = categories[position].name
                    }.attach()
                    // With zero or one category the tab bar is hidden; for example, a single
                    // category shows one page with no tabs.
                    if (categories.size <= 1) binding.tabLayout.hide() else binding.tabLayout.show()
                }
                is Resource.Loading, is Resource.Empty -> Unit
                else -> handleError(state)
            }
        }
    }

    /**
     * The categories list is fixed per adapter; a changed list needs a new adapter, as the
     * observer above does.
     */
    private class CategoryAdapter(fragment: Fragment, val categories: List<PerksCategoryResponse>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount() = categories.size
        override fun createFragment(position: Int): Fragment = PrivilegesFragment.newInstance(categories[position])
    }

    /**
     * The card (id and member level, from the card detail request), its perk categories, and the
     * perks of each category paired with the member's level. refresh() asks for all of them again.
     */
    class PrivilegeViewModel(private val cardNumber: String) : ViewModel(), KoinComponent {
        /**
         * Koin resolves WalletApi lazily, on the first request.
         */
        private val api: WalletApi by inject()
        /**
         * The initial Unit makes the card request start as soon as the chain is observed;
         * refresh() sets it again to restart everything downstream.
         */
        private val trigger = MutableLiveData(Unit)

        /**
         * Emits Loading and then the wrapped result of the card detail call, once per trigger
         * value.
         */
        private val card: LiveData<Resource<CardDetailResponse>> = trigger.switchMap {
            liveData {
                emit(Resource.Loading)
                emit(safeNetworkCall { api.getCardDetail(number = cardNumber) })
            }
        }

        /**
         * The categories are requested only after the card succeeds, using its card id. A Loading
         * or failed card state is passed on as-is, so the screen sees the card's progress and
         * errors too.
         */
        val categories: LiveData<Resource<List<PerksCategoryResponse>>> = card.switchMap { state ->
            liveData {
                when (state) {
                    is Resource.Success -> {
                        emit(Resource.Loading)
                        emit(safeNetworkCall { api.perksCategory(cardId = state.data.card.id) })
                    }
                    else -> emit(state as Resource<List<PerksCategoryResponse>>)
                }
            }
        }

        /**
         * This cache keeps one LiveData per category id, so repeated calls for the same tab share
         * the same source.
         */
        private val perCategory = mutableMapOf<Int, LiveData<Pair<List<Perk>, Loyalty.Level?>?>>()

        fun perksForCategory(categoryId: Int): LiveData<Pair<List<Perk>, Loyalty.Level?>?> =
            perCategory.getOrPut(categoryId) {
                card.switchMap { state ->
                    liveData {
                        // Nothing is emitted until the card has loaded successfully.
                        if (state !is Resource.Success) return@liveData
                        val detail = state.data
                        // A failed perk request emits nothing here, so an observer keeps its
                        // previous value or sees none.
                        val perks = safeNetworkCall { api.getPerks(id = detail.card.id, categoryId = categoryId) }
                        if (perks is Resource.Success) {
                            // Each perk's index in the answer is passed to toPerk, and the card's
                            // id is used for every perk; the member level is paired with the whole
                            // list.
                            emit(perks.data.mapIndexed { index, perk -> perk.toPerk(index, cardIdOverride = detail.card.id) } to detail.loyalty.toLevel())
                        }
                    }
                }
            }

        fun refresh() {
            // This sets the value directly, so it must be called on the main thread.
            trigger.value = Unit
        }

        /**
         * Returns null when the loyalty has no level; the category list is built from the
         * loyalty's levels, not from the level itself.
         */
        private fun CardDetailResponse.Loyalty.toLevel(): Loyalty.Level? = level?.let { level ->
            Loyalty.Level(
                name = level.name,
                minimumExperience = level.minimumExperience,
                cardImageUrl = level.cardImageUrl,
                icon = level.icon,
                description = level.description,
                levelId = level.levelId,
                ignoreCycle = level.ignoreCycle,
                color = level.color,
                categories = levels?.map { Loyalty.Level.Category(id = it.id, name = it.name, icon = it.icon, color = it.color) }
            )
        }
    }

    companion object {
        const val ARG_CARD = "card_detail"
    }
}
