/*
 * Shows one e-voucher's details and runs its redemption, store lookup, hide or unhide and removal
 * flows. The nested view model loads the detail through an ApiCall and merges it with the parent's
 * card detail into a VoucherInfo stream. The fragment watches the raw request for loading, error
 * and vendor-redirect states, and watches VoucherInfo to bind the screen and set up the redeem
 * button. A tap on redeem picks a confirmation dialog, a bottom sheet, a web page or an activity
 * result, based on the voucher's source type and redemption channels. A successful redemption
 * refreshes the request, so the screen rebinds itself into its redeemed state.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.eldarel.common.model.network.request.EvoucherRedempRequest
import com.eldarel.common.model.network.request.MoveGroupRequest
import com.eldarel.common.model.network.response.ActionResponse
import com.eldarel.common.model.network.response.EgiftExternal
import com.eldarel.common.model.network.response.EgiftMaster
import com.eldarel.common.model.network.response.EvoucherDetailResponse
import com.eldarel.common.model.network.response.RedeemVoucherResponse
import com.eldarel.common.model.network.response.StoreResponse
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import app.binding.ApprovalCodeBinding
import app.binding.BottomOptionEVoucherBinding
import app.binding.DialogRedeemEvoucherBinding
import com.eldarel.wallet.databinding.FragmentVoucherDetailBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Store
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.common.store.StoreListBottomSheetFragment
import com.eldarel.wallet.ui.common.voucher.WebContentBottomSheet
import app.analytics.createBarcode
import com.eldarel.wallet.utils.view.viewBinding
import app.dialog.EvoucherOptionsDialog
import event.DeepLinkEvent
import app.analytics.AnalyticsTracker
import extensions.DiscountCalculator
import app.analytics.EventBus
import app.analytics.PriceFormatter
import extensions.UrlValidator
import app.analytics.copyToClipboard
import app.analytics.DateUtils.formatDate
import extensions.goBack
import app.analytics.hide
import app.analytics.isAppInstalled
import app.analytics.loadImage as loadBitmap
import app.analytics.loadImage
import extensions.openWhatsApp
import app.analytics.setGrayscale
import app.analytics.show
import extensions.showConfirmationDialog
import app.analytics.showErrorDialog
import app.analytics.handleError as showErrorIfAny
import extensions.showSuccessDialog
import app.analytics.showToast
import app.analytics.generateBarcode as toBarcode
import app.analytics.toHtml
import app.analytics.showToast as toastMessage
import app.analytics.showToast as toastResource
import extensions.trackCampaignOpened
import extensions.viewModelOf
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.carddetail.toStore
import model.CardVisibility
import navigation.RedeemArg
import app.livedata.ApiCall
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import app.wallet.api.Resource
import app.attachment.EVoucherViewModel as EvoucherRepository
import app.attachment.LocationRepo
import store.StoreListAdapter
import voucher.RedeemConfirmationDialog
import app.voucher.VoucherDetailViewModel as VoucherViewModel
import input.AmountTextWatcher

/**
 * Also acts as the EasyPermissions callback for the location request that the store lookup raises;
 * request code 1 links the request to the grant handler.
 */
class VoucherDetailFragment : BaseFragment2(R.layout.fragment_voucher_detail), EasyPermissions.PermissionCallbacks {
    /**
     * Shared with the host activity through Koin, so it supplies the repository, the card detail
     * and the redeem-hidden flag that this screen's view model reuses.
     */
    private val parentViewModel: VoucherViewModel by sharedViewModel()
    /**
     * The arguments must hold a VoucherRequest under ARG_REQUEST, because the view model reads it
     * with !! and throws if it is missing; requireArguments also throws when the fragment has no
     * arguments.
     */
    private val viewModel: VoucherDetailViewModel by viewModelOf {
        VoucherDetailViewModel(parentViewModel, requireArguments())
    }

