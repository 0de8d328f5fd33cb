package app.cardmenu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonBottomTextBinding
import app.binding.CardButtonsBinding
import app.model.ButtonModel
import com.eldarel.common.model.network.response.ResponseGetReward
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.app.AppDatabase

/**
 * The card menu (section tag "buttons" of the card detail): the card's action buttons laid out in
 * rows of [COLUMNS], built by [CardMenuViewModel] from the shared card state. A tap runs the
 * button's click handler with this fragment, which the handlers use to navigate, open the
 * catalog or the shop, and show their results.
 */
class CardButtonsFragment : BaseCardDetailFragment<CardButtonsFragment.ButtonsViewModel>(R.layout.fragment_card_buttons) {

    /** The card's view model as the menu handlers reach it. */
    class ButtonsViewModel : BaseCardDetailFragment.BaseViewModel() {
        /** The app database (the registered user, for the name the offer and sell features show). */
        val database: AppDatabase get() = appDatabase
    }

    override val vm by viewModels<ButtonsViewModel>()

    private val menuVm by viewModels<CardMenuViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CardMenuViewModel(parentVm) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CardButtonsBinding.bind(view)
        menuVm.menuItems.observe(viewLifecycleOwner) { buttons ->
            bindButtons(binding.tableLayout, buttons.orEmpty())
            pendingCallback?.let { callback ->
                pendingCallback = null
                callback()
            }
        }
    }

    /** Run once, after the next time the buttons are laid out (the food-order showcase). */
    private var pendingCallback: (() -> Unit)? = null

    fun setPendingCallback(callback: () -> Unit) {
        pendingCallback = callback
    }

    /** The button cell tagged [tag] (for example "food-order"), if shown. */
    fun findViewByTag(tag: String): View? = view?.findViewWithTag(tag)

    private fun bindButtons(table: TableLayout, buttons: List<ButtonModel>) {
        table.removeAllViews()
        table.isStretchAllColumns = true
        buttons.chunked(COLUMNS).forEach { rowButtons ->
            val row = TableRow(requireContext())
            rowButtons.forEach { model ->
                val cell = ButtonBottomTextBinding.inflate(layoutInflater, row, false)
                cell.tvName.text = model.text
                cell.ivIcon.setImageURI(model.iconUri)
                cell.tvBadge.text = model.badge
                cell.tvBadge.visibility = if (model.badge.isNullOrBlank()) View.GONE else View.VISIBLE
                cell.root.tag = model.tag
                cell.root.isEnabled = model.isEnabled
                cell.root.alpha = if (model.isEnabled) 1f else DISABLED_ALPHA
                if (model.isEnabled) {
                    cell.root.setOnClickListener { v -> model.clickListener(v, this) }
                }
                row.addView(cell.root, TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // Short last rows keep the cell width of the full rows.
            repeat(COLUMNS - rowButtons.size) {
                row.addView(View(requireContext()), TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            table.addView(row)
        }
    }

    /**
     * The result of claiming points for an outside purchase: the reward received on the card (the
     * card then loads again with its new balance), or the reason it was refused.
     */
    fun showRewardResult(
        hasError: Boolean,
        cardTitle: String?,
        itemName: ResponseGetReward? = null,
        errorMessage: String? = null,
    ) {
        val context = context ?: return
        if (!hasError) parentVm.reload()
        val title = if (hasError) getString(R.string.something_went_wrong) else cardTitle
        val message = if (hasError) errorMessage else itemName?.rewardName ?: itemName?.message
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val COLUMNS = 4
        private const val DISABLED_ALPHA = 0.4f
    }
}
