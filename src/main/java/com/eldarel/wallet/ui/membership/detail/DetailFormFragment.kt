/*
 * Shows a membership application form, lets the user fill its fields through pickers and uploads,
 * and submits it either to a subscription payment screen or straight to the server. The fragment
 * shares a DetailViewModel held by its grandparent fragment, so field values, the field being
 * edited and the photo file are kept across child dialogs. Data flows from viewModel.formFields
 * into the list adapter, and from viewModel.formModel into renderFormState, which decides whether
 * to close the activity with a card result, show an error, or set up the submit button. File,
 * gallery and camera results all end in uploadFile, whose upload state writes the returned URL
 * back into the edited field. pickImageSource must run first, since it records the editing field
 * that every launcher callback reads.
 */
package com.eldarel.wallet.ui.membership.detail

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentFormPrireTraBinding
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.utils.view.FragmentViewBindingDelegate
import cardregistration.FormFieldAdapter
import app.attachment.AttachmentUploader
import picker.CityPicker
import app.ui.decor.ListSpacingDecoration
import app.ui2.ProgressDialogFragment
import app.ui2.SelectOptionFragment
import app.dialog2.FileBottomSheet
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.api.Resource
import app.analytics.AnalyticsTracker
import util.FileNameResolver
import app.featurerequest.util.TimeFormatter
import app.analytics.PhotoLaunchers
import app.analytics.dpToPxInt
import app.analytics.getFileSize
import app.analytics.handleResource
import app.analytics.hide
import app.analytics.hideKeyboard
import util.registerFilePicker
import app.analytics.show
import app.analytics.showConfirmDialogForFragment
import app.analytics.showSnackbar
import app.analytics.showToast
import app.analytics.triggerBackPress
import app.format.EmailValidator
import com.eldarel.wallet.utils.view.viewBinding
import java.io.File
import java.io.IOException
import java.util.Calendar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country

/**
 * Implements the permission callbacks so that a grant for the camera and storage request reopens
 * the source picker for the remembered field.
 */
