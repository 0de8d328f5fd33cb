/*
 * Shows the injected card detail's name in a dialog and hands off to ChangePinDialog when the
 * change-pin button is pressed. The card detail is rebound on every emission while the view lives,
 * and the click closes this dialog after opening the next one.
 */
package app.wallet.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.analytics.hideKeyboard
import app.attachment.injectCardDetailLiveData
import app.binding.DialogShowPinBinding
import org.koin.core.KoinComponent
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class CardDetailDialog : DialogFragment(), KoinComponent {

    /**
     * Card detail stream supplied by the injection delegate; ChangePinDialog obtains its card
     * detail through the same delegate.
     */
    private val viewModel: LiveData<CardDetail> by injectCardDetailLiveData()

    private fun bindCardName(binding: DialogShowPinBinding, it: CardDetail?) {
        // A null emission leaves the button text unchanged.
        it?.let { binding.editPinButton.text = it.cardName }
    }

    private fun onChangePinClick(view: View) {
        ChangePinDialog().show(requireActivity().supportFragmentManager, null)
        this.hideKeyboard()
        dismiss()
    }

    fun getCardDetailLiveData(): LiveData<CardDetail> = viewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogShowPinBinding.inflate(inflater, container, false)

        getCardDetailLiveData().observe(viewLifecycleOwner, {
            bindCardName(binding, it)
        })

        binding.changePinButton.setOnClickListener { onChangePinClick(it) }
        return binding.root
    }
}
