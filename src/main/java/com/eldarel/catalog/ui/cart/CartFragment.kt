/*
 * Shows the cart held by CartViewModel as a list in which the user can change quantities, edit
 * notes, remove items and start checkout. Each emission of itemsWithCondition goes through
 * bindCartState into CartAdapter.submitItems, which replaces the list and drops any local edits.
 * The adapter keeps edited quantities and notes in two maps keyed by CartItem, and snapshotItems
 * merges them into copies of the items. onPause sends that snapshot back with updateItems, and
 * checkout sends it to the activity; each counter change and each confirmed removal also goes to
 * the view model straight away through CartItemListener.
 */
package com.eldarel.catalog.ui.cart

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.CartViewModel
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.databinding.FragmentCartBinding
import app.binding2.OrderCartItemBinding
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.view.viewBinding
import app.miles.CartItem
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show

class CartFragment : BaseFragment3(CatalogR.layout.fragment_cart) {

    /**
     * Scoped to this fragment; it supplies the card detail, the cart items, the title and the item
     * count that the observers below render.
     */
    val viewModel: CartViewModel by viewModels()
    private val binding: FragmentCartBinding by viewBinding(FragmentCartBinding::bind)

    /**
     * Sends the adapter's edited quantities and notes to the view model before the fragment leaves
     * the foreground; the as? cast gives null when no CartAdapter is attached, and that null is
     * passed on unchanged.
     */
    override fun onPause() {
        viewModel.updateItems((binding.itemsList.adapter as? CartAdapter)?.snapshotItems())
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The card detail bundle is built from whatever cardDetail holds at this moment, which may
        // still be null.
        AnalyticsTracker.instance.trackScreen(
            viewName = "Shopping Cart",
            bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(viewModel.cardDetail.value)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            onBackClicked()
        }

        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // The currency is passed only when the merchant is enabled, but the decimal count is read
        // either way. For example, with the merchant disabled the adapter gets a null currency and
        // still gets the merchant's decimals.
        val isMerchantEnabled = viewModel.isMerchantEnabled()

        val currency =
            if (!isMerchantEnabled) null else viewModel.cardDetail.value?.merchant?.currency
        val currencyPrecision = viewModel.cardDetail.value?.merchant?.decimals

        // The listener forwards each counter change and each confirmed removal to the view model
        // as it happens, in addition to the adapter's own local copies.
        val adapter = CartAdapter(
            isMerchantEnabled,
            currency,
            currencyPrecision,
            object : CartItemListener {
                override fun onQuantityChanged(item: CartItem, quantity: Int) {
                    viewModel.updateQuantity(item, quantity)
                }

                override fun onItemRemoved(item: CartItem) {
                    viewModel.removeItem(item)
                }
            }
        )
        binding.itemsList.adapter = adapter

        binding.shopNowButton.setOnClickListener {
            onContinueShopping()
        }

        binding.checkOutButton.setOnClickListener {
            onCheckoutClicked(adapter)
        }

        // All three observers are tied to viewLifecycleOwner, so they stop delivering when the
        // view is destroyed even if the fragment lives on.
        viewModel.itemsWithCondition.observe(viewLifecycleOwner) {
            bindCartState(adapter, binding, it)
        }
        viewModel.title.observe(viewLifecycleOwner) {
            bindTitle(binding, it)
        }
        viewModel.itemCount.observe(viewLifecycleOwner) {
            bindCheckoutEnabled(binding, it)
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun onContinueShopping() {
        findNavController().navigateUp()
    }

    /**
     * Lines whose quantity is zero are dropped. For example, snapshot quantities of 2 and 0 pass
     * only the first line on. The host activity must be a CatalogActivity, or the cast throws.
     */
    private fun onCheckoutClicked(adapter: CartAdapter) {
        val items = adapter.snapshotItems().filter { it.quantity > 0 }
        (requireActivity() as CatalogActivity).startCheckout(items)
    }

    private fun bindCheckoutEnabled(binding: FragmentCartBinding, count: Int) {
        // A count of zero or less disables checkout.
        binding.checkOutButton.isEnabled = count > 0
    }

    private fun bindTitle(binding: FragmentCartBinding, title: String?) {
        // A null title leaves the previous total text in place.
        title ?: return
        binding.totalPrice.text = title
    }

    private fun bindCartState(
        adapter: CartAdapter,
        binding: FragmentCartBinding,
        itemsWithCondition: Pair<List<CartItem>?, CardDetail.Condition?>?
    ) {
        // If the pair, the list or the condition is null, the method returns early and the adapter
        // keeps its current items.
        itemsWithCondition ?: return
        val items = itemsWithCondition.first ?: return
        val condition = itemsWithCondition.second ?: return
        // toList hands the adapter its own list, so later changes to the emitted list do not reach
        // it.
        adapter.submitItems(items.toList(), condition)
        if (items.isNotEmpty()) {
            binding.gContent.show()
            binding.llEmptyState.hide()
        } else {
            binding.gContent.hide()
            binding.llEmptyState.show()
        }
    }

    /**
     * Callbacks from the list back to the fragment, which relays them to the view model.
     */
    interface CartItemListener {
        fun onQuantityChanged(item: CartItem, quantity: Int)
        fun onItemRemoved(item: CartItem)
    }

    /**
     * As an inner class it can call the fragment's getString. The fragment passes the merchant
     * currency as merchantName and the decimal count as merchantLimit, and both are forwarded
     * unchanged to PriceFormatter.
     */
    inner class CartAdapter(
        val merchantEnabled: Boolean,
        val merchantName: String?,
        val merchantLimit: Int?,
        val listener: CartItemListener
    ) : RecyclerView.Adapter<CartAdapter.CartViewHolder>() {

        private var items: List<CartItem> = ArrayList()
        private var condition: CardDetail.Condition? = null
        /**
         * Edits made in the list that have not been submitted yet; they are cleared by each
         * submitItems call.
         */
        private val quantities: MutableMap<CartItem, Int> = mutableMapOf()
        private val notes: MutableMap<CartItem, String> = mutableMapOf()

        // Returns the items with the quantities and notes edited in the list applied.
        fun snapshotItems(): List<CartItem> {
            // Each item takes its locally edited quantity and note if there is one, and otherwise
            // its own. For example, an item with quantity 1 whose counter was moved to 3 becomes a
            // copy with quantity 3 and its original notes. Items that are equal share one map key,
            // so they collapse into a single entry.
            val snapshot = items.associateWith { item ->
                CartViewModel.PriceSnapshot(quantities[item] ?: item.quantity, notes[item] ?: item.notes)
            }
            return snapshot.map { (item, snapshot) ->
                item.copy(
                    quantity = snapshot.quantity,
                    notes = snapshot.notes
                )
            }
        }

        fun submitItems(newItems: List<CartItem>, newCondition: CardDetail.Condition) {
            // Local edits are cleared before the new list is shown, so every emission from the
            // view model resets the counters and notes to the values carried by the items.
            quantities.clear()
            notes.clear()
            items = newItems
            condition = newCondition
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
            return CartViewHolder(parent)
        }

        override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * The row is inflated through OrderCartItemBinding, and the binding is then looked up
         * again from itemView for use in bind.
         */
        inner class CartViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            OrderCartItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
        ) {

            private val binding = OrderCartItemBinding.bind(itemView)
            /**
             * Holders are recycled, so this points at whichever item is bound now, and the watcher
             * installed once in init writes notes for that item.
             */
            private var item: CartItem? = null

            init {

                // The setText call in bind also fires this watcher. Because item is assigned
                // before setText, the bound item's current note (possibly an empty string) is
                // recorded in notes each time a row is bound.
                binding.notes.addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        println("adapter text listener: text = $s, item = $item")
                        // A null Editable is stored as an empty string.
                        item?.also { notes[it] = s?.toString().orEmpty() }
                    }
                })
            }

