/*
 * Shows the checkout's vouchers and promos from the voucher repository of the activity-scoped
 * CheckoutViewModel, filtered by a search field, and writes the user's choice back to that
 * repository. onViewCreated resets the repository, binds the search field to searchQuery, builds a
 * VoucherAdapter from the cart subtotal and merchant currency, then observes selectedVoucher,
 * voucherCount and searchResult to drive the list. A card's action button either toggles the
 * selection and returns to checkout, or opens a detail screen; tapping the card itself always
 * opens details. The adapter highlights the selected voucher by id and dims vouchers that
 * isOutOfTransactionValue rejects for the subtotal.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkout.CheckoutViewModel
import com.eldarel.tsumoro.R as AppR
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import app.voucher3.CurrencyInfo
import databinding.FragmentShopVoucherListBinding
import app.binding2.ShopVoucherItemBinding
import app.voucher.mapping.VoucherPromo
import app.analytics.PriceFormatter
import app.analytics.DateUtils.formatDate
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setDrawableEndClickListener
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.showKeyboard
import com.eldarel.wallet.utils.view.viewBinding

class VoucherPromoListFragment : BaseFragment2(R.layout.fragment_shop_voucher_list) {
    private val binding by viewBinding(FragmentShopVoucherListBinding::bind)
    /**
     * Scoped to the activity, so this screen reads and writes the same checkout state
     * (voucherRepo, subtotal, cardDetail) as the checkout screen.
     */
    private val vm: CheckoutViewModel by viewModels({ requireActivity() })

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener { handleBackClick(it) }

        // Without a repository only the toolbar back action is wired and the list stays empty.
        val voucherRepo = vm.voucherRepo ?: return

        // reset runs before searchQuery is read, so the field shows whatever query the repository
        // holds after resetting.
        voucherRepo.reset()

        etSearch.setText(voucherRepo.searchQuery.value.orEmpty())

        val clearDrawable = ContextCompat.getDrawable(
            requireContext(),
            AppR.drawable.ic_16_delete_circle_light_grey
        )!!

        // The callback's argument, with null turned into an empty string, is written to
        // searchQuery, which in turn feeds searchResult.
        etSearch.setDrawableEndClickListener(clearDrawable) {
            voucherRepo.searchQuery.value = it?.toString().orEmpty()
        }

        // Both values are dereferenced with !!, so checkout must have set subtotal and cardDetail
        // before opening this screen.
        val subtotal = vm.subtotal.value!!.toDouble()
        // A null merchant gives a CurrencyInfo with null currency and decimals.
        val currencyInfo = with(vm.cardDetail.value!!.merchant) {
            CurrencyInfo(this?.currency, this?.decimals)
        }

        val adapter = VoucherAdapter(subtotal, currencyInfo, object : VoucherListener {
            override fun onSelect(data: VoucherPromo) {
                // Pops back to checkout, keeping checkout itself on the stack, then posts the new
                // selection so the checkout screen sees it once the update is delivered on the
                // main thread.
                findNavController().popBackStack(R.id.checkoutFragment, false)

                val selectedVoucher = voucherRepo.selectedVoucher.value
                val selectedId = selectedVoucher?.id

                // Picking the already selected voucher (directly or through an included one) clears the selection
                if (selectedVoucher?.id != data.id &&
                    data.includedVouchers.firstOrNull { it.id == selectedId } == null
                ) {
                    // Example: with voucher 5 selected, picking voucher 7 selects 7 unless 7's
                    // includedVouchers contain id 5, in which case the selection is cleared.
                    voucherRepo.selectedVoucher.postValue(data)
                } else {
                    voucherRepo.selectedVoucher.postValue(null)
                }
            }

            override fun onOpenDetails(data: VoucherPromo) {
                // Promos open the bottom sheet and other vouchers the full detail screen; both get
                // arguments built from the same VoucherPromo.
                if (data.isPromo) {
                    navigate(
                        R.id.action_voucherPromoList_to_promoDetailBottomSheetFragment,
                        PromoDetailBottomSheet.createArguments(data),
                    )
                } else {
                    navigate(
                        R.id.action_voucherPromoList_to_voucherPromoDetailFragment,
                        VoucherPromoDetailFragment.createArguments(data),
                    )
                }
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Null selections are skipped, so clearing the selection leaves the adapter's last
        // highlighted id in place.
        voucherRepo.selectedVoucher.observe(viewLifecycleOwner) { selected ->
            selected?.let {
                adapter.setSelectedVoucherId(it.id)
            }
        }

        // Acts only on a known count of zero or less: it hides the empty-state group and focuses
        // the search field with the keyboard up.
        voucherRepo.voucherCount.observe(viewLifecycleOwner) { count ->
            if (count == null) return@observe

            if (count > 0) return@observe

            groupEmptyState.hide()

            etSearch.requestFocus()
            this@VoucherPromoListFragment.showKeyboard()
        }

        // submitList diffs the new list against the current one using the adapter's item callback,
        // so only changed rows rebind.
        voucherRepo.searchResult.observe(viewLifecycleOwner) {
            it?.let { vouchers ->
                adapter.submitList(vouchers)
            }
        }

        // The empty state is recomputed only on insertions and removals. Example: a search for
        // "abc" that removes every row shows it; the same empty list with blank search text keeps
        // it hidden.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                setEmptyStateVisible(
                    adapter.itemCount <= 0 && !etSearch.text.isNullOrBlank()
                )
            }

            override fun onItemRangeRemoved(
                positionStart: Int,
                itemCount: Int
            ) {
                setEmptyStateVisible(
                    adapter.itemCount <= 0 && !etSearch.text.isNullOrBlank()
                )
            }
        })
    }

    private fun setEmptyStateVisible(show: Boolean) {
        with(binding) {
            if (show) {
                groupEmptyState.show()
            } else {
                groupEmptyState.hide()
            }
        }
    }

    private fun handleBackClick(view: View) {
        // The toolbar's back arrow is routed through the activity's back handling.
        findComponentActivity()?.onBackPressed()
    }

    /**
     * totalPrice is the subtotal each voucher is checked against; currencyInfo formats minimum
     * transaction amounts.
     */
    inner class VoucherAdapter(
        val totalPrice: Double,
        val currencyInfo: CurrencyInfo,
        var listener: VoucherListener
    ) : ListAdapter<VoucherPromo, VoucherAdapter.VoucherViewHolder>(object :
            DiffUtil.ItemCallback<VoucherPromo>() {
            /**
             * Rows are matched by id and counted as unchanged when VoucherPromo's equals holds.
             */
            override fun areItemsTheSame(
                oldItem: VoucherPromo,
                newItem: VoucherPromo
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: VoucherPromo,
                newItem: VoucherPromo
            ) = oldItem == newItem
        }) {

        // Changed only through setSelectedVoucherId, which rebinds every row because any row may
        // match the id directly or through its included vouchers.
        var selectedVoucherId: Int? = null
            private set

        fun setSelectedVoucherId(id: Int?) {
            selectedVoucherId = id
            notifyDataSetChanged()
        }

        inner class VoucherViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                ShopVoucherItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            ) {
            /**
             * Binds to the view already inflated in the constructor so the holder can reach its
             * child views.
             */
            private val binding = ShopVoucherItemBinding.bind(itemView)

            fun bind(data: VoucherPromo) {
                val context = binding.root.context
                with(binding) {
                    merchantNameText.text = data.merchantName
                    nameText.text = data.name
                    shapeImage.loadImage(data.imageUrl, false, R.drawable.default_voucher)

                    // A missing quantity counts as one; the ribbon appears only from two, e.g. 3
                    // shows "x3".
                    val quantity = data.quantity ?: 1
                    if (quantity > 1) {
                        quantityRibbon.show()
                        quantityRibbon.text = "x$quantity"
                    } else {
                        quantityRibbon.hide()
                    }

                    // A null or zero minimum shows the no-minimum label; otherwise the amount is
                    // formatted with the merchant's currency and decimals into
                    // label_min_transaction.
                    if ((data.minTransaction ?: 0.0) > 0.0) {
                        minTransactionText.text =
                            String.format(
                                context.resources.getString(AppR.string.label_min_transaction),
                                PriceFormatter.formatPrice(
                                    false,
                                    false,
                                    data.minTransaction ?: 0.0,
                                    currencyInfo.currency,
                                    currencyInfo.decimal
                                )
                            )
                    } else {
                        minTransactionText.setText(AppR.string.lable_no_min_transaction)
                    }

                    // Computed once per bind and used both for the action label and for the click
                    // routing and dimming below.
                    val isItemOutOfTransactionValue = data.isOutOfTransactionValue(totalPrice)

                    // Selected either directly or through one of its included vouchers
                    if (data.id == selectedVoucherId || data.includedVouchers
                            .map { it.id }.contains(selectedVoucherId)
                    ) {
                        // The selected card expands its content group and shows a red "use later"
                        // action; in range, that action calls onSelect, which clears the
                        // selection.
                        contentGroup.visibility = View.VISIBLE
                        actionButton.setText(AppR.string.button_use_later)
                        actionButton.setTextColor(
                            ContextCompat.getColor(context, AppR.color.text_error)
                        )

                        expirationText.hide()
                    } else {
                        contentGroup.visibility = View.GONE

                        if (isItemOutOfTransactionValue) {
                            actionButton.setText(AppR.string.btn_see_details)
                        } else {
                            actionButton.setText(AppR.string.button_use_now)
                        }
                        actionButton.setTextColor(
                            ContextCompat.getColor(context, AppR.color.orange)
                        )

                        expirationText.show()

                        if (!data.expiryDate.isNullOrEmpty()) {
                            // The label is formatted with an empty argument and followed by a
                            // space, then the formatted expiry date in bold.
                            expirationText.text = buildSpannedString {
                                append(
                                    "${
                                    String.format(
                                        context.getString(AppR.string.label_expires_on),
                                        ""
                                        )
                                    } "
                                )
                                bold { append(formatDate(data.expiryDate)) }
                            }
                        } else {
                            expirationText.setText(AppR.string.label_no_expiry)
                        }
                    }

                    // Tapping anywhere on the card opens details, whatever the voucher's state.
                    root.setOnClickListener { onPromoDetailClick(data, it) }

                    // Out-of-range vouchers send the action to details and are dimmed; in-range
                    // ones select the voucher.
                    if (isItemOutOfTransactionValue) {
                        actionButton.setOnClickListener { onVoucherDetailClick(data, it) }
                        setActionsEnabled(false)
                    } else {
                        actionButton.setOnClickListener { onUseNowClick(data, it) }
                        setActionsEnabled(true)
                    }
                }
            }

            private fun onPromoDetailClick(data: VoucherPromo, view: View) {
                listener.onOpenDetails(data)
            }

            private fun onVoucherDetailClick(data: VoucherPromo, view: View) {
                listener.onOpenDetails(data)
            }

            private fun onUseNowClick(data: VoucherPromo, view: View)  = listener.onSelect(data)

            /**
             * Grays both images and disables the text views so their disabled styling applies; the
             * card and action button stay clickable.
             */
            private fun setActionsEnabled(enabled: Boolean) {
                with(binding) {
                    shapeImage.setGrayscale(!enabled)
                    selectedImage.setGrayscale(!enabled)

                    nameText.isEnabled = enabled
                    expirationText.isEnabled = enabled
                    minTransactionText.isEnabled = enabled
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VoucherViewHolder(parent)

        override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Implemented in onViewCreated: onSelect toggles the repository's selection and returns to
     * checkout, onOpenDetails navigates to the matching detail screen.
     */
    interface VoucherListener {
        fun onSelect(data: VoucherPromo)
        fun onOpenDetails(data: VoucherPromo)
    }
}
