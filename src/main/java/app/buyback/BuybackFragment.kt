/*
 * Runs a card buyback form: it reads card details, amount state, bank names and saved buyback info
 * from BuybackViewModel and binds each into the form as it changes. Submitting validates every
 * field and builds a BuybackForm, then shows a confirmation dialog. If the form carries a new ID
 * card image file, the file is uploaded first and the returned URL is written onto the form before
 * the buyback request is sent; otherwise the request goes out directly. The request's Resource
 * updates drive the loader and, on success, a success dialog whose buttons finish the host
 * activity with RESULT_OK. ID card images come from the camera or gallery once permissions are
 * held, and are compressed through the view model into idCardFile.
 */
package app.buyback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.catalog.ui.category.buyback.BuybackBankActivity
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.response.CreateBuybackResponse
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.base.BaseFragment2 as BaseLoaderFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.isFragmentNetworkAvailable
import pub.devrel.easypermissions.EasyPermissions
import app.binding2.DialogBuybackConfirmationBinding
import app.binding2.DialogBuybackSuccessBinding
import app.binding2.FragmentBuybackBinding
import app.wallet.api.Resource
import app.analytics.PlainNumberFormatter
import app.analytics.TransactionUtils as CardNumberFormatter
import app.analytics.PriceFormatter
import app.analytics.UriUtils as UriFileResolver
import app.analytics.PhotoLaunchers
import app.analytics.createViewModel
import app.analytics.handleError as handleResponse
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.loadImage
import app.analytics.show
import app.analytics.showToast
import com.eldarel.wallet.utils.view.viewBinding
import app.attachment.AttachmentUploader.SaveStatus.SAVE_EXCEED_SIZE
import app.attachment.AttachmentUploader.SaveStatus.SAVE_SUCCESS
import app.attachment.AttachmentUploader.UploadState
import input.AmountTextWatcher
import app.catalog.search.StringListAdapter
import app.dialog2.FileBottomSheet
import java.io.IOException

/**
 * Implements EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult have a receiver. Both callbacks are empty, so granting a permission
 * does not open the picker; the user has to tap the ID card image again.
 */
class BuybackFragment : BaseLoaderFragment(CatalogR.layout.fragment_buyback), EasyPermissions.PermissionCallbacks {
  companion object {
    fun newInstance() = BuybackFragment()
  }

  /**
   * Created on first access, so the view model is only built when a view callback first reads it.
   */
  val viewModel: BuybackViewModel by lazy { createViewModel(BuybackViewModel()) }

  /**
   * Both permissions must already be held before the camera/gallery sheet is shown; otherwise
   * onIdCardClick requests them together with request code 7.
   */
  val permissions: Array<String> = arrayOf(
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE
  )

  private val binding: FragmentBuybackBinding by viewBinding(FragmentBuybackBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Shows a transparent placeholder until an ID card image is loaded by Glide or loadImage.
    binding.ivIdCard.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
    // One watcher instance is shared: bindCard later installs its amount callback on it and seeds
    // its starting value.
    val textWatcher = AmountTextWatcher(binding.etInputAmount)
    binding.etInputAmount.addTextChangedListener(textWatcher)

    val banksAdapter = StringListAdapter()
    binding.rvBanks.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = banksAdapter
    }

