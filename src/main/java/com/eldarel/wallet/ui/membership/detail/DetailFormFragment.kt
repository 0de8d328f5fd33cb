package com.eldarel.wallet.ui.membership.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.eldarel.common.model.app.FormField
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.City
import databinding.FragmentFormOpenMembershipBinding
import picker.CityPicker

/**
 * A fragment that will display detail form of a given membership
 */
class DetailFormFragment : Fragment(R.layout.fragment_form_open_membership) {

    /**
     * Scoped to the parent fragment's store, so this form shares one DetailViewModel instance with
     * its parent and sibling fragments instead of creating its own.
     */
    private val viewModel: DetailViewModel by createViewModelLazy(
        DetailViewModel::class,
        ViewModelStoreProvider(::requireParentFragment)
    )
    private val binding by viewBinding(FragmentBindingFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row heights vary by field type, so the list size is not treated as fixed.
        binding.formRecyclerView.setHasFixedSize(false)
        // With no item animator, rows updated by submitList redraw in place without change
        // animations.
        binding.formRecyclerView.itemAnimator = null

        // The adapter is built once, on the first emission; later lists only go through submitList
        // so the existing adapter and its listeners are reused.
        viewModel.formFieldsLiveData.observe(viewLifecycleOwner) { newList ->
            val adapter = binding.formRecyclerView.adapter as? FieldsAdapter
            if (adapter == null) {
                binding.formRecyclerView.setViewAdapter(
                    FieldsAdapter(
                        fields = newList,
                        openFormListener = viewModel,
                        selectListener = ResultSelectListener(
                            fragment = this,
                            formField = FormField.COUNTRY_OF_BIRTH
                        ),
                        citySelectListener = CitySelectListener(
                            fragment = this,
                            formField = FormField.CITY_OF_BIRTH
                        )
                    )
                )
            } else {
                adapter.submitList(newList)
            }
        }
    }

    /** Binds the fragment's root view to its generated binding. */
    private object FragmentBindingFactory : (View) -> FragmentFormOpenMembershipBinding {
        override fun invoke(p0: View): FragmentFormOpenMembershipBinding =
            FragmentFormOpenMembershipBinding.bind(p0)
    }

    /** Supplies the view model store of the owner returned by [ownerProducer]. */
    class ViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        /**
         * The owner is resolved on each call, so the parent fragment is only required once the
         * view model is first accessed.
         */
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    class CitySelectListener(
        private val fragment: DetailFormFragment,
        private val formField: FormField
    ) : CityPicker.Listener {
        override fun onCitySelected(city: City) {
            // A city with a null name is ignored and leaves the field unchanged.
            city.name?.let {
                // The city name serves as both the stored value and the displayed text.
                fragment.viewModel.updateField(
                    field = formField,
                    value = it,
                    display = it,
                    false
                )
            }
        }
    }

    /**
     * Writes the picked string into the country-of-birth field as both value and display text.
     */
    private class ResultSelectListener(
        private val fragment: DetailFormFragment,
        private val formField: FormField
    ) : (String) -> Unit {
        override fun invoke(result: String) {
            fragment.viewModel.updateField(
                field = formField,
                value = result,
                display = result,
                false
            )
        }
    }
}
