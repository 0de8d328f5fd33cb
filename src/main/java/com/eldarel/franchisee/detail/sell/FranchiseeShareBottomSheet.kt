/*
 * Shows a bottom sheet for picking a share channel for an ambassador program, or for one of its
 * items when the arguments carry a positive item id. Picking a channel asks the activity-scoped
 * FranchiseeViewModel for a share message. A loading dialog is shown while the resource is
 * loading. On success, a ShareRequest is built and handed to the host FranchiseeActivity; on
 * error, the error is shown and the sheet closes. The arguments must come from createArgs or
 * createArgsForItem, because shareWith reads ARG_ID through requireArguments.
 */
package com.eldarel.franchisee.detail.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.franchisee.FranchiseeActivity
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import app.wallet.api.Resource
import app.ui.binding.FragmentFranchiseeShareBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import share.ShareRequest
import ui.LoadingDialog
import app.analytics.showError

class FranchiseeShareBottomSheet: BottomSheetDialogFragment() {

    /**
     * sharedViewModel returns the instance scoped to the host activity, so the sheet and the
     * activity share its state.
     */
    private val viewModelLazy = sharedViewModel<FranchiseeViewModel>()
    /**
     * The dialog is built on first access, which needs the fragment to be attached to a context.
     */
    private val loaderLazy = lazy { LoadingDialog().create(requireContext()) }

    /**
     * If the ambassador program is tagged to a specific item, display items specific message.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFranchiseeShareBinding.inflate(inflater, container, false)
        // Bundle.getInt returns 0 for a missing key, so arguments from createArgs give 0 here and
        // select the general texts. The value is null only when there are no arguments.
        val itemId = arguments?.getInt("ARG_ITEM_ID")
        binding.tvTitle.setText(
            if ((itemId ?: 0) > 0) R.string.title_virtual_franchise_share_item
            else R.string.title_virtual_franchise_share)
        binding.tvSubtitle.setText(
            if ((itemId ?: 0) > 0) R.string.subtitle_virtual_franchise_share_item
            else R.string.subtitle_virtual_franchise_share)

        binding.btFacebook.setOnClickListener { shareWith(ShareRequest.ShareChannel.FB) }
        binding.btLine.setOnClickListener { shareWith(ShareRequest.ShareChannel.LINE) }
        binding.btMessenger.setOnClickListener { shareWith(ShareRequest.ShareChannel.MESSENGER) }
        binding.btLinkedIn.setOnClickListener { shareWith(ShareRequest.ShareChannel.LINKEDIN) }
        binding.btCopyLink.setOnClickListener { shareWith(ShareRequest.ShareChannel.COPYLINK) }
        binding.btMore.setOnClickListener { shareWith(ShareRequest.ShareChannel.MORE) }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onDestroy() {
        // Dismisses the loading dialog so that it does not stay on screen after the fragment is
        // gone.
        getLoader()?.dismiss()
        super.onDestroy()
    }

    private fun shareWith(channel: ShareRequest.ShareChannel) {
        val ambassadorProgramId = requireArguments().getInt(ARG_ID)
        val itemId = arguments?.getInt("ARG_ITEM_ID")
        // Each tap starts a new request, observed until the view is destroyed. Each emission
        // carries a resource and a message.
        getViewModel().requestShareMessage(ambassadorProgramId, itemId)
            .observe(viewLifecycleOwner) { (resource, message) ->
                when (resource) {
                    is Resource.Loading -> {
                        showLoader()
                    }
                    else -> {
                        // Any state other than loading, whether success or error, closes the
                        // loader first.
                        hideLoader()
                    }
                }

                if (resource is Resource.Success) {
                    resource.data.let {
                        // A missing item id becomes 0 in the request, as when the sheet was opened
                        // with createArgs. The hand-off below requires the host activity to be a
                        // FranchiseeActivity.
                        val request = ShareRequest(
                            itemId ?: 0, it.link, it.caption, channel, it.shareId)
                        (activity as FranchiseeActivity).onShareItemSelected(request, message)
                    }
                }

                if (resource is Resource.Error) {
                    showError(this, resource)
                    // After the error is shown, the sheet closes, so a retry means opening it
                    // again.
                    dismiss()
                }
            }
    }

    private fun getViewModel(): FranchiseeViewModel {
        return viewModelLazy.value
    }

    private fun hideLoader() {
        getLoader()?.dismiss()
    }

    private fun showLoader() {
        getLoader()?.show()
    }

    private fun getLoader(): AlertDialog? {
        return loaderLazy.value
    }

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_ITEM_ID = "ARG_ITEM_ID"

        /**
         * Carries only the program id; without ARG_ITEM_ID the sheet shows the general title and
         * subtitle.
         */
        fun createArgs(id: Int) = bundleOf(ARG_ID to id)

        /**
         * Takes both ids from the item, so a positive item id selects the item-specific title and
         * subtitle.
         */
        fun createArgsForItem(item: ItemAmbassador) = bundleOf(
            ARG_ID to item.ambassadorProgramId,
            ARG_ITEM_ID to item.id
        )
    }
}
