/*
 * A suspend function object that, when run, re-enables the given view. It then navigates the card
 * buttons fragment to the offer activity destination, passing the intent's extras as arguments.
 */
package app.cardmenu

import android.content.Intent
import android.view.View
import com.eldarel.tsumoro.R
import kotlinx.coroutines.CoroutineScope

internal class NavigateOfferCoroutine(
    private val view: View,
    private val fragment: CardButtonsFragment,
    private val intent: Intent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.isEnabled = true
        fragment.navigate(
            R.id.action_cardDetailFragment_to_mglActivity, intent.extras
        )
    }

}
