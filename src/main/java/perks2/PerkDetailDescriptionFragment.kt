/*
 * Shows a perk's description in a WebView and, for referral-link perks, a row with the link and a
 * copy button. The perk comes from a PerkDetailViewModel scoped to the hosting activity. Each time
 * its perkResponse emits, bindDescription wraps the description in an HTML page, sends link taps
 * to outside apps, and shows or hides the referral row. newInstance puts the perk in the arguments
 * under "perk", but the displayed data comes from the shared view model.
 */
package perks2

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.binding.FragmentPerksDetailDescriptionBinding
import app.format.NumberFormatter as HtmlFormatter
import viewmodel.PerkDetailViewModel
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2

class PerkDetailDescriptionFragment : BaseFragment2(R.layout.fragment_perks_detail_description) {

    /**
     * Scoped to requireActivity(), so this fragment gets the same PerkDetailViewModel instance as
     * the activity and any other fragment using that owner.
     */
    private val viewModel by viewModels<PerkDetailViewModel>(ownerProducer = { requireActivity() })

    private val binding by viewBinding { FragmentPerksDetailDescriptionBinding.bind(it) }

    private fun bindDescription(
        binding: FragmentPerksDetailDescriptionBinding,
        activity: PerkDetailDescriptionFragment,
        perkResponse: PerkResponse?,
    ) {
        // A null emission returns at once, leaving every view as it was.
        val response = perkResponse ?: return

        val text = response.description
        // A null description skips loading the WebView, but the link handling and the referral row
        // below are still set up.
        if (text != null) {
            // Page that renders the description with the bundled font and scales images to the view width
            val wrapperHtml = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <title></title>\n" +
                "    <style>\n" +
                "@font-face {" +
                "            font-family: MyFont;" +
                "           src: url('file:///android_asset/source_sans_pro.ttf')" +
                "       }" +
                "       body {" +
                "           font-family: MyFont;" +
                "           font-size: 16px;" +
                "       }" +
                "      img{\n" +
                "        max-width: 100%;height:auto;overflow:hidden;\n" +
                "      }\n" +
                "    </style>\n" +
                "  </head>\n" +
                "  <body><div class='wrapper'>${HtmlFormatter.rewriteHrefs(text)}</div></body>\n" +
                "</html>"
            // The page is given as a UTF-8 string with no base URL and no history URL, so nothing
            // is fetched to build it.
            binding.webView.loadDataWithBaseURL(null, wrapperHtml, "text/html", "UTF-8", null)
        }

        binding.webView.settings.allowFileAccess = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.setWebViewClient(object : WebViewClient() {
            // Every link tap becomes an ACTION_VIEW intent and returns true, so the WebView never
            // navigates away from the description, even when no app can open the link.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    activity.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; stay on the description.
                }
                return true
            }
        })

        // The row shows only when perkType matches "Referral Link" in any letter case (for example
        // "referral link") and a link is present. In every other case it is hidden, so a view
        // bound earlier does not keep an old link.
        if (response.perkType.equals("Referral Link", ignoreCase = true) && response.referralLink != null) {
            binding.layoutReferralLink.show()
            binding.linkText.text = response.referralLink
            binding.copyButton.setOnClickListener {
                val clipboardManager =
                    activity.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The link serves as both the clip label and the copied text.
                val clipData = ClipData.newPlainText(response.referralLink, response.referralLink)
                clipboardManager.setPrimaryClip(clipData)
                activity.showToast(R.string.message_referral_copied)
            }
        } else {
            binding.layoutReferralLink.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read before super.onViewCreated and captured by the observer, so each
        // callback writes into this view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops callbacks when the view is destroyed. A new view
        // receives the latest value again.
        viewModel.perkResponse.observe(viewLifecycleOwner) { perkResponse -> bindDescription(binding, this, perkResponse) }
    }

    companion object {

        fun newInstance(perk: PerkResponse): PerkDetailDescriptionFragment {
            val fragment = PerkDetailDescriptionFragment()
            val args = bundleOf("perk" to perk)
            fragment.arguments = args
            return fragment
        }
    }
}
