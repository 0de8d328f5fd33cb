/*
 * Shows a subscription plan in a bottom sheet: price tags, image, an HTML description in a
 * WebView, and a subscribe button. The title and plan are read from arguments, and the plan is
 * parsed lazily on first use in onViewCreated. Opening logs a screen event with the plan's fields.
 * Tapping subscribe reports the plan id to the callback and dismisses.
 */
package app.subscription2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics.loadImage
import app.format.NumberFormatter
import app.widget.BaseBottomSheetDialogFragment
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import app.binding.BottomSheetBaseBinding
import app.binding.SubscriptionDetailBinding

/**
 * The title and plan come from the arguments newInstance writes, so a dialog the system rebuilds
 * shows them again; its callback is then empty.
 */
class SubscriptionPromoDialog(
    val callback: PromoCallback? = null
) : BaseBottomSheetDialogFragment() {

    override val title get() = arguments?.getString("title")

    /**
     * Throws if the arguments lack a "program" parcelable, so the dialog must be created with
     * those arguments.
     */
    val program by lazy { requireArguments().getParcelable<PrireTraDetailResponse.Subscription>("program")!! }

    fun titleText() = this.title

    override val layoutResId get() = R.layout.fragment_subscription_promo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val baseBinding = BottomSheetBaseBinding.bind(view)
        // The plan layout is taken as the first child of the base sheet's content container.
        val binding = SubscriptionDetailBinding.bind(baseBinding.lytContent.getChildAt(0))

        with(baseBinding) {

            title.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary
                )
            )
            title.setTextSize(20f)
            title.setTypeface(Typeface.DEFAULT_BOLD)
        }

        binding.subscribeButton.setOnClickListener(::onPromoClicked)

        with(binding.subscriptionPrice) {
            // priceTag1 is shown as the real price, priceTag2 as the current price, and savedPrice
            // as the saving.
            setRealPrice(plan = program.priceTag1)
            setPrice(plan = program.priceTag2)
            setProfit(save = program.savedPrice)
        }

        binding.image.loadImage(

            program.imageUrl
        )

        val description = program.description
        // A null or blank description hides the WebView entirely.
        if (description.isNullOrBlank()) {
            binding.descriptionWebView.visibility = View.GONE
        } else {

            // The description is wrapped in a page that loads a font from the app's assets and
            // scales images to the view width. Its links are first passed through rewriteHrefs.
            binding.descriptionWebView.loadDataWithBaseURL(
                null, "<!DOCTYPE html>\n" + "<html>\n" +
                        "  <head>\n" +
                        "    <title></title>\n" +
                        "    <style>\n" + "@font-face {" +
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
                        "  <body>" +
                        "<div class='wrapper'>" + NumberFormatter.rewriteHrefs(
                    description
                ) + "</div>" +
                        "</body>\n" +
                        "</html>", "text/html", "UTF-8", null
            )
            binding.descriptionWebView.settings.allowFileAccess = true
            binding.descriptionWebView.scrollBarStyle =
                View.SCROLLBARS_OUTSIDE_OVERLAY
            binding.descriptionWebView.webViewClient = object : WebViewClient() {
                // Every link tap is sent to another app as an ACTION_VIEW intent. Returning true
                // stops the WebView from loading the link itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // When no app can handle the link, the tap does nothing.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
            }
            binding.descriptionWebView.visibility = View.VISIBLE
        }

        // The screen event carries the plan's period, price and price tags, gathered into a
        // SubscriptionProgram.
        val bundle = Bundle()
        bundle.putAll(
            AnalyticsTracker.BundleFactory.subscriptionProgramBundle(program = SubscriptionProgram(
                program.periodType,
                program.periodValue,
                program.price,
                priceTag1 = program.priceTag1,
                priceTag2 = program.priceTag2,
                savedPrice = program.savedPrice
            )
        )
        )
        AnalyticsTracker().trackScreen(
            requireActivity(),
            "Subscription",
            bundle
        )


    }

    private fun onPromoClicked(view: View) {

        // A plan without an id leaves the dialog open and reports nothing.
        val id = program.id ?: return

        // With no callback, as after the system rebuilds the dialog, the tap only dismisses.
        this.callback?.onPlanSelected(id)

        this.dismiss()
    }

    interface PromoCallback {

        fun onPlanSelected(planId: Int)
    }

    companion object {
        /**
         * Stores the title and plan in the arguments and passes the callback to the constructor.
         */
        fun newInstance(title: String?, program: PrireTraDetailResponse.Subscription, callback: PromoCallback) =
            SubscriptionPromoDialog(callback).apply { arguments = bundleOf("title" to title, "program" to program) }
    }
}
