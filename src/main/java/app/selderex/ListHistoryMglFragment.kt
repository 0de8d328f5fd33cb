/*
 * Shows one tab of lead-generation history. The tab title picks the status to fetch, and a
 * Parcelable argument supplies the empty-state image and captions. newInstance puts the Model into
 * the arguments, model reads it back lazily, and the view model is built from the host activity's
 * view model plus that title. onViewCreated binds a RecyclerView to viewModel.data and the
 * swipe-refresh spinner to viewModel.result, where a refresh reruns the API call. The arguments
 * must be set before the view model is first used, because building it reads model.tabTitle.
 */
package app.selderex

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPxInt
import app.analytics.handleResource
import app.analytics.lazyViewModel
import app.ui.binding2.HistoryListBinding
import app.ui.decor.BottomSpacingDecoration
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.garudamiles.MGLViewModel as MglViewModel
import androidx.lifecycle.map
import com.eldarel.tsumoro.mgl.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import app.livedata.ApiCall
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.inject
import com.eldarel.wallet.utils.view.viewBinding

class ListHistoryMglFragment : BaseFragment2(R.layout.mgl_fragment_list_history_sales) {

    /**
     * Holds the tab title plus its empty-state resources, parcelled by hand so the whole object
     * can travel in the fragment arguments.
     */
    data class Model(
        val tabTitle: String,
        val empty: Empty,
    ) : Parcelable {

        data class Empty(
            @DrawableRes val drawableRes: Int,
            @StringRes val captionRes: Int,
            @StringRes val subcaptionRes: Int,
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Empty> {

                override fun createFromParcel(parcel: Parcel): Empty {
                    // Reads the three ints in exactly the order writeToParcel writes them
                    // (drawable, caption, subcaption); changing one order without the other would
                    // swap resources.
                    return Empty(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Empty?> {
                    return arrayOfNulls(size)
                }

            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(drawableRes)
                parcel.writeInt(captionRes)
                parcel.writeInt(subcaptionRes)
            }

        }

        companion object CREATOR : Parcelable.Creator<Model> {

            override fun createFromParcel(parcel: Parcel): Model {
                // Reads the title first, then lets Empty read the rest of the same parcel,
                // mirroring writeToParcel below.
                return Model(
                    parcel.readString()!!,
                    Empty.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Model?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tabTitle)
            // Empty's ints follow the title directly in the same parcel, so reading must keep this
            // sequence.
            empty.writeToParcel(parcel, flags)
        }

    }


    companion object {

        fun newInstance(model: Model): ListHistoryMglFragment {
            return ListHistoryMglFragment().apply {
                // The key "res_drawable" must match the one model reads back; both places have to
                // change together.
                arguments = bundleOf("res_drawable" to model)
            }
        }
    }

    private val binding: HistoryListBinding by viewBinding(ViewBindingFactory)

    val model: Model by lazy {
        // Throws if the fragment was created without newInstance, since the arguments or the
        // stored Model would be missing.
        requireArguments().getParcelable<Model>("res_drawable")!!
    }

    private val viewModel: HistoryMglViewModel by lazyViewModel {
        // Casts the host to MGLActivity, so this fragment cannot be shown in any other activity.
        val mglVm: MglViewModel = (requireActivity() as com.eldarel.mgl.MGLActivity).viewModel
        HistoryMglViewModel(mglVm, model.tabTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives the resolved status string, e.g. "approved" for the second tab
        // title.
        val adapter = RewardHistoryAdapter(viewModel.getStatus())

        binding.emptyStateImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), model.empty.drawableRes)
        )

        binding.emptyCaption.setText(getString(model.empty.captionRes))

        binding.emptySubcaption.setText(getString(model.empty.subcaptionRes))

        binding.historyList.run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter

            addItemDecoration(BottomSpacingDecoration(8.dpToPxInt()))
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Reruns the history request; the spinner is then driven by the result observer below.
            viewModel.result.refresh()
        }

        viewModel.data.observe(viewLifecycleOwner) { data ->
            adapter.setItems(data ?: emptyList())
            // The empty state shows only for a loaded list without entries
            binding.emptyStateLayout.isVisible = !(data == null || data.isNotEmpty())
        }

        viewModel.result.observe(viewLifecycleOwner) { res ->
            binding.swipeRefresh.isRefreshing = res is Resource.Loading
            // Every resource state, not only errors, is handed to handleResource.
            handleResource(this, res)
        }
    }

    class HistoryMglViewModel(mglVm: MglViewModel, title: String) : BaseViewModel() {

        /**
         * Case-insensitive match against the first three entries of tab_history_lead; a title
         * matching entry 2 gives "rejected", while an unmatched title throws when the view model
         * is constructed.
         */
        private val status = when {
            title.equals(getTabTitle(0), true) -> "pending"
            title.equals(getTabTitle(1), true) -> "approved"
            title.equals(getTabTitle(2), true) -> "rejected"
            else -> error("undefined")
        }

        private val historyRepo: WalletApi by inject()

        /**
         * The lambda reads mglVm.cardMaskedId each time the call runs, so a refresh uses the
         * current card.
         */
        private val historyResult = ApiCall(scope) {
            historyRepo.getLeadGenerationsHistory(
                maskedCardId = mglVm.cardMaskedId,
                status = status,
            )
        }

        /**
         * Unwraps the response's data list, yielding null when the response itself is null, which
         * keeps the empty state hidden.
         */
        private object DataListMapper : (LeadGenerationsHistoryResponse?) -> List<LeadGenerationsHistoryResponse.Data>? {

            override fun invoke(data: LeadGenerationsHistoryResponse?): List<LeadGenerationsHistoryResponse.Data>? {
                return data?.data
            }

        }

        private val historyData = historyResult.result.map(DataListMapper)

        private fun getTabTitle(position: Int): String {
            // Throws if the array holds fewer entries than the requested position.
            return app.resources.getStringArray(com.eldarel.tsumoro.R.array.tab_history_lead)
                .get(position)
        }

        val data: LiveData<List<LeadGenerationsHistoryResponse.Data>?>
            get() = historyData

        val result: ApiCall<LeadGenerationsHistoryResponse>
            get() = historyResult

        fun getStatus() = status

    }

    private object ViewBindingFactory : (View) -> HistoryListBinding {

        /**
         * Binds to the already inflated fragment view instead of inflating a new one.
         */
        override fun invoke(view: View): HistoryListBinding {
            return HistoryListBinding.bind(view)
        }

    }
}
