/*
 * Offers a set of share targets in a bottom sheet for a program or for one of its items. Callers
 * build the arguments with `forProgram` or `forItem`. Tapping a target asks the activity-scoped
 * `MGLViewModel` for a share message and observes the result. A loading dialog is shown while the
 * request is loading. On success the sheet builds a `ShareIntent`, passes it to the hosting
 * `MGLActivity` and dismisses itself; on error it shows the error and dismisses.
 */
package com.eldarel.mgl.detail.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.wallet.api.Resource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.mgl.MGLActivity
import com.eldarel.garudamiles.MGLViewModel
import com.eldarel.tsumoro.R
import app.ui.binding2.ShareSheetBinding
import app.share2.ItemMgl as LeadGenerationItem
import app.share2.ShareIntent
import ui.LoadingDialog
import app.analytics.showError

class MGLShareBottomSheet: BottomSheetDialogFragment() {
    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_ITEM_ID = "ARG_ITEM_ID"

        /**
         * No item id is stored here, so `shareVia` passes null for the item.
         */
        fun forProgram(maskedProgramId: String): Bundle {
            return bundleOf(Pair(ARG_ID, maskedProgramId))
        }
        fun forItem(item: LeadGenerationItem): Bundle {
            return bundleOf(
                Pair(ARG_ID, item.maskedProgramId),
                Pair(ARG_ITEM_ID, item.id)
            )
        }
    }

    private fun shareVia(shareWith: ShareIntent.ShareTarget) {
        // The program id is required and `!!` throws if it is missing, so the sheet must get its
        // arguments from `forProgram` or `forItem`.
        val maskedProgramId = requireArguments().getString(ARG_ID)!!
        val itemId = arguments?.getString(ARG_ITEM_ID)
        // Each tap registers a new observer on the returned LiveData, tied to the view's
        // lifecycle.
        getViewModel().requestShareMessage(maskedProgramId, itemId).observe(viewLifecycleOwner) { state ->
            if (state.state is Resource.Loading) {
                showLoader()
            } else {
                hideLoader()
            }
            if (state.state is Resource.Success) {
                val data = state.state.data
                val shareItem = ShareIntent(
                    maskedProgramId,
                    message = data?.caption,
                    ambassadorCode = data?.shareId,
                    shareWith = shareWith,
                    link = data?.link
                )
                (activity as MGLActivity).handleShareItem(shareItem, state.message)
                dismiss()
            }
            if (state.state is Resource.Error) {
                showError(state.state)
                dismiss()
            }
        }
    }

    /**
     * The owner is the activity, so this sheet shares one `MGLViewModel` instance with everything
     * else scoped to that activity.
     */
    private val viewModel by viewModels<MGLViewModel>(ownerProducer = {
        requireActivity()
    })

    @JvmName("shareViewModel") private fun getViewModel() = viewModel

    /**
     * The dialog is built on first access and needs the fragment to be attached to a context at
     * that moment.
     */
    private val loaderLazy = lazy {
        LoadingDialog().create(requireContext())
    }

    private fun hideLoader() {
        val loader = getLoader()
        loader?.dismiss()
    }

    private fun showLoader() {
        val loader = getLoader()
        loader?.show()
    }

    private fun getLoader() = loaderLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` must run before the dialog is created, which is why it is called here in
        // `onCreate`.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ShareSheetBinding.inflate(inflater, container, false)
        binding.facebookButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.FB)
        }

        binding.lineButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.LINE)
        }

        binding.messengerButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.MESSENGER)
        }

        binding.linkedInButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.LINKEDIN)
        }

        binding.copyLinkButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.COPYLINK)
        }

        binding.moreButton.setOnClickListener {
            shareVia(ShareIntent.ShareTarget.MORE)
        }
        return binding.root
    }

    override fun onDestroy() {
        // This keeps the loader from outliving the sheet. If the loader was never used, reading it
        // here creates it first through the lazy.
        getLoader()?.dismiss()
        super.onDestroy()
    }
}