class DetailFormFragment: BaseFragment2(R.layout.fragment_form_open_membership),
    EasyPermissions.PermissionCallbacks {

    /**
     * The view model comes from the store of the parent's parent fragment, so
     * requireParentFragment is called twice. The fragment must sit two levels deep in a fragment
     * tree, or the first access to the lazy value throws. Sharing that store lets other fragments
     * under the same grandparent see the same form state.
     */
    private val viewModelDelegate = createViewModelLazy(
        DetailViewModel::class,
        ViewModelStoreProvider { requireParentFragment().requireParentFragment() },
        null
    )
    val viewModel: DetailViewModel get() = viewModelDelegate.value

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentFormPrireTraBinding> =
        viewBinding(this, FragmentFormPrireTraBinding::bind)
    private val binding by bindingDelegate

    /**
     * Set from the form response's requestJoin flag in renderFormState. After a successful post it
     * chooses between returning a card result and showing the locked-membership dialog.
     */
    private var membershipLocked: Boolean = false

    /**
     * Handles a picked document. With no URI or no remembered field, nothing happens.
     */
    private val fileLauncher =
        registerFilePicker(this, onFileUri = {
            loader?.dismiss()
            it?.let { uri ->
                val editingField = viewModel.getEditingField() ?: return@let
                // A file that cannot be read marks the field as an error with a generic message. A
                // file whose getFileSize() is at most 1.048576E7 is uploaded under its display
                // name. A larger one marks the field with the size error and an empty value.
                val readImage = viewModel.readImage(requireContext(), uri)
                val file = readImage?.file
                if (file == null) {
                    viewModel.updateFormField(
                        editingField,
                        "",
                        "",
                        true,
                        getString(R.string.something_went_wrong)
                    )
                } else if (file.getFileSize() <= 1.048576E7) {
                    uploadFile(file, editingField, readImage.displayName)
                } else {
                    viewModel.updateFormField(
                        editingField,
                        "",
                        "",
                        true,
                        getString(R.string.error_upload_file_size)
                    )
                }
            }
        })

    /**
     * Gallery result: the image is decoded into a bitmap and passed to uploadBitmap with a name
     * resolved from the URI. Unlike the file path, this callback clears the editing field
     * afterward, even when decoding failed.
     */
    private val galleryLauncher =
        PhotoLaunchers.registerGallery(this, onResult = {
            loader?.dismiss()
            it?.let { uri ->
                val editingField = viewModel.getEditingField() ?: return@let
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver,
                        uri
                    )
                    if (bitmap != null) {
                        uploadBitmap(editingField, bitmap, FileNameResolver(context).resolve(uri))
                    }
                } catch (e: IOException) {
                    // Only IOException is caught here. The toast tells the user, and the field
                    // keeps its value.
                    e.printStackTrace()
                    showToast(R.string.something_went_wrong)
                }
                // Clearing happens after uploadBitmap has already passed the field along, so a
                // pending upload still writes to it.
                viewModel.setEditingField(null)
            }
        })

    /**
     * Camera result reads the file recorded by captureCameraImage from the view model, not from
     * the launcher result. If no photo file or editing field is set, nothing happens.
     */
    private val cameraLauncher =
        PhotoLaunchers.registerCamera(this, onResult = {
            loader?.dismiss()
            viewModel.getPhotoFile()?.let { file ->
                val editingField = viewModel.getEditingField() ?: return@let
                try {
                    // decodeFile returns null when the file cannot be decoded as an image. In that
                    // case no upload starts and no message is shown.
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    if (bitmap != null) {
                        // The file's absolute path is passed as the file name for the saved image.
                        uploadBitmap(editingField, bitmap, file.absolutePath)
                    }

                } catch (e: Exception) {
                    showToast(R.string.something_went_wrong)
                    e.printStackTrace()
                }

                viewModel.setEditingField(null)
            }
        })

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialises the transfer library's network-loss handler with the context so later
        // transfers can react to connectivity changes. The returned instance is not kept.
        TransferNetworkLossHandler.getInstance(requireContext())

        // Loading starts on every view creation. Results arrive through the formFields and
        // formModel observers set up below.
        viewModel.loadForm()

        // Each field type opens its own input. FILE starts the permission check and source sheet,
        // and SELECT and CITY show child dialogs whose listeners write back into the field.
        // DATE_TIME chains a date picker into a time picker, and TIME shows a 24-hour time picker.
        // Other types are ignored.
        val adapter = FormFieldAdapter { field ->
            when (field.type) {
                FormField.FieldType.FILE -> pickImageSource(field)
                FormField.FieldType.SELECT -> {
                    SelectOptionFragment.newInstance(
                        field,
                        ResultSelectListener(this, field)
                    ).show(childFragmentManager, "selection")
                }
                FormField.FieldType.CITY -> {
                    // The country code falls back to "ID" when the view model has no selected
                    // option. Only the code comes from state; the id, name and flag are fixed.
                    CityPicker.newInstance(
                        Country(0, "", viewModel.getSelectedOption() ?: "ID", true),
                        CitySelectListener(this, field)
                    ).show(childFragmentManager, "selectCity")
                }
                FormField.FieldType.DATE_TIME -> {
                    val c = Calendar.getInstance()
                    val year = c.get(Calendar.YEAR)
                    val month = c.get(Calendar.MONTH)
                    val day = c.get(Calendar.DAY_OF_MONTH)

                    val hour = c.get(Calendar.HOUR_OF_DAY)
                    val minute = c.get(Calendar.MINUTE)

                    // The date picker opens on today's date. Choosing a date then opens a 12-hour
                    // time picker that starts at the current hour and minute.
                    DatePickerDialog(
                        requireActivity(),
                        { _, y, m, d ->
                            val datePickedCallback = TimePickerDialog.OnTimeSetListener { _, h, min ->
                                Calendar.getInstance().set(y, m, d, h, min)
                                // the picker's month is zero-based
                                val newText = "${y}-${TimeFormatter.pad(m + 1)}-${TimeFormatter.pad(d)} ${TimeFormatter.pad(h)}:${TimeFormatter.pad(min)}"
                                // Example: y=Y, m=2, d=5, h=9, min=7 gives "Y-03-05 09:07",
                                // provided pad left-fills to two digits. The same text is stored
                                // as both value and display, with no error.
                                viewModel.updateFormField(field, newText, newText, false)
                            }
                            val timePickerDialog = TimePickerDialog(
                                requireContext(),
                                datePickedCallback,
                                hour,
                                minute,
                                false
                            )
                            timePickerDialog.show()
                        },
                        year,
                        month,
                        day
                    ).show()
                }
                FormField.FieldType.TIME -> {
                    // Starts at 00:00 in 24-hour mode and stores HH:mm text as both value and
                    // display.
                    TimePickerDialog(
                        requireActivity(),
                        { _, h, min ->
                            val newText = "${TimeFormatter.pad(h)}:${TimeFormatter.pad(min)}"
                            viewModel.updateFormField(field, newText, newText, false)
                        },
                        0,
                        0,
                        true
                    ).show()
                }
                else -> {}
            }
        }
        binding.customerFormList.layoutManager = LinearLayoutManager(binding.customerFormList.context)
        binding.customerFormList.adapter = adapter
        // Items are spaced 16 dp apart, and the spacing also applies at the list's outer edges.
        binding.customerFormList.addItemDecoration(
            ListSpacingDecoration(
                includeEdges = true,
                spacing = 16.dpToPxInt()
            )
        )
        // Each new field list replaces the adapter's items and shows the submit button.
        // renderFormState may hide the button again on the next form-state update.
        viewModel.formFields.observe(viewLifecycleOwner) {
            updateCustomers(adapter, it)
            binding.btSubmit.show()
        }
        viewModel.formModel.observe(viewLifecycleOwner) { formModel ->
            renderFormState(binding, formModel)
        }
        // The view model supplies the observer bound to the terms text and its shimmer, so this
        // fragment only ties it to the view lifecycle.
        viewModel.policyLink.observe(
            viewLifecycleOwner,
            viewModel.bindPolicyLink(binding.tvTermsAndPrivacy, binding.policyShimmer)
        )
    }

    private fun updateCustomers(
        adapter: FormFieldAdapter,
        formFields: List<FormField>
    ) {
        adapter.setItems(formFields)
    }

    /**
     * Runs on every formModel change. The button listener, its label and the analytics screen
     * event are therefore set again each time the state is FINISHED with successful responses.
     */
    private fun renderFormState(
        binding: FragmentFormPrireTraBinding,
        formState: DetailViewModel.FormModel?
    ) {
        // A null state leaves the view unchanged.
        formState ?: return

        // The submit button is hidden while loading, and until the form's fields arrive, so the form
        // cannot be sent before it exists.
        if (formState.status == DetailViewModel.FormModel.FormStatus.LOADING || viewModel.formFields.value == null) {
            binding.btSubmit.hide()
        } else {
            binding.btSubmit.show()
        }

        // Only a FINISHED state is handled further, and a missing detail response stops here.
        if (formState.status == DetailViewModel.FormModel.FormStatus.FINISHED) {
            when (val detailState = formState.responseDetail ?: return) {
                is Resource.Success -> {
                    val merchantPrireTra = detailState.data
                    // A subscription counts only when its id is above zero. A null subscription or
                    // null id yields 0, and so false.
                    val hasSubscription = (merchantPrireTra.subscription?.id ?: 0) > 0
                    val merchant = detailState.data.merchantName

                    // If the detail already carries a non-blank card number, the activity finishes
                    // right away. Its result holds that card number and the wallet id, or 0 when
                    // the id is absent, and no form is shown.
                    if (!merchantPrireTra.cardInfo?.cardNo.isNullOrBlank()) {
                        activity?.let {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putString("card_detail", merchantPrireTra.cardInfo!!.cardNo!!)
                            bundle.putLong("wallet_id", merchantPrireTra.cardInfo!!.walletId ?: 0)
                            intent.putExtras(bundle)
                            it.setResult(Activity.RESULT_OK, intent)
                        }
                        activity?.finish()
                        return
                    }

                    // Without a form response nothing more is done. A failed response goes through
                    // showError, which also leaves the screen.
                    val formResult = formState.responseForm ?: return
                    when (formResult) {
                        is Resource.Success -> {
                            val formResponse = formResult.data

                            // The analytics bundle is built once, on first use, and shared by the
                            // screen event and the later apply event. Its subscription value is 1
                            // whenever a subscription object exists, even one whose id is 0.
                            val basicBundle = lazy {
                                Bundle().apply {
                                    putString("program_name", merchantPrireTra.programName)
                                    putString("merchant", merchantPrireTra.merchantName)
                                    putInt("subscription", if(merchantPrireTra.subscription != null) 1 else 0)
                                }
                            }
                            AnalyticsTracker.instance.trackScreen(
                                viewName = "Membership Form",
                                bundle = getBasicBundle(basicBundle)
                            )

                            binding.btSubmit.setOnClickListener {
                                onSubmitClicked(
                                    hasSubscription,
                                    merchantPrireTra,
                                    formResponse,
                                    merchant,
                                    basicBundle,
                                    it
                                )
                            }

                            // requestJoin takes priority for the button label. When it is true,
                            // the label asks to join even if a subscription exists.
                            membershipLocked = formResponse.requestJoin ?: false
                            binding.btSubmit.text = when {
                                formResponse.requestJoin == true -> {
                                    getString(R.string.button_request_join_membership)
                                }
                                hasSubscription -> {
                                    getString(R.string.button_subscribe_now)
                                }
                                else -> {
                                    getString(R.string.activate_now)
                                }
                            }
                            viewModel.submitForm(requireContext(), formResponse)
                        }
                        else -> showError(formResult)
                    }
                }
                else -> showError(detailState)
            }
        }
    }

    /**
     * Reads the lazy bundle, so the first call builds it and later calls return the same instance.
     */
    private fun getBasicBundle(basicBundle: Lazy<Bundle>): Bundle {
        return basicBundle.value
    }

    /**
     * Checks run in order: first the required fields, then the email format. Only when both pass
     * is the apply event logged and one of two paths taken. With a subscription, the user goes to
     * the payment screen, whose OK result finishes this activity in onActivityResult. Without one,
     * the form is posted directly.
     */
    private fun onSubmitClicked(
        hasSubscription: Boolean,
        merchantPrireTra: PrireTraDetailResponse,
        formResponse: PrireTraFormResponse,
        merchant: String?,
        basicBundle: Lazy<Bundle>,
        v: View?
    ) {
        if (viewModel.validateRequired()) {
            if (isEmailValid()) {
                AnalyticsTracker.instance.logEvent("open_membership_apply", bundle = getBasicBundle(basicBundle))

                if (hasSubscription) {
                    // When the subscription is missing, the click ends without any message.
                    val program = merchantPrireTra.subscription?.let {
                        toProgram(it)
                    } ?: return@onSubmitClicked
                    val customerInfo = viewModel.buildCustomerRequest(true)
                    // The form id is passed as text. With no form id, a generic error toast
                    // appears instead.
                    formResponse.formId?.let {
                        startActivityForResult(
                            SubscriptionPaymentActivity.createIntent(
                                requireActivity(),
                                program,
                                it.toString(),
                                formResponse.formTitle,
                                "subscriptionNew",
                                "open_membership",
                                customerInfo,
                                null,
                                extra = null,
                                merchantName = merchant
                            ), REQUEST_CODE_SUBSCRIPTION
                        )
                    }
                        ?: run {
                            showToast(R.string.something_went_wrong)
                        }
                } else {
                    requestCardPreparation(merchantPrireTra)
                }
            }
        } else {
            // Only a failed required-field check shows this. An invalid email shows its own
            // message inside isEmailValid.
            showSnackbar(R.string.error_empty_form)
        }
    }

    /**
     * Posts the form and follows the returned result stream. A Loading value shows a
     * non-cancellable progress dialog and starts a trace; any other value dismisses the dialog and
     * ends the trace. The dialog is looked up with its message as the tag, so one already in the
     * child manager is reused rather than stacked.
     */
    private fun requestCardPreparation(
        merchantPrireTra: PrireTraDetailResponse
    ) {
        val message = getString(R.string.label_your_card_is_being_prepared)
        val dialog = (childFragmentManager.findFragmentByTag(message)
            ?: ProgressDialogFragment.newInstance(message)) as ProgressDialogFragment
        dialog.isCancelable = false

        // A new observer is added on each call, and a null emission is skipped.
        viewModel.postForm(merchantPrireTra.id).observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (result) {
                is Resource.Success -> {
                    val response = result.data
                    // Only the exact status "success" counts. Any other status shows the server's
                    // message, or a generic one when it has none.
                    if (response.status == "success") {
                        // A membership that is not locked finishes with the new card number and
                        // wallet id as the result. A locked one shows a confirmation dialog whose
                        // close button finishes the activity without setting a result.
                        if (!membershipLocked) {
                            activity?.let {
                                val intent = Intent()
                                val bundle = Bundle()
                                bundle.putString("card_detail", response.cardNo)
                                bundle.putLong("wallet_id", response.walletId ?: 0)
                                intent.putExtras(bundle)
                                it.setResult(Activity.RESULT_OK, intent)
                            }
                            activity?.finish()
                        } else {
                            val title = String.format(getString(R.string.title_success_locked_membership), merchantPrireTra.programName)
                            val content = getString(R.string.content_success_locked_membership)
                            val positiveLabel = getString(com.instabug.all.R.string.close)
                            showConfirmDialogForFragment(
                                title, content, R.drawable.ic_dialog_show_card,
                                textPositive = positiveLabel,
                                onClickedPositive = {
                                activity?.finish()
                            })
                        }
                    } else {
                        showSnackbar(response.message ?: getString(R.string.something_went_wrong))
                    }
                }
                else -> handleResource(result)
            }

            // This second pass over the same result drives the progress dialog and trace, whatever
            // the outcome in the branch above.
            when (result) {
                is Resource.Loading -> {
                    dialog.show(childFragmentManager, message)
                    // The trace is kept in applyTrace so that a later non-loading emission can end
                    // it.
                    applyTrace = APM.startExecutionTrace("apply_open_membership")
                }
                else -> {
                    dialog.dismiss()
                    applyTrace?.end()
                }
            }
        }
    }

    /**
     * Null until the first Loading emission. A safe call is used to end it, so a result without
     * prior loading does nothing.
     */
    private var applyTrace: ExecutionTrace? = null

    /**
     * Saves the bitmap through the view model, then uploads the saved file. Success needs both the
     * success status and a file; a success without a file, like an unknown status, shows the
     * generic toast. An oversized image marks the field with the image size error and clears its
     * value. The name goes only to saveImage, so after upload the field displays the URL.
     */
    private fun uploadBitmap(field: FormField, bitmap: Bitmap, fileName: String?) {
        val result = viewModel.saveImage(requireContext(), bitmap, fileName)
        val file = result.file
        if (result.status == AttachmentUploader.SaveStatus.SAVE_SUCCESS && file != null) {
            uploadFile(file, field)
        } else if (result.status == AttachmentUploader.SaveStatus.SAVE_FAILED){
            showToast(R.string.something_went_wrong)
        } else if (result.status == AttachmentUploader.SaveStatus.SAVE_EXCEED_SIZE){
            viewModel.updateFormField(
                field,
                "",
                "",
                true,
                getString(R.string.error_upload_image_size)
            )
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    /**
     * On error, shows the error's message, or a generic one, on the activity and then triggers a
     * back press, leaving the form.
     */
    private fun showError(result: Resource<*>) {
        handleResource(result,
            onError = {
                activity?.let { act ->
                    val message = it?.message ?: getString(R.string.something_went_wrong)
                    act.showSnackbar(message)
                }
                triggerBackPress()
            }
        )
    }

    /**
     * The photo file is recorded in the view model before the camera opens, because the camera
     * callback reads it from there. If no file can be created, the camera is not launched.
     */
    private fun captureCameraImage() {
        val file = PhotoLaunchers.createImageFile(this)
        file?.let {
            viewModel.setPhotoFile(file)
            cameraLauncher.launch(file)
        }
    }

    /**
     * Starts the save and upload, then watches imageState. While the state is Uploading the loader
     * shows; the first other state dismisses it, removes every observer this owner has on
     * imageState, and writes the result. On success the URL is stored as the value, and the
     * display is fileName, or the URL when no name is given. Any other final state shows a failure
     * toast and leaves the field unchanged.
     */
    private fun uploadFile(file: File, field: FormField, fileName: String? = null) {
        viewModel.saveFile(requireContext(), file)
        viewModel.imageState.observe(viewLifecycleOwner) { uploadState ->
            if (uploadState is AttachmentUploader.UploadState.Uploading) {
                loader?.show()
            } else {
                loader?.dismiss()
                viewModel.imageState.removeObservers(viewLifecycleOwner)
                // uploaded successfully
                if (uploadState is AttachmentUploader.UploadState.Uploaded) {
                    val url = uploadState.url
                    viewModel.updateFormField(field, fileName ?: url, url, false)
                } else {
                    showToast(R.string.message_upload_image_fail)
                }
            }
        }
    }

    /**
     * A missing or blank email field passes. Only a non-blank value that EmailValidator rejects
     * fails, and it shows a snackbar.
     */
    private fun isEmailValid(): Boolean {
        val email = viewModel.findFieldValue("email")
        if (!email.isNullOrBlank()) {
            val emailValue = viewModel.findFieldValue("email")
            if (emailValue != null && !EmailValidator.isValid(emailValue)) {
                showSnackbar(R.string.message_email_invalid)
                return false
            }
        }
        return true
    }

    /**
     * Records the field first, so both the launcher callbacks and a later permission grant know
     * which field to fill. With camera and storage access, the source sheet opens. Otherwise
     * access is requested, and onPermissionsGranted calls this method again.
     */
    fun pickImageSource(field: FormField) {
        viewModel.setEditingField(field)
        val permission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireContext(), *permission)) {
            FileBottomSheet(
                onCameraClick = {
                    captureCameraImage()
                },
                onGalleryClick = {
                    galleryLauncher.launch(0)
                },
                onFileClick = {
                    fileLauncher.launch(0)
                }
            ).show(childFragmentManager, "")
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_desc_camera),
                REQUEST_IMAGE_PERMISSIONS,
                *permission
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // After both permissions are granted, the picker reopens for the field remembered before the
        // request. If no field is remembered, nothing happens.
        val editingField = viewModel.getEditingField() ?: return
        when (requestCode) {
            REQUEST_IMAGE_PERMISSIONS -> {
                // The grant callback may report only part of the request, so both permissions are
                // checked again before reopening.
                if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    pickImageSource(editingField)
                }
            }
            else -> error("undefined")
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the settings dialog. An ordinary denial does nothing,
        // and the editing field stays set.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity dismisses the loader. Only an OK result for the subscription
        // request finishes this screen.
        loader?.dismiss()
        if (requestCode == REQUEST_CODE_SUBSCRIPTION && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Request code for the subscription payment screen, checked in onActivityResult.
         */
        private const val REQUEST_CODE_SUBSCRIPTION = 1
        /**
         * Request code for the camera and storage permission request, checked in
         * onPermissionsGranted.
         */
        private const val REQUEST_IMAGE_PERMISSIONS = 1
    }

    /** Binds the fragment's root view to its generated binding. */
    private object FragmentBindingFactory : (View) -> FragmentFormPrireTraBinding {
        override fun invoke(p0: View): FragmentFormPrireTraBinding =
            FragmentFormPrireTraBinding.bind(p0)
    }

    /** Supplies the view model store of the owner returned by [ownerProducer]. */
    class ViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    /**
     * Writes the chosen city's name as both value and display and clears any error. A city without
     * a name leaves the field unchanged.
     */
    class CitySelectListener(
        private val fragment: DetailFormFragment,
        private val formField: FormField
    ) : CityPicker.OnCitySelectedListener {
        override fun onCitySelected(city: City) {
            city.name?.let {
                fragment.viewModel.updateFormField(
                    form = formField,
                    value = it,
                    display = it,
                    isError = false
                )
            }
        }
    }

    /**
     * Receives the chosen option text from the selection dialog and stores it as value and
     * display, clearing any error.
     */
    private class ResultSelectListener(
        private val fragment: DetailFormFragment,
        private val formField: FormField
    ) : (String) -> Unit {
        override fun invoke(result: String) {
            fragment.viewModel.updateFormField(
                form = formField,
                value = result,
                display = result,
                isError = false
            )
        }
    }
}
