/*
 * Invalidates the factory's current page source, if one exists, so paging reloads.
 */
package com.eldarel.garudamiles

internal class InvalidateAction(private val factory: MGLViewModel.ItemDataSourceFactory) : () -> Unit {
    override fun invoke() {
        factory.pageSourceLiveData.value?.invalidate()
    }
}
