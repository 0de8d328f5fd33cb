/*
 * Shows a bottom sheet listing stores, which the user can filter by typing in a search box.
 * `newInstance` packs the stores into the arguments under "arg-list". The view model reads them
 * back and combines them with the search query into the list the adapter shows. Tapping a store
 * navigates to it. Once the sheet is laid out, it is stretched to full height and its peek height
 * is set to the measured parent height.
 */
package com.eldarel.wallet.ui.common.store

import store.StoreListAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.base.navigateToStore
import com.eldarel.wallet.databinding.BottomSheetStoreListBinding
import com.eldarel.wallet.datasource.db.cache.entity.Store
import livedata.combine.combineTwo
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.lazyViewModel

class StoreListBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomSheetStoreListBinding::bind)

    private val viewModel by lazyViewModel {
        // Requires arguments built by `createArguments`; the `!!` throws if "arg-list" is absent.
        StoreListViewModel(requireArguments().getParcelableArrayList<Store>("arg-list")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return BottomSheetStoreListBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        // A null query makes the filter return every store.
        viewModel.searchQuery.value = null
        super.onDestroy()
    }

    // Stretches the bottom sheet to full height and sets its peek height once the view is laid out
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Posting defers expansion until after layout, so the parent's `measuredHeight`
            // reflects its real size.
            view?.post {
                expandBottomSheet(bottomSheet)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener(::onCloseClicked)
        val storeAdapter = StoreListAdapter { navigateToStore(it) }

        etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the full current text, and blank text shows all stores.
                viewModel.searchQuery.value = s.toString()
            }
            override fun afterTextChanged(s: Editable?) {}

        })

        recyclerView.adapter = storeAdapter
        viewModel.stores.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the adapter keeps its previous list.
            it?.let {
                storeAdapter.submitList(it)
            }
        }
    }

    private fun expandBottomSheet(bottomSheet: View?) {
        val view = view?.parent as? View ?: return
        // The cast assumes the parent carries `CoordinatorLayout` params and throws otherwise; the
        // behaviour itself may be null.
        val behaviour = (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The coroutine suspends until the fragment is resumed, then applies the peek height once.
        lifecycleScope.launchWhenResumed {
            behaviour?.peekHeight = view.measuredHeight
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object {

        /**
         * Copies into an `ArrayList` so the bundle holds a parcelable array list under the same
         * key read in the view model.
         */
        fun createArguments(
            list: List<Store>,
        ) =
            bundleOf("arg-list" to ArrayList(list))

        fun newInstance(
            list: List<Store>,
        ) =
            StoreListBottomSheetFragment().apply {
                arguments = createArguments(list)
            }
    }

    class StoreListViewModel(stores: List<Store>) : BaseViewModel() {

        private val storesLiveData = MutableLiveData<List<Store>?>(stores)

        val searchQuery = MutableLiveData<String?>()

        /**
         * For example, the query "main" keeps a store whose address contains "Main" or whose
         * location contains "MAIN", since both checks ignore case. A null or blank query keeps the
         * whole list, and a null store list yields an empty one.
         */
        private val filteredStores = searchQuery.combineTwo(storesLiveData){ searchQuery, stores ->
            if (stores == null) return@combineTwo emptyList()
            searchQuery?.let {
                if (searchQuery.isBlank()) stores
                else stores.filter {
                    (it.location?.contains(searchQuery,ignoreCase = true) == true) ||
                            (it.address?.contains(searchQuery,ignoreCase = true) == true)
                }
            } ?: stores
        }

        /**
         * Exposes the filtered result as read-only `LiveData`, so only `searchQuery` can drive
         * changes from outside.
         */
        val stores: LiveData<List<Store>> = filteredStores
    }
}
