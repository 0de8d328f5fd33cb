/*
 * Shows a loyalty or payment number full screen: as spaced digits, as a QR code and as a CODE_128
 * barcode. It raises screen brightness to full while shown and restores the value cached on first
 * read when destroyed. The number, brand and title come from the fragment arguments. An EventBus
 * subscription, created when the fragment is constructed and disposed in onDestroy, pops back to
 * the card detail screen when a NotificationBroadcast's deeplink ends with this number.
 */
package com.eldarel.wallet.ui.common.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.utils.createQrBitmap
import app.binding.BarcodeNumberDialogBinding
import app.format.NumberFormatter
import io.reactivex.disposables.Disposable
import push.NotificationBroadcast
import app.analytics.EventBus
import app.analytics.triggerBackPress

class BarcodeNumberFragment : BaseFragment2(R.layout.dialog_barcode_number) {

    companion object {

        /**
         * The number is required, because numberLazy dereferences it with !!. Brand and title may
         * be null.
         */
        fun createArguments(brand: String?, number: String, title: String? = null): Bundle {
            return bundleOf(
                "brand" to brand,
                "number" to number,
                "title" to title
            )
        }
    }

    /**
     * Subscribed at construction time, so broadcasts are handled before the view exists and until
     * onDestroy disposes it.
     */
    private val subscription: Disposable =
        EventBus.observeType(NotificationBroadcast::class.java)
            .subscribe { navigateBackIfDeleted(it) }

    private val numberLazy: Lazy<String> =
        lazy {
            requireArguments().getString("number")!!
        }

    /**
     * Caches the window brightness from the first read. Later reads return that cached value, not
     * the current one.
     */
    private val screenBrightnessLazy: Lazy<Float?> =
        lazy {
            activity?.window?.attributes?.screenBrightness
        }

    /**
     * Moves bClose down by the status-bar inset and keeps its left, right and bottom margins.
     */
    private fun applyInsetMargins(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val marginParams = view.layoutParams as ConstraintLayout.LayoutParams
        marginParams.setMargins(
            view.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.leftMargin } ?: 0,
            insets.systemWindowInsetTop,
            view.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.rightMargin } ?: 0,
            view.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.bottomMargin } ?: 0
        )
        view.layoutParams = marginParams
        // Consuming the insets stops them from reaching other views after this one.
        return insets.consumeSystemWindowInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BarcodeNumberDialogBinding.inflate(inflater, container, false)

        with (binding) {
            ViewCompat.setOnApplyWindowInsetsListener(bClose) { view, insets ->
                applyInsetMargins(view, insets)
            }

            // Runs in onCreateView, so brightness goes to full as soon as the view is built.
            applyScreenBrightness(true)

            val brand = requireArguments().getString("brand")
            val title = requireArguments().getString("title")
            if (!title.isNullOrBlank()) {
                binding.tvTitle.text = title
            }
            // Falls back to the R.string.label_my_code text when the brand is null or blank.
            val title2 =
                if (brand.isNullOrBlank()) {
                    root.context.resources.getString(R.string.label_my_code)
                } else {
                    brand
                }

            tvMerchant.text = title2

            val creditCardNumber = getNumber()

            // NumberFormatter's insertSpaceEvery is called with 4 on the number before it is
            // displayed.
            tvCardNumber.text = with(NumberFormatter) { creditCardNumber.insertSpaceEvery(4) }

            showQrCode(ivQRCode, getNumber())

            showBarcode(ivBarcode, getNumber())

            with(bClose) {
                setOnClickListener(::onCloseClick)
            }

        }

        return binding.root
    }

    private fun onCloseClick(view: View?) {
        triggerBackPress()
    }

    override fun onDestroy() {

        // Restores the brightness cached before the override, so leaving the screen undoes the
        // increase.
        applyScreenBrightness(false)

        if (!subscription.isDisposed) {
            subscription.dispose()
        }

        super.onDestroy()
    }

    /**
     * Order matters here. The cached value must be read before brightness is set to 1, or the
     * cache would hold 1 and the restore would keep the screen at full brightness.
     */
    private fun applyScreenBrightness(enabled: Boolean) {

        // Reads the original brightness before it is overridden
        if (enabled) {
            getScreenBrightness()
        }

        val attributes = activity?.window?.attributes

        attributes?.screenBrightness = if (enabled) 1F else getScreenBrightness()!!

        activity?.window?.attributes = attributes
    }

    private fun showBarcode(barcodeImage: ImageView, number: String) {
        // Posting delays drawing until the view is laid out, so width and height are no longer 0.
        barcodeImage.post {
            renderBarcode(number, barcodeImage)
        }
    }

    private fun renderBarcode(number: String, barcodeImage: ImageView) {
        val qrCodeBitmapView =
            createQrBitmap(number, BarcodeFormat.CODE_128, barcodeImage.width, barcodeImage.height, 0)
        barcodeImage.setImageBitmap(qrCodeBitmapView)
    }

    private fun showQrCode(qrCodeImage: ImageView, number: String) {
        qrCodeImage.post {
            renderQrCode(number, qrCodeImage)
        }
    }

    private fun renderQrCode(number: String, qrCodeImage: ImageView) {
        // Width is passed for both sides, so the QR bitmap is square whatever the view's height.
        val qrCodeBitmapView =
            createQrBitmap(number, BarcodeFormat.QR_CODE, qrCodeImage.width, qrCodeImage.width, 0)
        qrCodeImage.setImageBitmap(qrCodeBitmapView)
    }

    private fun getScreenBrightness() = screenBrightnessLazy.value

    fun getNumber(): String = numberLazy.value

    private fun navigateBackIfDeleted(notification: NotificationBroadcast) {
        // For a deeplink "a/b/1234" this yields "1234". A null deeplink yields null, which never
        // equals the number.
        val identifier = notification.deeplink?.substringAfterLast("/")
        if (getNumber() == identifier) {
            // Pops back to cardDetailFragment and keeps it, removing this screen and any screens
            // above it.
            findNavController().popBackStack(R.id.cardDetailFragment, false)
        }
    }
}
