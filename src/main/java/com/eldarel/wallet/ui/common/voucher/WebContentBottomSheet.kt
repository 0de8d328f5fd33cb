/*
 * Shows a title and a block of HTML text in a bottom sheet, with links in the text tappable.
 * createArguments packs the text and title into the fragment's arguments, and the lazy title and
 * content read them back, falling back to empty strings. onCreateView inflates the layout, the
 * view binding binds to it, and onViewCreated fills it in. The close icon forwards to the host
 * activity's back handling.
 */
package com.eldarel.wallet.ui.common.voucher

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.WebContentSheetBinding
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.toHtml as fromHtml

class WebContentBottomSheet: BottomSheetDialogFragment() {

    private val title by lazy {
        // Empty when there are no arguments; getString's default covers a missing or null title.
        arguments?.getString(TITLE_KEY, "") ?: ""
    }
    private val content by lazy {
        arguments?.getString(CONTENT_KEY, "") ?: ""
    }

    private val binding by viewBinding {
        WebContentSheetBinding.bind(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding is used only for its root; the binding property binds to that view
        // again on first access.
        return WebContentSheetBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            closeIcon.setOnClickListener {
                onBackButtonClick()
            }

            titleText.setText(title)
            contentText.setText(content.fromHtml())
            // Without LinkMovementMethod, links in the HTML would be drawn but would not react to
            // taps.
            contentText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onBackButtonClick() {
        // Does nothing once the sheet is detached and activity is null.
        activity?.onBackPressed()
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val CONTENT_KEY = "content"

        /**
         * The terms become the HTML body, and a null title ends up shown as empty text.
         */
        fun createArguments(
            terms: String,
            title: String?
        ) = bundleOf(
            CONTENT_KEY to terms,
            TITLE_KEY to title
        )
    }
}
