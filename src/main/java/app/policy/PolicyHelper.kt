/*
 * Fetches terms and privacy links from the wallet API and renders them as a clickable description
 * in a TextView. Implementers of PolicyHelper get default methods that forward to PolicyViews:
 * fetchPolicyLink yields an ApiCall to observe, and termsObserver or bindPolicyLink gives the
 * Observer that drives the shimmer and the text from each Resource state. createLinkText fills the
 * localized template with the two URLs, and the observer uses it for both success and error
 * results.
 */
package app.policy

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics.StringUtils
import app.analytics.show
import app.livedata.ApiCall
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import org.koin.core.KoinComponent
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.tsumoro.R
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlin.coroutines.CoroutineContext

interface PolicyHelper: KoinComponent {
    fun createLinkText(context: Context, terms: String, privacy: String): Spanned =
        PolicyViews.formatTermsPrivacy(this, context, terms, privacy)

    /** The terms and privacy links for a program (terms) and card (privacy), fetched while observed. */
    fun fetchPolicyLink(coroutineContext: CoroutineContext, terms: String?, privacy: String?): ApiCall<PolicyLinkResponse> =
        PolicyViews.getPolicyNetworkLiveData(this, coroutineContext, terms, privacy)

    /** Shows the fetched terms and privacy links in [textView], with [shimmer] while loading. */
    fun termsObserver(textView: TextView, shimmer: ShimmerLayout?): Observer<Resource<PolicyLinkResponse>> =
        PolicyViews.observePolicyState(this, textView, shimmer)

    /**
     * Returns whatever termsObserver returns, so overriding termsObserver also changes this
     * binding.
     */
    fun bindPolicyLink(textView: TextView, shimmer: ShimmerLayout?): Observer<Resource<PolicyLinkResponse>> =
        termsObserver(textView, shimmer)

    object PolicyViews {
        fun getPolicyNetworkLiveData(
            helper: PolicyHelper,
            coroutineContext: CoroutineContext,
            terms: String?,
            privacy: String?
        ): ApiCall<PolicyLinkResponse> {
            return ApiCall<PolicyLinkResponse>(coroutineContext) {
                // WalletApi is resolved from the Koin root scope, with no qualifier or parameters,
                // inside the call block, so the lookup happens when the request runs rather than
                // when the ApiCall is built.
                val api: WalletApi = helper.getKoin()._scopeRegistry.rootScope.get(WalletApi::class, null, null)
                api.getPolicyLink(request = PolicyLinkRequest(terms, privacy))
            } // configure(true): ApiCall already fetches whenever it becomes active
        }

        private fun updatePolicyView(
            d: Resource<PolicyLinkResponse>,
            termsText: TextView,
            shimmerLayout: ShimmerLayout?,
            helper: PolicyHelper
        ) {
            val context = termsText.context
            // Loading only starts the shimmer and leaves the text as it was; every other state
            // stops the shimmer.
            when (d) {
                is Resource.Loading -> {
                    shimmerLayout?.startShimmerAnimation()
                }
                is Resource.Success -> {
                    shimmerLayout?.stopShimmerAnimation()
                    termsText.show()
                    // A null terms or privacy field in the response falls back on its own to the
                    // same fixed URL that the error branch uses, so one missing field does not
                    // discard the other.
                    termsText.text = helper.createLinkText(
                        context,
                        d .data.terms ?: "https://www.company.example/page/terms-and-conditions-app",
                        d .data.privacy ?: "https://www.company.example/page/privacy-policy-app"
                    )
                    // LinkMovementMethod makes the link spans respond to taps; without it the
                    // links would show but not open.
                    termsText.movementMethod = LinkMovementMethod.getInstance()
                }
                is Resource.Error -> {
                    shimmerLayout?.stopShimmerAnimation()
                    termsText.show()
                    termsText.text = helper.createLinkText(
                        context,
                        "https://www.company.example/page/terms-and-conditions-app",
                        "https://www.company.example/page/privacy-policy-app"
                    )
                    termsText.movementMethod = LinkMovementMethod.getInstance()
                }
                else -> shimmerLayout?.stopShimmerAnimation()
            }
        }

        fun observePolicyState(
            helper: PolicyHelper,
            textView: TextView,
            shimmerLayout: ShimmerLayout?
        ): Observer<Resource<PolicyLinkResponse>> =
            Observer { onPolicyStateChanged(helper, it, textView, shimmerLayout) }

        private fun onPolicyStateChanged(
            helper: PolicyHelper,
            d: Resource<PolicyLinkResponse>,
            termsText: TextView,
            shimmerLayout: ShimmerLayout?
        ) {
            updatePolicyView(d, termsText, shimmerLayout, helper)
        }

        fun formatTermsPrivacy(helper: PolicyHelper, context: Context, terms:String, privacy:String): Spanned {
            // The {terms} and {privacy} placeholders in the string resource are replaced by regex,
            // with the braces escaped because they are regex metacharacters; if a placeholder is
            // absent from the template, that URL does not appear.
            val txtDesc = SpannableStringBuilder(context.getString(R.string.description_custom_terms_privacy))
            // After substitution both http and https are rewritten to the webapp scheme, and this
            // also affects any links already written in the template text.
            return StringUtils.formatTermAndCondition(txtDesc.replace("\\{terms\\}".toRegex(), terms).toString()
                .replace("\\{privacy\\}".toRegex(), privacy).toString()
                .replace("https://", "webapp://")
                .replace("http://", "webapp://")
            )
        }
    }
}