    binding.ivIdCard.setOnClickListener(this::onIdCardClick)
    viewModel.cardDetail.observe(viewLifecycleOwner) { bindCard(textWatcher, it) }
    binding.btnSubmit.setOnClickListener(this::onSubmitClick)
    viewModel.buybackAmount.observe(viewLifecycleOwner, ::bindAmountState)
    viewModel.banks.observe(viewLifecycleOwner) { bindBanks(banksAdapter, it) }
    viewModel.buybackInfo.observe(viewLifecycleOwner, ::bindBuybackInfo)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 123 is the request code used in openBankPicker. A missing extra sets empty text, and the
    // error is cleared only when a non-blank bank name comes back.
    if (requestCode == 123) {
      val selectedBank = data?.getStringExtra("selectedBank")
      binding.etBankName.setText(selectedBank)
      if (!selectedBank.isNullOrBlank()) binding.etBankName.error = null
    }
  }

  /**
   * Prefills the form from earlier buyback data. Phone and email fall back to the card holder's
   * contact details only when the bank account has no value of its own.
   */
  private fun bindBuybackInfo(buybackInfo: BuybackViewModel.BuybackInfo?) {
    if (buybackInfo == null) return

    with(binding) {
      val bankAccount = buybackInfo.bankAccount
      etBankName.setText(bankAccount?.bank)
      etAccountNumber.setText(bankAccount?.number)
      etAccountHolder.setText(bankAccount?.accountName)

      etPhone.setText(bankAccount?.phone ?: buybackInfo.cardHolder.phone)
      etEmail.setText(bankAccount?.email ?: buybackInfo.cardHolder.email)

      Glide.with(this@BuybackFragment)
          .load(bankAccount?.idCardUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(ivIdCard)
    }
  }

  private fun bindBanks(adapter: StringListAdapter, response: List<String>?) {
    // A null list is shown as an empty list rather than leaving the previous entries in place.
    adapter.setKeywords(response ?: emptyList())
  }

  /**
   * Green text marks an amount at or above minimumAmount. The form is shown only when the amount
   * is both positive and at least the minimum. For example, with a minimum of 10000 and a received
   * amount of 5000, the form is hidden and the minimum note appears, unless the input is blank, in
   * which case both sections stay hidden.
   */
  private fun bindAmountState(amount: BuybackViewModel.BuybackAmount?) {
    if (amount == null) return

    binding.tvReceivedAmount.text = PriceFormatter.format(amount.receivedAmount, viewModel.cardDetail.value?.merchant?.id)
    binding.tvReceivedAmount.setTextColor(
        ContextCompat.getColor(
            requireContext(),
            if (amount.receivedAmount >= viewModel.minimumAmount) R.color.lighterGreenAppColor else R.color.text_tertiary
        )
    )

    if (amount.receivedAmount > 0 && amount.receivedAmount >= viewModel.minimumAmount) {
      binding.llBuybackForm.show()
      binding.llBuybackRestricted.hide()
    } else {
      binding.llBuybackForm.hide()
      if (binding.etInputAmount.text.toString().isBlank()) {
        binding.llBuybackRestricted.hide()
      } else {
        binding.llBuybackRestricted.show()
        binding.tvMinBuybackNote.text = getString(R.string.min_buyback_note, PriceFormatter.format(viewModel.minimumAmount))
      }
    }
  }

  /**
   * Uses the first balance entry, or 0.0 when there is none, as the ceiling for the amount.
   */
  private fun bindCard(textWatcher: AmountTextWatcher, cardDetail: CardDetail?) {
    if (cardDetail == null) return

    val balance = cardDetail.balances.firstOrNull()
    val amountBalance = balance?.realValue ?: 0.0

    // The typed amount is capped at the card balance
    textWatcher.setOnAmountChanged { _, amount ->
      val autocompleteAmount = if ((amount ?: 0.0) > amountBalance) {
        amountBalance
      } else {
        amount ?: 0.0
      }
      viewModel.amountInput.postValue(autocompleteAmount)

      binding.cbFullBalance.isChecked = autocompleteAmount >= amountBalance
    }
    // Starts the input at the full card balance.
    textWatcher.setValue(amountBalance)

    with(binding) {
      tvCardNumber.setText(CardNumberFormatter.splitIntoGroups(4, cardDetail.displayNumber))

      tvBalance.text = PriceFormatter.format(balance?.realValue ?: 0.0, cardDetail.merchant?.id)
      // Checking the box writes the plain, unformatted balance into the field, which flows back
      // through the watcher callback. Unchecking leaves the text as it is.
      cbFullBalance.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          etInputAmount.setText(PlainNumberFormatter.format(amountBalance))
        }
      }

      // Reset on every card bind. It is raised to 10000.0 only for merchants whose country code is
      // "ID".
      viewModel.setAmount(0.0)
      when (cardDetail.merchant?.countryCode) {
        // With no country code, the bank field keeps the behaviour and hint it already had.
        null -> Unit
        "ID" -> {
          viewModel.setAmount(10000.0)

          val hint = getString(R.string.choose_bank)
          // For "ID" merchants the bank field becomes a picker that opens BuybackBankActivity
          // instead of accepting typed text.
          etBankName.setOnClickListener(this@BuybackFragment::openBankPicker)
          etBankName.apply {
            isClickable = true
            isFocusableInTouchMode = false
            setHint(hint)
          }
          tilBankName.hint = hint
        }
        else -> {
          val hint = getString(R.string.bank_name)
          etBankName.apply {
            isClickable = false
            isFocusableInTouchMode = true
            setHint(hint)
          }
          tilBankName.hint = hint
        }
      }
    }
  }

  private fun openBankPicker(view: View) {
    // The request code must stay 123 to match the check in onActivityResult.
    startActivityForResult(Intent(requireContext(), BuybackBankActivity::class.java), 123)
  }

  private fun onSubmitClick(view: View) {
    submit()
  }

  private fun submit() {
    // accountName is taken from the bank name field.
    val accountName = binding.etBankName.text.toString().trim()
    val accountNumber = binding.etAccountNumber.text.toString().trim()
    val accountHolder = binding.etAccountHolder.text.toString().trim()
    val phone = binding.etPhone.text.toString().trim()
    val email = binding.etEmail.text.toString().trim()
    val idCardUrl = viewModel.buybackInfo.value?.bankAccount?.idCardUrl
    val receivedAmount = viewModel.buybackAmount.value?.receivedAmount ?: 0.0
    val buybackAmount = viewModel.buybackAmount.value?.buybackAmount ?: 0.0

    // Every check runs even after an earlier one fails, so all invalid fields get their errors in
    // one pass.
    var valid = true
    if (accountName.isBlank()) {
      binding.etBankName.error = getString(R.string.required_bank_account_name)
      valid = false
    }
    if (accountNumber.isBlank()) {
      binding.etAccountNumber.error = getString(R.string.required_bank_account_number)
      valid = false
    }
    if (accountHolder.isBlank()) {
      binding.etAccountHolder.error = getString(R.string.required_bank_account_holder)
      valid = false
    }
    if (!Patterns.PHONE.matcher(phone).matches()) {
      binding.etPhone.error = getString(R.string.invalid_phone_format)
      valid = false
    }
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      binding.etEmail.error = getString(R.string.invalid_email_format)
      valid = false
    }
    // The ID card requirement is met either by a newly picked file or by a URL saved from earlier
    // buyback info.
    if (viewModel.idCardFile == null && TextUtils.isEmpty(idCardUrl)) {
      showToast(getString(R.string.required_id_card_image))
      valid = false
    }

    if (receivedAmount < viewModel.minimumAmount) {
      showToast(getString(R.string.min_buyback_note).format(PriceFormatter.format(viewModel.minimumAmount)))
      valid = false
    }

    if (valid) {
      val idCardFile = viewModel.idCardFile
      val merchantId = viewModel.cardDetail.value?.merchant?.id ?: 0
      // The form carries both the new file and any saved URL; the confirmation dialog decides
      // whether an upload happens.
      val form = BuybackViewModel.BuybackForm(
          accountName = accountName,
          accountNumber = accountNumber,
          accountHolder = accountHolder,
          email = email,
          phone = phone,
          receivedAmount = receivedAmount,
          buybackAmount = buybackAmount,
          merchantId = merchantId,
          idCardFile = idCardFile,
          idCardUrl = idCardUrl
      )
      // onConfirm is called only when the form has an ID card file, so it uploads first. onEdit
      // sends the form straight to submitBuyback.
      BuybackConfirmationDialog.newInstance(form, object : BuybackConfirmationDialog.ConfirmationListener {
        override fun onConfirm(form: BuybackViewModel.BuybackForm) {
          uploadForm(form)
        }

        override fun onEdit(form: BuybackViewModel.BuybackForm) {
          submitBuyback(form)
        }
      }).show(childFragmentManager, "")
    }
  }

  /**
   * Hides the keyboard and loader before any check. The request is built only with card details, a
   * positive buyback amount and a non-blank ID card URL; anything else shows a generic error.
   */
  private fun submitBuyback(form: BuybackViewModel.BuybackForm) {
    activity?.hideKeyboard()
    loader?.hide()

    val cardDetail = viewModel.cardDetail.value
    val buybackAmount = form.buybackAmount
    val idCardUrl = form.idCardUrl
    if (cardDetail != null && buybackAmount > 0 && idCardUrl != null && !idCardUrl.isBlank()) {
      val request = BuybackRequest(
          cardDetail.card.id,
          buybackAmount,
          form.accountName,
          form.accountNumber,
          form.accountHolder,
          form.email,
          form.phone,
          idCardUrl
      )
      if (isFragmentNetworkAvailable()) {
        // Each call observes a new LiveData returned by createBuyback.
        viewModel.createBuyback(request).observe(viewLifecycleOwner, ::observeBuyback)
      } else {
        showToast(this, R.string.no_internet_connection)
      }
    } else {
      showToast(this, R.string.something_went_wrong)
    }
  }

  /**
   * The loader is shown only for Loading and hidden for every other state. handleResponse is then
   * called for every state, including Success.
   */
  private fun observeBuyback(response: Resource<CreateBuybackResponse>) {
    when (response) {
      is Resource.Loading -> loader?.show() ?: Unit
      else -> loader?.hide() ?: Unit
    }

    when (response) {
      is Resource.Success -> {
        val data = response.data
        // A missing response id is passed as -1.
        BuybackSuccessDialog.newInstance(
            data.buybackNumber, (data.id ?: -1).toLong(),
            object : BuybackSuccessDialog.SuccessListener {
              override fun onDone() {
                finishWithResult()
              }

              override fun onTrack(id: Long) {
                startActivity(TrxDetailActivity.newIntentWithTransactionId(requireContext(), id, false))
                finishWithResult()
              }
            }
        ).show(childFragmentManager, "")
      }
      else -> Unit
    }

    handleResponse(response)
  }

  private fun onIdCardClick(view: View) {
    if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
      // The sheet's first action takes a camera photo and its second opens the gallery launcher.
      val bottomSheet = FileBottomSheet({ pickCameraImageFile() }, { galleryLauncher.launch(0) })
      bottomSheet.show(childFragmentManager, "")
    } else {
      EasyPermissions.requestPermissions(
          this, getString(R.string.permission_desc_camera), 7, *permissions
      )
    }
  }

  /**
   * Decodes the chosen image through the content resolver. It passes the bitmap and the resolved
   * file path to saveIdCardImage. A null Uri, meaning nothing was picked, does nothing beyond
   * dismissing the loader.
   */
  private fun onGalleryImageSelected(imageUri: Uri?) {
    loader?.dismiss()

    imageUri?.let {
      try {
        val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
        bitmap?.let {
          val path = UriFileResolver(context).getPath(imageUri)
          saveIdCardImage(bitmap, path)
        }
      } catch (e: IOException) {
        e.printStackTrace()
        showToast(this, R.string.something_went_wrong)
      }
    }
  }

  /**
   * The Uri argument is ignored; the photo is read from viewModel.cameraFile, which
   * pickCameraImageFile must set before launching the camera. A file that fails to decode yields a
   * null bitmap and is silently skipped.
   */
  private fun onCameraImageTaken(imageUri: Uri?) {
    loader?.dismiss()

    viewModel.cameraFile?.let { fileUri ->
      try {
        val bitmap = BitmapFactory.decodeFile(fileUri.absolutePath)
        bitmap?.let {
          saveIdCardImage(bitmap, fileUri.absolutePath)
        }
      } catch (e: Exception) {
        showToast(this, R.string.something_went_wrong)
        e.printStackTrace()
      }
    }
  }

  /**
   * Created as property initializers together with the fragment, so both exist before any click
   * handler launches them.
   */
  private val galleryLauncher = PhotoLaunchers.registerGallery(this, ::onGalleryImageSelected)
  private val cameraLauncher = PhotoLaunchers.registerCamera(this) { onCameraImageTaken(null) }

  /**
   * Only a success status that also has a file stores the image. A size-limit status shows a
   * specific message, and every other outcome shows a generic error.
   */
  private fun saveIdCardImage(bitmap: Bitmap, path: String?) {
    val result = viewModel.saveCompressed(requireContext(), bitmap, path)

    when {
      result.status == SAVE_SUCCESS && result.file != null -> {
        val file = result.file
        viewModel.setIdCardFile(file)
        binding.ivIdCard.loadImage(file!!.path)
      }
      result.status == SAVE_EXCEED_SIZE -> showToast(this, R.string.error_upload_image_size)
      else -> showToast(this, R.string.something_went_wrong)
    }
  }

  private fun pickCameraImageFile() {
    // When no image file can be created, the camera is not launched and cameraFile keeps its
    // previous value.
    PhotoLaunchers.createImageFile(this)?.let { file ->
      viewModel.cameraFile = file
      cameraLauncher.launch(file)
    }
  }

  /**
   * Does nothing when the form has no file.
   */
  private fun uploadForm(form: BuybackViewModel.BuybackForm) {
    val idCardFile = form.idCardFile
    if (idCardFile != null) {
      viewModel.uploadIdCardImage(requireContext(), idCardFile)
      // A new observer is added on each call; observeUpload removes all of them once a
      // non-uploading state arrives.
      viewModel.uploadState.observe(viewLifecycleOwner) { observeUpload(form, it) }
    }
  }

  /**
   * Uploading shows the loader. Any other state, including null, ends the upload: observers are
   * removed, an Uploaded state writes its URL onto the form and submits it, and any other state
   * shows an upload failure message.
   */
  private fun observeUpload(form: BuybackViewModel.BuybackForm, state: UploadState?) {
    when (state) {
      is UploadState.Uploading -> loader?.show() ?: Unit
      else -> {
        loader?.dismiss()
        viewModel.uploadState.removeObservers(viewLifecycleOwner)
        when (state) {
          is UploadState.Uploaded -> {
            form.idCardUrl = state.url
            submitBuyback(form)
          }
          else -> showToast(this, R.string.message_upload_image_fail)
        }
      }
    }
  }

  /**
   * Closes the host activity with RESULT_OK so its caller can react to a finished buyback.
   */
  private fun finishWithResult() {
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }

  override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
  }

  override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
  }

  /**
   * Shows the form for review. The form travels in the arguments bundle as a Parcelable, while the
   * listener is held only in a plain field.
   */
  class BuybackConfirmationDialog : DialogFragment(CatalogR.layout.dialog_buyback_confirmation) {
    companion object {
      fun newInstance(
          form: BuybackViewModel.BuybackForm,
          listener: ConfirmationListener?
      ): BuybackConfirmationDialog {
        val dialog = BuybackConfirmationDialog()
        val args = Bundle()
        args.putParcelable("form", form)
        dialog.arguments = args
        dialog.listener = listener
        return dialog
      }
    }

    interface ConfirmationListener {
      fun onConfirm(form: BuybackViewModel.BuybackForm)
      fun onEdit(form: BuybackViewModel.BuybackForm)
    }

    /**
     * Read once from the arguments; it is null if the bundle has no "form" entry.
     */
    private val form: BuybackViewModel.BuybackForm? by lazy {
      requireArguments().getParcelable<BuybackViewModel.BuybackForm>("form")
    }

    var listener: ConfirmationListener? = null

    private val binding: DialogBuybackConfirmationBinding by viewBinding(DialogBuybackConfirmationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Without a form the dialog dismisses itself, and the apply block below is skipped.
      if (form == null) dismiss()

      with(binding) {
        form?.apply {
          tvAmount.setText(PriceFormatter.format(receivedAmount, merchantId))
          tvAccountName.setText(accountName)
          tvAccountNumber.setText(accountNumber)
          tvAccountHolder.setText(accountHolder)

          // Joins the monitoring note with a bolded working-days count of "3" and renders the
          // result as HTML.
          tvNote.text = Html.fromHtml(
              getString(R.string.monitor_buyback_in_transaction)
                  + " <b>"
                  + getString(R.string.number_of_working_days, "3")
                  + "</b>"
          )

          btnCancel.setOnClickListener(this@BuybackConfirmationDialog::onCancelClick)
          // Passes the same form instance the dialog displays, including its idCardFile.
          btnConfirm.setOnClickListener { onConfirmClick(this@apply, it) }
        }
      }
    }

    // A form with a new ID card image is uploaded first; otherwise it is submitted directly
    private fun onConfirmClick(form: BuybackViewModel.BuybackForm, view: View) {
      if (form.idCardFile != null) listener?.onConfirm(form) else listener?.onEdit(form)
      dismiss()
    }

    private fun onCancelClick(view: View) {
      dismiss()
    }
  }

  /**
   * Shows the result of a created buyback. The invoice number and id travel in arguments, while
   * the listener is a plain field.
   */
  class BuybackSuccessDialog : DialogFragment(CatalogR.layout.dialog_buyback_success) {
    companion object {
      fun newInstance(
          invoice: String?,
          id: Long,
          listener: SuccessListener?
      ): BuybackSuccessDialog {
        val dialog = BuybackSuccessDialog()
        val args = Bundle()
        args.putString("invoice", invoice)
        args.putLong("id", id)
        dialog.arguments = args
        dialog.listener = listener
        return dialog
      }
    }

    interface SuccessListener {
      fun onDone()
      fun onTrack(id: Long)
    }

    private val invoice: String? by lazy {
      requireArguments().getString("invoice")
    }

    /**
     * Defaults to -1 when the arguments have no id.
     */
    private val id: Long by lazy {
      requireArguments().getLong("id", -1L)
    }

    var listener: SuccessListener? = null

    private val binding: DialogBuybackSuccessBinding by viewBinding(DialogBuybackSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      with(binding) {
        btnDone.setOnClickListener(this@BuybackSuccessDialog::onDoneClick)
        tvInvoice.text = invoice
        tvNote.text = Html.fromHtml(
            getString(R.string.monitor_buyback_in_transaction) + " <b>"
                + getString(R.string.number_of_working_days, "3")
                + "</b>"
        )

        btnTrack.setOnClickListener(this@BuybackSuccessDialog::onTrackClick)
      }
    }

    /**
     * Dismisses first, then calls onDone, which finishes the host activity.
     */
    private fun onDoneClick(view: View) {
      dismiss()
      listener?.onDone()
    }

    /**
     * Passes the stored id, which is -1 when the response had none, to open the transaction
     * detail.
     */
    private fun onTrackClick(view: View) {
      dismiss()
      listener?.onTrack(id)
    }
  }
}