            fun bind(item: CartItem) {
                this.item = item

                val context = binding.root.context
                // A positive maxBuy shows the remaining label. For example, maxBuy 5 formats the
                // label with "5". A zero, negative or null maxBuy hides it.
                item.maxBuy?.also {
                    if (it > 0) {
                        binding.buyLimit.show()
                        binding.buyLimit.text = String.format(getString(R.string.quantity_remaining), it.toString())
                    } else {
                        binding.buyLimit.hide()
                    }
                } ?: binding.buyLimit.hide()

                binding.icon.loadImage(item.itemIcon, placeholder = R.drawable.no_image_item)
                binding.type.text = item.categoryName
                binding.itemName.text = item.itemName

                // The click handler is replaced on every bind and captures this bind's item.
                // Removal happens only after the user confirms with Yes.
                binding.removeItem.setOnClickListener {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.title_warn_delete_item)
                        .setMessage(R.string.warn_ask_sure_to_delete)
                        .setPositiveButton(R.string.label_text_yes) { _, _ ->
                            listener.onItemRemoved(item)
                            AnalyticsTracker.instance.trackAction("Remove Item")
                        }
                        .setNegativeButton(R.string.label_text_no) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }

                // The counter allows values from 0 up to maxBuy, or up to Int.MAX_VALUE when
                // maxBuy is null. A maxBuy of 0 limits the counter to 0.
                binding.counter.setAllowEmpty(true)
                binding.counter.setMinValue(0)
                binding.counter.setMaxValue(item.maxBuy ?: Int.MAX_VALUE)
                // Each change redraws the line price, records the local quantity and notifies the
                // view model. For example, a price of 12.5 at value 3 passes 37.5 to the
                // formatter.
                binding.counter.setValueChangeListener { value ->
                    bindPrice(binding.price, item, value)
                    quantities[item] = value
                    listener.onQuantityChanged(item, value)
                }
                // A locally edited quantity takes precedence over the item's stored quantity.
                binding.counter.value = quantities[item] ?: item.quantity

