/*
 * When invoked, shows a selection bottom sheet listing each lead generation by its title. When one
 * is picked, it builds an intent for that item and navigates to the offer activity destination.
 * The three strings are passed unchanged into the intent builder.
 */
package app.cardmenu

import android.view.View
import app.dialog2.SelectionBottomSheet
import app.bundle.DynamicFeature
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.CoroutineScope

internal class OfferSelectionCoroutine(
    private val view: View,
    private val list: List<CardDetail.LeadGeneration>,
    private val fragment: CardButtonsFragment,
    private val firstString: String,
    private val secondString: String,
    private val thirdString: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Holds the navigation inputs, so the sheet's listener can be a bound method reference.
     */
    private class MglSelectionCallback(
        private val fragment: CardButtonsFragment,
        private val firstString: String,
        private val secondString: String,
        private val thirdString: String
    ) {
        fun onMglSelected(mgl: CardDetail.LeadGeneration) {
            val context = fragment.requireContext()
            // The strings go in the order first string, selected item, second string, third
            // string.
            val intent = DynamicFeature.MglFeature.buildIntent(context, firstString, mgl, secondString, thirdString)
            fragment.navigate(
                R.id.action_cardDetailFragment_to_mglActivity, intent.extras
            )
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        view.isEnabled = true
        // Null titles show as empty strings. The labels stay index-aligned with list.
        val programList = list.map { it.title.orEmpty() }
        val title = fragment.getString(R.string.label_select_program)
        val subtitle = fragment.getString(R.string.subtitle_mgl_multiple_program)
        val bottomSheet =
            SelectionBottomSheet.newInstance(list, programList, title, subtitle)
        val theCallback = MglSelectionCallback(
            fragment,
            firstString,
            secondString,
            thirdString
        ).let { recv -> recv::onMglSelected }
        bottomSheet.setListener(theCallback)
        // The sheet is attached to the fragment's child manager under the tag "mgls".
        bottomSheet.show(fragment.childFragmentManager, "mgls")
    }

}
