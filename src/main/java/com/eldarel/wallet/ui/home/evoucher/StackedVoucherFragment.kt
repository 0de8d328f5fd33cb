/*
 * Shows vouchers passed in through the fragment arguments, either as stacked groups or as single
 * cards, and lets the user select and delete them. onViewCreated reads the list from a
 * fragment-scoped VoucherViewModel and groups it by StackedKey. With several groups it uses list
 * mode, one row per stack; with one group it uses a two-column grid, one card per voucher. Tapping
 * a stack reopens this fragment on that stack, and tapping a single voucher opens the detail
 * screen. The adapter's SelectionTracker holds the selection. DeleteSelectedAction sends the
 * selected ids to the ViewModel, which calls the bulk delete endpoint and, on success, removes
 * them from the cache database.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.databinding.FragmentStackedEvoucherListBinding
import app.binding.ProgramItemBinding
import app.binding.WalletVoucherBinding
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.decor.ListSpacingDecoration
import app.dialog.ConfirmationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.evoucher.Voucher
import okhttp3.ResponseBody
import org.koin.core.inject
import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.DateUtils.formatDate as toDisplayDate
import com.eldarel.wallet.utils.view.viewBinding
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.analytics.handleResource as handleResult
import com.eldarel.common.model.network.request.DeleteBulkRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.wallet.api.safeNetworkCall
import org.koin.core.KoinComponent

class StackedVoucherFragment : BaseFragment2(R.layout.fragment_stacked_evoucher_list) {

    companion object {
        private const val ARG_VOUCHERS = "arg-vouchers"

        /**
         * Builds the only bundle shape this fragment accepts. VoucherViewModel reads the same key
         * back and throws if it is missing.
         */
        fun createArgs(vouchers: List<Voucher>): Bundle {
            return bundleOf(ARG_VOUCHERS to vouchers)
        }
    }

    private val binding by viewBinding(FragmentStackedEvoucherListBinding::bind)
    /**
     * The store comes from this fragment itself, so the ViewModel lives exactly as long as this
     * fragment instance. The factory builds it from the arguments the first time viewModel is
     * read.
     */
    internal val viewModel: VoucherViewModel by createViewModelLazy(
        VoucherViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this)),
    ) { ViewModelFactory(this) }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the started state, so the screen is reported again after
        // coming back from the back stack.
        AnalyticsTracker.instance.trackScreen(viewName = "Stacked E-Voucher")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar becomes the action bar only when the host is an AppCompatActivity. The icon,
        // click listener and title below still apply to any toolbar views that were found.
        val appCompatActivity = activity as? AppCompatActivity

        val toolbar: Toolbar? = view.findViewById(R.id.toolbar)
        val titleToolbar: TextView? = view.findViewById(R.id.titleToolbar)

        appCompatActivity?.setSupportActionBar(toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
        toolbar?.setNavigationOnClickListener {
            // The back arrow goes through the activity's back handling rather than popping this
            // fragment directly.
            activity?.onBackPressed()
        }

        titleToolbar?.text = getString(R.string.label_e_voucher)

        // Receives the whole stack behind the tapped card. With several vouchers, this fragment
        // opens again on just that stack; because they all share one key, it shows as a grid of
        // single vouchers. With one voucher, the detail screen opens for it.
        val adapter = VoucherAdapter {
            if (it.size > 1) {
                navigateSelf(createArgs(it))
            } else {
                navigate(
                    R.id.action_stackedVoucherFragment_to_voucherDetailFragment,
                    VoucherDetailFragment.createArgs(it.first())
                )
            }
        }

        binding.voucherList.adapter = adapter

        val vouchers = viewModel.vouchers
        // Vouchers with equal program name (null counts as empty), mId and status fall into one
        // group. groupBy keeps groups in the order their first voucher appears, so keys A, B, A
        // give [v1, v3] then [v2].
        val groups = vouchers.groupBy {
            StackedKey(
                programName = it.programName.orEmpty(),
                mId = it.mId,
                status = it.status,
            )
        }
        // More than one group selects list mode; one group, or an empty voucher list, gives the
        // grid. With groups [v1, v3] and [v2], the list shows two rows and the first is tagged x2.
        val isListMode = groups.size > 1
        // Must be set before any holder is created, because onCreateViewHolder picks the holder
        // class from this flag and ignores viewType.
        adapter.setListMode(isListMode)
        binding.voucherList.layoutManager = if (isListMode) {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(requireContext(), 2)
        }
        if (isListMode) {
            // Spacing of 16dp, edges included, is added only for list rows; grid cards get no
            // decoration here.
            binding.voucherList.addItemDecoration(
                ListSpacingDecoration(
                    includeEdges = true,
                    spacing = dpToPxInt(16)
                )
            )
        }
        if (isListMode) {
            // Every adapter item is a non-empty list: groupBy never yields empty groups, and grid
            // mode wraps each voucher alone. This is what lets the adapter call first()
            // everywhere.
            adapter.items = groups.values.toMutableList()
        } else {
            adapter.items = vouchers.map { voucher -> listOf(voucher) }.toMutableList()
        }

        // Deletion happens only from the dialog's positive button. The negative action is empty.
        binding.deleteContainer.setOnClickListener {
            ConfirmationDialog.createWithTitle(getString(R.string.dialog_title_remove)) {
                setContent(getString(R.string.dialog_content_remove_e_voucher))
                setIconRes(R.drawable.dialog_delete_card)
                setPositiveText(getString(R.string.button_remove_card))
                // The action reads the adapter's current selection when the button is pressed, not
                // when the dialog opens.
                setPositiveAction(DeleteSelectedAction(adapter, this@StackedVoucherFragment))
                setNegativeText(getString(R.string.button_cancel))
                setNegativeAction {
                }
            }.showConfirmation(childFragmentManager)
        }
    }

    /**
     * Tells the selection library which item a touch lands on. Only grid cards report details, so
     * touches on list rows or empty space return null and select nothing. In list mode nothing can
     * be selected.
     */
    class VoucherItemDetailsLookup(
        private val recyclerView: RecyclerView,
    ) : ItemDetailsLookup<Long>() {
        override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            if (view != null) {
                val holder = recyclerView.getChildViewHolder(view)
                if (holder is VoucherAdapter.GridHolder) {
                    return holder.itemDetails()
                }
            }
            return null
        }
    }

    /**
     * Data class equality on all three fields is what makes two vouchers land in the same stack.
     */
    data class StackedKey(
        val programName: String,
        val mId: String,
        val status: String?,
    )

    /**
     * Holds the voucher list unpacked from the arguments and runs bulk deletes. walletApi and
     * database are resolved from the Koin root scope, with no qualifier or parameters, the first
     * time deleteBulk touches them.
     */
    internal class VoucherViewModel(arg: Bundle) : BaseViewModel() {
        internal val walletApi by lazy(RepositoryInjector(getKoin()._scopeRegistry.rootScope, null, null))
        internal val database by lazy(CacheDatabaseInjector(getKoin()._scopeRegistry.rootScope, null, null))

        /**
         * The non-null assertion makes construction throw when the bundle lacks ARG_VOUCHERS.
         */
        val vouchers: ArrayList<Voucher> = arg.getParcelableArrayList<Voucher>(ARG_VOUCHERS)!!

        /**
         * Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared first.
         * Cache rows for the ids are deleted only when the result is Resource.Success; any other
         * result leaves the database as it was. The result, whatever it is, reaches onResult on
         * the main dispatcher, where touching views is allowed.
         */
        fun deleteBulk(ids:MutableList<Long>, onResult: (Resource<ResponseBody>) -> Unit) {
            viewModelScope.launch {
                val req = DeleteBulkRequest(ids = ids)

                val res = safeNetworkCall {
                    walletApi.deleteBulkWallet(request = req)
                }

                if (res is Resource.Success) {
                    database.profileDao().deleteByIds(ids)
                }
                launch(Dispatchers.Main) {
                    onResult(res)
                }
            }
        }
    }

    class ViewModelFactory(
        private val fragment: StackedVoucherFragment,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores the requested class and always returns a VoucherViewModel. requireArguments
         * throws IllegalStateException if the fragment has no arguments.
         */
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VoucherViewModel(fragment.requireArguments()) as T
        }
    }

    class DeleteSelectedAction(
        private val adapter: VoucherAdapter,
        private val fragment: StackedVoucherFragment,
    ): () -> Unit {
        override fun invoke() {
            // The selected keys are copied before clearSelection below. Clearing first would leave
            // nothing to delete. Each key is the first voucher id of a card, as produced by
            // getItemId.
            val ids = adapter.selectionTracker.selection.toMutableList()

            fragment.loader?.show()
            adapter.selectionTracker.clearSelection()
            // The loader stays up until this callback runs on the main thread. The callback drops
            // the matching cards, passes the result to the fragment's handler and dismisses the
            // loader.
            fragment.viewModel.deleteBulk(ids) {
                adapter.removeItems(ids)
                fragment.handleResult(it)
                fragment.loader?.dismiss()
            }
        }
    }

    // Maps selection keys (stable item ids) to adapter positions and back.
    class ItemKeyProvider(private val adapter: VoucherAdapter): androidx.recyclerview.selection.ItemKeyProvider<Long>(
        androidx.recyclerview.selection.ItemKeyProvider.SCOPE_CACHED
    ) {
        override fun getKey(position: Int): Long? {
            // Same value as the adapter's stable id: the first voucher id of the stack at that
            // position.
            return adapter.getItemId(position)
        }

        override fun getPosition(key: Long): Int {
            // Linear scan over the stacks, where the first match wins. A key no stack starts with
            // gives NO_POSITION.
            adapter.items.forEachIndexed { index, voucherItems ->
                if (voucherItems.first().id == key) {
                    return index
                }
            }

            return RecyclerView.NO_POSITION
        }
    }

    /**
     * Each item is a stack of vouchers represented by its first voucher. That voucher's id is both
     * the stable item id and the selection key.
     */
    inner class VoucherAdapter(
        val onClick: (List<Voucher>) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Set in onAttachedToRecyclerView. selectionTracker is built from it on first access, so
         * that access must come after attachment or the lateinit read throws. onBindViewHolder
         * only runs after attachment, so grid binding meets this.
         */
        lateinit var recyclerView: RecyclerView

        /**
         * Any item may be selected, and keys are stored as Longs under the id "selectionVoucher".
         */
        val selectionTracker by lazy {
            SelectionTracker.Builder(
                "selectionVoucher",
                recyclerView,
                ItemKeyProvider(this),
                VoucherItemDetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything<Long>()
            ).build()
        }

        fun removeSelected(selection: List<Long>) {
            items.removeAll(items.filter { voucherGroup ->
                selection.contains(voucherGroup.first().id)
            })
            notifyDataSetChanged()
        }

        /**
         * Assigning a new list refreshes the whole adapter. addVouchers and appendVouchers mutate
         * the current list in place and do not go through this setter, so they trigger no refresh.
         */
        var items: MutableList<List<Voucher>> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

            init {
                // Set in init, before any RecyclerView observes this adapter. RecyclerView rejects
                // changing stable ids once observers are registered.
                setHasStableIds(true)
            }

        fun addVouchers(section: List<Voucher>) {
            items.add(section)
        }

        fun setVouchers(sections: List<List<Voucher>>) {
            this.items = sections.toMutableList()
        }

        fun appendVouchers(sections: List<List<Voucher>>) {
            this.items.addAll(sections)
        }

        fun removeItems(ids:List<Long>) {
            // Each id removes every stack whose first voucher has that id, and reassigns items, so
            // the setter refreshes once per id. An id that belongs to a voucher inside a stack but
            // not first in it removes nothing.
            for (id in ids) {
                items = items.filter {
                    it.first().id != id
                }.toMutableList()
            }
        }


        private var isListMode: Boolean = false

        /**
         * Affects only holders created after this call, since the holder class is chosen in
         * onCreateViewHolder.
         */
        fun setListMode(isListMode: Boolean) {
            this.isListMode = isListMode
            notifyDataSetChanged()
        }

        override fun getItemId(position: Int): Long {
            // Assumes a non-empty stack at that position, which the lists built in onViewCreated
            // guarantee.
            return items[position].first().id
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            // Kept before super so selectionTracker can be built as soon as anything reads it.
            this.recyclerView = recyclerView
            super.onAttachedToRecyclerView(recyclerView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vouchers = items[position]
            if (holder is GridHolder) {
                // Grid cards reflect the tracker's current state for their key. List rows are
                // always bound as unselected.
                holder.bind(vouchers, selectionTracker.isSelected(getItemId(position)))
            } else if (holder is ListHolder) {
                holder.bind(vouchers, false)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // All items share one viewType, so the flag alone decides between a row and a card.
            return if (isListMode) {
                ListHolder(parent)
            } else {
                GridHolder(parent)
            }
        }

        /**
         * A card for one stack in grid mode, bound from its first voucher.
         */
        inner class GridHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_item_e_voucher_grid, parent, false)
        ) {
            private val binding = ProgramItemBinding.bind(itemView)

            fun bind(vouchers: List<Voucher>, selected: Boolean) = with(binding) {
                val context = root.context

                // A stack of 3 shows "x3"; a single voucher hides the ribbon.
                if (vouchers.size > 1) {
                    ribText.text = "x${vouchers.size}"
                    ribText.show()
                } else {
                    ribText.hide()
                }

                val firstItem = vouchers.first()
                // A tap anywhere on the card is forwarded to the detail button, so both paths
                // reach onClick with the full stack.
                root.setOnClickListener {
                    seeDetailButton.callOnClick()
                }

                seeDetailButton.setOnClickListener {
                    onClick(vouchers)
                }

                // Glide caches both the source and the transformed image on disk and shows the
                // placeholder until loading finishes.
                Glide.with(context)
                    .load(firstItem.imageUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_image_default)
                    .into(ivImage)

                programNameText.text = firstItem.programName
                val expiryDate = firstItem.expiryDate
                // A null or blank expiry makes the date invisible rather than gone, so the card
                // keeps its layout.
                if (expiryDate.isNullOrBlank()) {
                    tvExpiredDate.invisible()
                } else {
                    tvExpiredDate.show()
                    tvExpiredDate.text =
                        "Exp. %s".format(DateUtils.formatDate(expiryDate))
                }

                // Both label views are reset because holders are recycled. bindStatus shows
                // clLabel again when the voucher is used or inactive.
                ivBehind.hide()
                clLabel.hide()
                bindStatus(
                    firstItem.isUsed,
                    firstItem.isActive,
                    firstItem.isSuspended,
                    firstItem.isExpired,
                )

                // Overlay and tick follow the selected flag passed in by onBindViewHolder.
                selectedView.visibility = if (selected) View.VISIBLE else View.GONE
                selectedImage.visibility = if (selected) View.VISIBLE else View.GONE
            }

            /**
             * The greyed state turns the image grayscale, uses the secondary color for name and
             * date, and gives the ribbon the same color at both ends. The normal state uses the
             * primary color for the name and two different ribbon end colors.
             */
            private fun applyColors(greyedOut: Boolean) {
                val context = binding.root.context
                if (greyedOut) {
                    val textColor = ContextCompat.getColor(context, R.color.text_secondary)
                    binding.ivImage.setGrayscale(true)
                    binding.programNameText.setTextColor(textColor)
                    binding.tvExpiredDate.setTextColor(textColor)
                    binding.ribText.startColor = Color.parseColor("#BEC8D1")
                    binding.ribText.endColor = Color.parseColor("#BEC8D1")
                } else {
                    val textColorActive = ContextCompat.getColor(context, R.color.text_primary)
                    val textColorInactive = ContextCompat.getColor(context, R.color.text_secondary)
                    binding.ivImage.setGrayscale(false)
                    binding.programNameText.setTextColor(textColorActive)
                    binding.tvExpiredDate.setTextColor(textColorInactive)
                    binding.ribText.startColor = Color.parseColor("#F7A100")
                    binding.ribText.endColor = Color.parseColor("#F96D01")
                }
            }

            private fun bindStatus(
                isUsed: Boolean,
                isActive: Boolean,
                isSuspended: Boolean,
                isExpired: Boolean,
            ) {
                // Used wins over everything. Otherwise an inactive voucher is labelled suspended,
                // then expired, then inactive. Only an active, unused voucher stays in full color
                // without a label. For example, isUsed=true with isActive=false shows the used
                // label, and an active voucher flagged expired still takes the full-color branch.
                when {
                    isUsed -> {
                        applyColors(true)
                        binding.clLabel.show()
                        binding.ivBehind.setImageResource(R.drawable.label_status_card_green_behind)
                        binding.statusFrontImage.setImageResource(R.drawable.label_status_green_end)
                        binding.statusText.setText(R.string.label_status_used)
                    }
                    !isActive -> {
                        applyColors(true)
                        binding.clLabel.show()
                        binding.ivBehind.setImageResource(R.drawable.label_status_card_red_behind)
                        binding.statusFrontImage.setImageResource(R.drawable.label_status_red_end)
                        binding.statusText.setText(
                            when {
                                isSuspended -> R.string.label_balance_suspended
                                isExpired -> R.string.label_balance_expired
                                else -> R.string.label_balance_inactive
                            }
                        )
                    }
                    else -> {
                        applyColors(false)
                        binding.clLabel.hide()
                    }
                }

                // The detail button is re-enabled on every bind, whatever the status.
                binding.seeDetailButton.isEnabled = true
            }

            fun itemDetails(): ItemDetailsLookup.ItemDetails<Long> =
                object : ItemDetailsLookup.ItemDetails<Long>() {
                    // Position is read when the library asks, so it follows moves. The key comes
                    // through getItemId, matching what ItemKeyProvider returns.
                    override fun getPosition(): Int = adapterPosition
                    override fun getSelectionKey(): Long? = this@VoucherAdapter.getItemId(getPosition())
                }

        }

        /**
         * A row for one stack in list mode, bound from its first voucher. It never shows a
         * selection.
         */
        inner class ListHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            WalletVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
            private val binding = WalletVoucherBinding.bind(itemView)

            fun bind(vouchers: List<Voucher>, selected: Boolean) = with(binding) {
                val voucher = vouchers.first()

                programNameText.text = voucher.programName
                brandText.text = voucher.brand
                tvMinTransaction.hide()
                // Only an unused, active voucher is shown in full color with its expiry date. Any
                // other voucher is greyed out, with the status label in place of the date.
                if (!voucher.isUsed && voucher.isActive) {
                    applyColors(false)
                    tvExpiredDate.show()
                    tvStatusVoucher.hide()

                    if (!voucher.expiryDate.isNullOrBlank()) {
                        val expLabel = itemView.context.getString(R.string.expired_on)
                        // Builds "<label> <date>" with only the date in bold. The span starts at
                        // the length after the label and its space and ends at the final length.
                        // The builder is then copied into an immutable SpannedString.
                        tvExpiredDate.text = SpannableStringBuilder().apply {
                            append("$expLabel ")
                            val startPos = length
                            append(toDisplayDate(voucher.expiryDate))
                            setSpan(
                                StyleSpan(Typeface.BOLD), startPos, length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }.let { SpannedString(it) }
                    } else {
                        binding.tvExpiredDate.text =
                            itemView.context.getString(R.string.label_no_expiry)
                    }
                } else {
                    applyColors(true)
                    tvExpiredDate.hide()
                    tvStatusVoucher.show()
                }

                ivImage.loadImage(
                    url = voucher.imageUrl,
                    centerCrop = false,
                    placeholder = R.drawable.no_image_voucher
                )

                // Used gets the green used label. Otherwise an inactive or expired voucher is
                // labelled suspended, then expired, then inactive. For example, an unused, active
                // voucher with isExpired=true keeps the full-color date from above and still gets
                // the red expired label here.
                if (voucher.isUsed) {
                    tvStatusVoucher.show()
                    tvStatusVoucher.text = itemView.context.resources.getString(R.string.label_status_used)
                    tvStatusVoucher.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.label_status_green)
                } else if (!voucher.isActive || voucher.isExpired) {
                    tvStatusVoucher.show()
                    when {
                        voucher.isSuspended -> {
                            tvStatusVoucher.setText(R.string.label_balance_suspended)
                            tvStatusVoucher.background = ContextCompat.getDrawable(
                                itemView.context, R.drawable.label_status_purple
                            )
                        }
                        voucher.isExpired -> {
                            tvStatusVoucher.setText(R.string.label_balance_expired)
                            tvStatusVoucher.background = ContextCompat.getDrawable(
                                itemView.context, R.drawable.label_status_red
                            )
                        }
                        else -> {
                            tvStatusVoucher.setText(R.string.label_balance_inactive)
                            tvStatusVoucher.background = ContextCompat.getDrawable(
                                itemView.context, R.drawable.label_status_black
                            )
                        }
                    }
                }

                // Same count ribbon as the grid card: "x2" for a two-voucher stack, hidden for
                // one.
                if (vouchers.size > 1) {
                    ribText.text = "x${vouchers.size}"
                    ribText.show()
                } else {
                    ribText.hide()
                }

                // The option button and selection tick are always hidden in list mode. A tap
                // anywhere on the row passes the full stack to onClick.
                bOptionVoucher.hide()
                ivSelected.hide()
                root.setOnClickListener {
                    onClick(vouchers)
                }
            }

            /**
             * Like the grid version, but it also colors the brand text and takes both ribbon ends
             * from color resources.
             */
            private fun applyColors(greyedOut: Boolean) {
                val context = binding.root.context
                if (greyedOut) {
                    val textColor = ContextCompat.getColor(context, R.color.text_secondary)
                    binding.ivImage.setGrayscale(true)
                    binding.programNameText.setTextColor(textColor)
                    binding.brandText.setTextColor(textColor)
                    binding.tvExpiredDate.setTextColor(textColor)
                    binding.ribText.startColor =
                        ContextCompat.getColor(context, R.color.text_tertiary)
                    binding.ribText.endColor =
                        ContextCompat.getColor(context, R.color.text_tertiary)
                } else {
                    val textColorActive = ContextCompat.getColor(context, R.color.text_primary)
                    val textColorInactive = ContextCompat.getColor(context, R.color.text_secondary)
                    binding.ivImage.setGrayscale(false)
                    binding.programNameText.setTextColor(textColorActive)
                    binding.brandText.setTextColor(textColorActive)
                    binding.tvExpiredDate.setTextColor(textColorInactive)
                    binding.ribText.startColor =
                        ContextCompat.getColor(context, R.color.colorSecondaryLight)
                    binding.ribText.endColor =
                        ContextCompat.getColor(context, R.color.orange)
                }
            }

        }

    }

    private object StackedBindingFactory : (View) -> FragmentStackedEvoucherListBinding {
        override fun invoke(view: View): FragmentStackedEvoucherListBinding {
            return FragmentStackedEvoucherListBinding.bind(view)
        }
    }

    private object NoOpAction: () -> Unit {
        override fun invoke() {}
    }

    /**
     * Supplies this fragment as the ViewModelStoreOwner that ViewModelStoreProvider reads from.
     */
    class FragmentOwnerProvider(private val fragment: Fragment): () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStore {
        /**
         * The store is read only when the provider is invoked, which happens when viewModel is
         * first used.
         */
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    class RepositoryInjector(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : () -> WalletApi {
        /**
         * Serves as the initializer of the walletApi lazy, resolving WalletApi from the given
         * scope on its single call.
         */
        override fun invoke(): WalletApi {
            return scope.get(WalletApi::class, qualifier, parameters)
        }
    }

    class CacheDatabaseInjector(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : () -> CacheDatabase {
        /**
         * Serves as the initializer of the database lazy, resolving CacheDatabase from the given
         * scope on its single call.
         */
        override fun invoke(): CacheDatabase {
            return scope.get(CacheDatabase::class, qualifier, parameters)
        }
    }
}