                val itemSubvariant = item.variantName
                val itemWeight = item.weight?.let {
                    PlainNumberFormatter.formatWeight(context, it.toDouble())
                }

                // Whichever of variant and weight are present are shown. For example, variant Red
                // with weight text W shows "Red • W". When both are null the line is hidden.
                if (itemSubvariant != null || itemWeight != null) {
                    binding.variantWeight.show()
                    if ((itemSubvariant != null) && (itemWeight != null)) {
                        binding.variantWeight.text = "$itemSubvariant • $itemWeight"
                    } else if (itemSubvariant != null) {
                        binding.variantWeight.text = itemSubvariant
                    } else if (itemWeight != null) {
                        binding.variantWeight.text = itemWeight
                    }
                } else {
                    binding.variantWeight.hide()
                }

                binding.notes.setText(notes[item] ?: item.notes)
                binding.notes.setOnFocusChangeListener { _, hasFocus -> onNoteFocusChanged(hasFocus) }

                // Only physical, non-digital items get the 200 ms note transition. Other items are
                // set to a transition whose start and end are both cNoteHidden, with zero
                // duration, so the note area stays hidden.
                if (item.isItem && !item.isDigital) {
                    animateNoteSection(CatalogR.id.startItem, CatalogR.id.endItem, 200)
                } else {
                    animateNoteSection(CatalogR.id.cNoteHidden, CatalogR.id.cNoteHidden, 0)
                }

                // Tapping add notes expands the note area, then focuses the field and opens the
                // keyboard.
                binding.addNotes.setOnClickListener {
                    setupTransitionListener(context)
                }

                val note = notes[item]
                // This runs after animateNoteSection has placed the layout at the start, so a
                // non-blank note, just recorded by the watcher, shows the note area fully
                // expanded.
                binding.motionLayout.progress = if (note.isNullOrBlank()) 0f else 1f
            }

            private fun onNoteFocusChanged(hasFocus: Boolean) {
                // The note area collapses only when focus is lost and the field is blank; text
                // that was typed keeps it open.
                if (!hasFocus) {
                    if (binding.notes.text.isNullOrBlank()) {
                        binding.motionLayout.transitionToStart()
                    }
                }
            }

            private fun setupTransitionListener(context: Context) {
                // The listener removes itself when the transition completes, so focusing and
                // showing the keyboard happens once per tap. It is registered before
                // transitionToEnd so that the completion event is caught.
                binding.motionLayout.setTransitionListener(object:
                    MotionLayout.TransitionListener {
                    override fun onTransitionStarted(
                        motionLayout: MotionLayout,
                        startId: Int,
                        endId: Int
                    ) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionCompleted(
                        motionLayout: MotionLayout,
                        currentId: Int
                    ) {
                        binding.notes.requestFocus()
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as? InputMethodManager
                        imm?.showSoftInput(binding.notes, InputMethodManager.SHOW_FORCED)

                        binding.motionLayout.removeTransitionListener(this)
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                    }
                })
                binding.motionLayout.transitionToEnd()
            }

            /**
             * The transition is selected first, and the layout then jumps to its start state.
             */
            private fun animateNoteSection(startId: Int, endId: Int, duration: Int) {
                binding.motionLayout.setTransition(startId, endId)
                binding.motionLayout.setTransitionDuration(duration)
                binding.motionLayout.transitionToStart()
            }

            private fun bindPrice(price: TextView, item: CartItem, quantity: Int) {
                // Points are used only when the condition is a point program and the merchant is
                // disabled. In that case a null pointProgram counts as 0.0. A null condition
                // selects the regular price.
                val redeemMiles = (condition?.isPointProgram ?: false) && !merchantEnabled
                val value = if (redeemMiles) item.pointProgram ?: 0.0 else item.price.amount
                // The amount passed is the unit value times the quantity. For example, a
                // pointProgram of 150.0 at quantity 2 passes 300.0. The stamps flag follows the
                // same merchant rule as the points flag.
                price.text = PriceFormatter.formatPrice(
                    redeemMiles,
                    (condition?.isStamps ?: false) && !merchantEnabled,
                    value * quantity,
                    merchantName,
                    merchantLimit
                )
            }
        }
    }
}
