/*
 * A suspend function object that navigates the card buttons fragment to the sell destination,
 * passing the intent's extras. Unlike the offer variant, it changes no view.
 */
package app.cardmenu

import android.content.Intent
import com.eldarel.tsumoro.R
import kotlinx.coroutines.CoroutineScope

internal class NavigateSellCoroutine(
    private val fragment: CardButtonsFragment,
    private val intent: Intent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.navigate(
            R.id.action_cardDetailFragment_to_franchiseeActivity, intent.extras
        )
    }

}
