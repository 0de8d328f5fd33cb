/*
 * Shows the country list in a bottom sheet with a search field above it. Each edit of the field is
 * written into the view model's query, and the view model's filteredCountries is pushed into the
 * private adapter. The adapter rebuilds every row on each update. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package app.ui.countrycode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryCodeItemBinding
import app.binding.CountryCodeSheetBinding
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The dial-code picker the phone inputs open: a sheet with a search field over the list of
 * countries (CountryCodeViewModel, seeded from country_code.json). Tapping a country hands it to
 * [listener] and closes the sheet; the close button closes it without a choice.
 */
class CountryCodeFragment(
    private val listener: OnCountryCodeSelectedListener? = null
) : BottomSheetDialogFragment() {

    /**
     * Implemented by whoever opens the sheet; it is called once per tapped row, just before the
     * sheet dismisses itself.
     */
    interface OnCountryCodeSelectedListener {
        fun onCountryCodeSelected(countryCode: CountryCode)
    }

    /**
     * Scoped to this fragment by viewModels(), so the query and the filtered list live as long as
     * the sheet does.
     */
    private val viewModel: CountryCodeViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var binding: CountryCodeSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.eldarel.tsumoro.R.layout.country_code_sheet, container, false)
        return CountryCodeSheetBinding.bind(view).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the field, so the setup below uses a non-null binding; if the view was never
        // created it does nothing.
        val binding = binding ?: return
        val adapter = CountryAdapter { country ->
            listener?.onCountryCodeSelected(country)
            // With no listener the tap still closes the sheet, so nothing is reported.
            dismiss()
        }
        binding.countryCodeList.layoutManager = LinearLayoutManager(requireContext())
        binding.countryCodeList.adapter = adapter
        binding.close.setOnClickListener { dismiss() }
        // A null Editable becomes a null query rather than an empty string.
        binding.filter.doAfterTextChanged { viewModel.getQueryText().value = it?.toString() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null list
        // is shown as an empty one.
        viewModel.filteredCountries.observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
    }

    override fun onDestroyView() {
        // Cleared before super so no later callback reaches the views being torn down.
        binding = null
        super.onDestroyView()
    }

    private class CountryAdapter(
        private val onClick: (CountryCode) -> Unit
    ) : RecyclerView.Adapter<CountryAdapter.Holder>() {

        private var items: List<CountryCode> = emptyList()

        /**
         * Replaces the whole list and redraws every row without diffing, so each filter change
         * rebinds all visible rows.
         */
        fun submit(list: List<CountryCode>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CountryCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = items[position]
            // The stored code carries no plus sign, so a dialCode of 62 shows as "+62".
            holder.binding.codeText.text = "+${country.dialCode}"
            holder.binding.nameText.text = country.name
            // The listener is set again on every bind so a recycled row reports the country it
            // currently shows.
            holder.binding.root.setOnClickListener { onClick(country) }
        }

        class Holder(val binding: CountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
