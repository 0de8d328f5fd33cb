/*
 * Collects a PIN, sends it with the current card's number and name to the wallet API, and reports
 * the outcome. Completing the PIN input triggers doChangePin, which runs the call in a LiveData
 * block on IO, refreshes the card repository after a success, and feeds Loading and then the final
 * result to handleResult. handleResult toggles the progress dialog, closes this dialog on success
 * and writes an error message into the layout on failure.
 */
package app.wallet.pin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.analytics.showError
import app.analytics.showToast
import app.attachment.injectCardDetailLiveData
import app.attachment.provideCardDetailRepo
import app.binding.ChangePinBinding
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import org.koin.core.KoinComponent
import com.eldarel.common.model.network.request.ChangePinRequest
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import ui.LoadingDialog

class ChangePinDialog : DialogFragment(), KoinComponent {

    private val viewModel: LiveData<CardDetail> by injectCardDetailLiveData()
    private fun doChangePin(pin: String) {
        // Without a loaded card detail there is nothing to send, so the PIN is dropped silently.
        val cardDetail = getCardDetailLiveData().value ?: return
        hideKeyboard()
        val request = ChangePinRequest(
            cardNumber = cardDetail.cardNumber,
            cardName = cardDetail.cardName,
            pin = pin
        )
        val progressDialog = LoadingDialog().create(requireContext())
        // The block emits Loading first so the progress dialog appears, then the network result;
        // on success the repository refresh is called before the result is emitted.
        liveData(requireActivity().lifecycleScope.coroutineContext + Dispatchers.IO) {
            emit(Resource.Loading)
            val response = safeNetworkCall {
                val walletApi = getKoin()._scopeRegistry.rootScope.get<WalletApi>(WalletApi::class, null, null)
                walletApi.changePin(request = request)
            }
            if (response is Resource.Success) {
                this@ChangePinDialog.provideCardDetailRepo().refresh()
            }
            emit(response)
        }.observe(viewLifecycleOwner, { handleResult(progressDialog, it) })

    }

    private fun handleResult(
        progressDialog: AlertDialog?,
        resource: Resource<CardDetailResponse.Card>
    ) {
        // Any state other than Loading, including Error, dismisses the progress dialog.
        if (resource is Resource.Loading) {
            progressDialog?.show()
        } else progressDialog?.dismiss()
        if (resource is Resource.Success) {
            showToast(R.string.message_change_pin_success)
            dismiss()
        } else if (resource is Resource.Error) {
            // The callback writes the response message into the error text view, or "Error" when
            // the response or its message is null; nothing is written once the view is gone.
            showError(resource) { response ->
                view?.findViewById<TextView>(R.id.activity_change_pin_error_desc)?.text =
                    response?.message ?: "Error"
            }

        }
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so it returns
        // early.
        val view = activity?.currentFocus ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onPinResult(success: Boolean, pin: String) {
        // An unsuccessful completion from the PIN input is ignored and the dialog stays open.
        if (success) doChangePin(pin)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun getCardDetailLiveData(): LiveData<CardDetail> = viewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChangePinBinding.inflate(inflater, container, false)
        binding.pinInput.setOnCompleteListener { success, pin ->
            onPinResult(
                success,
                pin
            )
        }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        return binding.root
    }
}
