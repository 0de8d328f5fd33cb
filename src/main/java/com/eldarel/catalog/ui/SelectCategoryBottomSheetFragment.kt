/*
 * Shows a bottom sheet listing categories from a view model shared with the host activity, marking
 * the selected one with a check icon. Tapping a row writes its index to pendingIndex and closes
 * the sheet. The list is filled only once both items and selectedIndex hold values. onStop saves
 * the list's scroll state into the view model, and the next fill restores it once.
 */
package com.eldarel.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.databinding.BottomSheetSelectCategoryBinding
import app.binding2.CategorySelectItemBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseBottomSheet
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.utils.view.viewBinding

class SelectCategoryBottomSheetFragment : BaseBottomSheet() {

    /**
     * Scoped to the activity, so pendingIndex and parcelableState outlive this sheet after it is
     * dismissed.
     */
    private val viewModel: CatalogViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    private val binding: BottomSheetSelectCategoryBinding by viewBinding(BottomSheetSelectCategoryBinding::bind)

    inner class CategoryAdapter(
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        private var categories: List<CategoryEntity> = emptyList()
        // Stays 0 until setCategories supplies the real selection.
        private var selectedPosition: Int = 0

        fun setCategories(categories: List<CategoryEntity>, selectedPosition: Int) {
            this.categories = categories
            this.selectedPosition = selectedPosition
            // Rebinds every row, since a change of selection changes icons in rows other than the
            // new one.
            notifyDataSetChanged()
        }

        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryViewHolder = CategoryViewHolder(parent)

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bindCategory(categories[position], position)
        }

        inner class CategoryViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                CategorySelectItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .root
            ) {
            /**
             * Binds to itemView, which is the root inflated in the constructor call just above.
             */
            private val binding = CategorySelectItemBinding.bind(itemView)
            fun bindCategory(category: CategoryEntity, position: Int) {
                binding.name.text = category.name
                // The position is captured at bind time; every setCategories rebinds all rows, so
                // the index stays current.
                binding.root.setOnClickListener { onItemClick(position) }
                // For example, with selectedPosition 2, row 2 gets the green check and every other
                // row gets the grey arrow.
                if (position == selectedPosition) {
                    binding.selected.setImageResource(R.drawable.ic_16_check_green_circle)
                } else {
                    binding.selected.setImageResource(R.drawable.ic_16_arrow_right_light_grey)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding property binds to the root returned here.
        return BottomSheetSelectCategoryBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClick)
        val adapter = CategoryAdapter { index ->
            viewModel.pendingIndex.value = index
            dismiss()
        }
        binding.categoryList.adapter = adapter
        binding.categoryList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewModel.items.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            // Registered inside the items observer, so setCategories runs only once both values
            // are non-null.
            viewModel.selectedIndex.observe(viewLifecycleOwner) { selected ->
                if (selected == null) return@observe
                adapter.setCategories(list, selected)
                // Restore the scroll position saved in onStop, once.
                val parcelableState = viewModel.parcelableState
                if (parcelableState != null) {
                    // Cleared before restoring, so later selectedIndex emissions do not reset the
                    // scroll again.
                    viewModel.parcelableState = null
                    binding.categoryList.layoutManager?.onRestoreInstanceState(parcelableState)
                }
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onStop() {
        // Saved before super.onStop while the view and its layout manager still exist; null if no
        // layout manager is set.
        viewModel.parcelableState = binding.categoryList.layoutManager?.onSaveInstanceState()
        super.onStop()
    }
}
