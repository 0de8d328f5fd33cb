/*
 * Shows a processing-request message with the email from the fragment's arguments placed into the
 * description. LoginFragment builds those arguments through createArguments when login reports
 * that email verification is needed.
 */
package com.eldarel.wallet.ui.authentication

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentPendingReviewBinding
import com.eldarel.wallet.utils.view.viewBinding

class PendingReviewFragment : BaseFragment2(R.layout.fragment_pending_review) {
    private val binding by viewBinding(FragmentPendingReviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing email argument becomes an empty string, so the message still renders.
        val email = requireArguments().getString(ARG_EMAIL, "")
        binding.info.text = getString(R.string.description_processing_request, email)
    }

    companion object {
        private const val ARG_EMAIL = "email"

        fun createArguments(email: String): Bundle = bundleOf(ARG_EMAIL to email)
    }
}
