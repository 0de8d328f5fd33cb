package app.wallet.session

import androidx.lifecycle.MutableLiveData
import com.eldarel.wallet.base.BaseViewModel

class WalletSession : BaseViewModel() {

    companion object {}

    /**
     * Nothing reads the created LiveData, so this block has no lasting effect.
     */
    init {
        // The created LiveData is not kept.
        MutableLiveData<Boolean>()
    }
}