    private val binding by viewBinding(FragmentVoucherDetailBinding::bind)
    /**
     * Built once, on first use, and reused by every showOptions call, which binds its content
     * again through the llContent id. The QR code and code text are set only here, from
     * voucherNumber, which stays the same for the life of the view model.
     */
    private val sheetRedeem by lazy {
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
            setOnShowListener { dialog ->
                val sheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (sheet != null) {
                    // A peek height equal to the full screen height makes the sheet open fully
                    // expanded, not half way.
                    BottomSheetBehavior.from(sheet).setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                }
            }

            // The coordinator is passed only for layout params; attachToRoot is false because
            // setContentView attaches the root.
            val v = DialogRedeemEvoucherBinding.inflate(layoutInflater, binding.coordinator, false)
            // createBarcode can return null, and then the image view keeps whatever its layout
            // sets.
            createBarcode(viewModel.voucherNumber, BarcodeFormat.QR_CODE, 450, 450)?.let { v.ivQrCode.setImageBitmap(it) }
            v.tvEVoucherCode.text = viewModel.voucherNumber
            val etAmount = v.etAmount
            // The watcher formats the typed amount; showOptions removes the locale's grouping
            // separator before it parses the value.
            etAmount.addTextChangedListener(AmountTextWatcher(etAmount))
            v.btCancel.setOnClickListener { dismiss() }
            // Clearing the inputs on dismiss means the next redemption starts with empty fields,
            // whether the sheet was cancelled or submitted.
            setOnDismissListener {
                v.etCashierCode.text?.clear()
                v.etBillNumber.text?.clear()
                v.etAmount.text?.clear()
                v.root.clearFocus()
            }
            setContentView(v.root)
        }
    }

    /**
     * Its row listeners only dismiss; showBottomOptions replaces both of them each time it shows
     * the sheet, so they act on the current voucher.
     */
    private val optionSheet by lazy {
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
            setOnShowListener { dialog ->
                val sheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                }
            }

            val v = BottomOptionEVoucherBinding.inflate(layoutInflater, binding.coordinator, false)
            v.llDelivery.setOnClickListener { dismiss() }
            v.llInStore.setOnClickListener { dismiss() }
            setContentView(v.root)
        }
    }

    /**
     * initViews runs before observeData, so rvCodes has its layout manager before any data can set
     * an adapter on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        view.initToolbar(R.string.label_evoucher, false)
        initViews()
        observeData()
    }

    private fun hideLoading() {
        with(binding) {
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.hide()
            lyContainer.show()
        }
    }

    /**
     * Wires all LiveData observers to the view lifecycle, so they detach when the view is
     * destroyed and attach again when it is recreated.
     */
    private fun observeData() {
        with(binding) {
            viewModel.networkRequest.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Resource.Loading -> showShimmer()
                    is Resource.Success -> {
                        // A non-integrated success does nothing here: binding happens through
                        // voucherInfo, and bindDetail hides the shimmer.
                        val response = state.data
                        val url = response.egiftIntegrationVendor?.url
                        // Integrated vouchers are redeemed on the vendor's page, so leave this screen
                        if (url != null && response.isIntegration && !url.isBlank() && UrlValidator.isValid(url)) {
                            openWebView(url)
                            // Pops this destination if the nav graph has one to return to;
                            // otherwise the activity's back handling closes the screen.
                            val controller = findNavController()
                            if (controller.previousBackStackEntry != null) {
                                controller.navigateUp()
                            } else {
                                activity?.onBackPressed()
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Any load error removes the shimmer, shows a message and leaves the
                        // screen. The "EgiftNotAssociatedThisUser" code gets a toast on the
                        // application context, which can outlive this fragment while goBack runs.
                        hideLoading()
                        showErrorDialog(state, onErrorResponse = { error ->
                            if (error?.errorCode == "EgiftNotAssociatedThisUser") {
                                activity?.application?.toastResource(R.string.error_voucher_not_exist)
                            } else {
                                showErrorDialog(state)
                            }
                        })
                        goBack()
                    }
                    else -> hideLoading()
                }
            }

            val liveData = viewModel.voucherInfo
            // Fires whenever either the voucher or the card detail changes, so the UI below can be
            // bound more than once for one voucher.
            liveData.observe(viewLifecycleOwner) { info ->
                val voucher = info?.voucher ?: return@observe
                val isIntegration = voucher.isIntegration
                val url = voucher.egiftIntegrationVendor?.url
                // Uses the same integration test as the networkRequest observer; that observer is
                // already leaving the screen, so this one stops listening and binds nothing.
                if (isIntegration && !url.isNullOrBlank() && UrlValidator.isValid(url)) {
                    liveData.removeObservers(viewLifecycleOwner)
                    return@observe
                }
                bindDetail(voucher)

                val isExternal = voucher.isExternal
                if (voucher.isRedeemed) {
                    // A new adapter each time, so codes from an earlier emission do not carry
                    // over. It must be set before bindExternalCodes, which casts rvCodes.adapter
                    // to this type.
                    val adapter = EvoucherCodeAdapter()
                    rvCodes.adapter = adapter
                    when {
                        // An integrated voucher shows its vendor URL as the code, and a missing
                        // transaction code shows as an empty string.
                        isIntegration -> adapter.codes = listOf(url ?: "")
                        isExternal -> bindExternalCodes(voucher.externals)
                        else -> adapter.codes = listOf(voucher.transaction?.code ?: "")
                    }
                }

                if (!isExternal) {
                    llEVoucherCode.show()
                    tvEVoucherCode.text = voucher.voucherCode
                } else {
                    llEVoucherCode.hide()
                }
                // Set again on every emission, so the click uses the latest voucher and
                // VoucherInfo.
                btRedeem.setOnClickListener { view -> onRedeemClicked(voucher, info, view) }
                // Runs after bindDetail and overrides its choice. For example, bindDetail shows
                // the button for an active, unredeemed voucher, but it is hidden here when
                // isDisabled or the parent's isRedeemHidden is true.
                if (voucher.isActive && !voucher.isRedeemed && !voucher.isExpired && !voucher.isSuspended &&
                    !voucher.isBalanceExpired && !voucher.isDisabled && !viewModel.isRedeemHidden
                ) {
                    btRedeem.show()
                } else {
                    btRedeem.hide()
                }
                // New data, such as the refresh after a redemption, closes any open sheet so that
                // inputs for the old state can't be sent.
                if (sheetRedeem.isShowing) sheetRedeem.dismiss()
                if (optionSheet.isShowing) optionSheet.dismiss()
            }

            // requestStores posts true when location permission is denied; the grant handler
            // checks the same request code 1 and then runs the store query again.
            viewModel.locationPermission.observe(viewLifecycleOwner) { isRequired ->
                if (isRequired == true) {
                    val request = PermissionRequest.Builder(this@VoucherDetailFragment, 1, Manifest.permission.ACCESS_FINE_LOCATION)
                        .setRationale(getString(R.string.permission_title_location) + "\n" + getString(R.string.permission_location_here))
                        .build()
                    EasyPermissions.requestPermissions(request)
                }
            }
        }
    }

    /**
     * Picks the redemption path from the master's source type, and an unknown or null type falls
     * through to the cashier form. External vouchers confirm and then send null fields, which the
     * view model turns into the cashier code "external". Integrated ones send the source type's
     * value, lowercased, as the cashier code.
     */
    private fun onRedeemClicked(voucher: EvoucherDetailResponse, info: VoucherDetailViewModel.VoucherInfo, view: View) {
        when (EgiftMaster.SourceType.fromValue(voucher.egiftMaster?.sourceType)) {
            EgiftMaster.SourceType.ExternalSourceType -> {
                RedeemConfirmationDialog(view.context) { redeem(null, null, null) }.show()
            }

            EgiftMaster.SourceType.IntegrationSourceType -> {
                RedeemConfirmationDialog(view.context) {
                    redeem(EgiftMaster.SourceType.IntegrationSourceType.value.lowercase(Locale.getDefault()), null, null)
                }.show()
            }

            EgiftMaster.SourceType.InternalSourceType -> {
                val redeemUrl = voucher.redeemUrl
                val externalLink = info.externalLink
                // With both channels, the choice sheet appears when there is a redeem URL,
                // shopping is allowed or there is an external link. With none of these, it falls
                // through to the single-channel checks below.
                if (voucher.isOnlineRedemption && voucher.isOfflineRedemption) {
                    if (!redeemUrl.isNullOrBlank() || info.allowShop) {
                        showBottomOptions(voucher, externalLink)
                        return
                    }
                    if (!externalLink.isNullOrBlank()) {
                        showBottomOptions(voucher, externalLink)
                        return
                    }
                }
                // For online redemption, the voucher's own redeemUrl comes before the card's
                // external link, which comes before returning to the caller when shopping is
                // allowed. For example, online only, no URLs and allowShop true ends in
                // finishWithResult.
                if (voucher.isOnlineRedemption && !redeemUrl.isNullOrBlank()) {
                    openWebView(redeemUrl)
                } else {
                    if (voucher.isOnlineRedemption && !externalLink.isNullOrBlank()) {
                        openWebView(externalLink)
                        return
                    }
                    if (voucher.isOnlineRedemption && info.allowShop) {
                        finishWithResult()
                    } else {
                        // Offline-only vouchers, and online ones with no link and no shopping, get
                        // the cashier form.
                        showOptions(voucher)
                    }
                }
            }

            else -> showOptions(voucher)
        }
    }

    private fun initViews() {
        with(binding) {
            // Sets the starting visibility before any data arrives; showShimmer hides the button
            // during loading, and the voucherInfo observer decides it after that.
            if (viewModel.isRedeemHidden) {
                btRedeem.hide()
            } else {
                btRedeem.show()
            }
            rvCodes.layoutManager = LinearLayoutManager(context)
            btBack.setOnClickListener { goBack() }
            btOption.setOnClickListener { showVoucherOptions() }
            btChat.setOnClickListener { activity?.openWhatsApp("+6200000000000") }
            // External codes are fetched only when asked for; bindExternalCodes hides this button
            // once a non-empty list arrives.
            btShowCode.setOnClickListener { fetchEVoucherExternals() }
        }
    }

    /**
     * Each tap creates a new ApiCall and a new observer bound to the view lifecycle. tvLoading
     * stays visible only while the state is Loading.
     */
    private fun fetchEVoucherExternals() {
        with(binding) {
            viewModel.getEVoucherExternals().observe(viewLifecycleOwner) {
                tvLoading.visibility = if (it is Resource.Loading) View.VISIBLE else View.GONE
                if (it is Resource.Success) {
                    bindExternalCodes(it.data)
                } else if (it is Resource.Error) {
                    showErrorDialog(it)
                }
            }
        }
    }

    /**
     * Returns the voucher number under "voucher_number" with RESULT_OK to whatever started the
     * host activity, then closes it. It does nothing when the fragment is detached.
     */
    private fun finishWithResult() {
        activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("voucher_number", viewModel.voucherNumber)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Uses a geo: URI in the maps app when it is installed, otherwise a web maps URL. The store's
     * coordinate string goes in unchanged as both the position and the query, with location and
     * address as the label.
     */
    private fun openMaps(store: Store) {
        if (isAppInstalled("com.google.android.apps.maps")) {
            val uri = Uri.parse("geo:${store.coordinate}?q=${store.coordinate}(${store.location} - ${store.address})")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
        } else {
            val url = "http://maps.google.com/?q=${store.coordinate}(${store.location} - ${store.address})"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun openWebView(url: String) {
        startActivity(WebViewActivity.createIntent(requireActivity(), url, getString(R.string.label_evoucher)))
    }

    /**
     * Reading sheetRedeem builds the dialog first if needed, and that sets its content, so
     * findViewById can find llContent; the !! throws if that id is missing from the layout. The
     * confirm listener and the extra-sales row are set again on each call, so they follow the
     * current voucher.
     */
    private fun showOptions(voucher: EvoucherDetailResponse?) {
        val v = DialogRedeemEvoucherBinding.bind(sheetRedeem.findViewById<LinearLayout>(R.id.llContent)!!)
        val isInputAmount = voucher?.egiftMaster?.isInputAmount ?: false
        v.llExtraSales.visibility = if (isInputAmount) View.VISIBLE else View.GONE
        v.btYes.setOnClickListener {
            // Input is refused only when both the cashier code and the amount are blank, so a
            // filled amount with a blank cashier code goes through. The error goes on the amount
            // field when an amount is required, and on the cashier code otherwise.
            if (v.etCashierCode.text.isNullOrBlank() && v.etAmount.text.isNullOrBlank()) {
                if (isInputAmount) {
                    v.etAmount.error = String.format(
                        resources.getString(R.string.error_fill_field),
                        resources.getString(R.string.placeholder_amount)
                    )
                    return@setOnClickListener
                }
                v.etCashierCode.error = String.format(
                    resources.getString(R.string.error_fill_field),
                    resources.getString(R.string.cashier_code)
                )
                return@setOnClickListener
            }

            val amount = if (isInputAmount) {
                // Removes the default locale's grouping separator before parsing, and unparseable
                // text counts as 0.0. With a dot as separator, "150.000" becomes 150000.0.
                val value = v.etAmount.text.toString()
                    .replace(DecimalFormatSymbols().groupingSeparator.toString(), "")
                    .toDoubleOrNull() ?: 0.0
                // A minimum-transaction result shows a toast and leaves the sheet open. A discount
                // result sends the net amount, floored at zero and with at most two decimals:
                // 150000 with a discount of 20000 sends "130000", and 12.5 with no discount sends
                // "12.5".
                when (val result = viewModel.calculateDiscount(value)) {
                    is DiscountCalculator.Result.MinimumTransaction -> {
                        showToast(String.format(getString(R.string.input_minimum_transaction), PriceFormatter.format(result.minimum)))
                        return@setOnClickListener
                    }
                    is DiscountCalculator.Result.Discount -> DecimalFormat("0.##").format(max(value - result.amount, 0.0))
                }
            } else {
                null
            }
            // The cashier code and bill number go as typed, possibly empty; the view model turns a
            // blank bill number into null.
            redeem(v.etCashierCode.text.toString(), v.etBillNumber.text.toString(), amount)
            sheetRedeem.dismiss()
        }
        sheetRedeem.show()
    }

    /**
     * Uses an object observer so it can remove itself after Success or Error and not react again.
     * Success refreshes the detail, and the voucherInfo chain then rebinds the screen as redeemed.
     */
    private fun redeem(cashierCode: String?, billNumber: String?, amount: String?) {
        val liveData = viewModel.redeemEvoucher(cashierCode, billNumber, amount)
        liveData.observe(viewLifecycleOwner, object : Observer<Resource<RedeemVoucherResponse>> {
            override fun onChanged(it: Resource<RedeemVoucherResponse>) {
                if (it is Resource.Loading) {
                    loader?.show()
                } else {
                    loader?.dismiss()
                }
                if (it is Resource.Success) {
                    viewModel.networkRequest.refresh()
                    liveData.removeObserver(this)
                } else if (it is Resource.Error) {
                    showErrorDialog(it)
                    liveData.removeObserver(this)
                }
            }
        })
    }

    /**
     * In-store tries the voucher's redeemUrl first, then the card's external link, and otherwise
     * returns the result to the caller. Delivery opens the cashier form. Each tap closes the
     * choice sheet.
     */
    private fun showBottomOptions(voucher: EvoucherDetailResponse, externalLink: String?) {
        val v = BottomOptionEVoucherBinding.bind(optionSheet.findViewById<View>(R.id.llContent)!!)
        v.llInStore.setOnClickListener {
            if (voucher.redeemUrl.isNullOrBlank()) {
                if (!externalLink.isNullOrBlank()) {
                    openWebView(externalLink)
                } else {
                    finishWithResult()
                }
            } else {
                openWebView(voucher.redeemUrl!!)
            }
            optionSheet.dismiss()
        }
        v.llDelivery.setOnClickListener {
            showOptions(voucher)
            optionSheet.dismiss()
        }
        optionSheet.show()
    }

    /**
     * The RecyclerView must already hold an EvoucherCodeAdapter; the voucherInfo observer sets one
     * before it calls this for redeemed external vouchers. A null code shows as an empty string.
     */
    private fun bindExternalCodes(list: List<EgiftExternal>?) {
        with(binding) {
            val adapter = rvCodes.adapter as EvoucherCodeAdapter
            adapter.codes = list?.map { it.code ?: "" } ?: emptyList()
            adapter.notifyDataSetChanged()
            // The show-code button stays visible while the list is null or empty, so the user can
            // fetch the codes again.
            btShowCode.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun bindDetail(response: EvoucherDetailResponse) {
        with(binding) {
            // Uses the master's name, or the program name when the master or its name is null.
            tvEVoucherName.text = response.egiftMaster?.name ?: response.program?.name
            val expiredDate = response.expiredDate
            if (expiredDate.isNullOrBlank()) {
                tvExpiredDate.hide()
            } else {
                tvExpiredDate.text = String.format(resources.getString(R.string.label_expires_on), expiredDate.formatDate())
                tvExpiredDate.show()
            }

            // Guide views start hidden on every bind and come back only for redeemed external
            // vouchers below.
            tvGuide.hide()
            tvGuideLink.hide()
            // isShowExpiredDate decides the final visibility whatever the date check above chose;
            // for example, a present date with the flag false ends up hidden.
            if (response.isShowExpiredDate) {
                tvExpiredDate.show()
            } else {
                tvExpiredDate.hide()
            }

            // The status block replaces the redeem button for any voucher that is not active or is
            // redeemed, expired, suspended or balance-expired.
            if (response.isActive && !response.isRedeemed && !response.isExpired && !response.isSuspended && !response.isBalanceExpired) {
                slStatus.hide()
                btRedeem.show()
            } else {
                slStatus.show()
                btRedeem.hide()

                // Checked in order: redeemed, then balance expired, then suspended, then inactive.
                // An active voucher that is only expired matches none of them and gets an empty
                // title.
                val title = when {
                    response.isRedeemed -> getString(R.string.label_successfully_redeemed)
                    response.isBalanceExpired && !response.isRedeemed -> getString(R.string.label_balance_expired)
                    response.isSuspended -> getString(R.string.label_e_voucher_suspended)
                    !response.isActive -> getString(R.string.label_e_voucher_inactive)
                    else -> ""
                }

                val subtitle = when {
                    response.isRedeemed -> response.redeemedDate.formatDate()
                    response.isBalanceExpired && !response.isRedeemed -> expiredDate.formatDate()
                    else -> null
                }

                // The store name is shown only for redeemed, non-external vouchers, and comes from
                // the redemption transaction.
                val location = if (response.isRedeemed && !response.isExternal) {
                    response.transaction?.store?.name
                } else {
                    null
                }

                val theme = if (response.isRedeemed) 2 else 0

                // Redeemed external vouchers show a guide for the platform they were sent to
                if (response.isRedeemed && response.isExternal) {
                    // The two named platform values each get their own guide text, and only the
                    // first also gets a link. Any other platform value, including null, falls back
                    // to the third guide.
                    when (response.platform) {
                        "Tokopedia" -> {
                            tvGuide.visibility = View.VISIBLE
                            tvGuide.setText(R.string.label_tokopedia_redeem_guide)
                            tvGuideLink.visibility = View.VISIBLE
                            tvGuideLink.setText(R.string.link_e_voucher_tokopedia)
                            // The link's displayed text is itself the URL that is opened.
                            tvGuideLink.setOnClickListener { openWebView(tvGuideLink.text.toString()) }
                        }
                        "Blibli" -> {
                            tvGuide.visibility = View.VISIBLE
                            tvGuide.setText(R.string.label_blibli_redeem_guide)
                            tvGuideLink.visibility = View.GONE
                        }
                        else -> {
                            tvGuide.visibility = View.VISIBLE
                            tvGuide.setText(R.string.label_alfamart_redeem_guide)
                            tvGuideLink.visibility = View.GONE
                        }
                    }
                }
                slStatus.setTitle(title)
                slStatus.setSubtitle(subtitle)
                slStatus.setLocation(location)
                slStatus.setTheme(theme)
            }

            ivEvoucherImage.loadImage(response.egiftMaster?.image)
            // A disabled voucher is shown in grayscale and loses the redeem button here, on top of
            // the status logic above.
            if (response.isDisabled) {
                ivEvoucherImage.setGrayscale(response.isDisabled)
                btRedeem.hide()
            }

            val overview = response.program?.description
            if (overview.isNullOrBlank()) {
                lytOverview.hide()
            } else {
                lytOverview.show()
                val text = overview.toHtml()
                tvOverview.text = text
                // "See all" is only needed when the text got truncated
                tvOverview.post {
                    if (text.toString() != tvOverview.layout.text.toString()) {
                        tvSeeAllOverview.show()
                    } else {
                        tvSeeAllOverview.hide()
                    }
                }
                tvSeeAllOverview.setOnClickListener {
                    // The sheet gets the raw description, not the rendered HTML set on the view.
                    navigate(
                        R.id.action_voucherDetailFragment_to_termsConditionBottomSheet,
                        WebContentBottomSheet.createArguments(overview, getString(R.string.overview))
                    )
                }
            }

            val tnc = response.egiftMaster?.tnc
            if (tnc.isNullOrBlank()) {
                lytTnc.hide()
            } else {
                lytTnc.show()
                val text = tnc.toHtml()
                tvTnc.text = text
                // The same truncation check as the overview, here for the terms and conditions
                // text.
                tvTnc.post {
                    if (text.toString() != tvTnc.layout.text.toString()) {
                        tvSeeAllTnc.show()
                    } else {
                        tvSeeAllTnc.hide()
                    }
                }
                tvSeeAllTnc.setOnClickListener {
                    navigate(
                        R.id.action_voucherDetailFragment_to_termsConditionBottomSheet,
                        WebContentBottomSheet.createArguments(tnc, getString(R.string.label_terms_and_condition))
                    )
                }
            }

            // Each bind adds an observer on requestStores. It shows at most five stores, and a
            // see-all link opens the full list when there are more than five. Any state other than
            // Success, including Loading, hides the section, as does an empty result.
            viewModel.merchantId = response.merchant?.id?.toString()
            viewModel.requestStores.observe(viewLifecycleOwner) { state ->
                if (state == null) return@observe

                if (state is Resource.Success) {
                    // Converts each network store with a null argument before handing it to the
                    // list adapter.
                    val stores = state.data.map { it.toStore(null) }
                    if (stores.isEmpty()) {
                        lytStoreAcceptance.hide()
                    } else {
                        val adapter = StoreListAdapter { store -> openMaps(store) }
                        rvStores.adapter = adapter
                        adapter.submitList(stores.take(5))
                        lytStoreAcceptance.show()
                        if (stores.size > 5) {
                            tvStoreNearSeeAll.show()
                            tvStoreNearSeeAll.setOnClickListener {
                                StoreListBottomSheetFragment.newInstance(stores).show(childFragmentManager, "tag")
                            }
                        } else {
                            tvStoreNearSeeAll.hide()
                        }
                    }
                } else {
                    lytStoreAcceptance.hide()
                }
            }
            hideLoading()
        }
    }

    /**
     * The opposite of hideLoading, and it also hides the redeem button while the detail loads.
     */
    private fun showShimmer() {
        with(binding) {
            btRedeem.hide()
            shimmerLayout.show()
            shimmerLayout.startShimmerAnimation()
            lyContainer.hide()
        }
    }

    /**
     * Does nothing until the voucher has loaded. Hide and unhide both ask for confirmation and
     * then call isHiddenChanged; onDetails asks to confirm removal and then deletes.
     */
    private fun showVoucherOptions() {
        val voucher = viewModel.voucher.value ?: return
        val context = requireContext()
        val walletId = viewModel.walletId
        val voucherCode = voucher.voucherCode
        val listener = object : EvoucherOptionsDialog.Listener {
            override fun onHide() {
                showConfirmationDialog(
                    getString(R.string.dialog_title_hide),
                    getString(R.string.dialog_content_hide_e_voucher),
                    R.drawable.ic_dialog_hidden_card,
                    getString(R.string.button_hide_card),
                    { isHiddenChanged(true) },
                    getString(R.string.button_cancel)
                )
            }

            override fun onUnhide() {
                showConfirmationDialog(
                    getString(R.string.dialog_title_unarchive),
                    getString(R.string.dialog_content_unarchive_e_voucher),
                    R.drawable.ic_dialog_show_card,
                    getString(R.string.button_unhide_card),
                    { isHiddenChanged(false) },
                    getString(R.string.button_cancel)
                )
            }

            override fun onDetails() {
                showConfirmationDialog(
                    getString(R.string.dialog_title_remove),
                    getString(R.string.dialog_content_remove_e_voucher),
                    R.drawable.ic_dialog_delete,
                    getString(R.string.button_remove_card),
                    {
                        // deleteEvoucher returns null when the voucher has no wallet id, and then
                        // the confirmation does nothing. A successful delete closes the host
                        // activity.
                        viewModel.deleteEvoucher()?.observe(viewLifecycleOwner) {
                            if (it is Resource.Loading) {
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }
                            if (it is Resource.Success) {
                                activity?.finish()
                            } else {
                                showErrorIfAny(it)
                            }
                        }
                    },
                    getString(R.string.button_cancel)
                )
            }

            override fun onCancel() {}
        }
        // A null voucher code is passed as an empty string.
        EvoucherOptionsDialog(context, false, walletId, voucherCode.orEmpty(), listener).show()
    }

    /**
     * Only request code 1, the location request, reruns the store query, which can now use a real
     * location.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 1) {
            viewModel.requestStores.refresh()
        }
    }

    /**
     * Sends the user to the app settings only when the permission is permanently denied; otherwise
     * the store list keeps the results from the fallback coordinates.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val activity = activity
        if (activity != null && EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            AppSettingsDialog.Builder(activity).build().show()
        }
    }

    /**
     * Does nothing without a wallet id. It moves that single wallet into the hide group or the
     * default group, and on success shows a message and then closes the host activity.
     */
    fun isHiddenChanged(isHidden: Boolean) {
        val walletId = viewModel.walletId ?: return
        viewModel.moveGroupEvoucher(listOf(walletId), isHidden).observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }
            if (it is Resource.Success) {
                showSuccessDialog((if (isHidden) CardVisibility.HIDE else CardVisibility.UNHIDE).messageRes) {
                    activity?.finish()
                }
            } else {
                showErrorIfAny(it)
            }
        }
    }

    /**
     * Created per fragment from the parent's repository and card detail. Property order matters:
     * networkRequest must exist before voucher, and voucher before voucherInfo. requestStores
     * reads voucher.value each time it runs, not when it is created.
     */
    class VoucherDetailViewModel(
        parentViewModel: VoucherViewModel,
        bundle: Bundle,
    ) : BaseViewModel() {
        /**
         * Set inside the first networkRequest success; moveGroupEvoucher and deleteEvoucher log
         * with it, so calling them before a load succeeds throws
         * UninitializedPropertyAccessException.
         */
        lateinit var analyticBundle: Bundle
        /**
         * Resolved from Koin on each access, not stored.
         */
        private val application: android.app.Application get() = getKoin().get()
        /**
         * Becomes true only after a deep-link event is logged. Until then, each successful load,
         * including the refresh after a redemption, rebuilds analyticBundle and tracks the screen
         * again.
         */
        private var isOpenTracked = false
        var merchantId: String? = null
        val repository: EvoucherRepository = parentViewModel.repository
        /**
         * Read with !!, so a bundle without a VoucherRequest under ARG_REQUEST fails here.
         */
        private val request: VoucherActivity.VoucherRequest = bundle.getParcelable<VoucherActivity.VoucherRequest>(ARG_REQUEST)!!
        val egiftId = request.egiftId
        val voucherNumber = request.voucherNumber
        val walletId: Long? = request.walletId
        val cardDetail: LiveData<CardDetail>? = parentViewModel.cardDetail
        val isRedeemHidden = parentViewModel.isRedeemHidden

        val networkRequest: ApiCall<EvoucherDetailResponse> = repository.getEvoucherDetail(egiftId, voucherNumber).onSuccess { response ->
            // Analytics are only sent for the first successful load
            if (isOpenTracked) return@onSuccess
            analyticBundle = AnalyticsTracker.BundleFactory.evoucherBundle(response)
            // Active is checked first, so an active voucher that is also redeemed is reported with
            // the plain detail name.
            val screenName = if (response.isActive) {
                "E-Voucher Detail"
            } else if (response.isRedeemed) {
                "E-Voucher Detail - Redeemed"
            } else {
                "E-Voucher Detail - Inactive"
            }
            AnalyticsTracker.instance.trackScreen(viewName = screenName, bundle = analyticBundle)
            if (request.isFromDeepLink) {
                val eventBundle = Bundle()
                eventBundle.putString("type", "e_voucher")
                eventBundle.putAll(analyticBundle)
                // A null source counts as a push notification. Any source other than the two known
                // ones returns before logging and before isOpenTracked is set, so a later success
                // checks again.
                val source = request.source ?: "Push Notification"
                val event = when (source) {
                    "Push Notification" -> "open_deep_link"
                    "Inbox" -> "select_notification"
                    else -> null
                } ?: return@onSuccess
                AnalyticsTracker.instance.logEvent(event, eventBundle)
                trackCampaignOpened(application, eventBundle)
                isOpenTracked = true
            }
        }
        /**
         * The loaded detail itself. showVoucherOptions, calculateDiscount, deleteEvoucher,
         * handleDeepLink and requestStores all read its current value.
         */
        val voucher: LiveData<EvoucherDetailResponse> = networkRequest.data()
        /**
         * Either source triggers a rebuild from the latest value of the other. When the parent has
         * no card detail LiveData, only the voucher source is added.
         */
        val voucherInfo: MediatorLiveData<VoucherInfo> = MediatorLiveData<VoucherInfo>().apply {
            addSource(voucher) { response -> updateInfo(this, response, cardDetail?.value) }
            cardDetail?.let { source ->
                addSource(source) { detail -> updateInfo(this, voucher.value, detail) }
            }
        }
        /**
         * Lives as long as the view model and is disposed in onCleared; errors in the stream are
         * only printed.
         */
        private val disposable: Disposable = EventBus.observeType(DeepLinkEvent::class.java)
            .subscribe({ handleDeepLink(it) }, { it.printStackTrace() })
        val locationPermission = MutableLiveData<Boolean>()
        private val locationRepo = LocationRepo()
        /**
         * Runs on the IO dispatcher, so the permission flag uses postValue. If no location is
         * available, for a denied permission or any other failure, the query still runs with
         * latitude 0.0 and longitude 0.0.
         */
        val requestStores = ApiCall(Dispatchers.IO) {
            val result = locationRepo.lastLocation()
            var location: Location? = null
            if (result is LocationRepo.LocationState.Success) {
                location = result.location
            } else if (result is LocationRepo.LocationState.PermissionDenied) {
                locationPermission.postValue(true)
            }
            repository.apiService.getStoresNearby(
                lat = location?.latitude ?: 0.0,
                lng = location?.longitude ?: 0.0,
                // the stores of the voucher's program (program_id is a program key, not the merchant's id)
                program_id = voucher.value?.program?.programId,
            )
        }

        // Refreshes the detail when a deep link points to this same voucher
        private fun handleDeepLink(event: DeepLinkEvent) {
            // Only URLs containing the schema are examined. The prefix is removed, the rest is
            // split on "/" with trailing empty parts dropped, and for egift links part 1 is the
            // egift id and part 2 the voucher code, each cut at "?". For example, a path of
            // egift/123/ABC?x=1 gives id "123" and code "ABC".
            val url = event.url ?: return
            val schema = application.getString(R.string.deeplink_schema)
            if (url.contains(schema, false)) {
                val prefix = application.getString(R.string.deeplink_schema) + "://app.wallet.example/"
                val path = Regex(prefix).replace(url, "")
                val segments = Regex("/").split(path, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (url.contains("egift", false)) {
                    val linkEgiftId = Regex("\\?").split(segments[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    val linkVoucherCode = Regex("\\?").split(segments[2], 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    // Refreshes only when both the egift id and the voucher code match the loaded
                    // voucher, so links to other vouchers are ignored.
                    if (voucher.value?.egiftId == linkEgiftId && linkVoucherCode == voucher.value?.voucherCode) {
                        networkRequest.refresh()
                    }
                }
            }
        }

        /**
         * A null response posts nothing, so VoucherInfo first appears once the detail has loaded.
         * allowShop is true only when the conditions exist and are both shoppable and
         * shop-allowed. externalLink is kept only for an External URL type.
         */
        private fun updateInfo(liveData: MediatorLiveData<VoucherInfo>, response: EvoucherDetailResponse?, detail: CardDetail?) {
            if (response != null) {
                val allowShop = detail?.conditions?.let { it.isShoppable && it.isShopAllowed } == true
                val externalLink = detail?.deliveryOrder?.urlType?.takeIf { it is CardDetail.DeliveryOrder.UrlType.External }?.url
                liveData.postValue(VoucherInfo(response, allowShop, externalLink))
            }
        }

        /**
         * The request event is logged when this is called, before anything is observed. Hiding
         * moves the wallets into the HIDE group, and unhiding into DEFAULT.
         */
        fun moveGroupEvoucher(walletIds: List<Long>, isHidden: Boolean): ApiCall<List<WalletResponse>> {
            AnalyticsTracker.instance.logEvent(if (isHidden) "hide_e_voucher_request" else "show_e_voucher_request", analyticBundle)
            val group = (if (isHidden) MoveGroupRequest.Group.HIDE else MoveGroupRequest.Group.DEFAULT).value
            return ApiCall { repository.apiService.moveGroupItemWallet(request = MoveGroupRequest(walletIds, group)) }
                .onSuccess {
                    AnalyticsTracker.instance.logEvent(if (isHidden) "hide_e_voucher_success" else "show_e_voucher_success", analyticBundle)
                }
                .onError {
                    AnalyticsTracker.instance.logEvent(if (isHidden) "hide_e_voucher_failed" else "show_e_voucher_failed", analyticBundle)
                }
        }

        /**
         * A null cashier code is sent as "external", and blank bill numbers and amounts are sent
         * as null. Voucher number and egift id come from the screen's arguments, not from the
         * loaded detail.
         */
        fun redeemEvoucher(cashierCode: String?, billNumber: String?, amount: String?): ApiCall<RedeemVoucherResponse> {
            return ApiCall {
                val request = EvoucherRedempRequest(
                    voucherNumber,
                    egiftId,
                    cashierCode ?: "external",
                    if (billNumber.isNullOrBlank()) null else billNumber,
                    if (amount.isNullOrBlank()) null else amount,
                )
                repository.apiService.redeemEVoucher(request = request)
            }
        }

        /**
         * With no master, or with neither the discount nor the minimum-transaction flag, it
         * returns a zero discount, so the full typed amount is sent. Otherwise a missing minimum
         * counts as 0.0.
         */
        fun calculateDiscount(amount: Double): DiscountCalculator.Result {
            val master = voucher.value?.egiftMaster
            return if (master == null || (!master.isDiscount && !master.isMinimumTransaction)) {
                DiscountCalculator.Result.Discount(0.0)
            } else {
                DiscountCalculator.calculate(
                    amount,
                    master.minimumTransaction ?: 0.0,
                    master.discount,
                    master.maxDiscount,
                    master.isDiscount
                )
            }
        }

        /**
         * Returns null when the loaded voucher has no wallet id. On success the cached wallet row
         * is also deleted on the IO dispatcher within the view model's scope.
         */
        fun deleteEvoucher(): LiveData<Resource<ActionResponse>>? {
            val voucherWalletId = voucher.value?.walletId ?: return null
            AnalyticsTracker.instance.logEvent("remove_e_voucher_request", analyticBundle)
            return ApiCall { repository.apiService.deleteEVoucher(id = voucherWalletId) }
                .onSuccess {
                    AnalyticsTracker.instance.logEvent("remove_e_voucher_success", analyticBundle)
                    scope.launch(Dispatchers.IO) {
                        repository.cacheDatabase.walletDao().deleteByIds(listOf(voucherWalletId))
                    }
                }
                .onError {
                    AnalyticsTracker.instance.logEvent("remove_e_voucher_failed", analyticBundle)
                }
        }

        override fun onCleared() {
            disposable.dispose()
            super.onCleared()
        }

        /**
         * Each call makes a new request for the codes of this egift id and voucher number.
         */
        fun getEVoucherExternals(): LiveData<Resource<List<EgiftExternal>>> {
            return ApiCall { repository.apiService.getEvoucherExternalCodes(m_id = egiftId, number = voucherNumber) }
        }

        /**
         * The voucher together with the card-derived shopping permission and external link that
         * onRedeemClicked uses to choose a path.
         */
        data class VoucherInfo(
            val voucher: EvoucherDetailResponse,
            val allowShop: Boolean,
            val externalLink: String?,
        )
    }

    /**
     * Inner, so it can reach the fragment's resources. Items are read from codes by position at
     * bind time; assigning codes does not notify the view, and bindExternalCodes calls
     * notifyDataSetChanged itself.
     */
    inner class EvoucherCodeAdapter : RecyclerView.Adapter<EvoucherCodeAdapter.EvoucherCodeViewHolder>() {
        var codes: List<String> = emptyList()

        override fun onBindViewHolder(holder: EvoucherCodeViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvoucherCodeViewHolder = EvoucherCodeViewHolder(parent)

        override fun getItemCount() = codes.size

        inner class EvoucherCodeViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_external_code, parent, false)) {
            private val v = ApprovalCodeBinding.bind(itemView)

            /**
             * The barcode image is skipped when generation returns null; the code text and copy
             * button are set in any case.
             */
            fun bind(position: Int) {
                val code = codes[position]
                code.toBarcode()?.let { v.ivBarcode.loadBitmap(it, false) }
                v.tvApprovalCode.text = code
                v.copyCode.setOnClickListener { copyCode(code, it) }
            }

            private fun copyCode(code: String, view: View) {
                code.copyToClipboard(view.context)
                view.context.toastMessage(view.context.getString(R.string.notify_copied))
            }
        }
    }

    companion object {
        private const val ARG_REQUEST = "arg_request"

        /**
         * Turns a RedeemArg into a VoucherRequest with flag false and a null token, so the screen
         * loads from voucher number, egift id and wallet id.
         */
        fun createArgs(arg: RedeemArg): Bundle =
            bundleOf(ARG_REQUEST to VoucherActivity.VoucherRequest(number = arg.voucherNumber, mId = arg.egiftId, flag = false, token = null, voucherId = arg.walletId))

        /**
         * Used when the caller already has a full VoucherRequest, such as one carrying deep-link
         * source details.
         */
        fun createRequestArgs(request: VoucherActivity.VoucherRequest): Bundle = bundleOf(ARG_REQUEST to request)
    }
}
