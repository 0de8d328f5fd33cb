package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.SortFilter

/**
 * The sort and price filter a catalog host (CatalogActivity, FranchiseeActivity) shares with its
 * SortFilterFragment: the fragment writes [state] on Apply, the host's view model reads [_state].
 * It starts at [SortFilter.DEFAULT].
 */
class WalletStateViewModel : ViewModel() {
    val state: MutableLiveData<SortFilter> = MutableLiveData(SortFilter.DEFAULT)

    /** The same state, read-only, as the repositories take it. */
    val _state: LiveData<SortFilter> get() = state
}
