/*
 * Resolves card detail dependencies from the Koin scope with the id card_detail, either right away
 * or lazily.
 */
package app.attachment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import org.koin.android.ext.android.getKoin
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

fun KoinComponent.cardDetailScope(): Scope =
    getKoin().getScope("card_detail")

fun Fragment.fragmentCardDetailScope(): Scope =
    getKoin().getScope("card_detail")

fun KoinComponent.injectCardDetailRepo(): Lazy<CardDetailRepo> {
    // The scope is looked up now, when this is called; only the get from that scope waits until
    // the Lazy is first read.
    val scope = cardDetailScope()
    return lazy { scope.get() }
}

fun KoinComponent.injectCardDetailLiveData(): Lazy<LiveData<CardDetail>> {
    val scope = cardDetailScope()
    return lazy { scope.get() }
}

fun KoinComponent.provideCardDetailRepo(): CardDetailRepo {
    return cardDetailScope().get()
}
