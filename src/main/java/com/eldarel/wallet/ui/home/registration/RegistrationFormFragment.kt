package com.eldarel.wallet.ui.home.registration

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RegisterFormBinding
import app.wallet.api.Resource
import cardregistration.FormFieldAdapter
import cardregistration.RegistrationCardViewModel
import com.eldarel.common.model.app.FormField
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.PrefKey
import java.util.Calendar
import java.util.Locale

/**
 * The card registration form of RegistrationCardActivity: the fields the card's program asks for
 * (built by RegistrationCardViewModel from the card detail), filled in by the member and sent with
 * the submit button. A completed registration ends the activity with RESULT_OK and has the card
 * detail that asked for it load the card again.
 */
class RegistrationFormFragment : BaseFragment2(R.layout.register_form) {

    /** The activity's view model (RegistrationCardActivity creates it with the card number). */
    val viewModel: RegistrationCardViewModel by activityViewModels()

    private val adapter by lazy { FormFieldAdapter(onClick = ::onFieldClick) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RegisterFormBinding.bind(view)

        binding.customerFormList.layoutManager = LinearLayoutManager(requireContext())
        binding.customerFormList.adapter = adapter
        binding.policyShimmer.visibility = View.GONE

        viewModel.cards.observe(viewLifecycleOwner) { fields -> adapter.setItems(fields.orEmpty()) }
        viewModel.cardDetail.observe(viewLifecycleOwner) { detail ->
            detail?.let { viewModel.loadCustomerForm(requireContext(), it) }
        }
        viewModel.detailStatus.observe(viewLifecycleOwner) { status ->
            binding.submitButton.isEnabled = status is Resource.Success
            if (status is Resource.Error) showMessage(status.toString())
        }

        binding.submitButton.setOnClickListener { submit() }

        if (savedInstanceState == null) viewModel.fetchCardDetail()
    }

    private fun submit() {
        viewModel.submitCard { action ->
            activity?.runOnUiThread {
                when (action) {
                    is RegistrationCardViewModel.CardAction.Submitting -> loader?.show()
                    is RegistrationCardViewModel.CardAction.Completed -> {
                        loader?.dismiss()
                        // the card detail behind loads the card when it is back in front (the result can reach a
                        // request of its screen still open, such as a permission prompt, instead of it)
                        (requireActivity().application as TadaApp).securePrefs.edit { putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true) }
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                    is RegistrationCardViewModel.CardAction.Incomplete -> {
                        loader?.dismiss()
                        showMessage(getString(R.string.hint_register_fill_answer))
                    }
                    is RegistrationCardViewModel.CardAction.InvalidEmail -> {
                        loader?.dismiss()
                        showMessage(getString(R.string.error_invalid_email))
                    }
                    is RegistrationCardViewModel.CardAction.Failure -> {
                        loader?.dismiss()
                        showMessage(action.error.toString())
                    }
                }
            }
        }
    }

    /** Fields that are picked rather than typed: a date, or one of the field's options. */
    private fun onFieldClick(field: FormField) {
        if (field.isReadOnly) return
        when (field.type) {
            FormField.FieldType.DATE -> pickDate(field)
            FormField.FieldType.SELECT, FormField.FieldType.RADIO -> pickOption(field)
            else -> Unit
        }
    }

    private fun pickDate(field: FormField) {
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            StringResultHandler(this, field)(date)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickOption(field: FormField) {
        val options = field.options.orEmpty()
        if (options.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setTitle(field.title)
            .setItems(options.map { it.title ?: it.value }.toTypedArray()) { dialog, which ->
                val option = options[which]
                viewModel.updateCard(field.key, option.title ?: option.value, option.value)
                dialog.dismiss()
            }
            .show()
    }

    private fun showMessage(message: String) {
        if (message.isNotBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
