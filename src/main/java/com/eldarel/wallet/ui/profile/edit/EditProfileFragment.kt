package com.eldarel.wallet.ui.profile.edit

import android.Manifest
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import app.binding.ProfileEditBinding as FragmentEditProfileBinding
import app.analytics.DialogUtils
import app.analytics.PhotoLaunchers
import app.analytics.StringUtils
import app.analytics.UriUtils
import app.analytics.hideKeyboard
import app.analytics.loadImage
import app.analytics.setReadOnly
import app.analytics.showSnackbar
import app.analytics.showToast
import app.analytics.triggerBackPress
import app.attachment.AttachmentUploader
import app.dialog2.FileBottomSheet
import app.format.EmailValidator
import app.wallet.api.Resource
import app.wallet.profile.EditProfileViewModel
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Edit Profile screen — allows users to update name, email, birthday, gender, and avatar.
 *
 * On open, pre-fills all fields from the cached [EditProfileViewModel.userProfile].
 * Birthday is picked with a [DatePickerDialog] opened by tapping the field.
 * Save runs field validation, then submits the profile update.
 * Avatar photo is selected via [FileBottomSheet] (Camera / Gallery) and uploaded automatically.
 */
open class EditProfileFragment : BaseFragment3(R.layout.fragment_edit_profile),
    EasyPermissions.PermissionCallbacks {

    private val viewModel: EditProfileViewModel by lazy { getViewModel() }
    private val binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)

    private var loadingTrace: ExecutionTrace? = null

    // ── DatePicker ────────────────────────────────────────────────────────────
    /** Opens on today's day and month, 25 years back; future dates cannot be picked. */
    private val datePickerDialog: DatePickerDialog by lazy {
        Calendar.getInstance().let { calendar ->
            val day   = calendar.get(Calendar.DAY_OF_MONTH)
            val month = calendar.get(Calendar.MONTH)
            // The picker starts 25 years before today on the same day and month. It opens there
            // only until the user picks a date.
            val year  = calendar.get(Calendar.YEAR) - 25
            DatePickerDialog(
                requireActivity(),
                { _, y, m, d ->
                    val displayBirthday = "$y-${m + 1}-$d"
                    // The picker month is zero-based, so it is shifted by one for display; for
                    // example, 5 March gives "2000-3-5". The view model is only updated when
                    // toIsoDate parses that string.
                    StringUtils.toIsoDate(displayBirthday)?.let { iso ->
                        viewModel.postBirthdayInfo(iso, displayBirthday)
                    }
                    hideKeyboard()
                },
                year, month, day
            ).apply {
                // The picker is capped at the moment the dialog is first built. Because the dialog
                // is lazy, that bound is not refreshed while this fragment lives.
                datePicker.maxDate = Calendar.getInstance().time.time // cannot pick future date
            }
        }
    }

    // ── Photo launchers ───────────────────────────────────────────────────────
    private val galleryLauncher: ActivityResultLauncher<Int> = PhotoLaunchers.registerGallery(this) { uri ->
        loader?.dismiss()
        // A null uri means the gallery was dismissed without a choice. The loader is still
        // dismissed above so it never stays on screen.
        uri ?: return@registerGallery
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
            // The resolved path may be null. saveBitmap receives it as is.
            bitmap?.let { saveImage(it, UriUtils(context).getPath(uri)) }
        } catch (e: IOException) {
            e.printStackTrace()
            showToast(R.string.something_went_wrong)
        }
    }

    private val cameraLauncher: ActivityResultLauncher<File> = PhotoLaunchers.registerCamera(this) { _ ->
        loader?.dismiss()
        // avatarFile is set in openCamera before launch. Reading it back from the view model
        // rather than the launcher result keeps the path even if this fragment was recreated while
        // the camera was open.
        val file = viewModel.avatarFile ?: return@registerCamera
        try {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            // decodeFile returns null for an empty or unreadable capture, for example when the
            // camera was cancelled. In that case nothing is saved.
            saveImage(bitmap ?: return@registerCamera, file.absolutePath)
        } catch (e: Exception) {
            showToast(R.string.something_went_wrong)
            e.printStackTrace()
        }
    }

    private fun observeViewModel() = binding.apply {
        /**
         * Prefill name, email, birthday, gender, and avatar from the cached profile.
         *
         * Once a birthday is set, the birthday fields are disabled.
         */
        viewModel.userProfile.observe(viewLifecycleOwner) { user ->
            user ?: return@observe
            nameInput.setText(user.name)
            emailInput.setText(user.email)
            // Pre-fill birthday
            user.birthday?.let { birthday ->
                StringUtils.toIsoDate(birthday)?.let { iso ->
                    // Pre-fill birthday into viewModel (converted value and the raw display string)
                    viewModel.postBirthdayInfo(iso, birthday)
                    // The field is locked once the cached profile has a non-blank birthday. A
                    // blank birthday leaves it editable so the user can set it once.
                    birthdayInput.isEnabled = birthday.isBlank()
                    birthdayLayout.isEnabled = birthday.isBlank()
                }
            }
            // Load avatar or placeholder icon
            user.imageUrl?.let { url ->
                avatarImage.loadImage(url, placeholder = R.drawable.no_image_profile)
            } ?: avatarImage.setImageResource(R.drawable.ic_16_camera_32_padding)
            // Pre-select gender radio
            user.sex?.let { gender ->
                genderGroup.check(if (gender.equals("Male", ignoreCase = true)) R.id.rbMale else R.id.rbFemale)
            }
        }
        /** After the DatePickerDialog confirms, mirror the selected value into the input. */
        viewModel.birthdayInfo.observe(viewLifecycleOwner) { info ->
            birthdayInput.setText(info.display)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader may still be showing if an upload or update is pending when the fragment is
        // destroyed.
        loader?.dismiss()
    }

    /** Resolves the title resource (0 means no title) and calls [initToolbar]. */
    private fun initToolbarWithDefaults(
        toolbarView: View,
        titleResId: Int = 0,
        homeEnabled: Boolean = true,
        onClickNav: () -> Unit = { triggerBackPress() }
    ) {
        // A titleResId of 0 is treated as no title, which leaves any existing title text in place.
        val title = if (titleResId == 0) null else getString(titleResId)
        toolbarView.initToolbar(title, homeEnabled, onClickNav)
    }

    /** Sets up the toolbar inside this view once it has been laid out. */
    protected open fun View.initToolbar(
        title: String?,
        homeEnabled: Boolean,
        onClickNav: () -> Unit
    ) {
        val toolbarView = this
        // post defers setup until the view is attached, so findViewById and the activity's action
        // bar are available.
        toolbarView.post {
            val appCompatActivity = activity as? AppCompatActivity
            val toolbar = toolbarView.findViewById<Toolbar>(R.id.toolbar)
            val titleView = toolbarView.findViewById<TextView>(R.id.titleToolbar)
            appCompatActivity?.setSupportActionBar(toolbar)
            appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
            toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
            toolbar?.setNavigationOnClickListener { onClickNav() }
            // A blank title keeps the layout's own text.
            if (!title.isNullOrBlank() && titleView != null) titleView.text = title
        }
    }

    /**
     * Granting reopens the photo flow, so the user does not have to tap again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onPhotoClick()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial sends the user to app settings. A plain denial does nothing, so
        // the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithDefaults(view, R.string.edit_profile)
        observeViewModel()
        setupListeners()
    }

    private fun setupListeners() = binding.apply {
        /** Opens the DatePickerDialog when the birthday input field is tapped. */
        birthdayInput.setOnClickListener { onBirthdayClick() }
        // EditProfile birthday uses a DatePicker, not a free-text soft keyboard — read-only so
        // tapping only opens the picker without summoning IME.
        birthdayInput.setReadOnly(true)
        /** Opens FileBottomSheet (Camera / Gallery) when the photo layout is tapped. */
        changePhotoLayout.setOnClickListener { onPhotoClick() }
        /** Validates the form and submits the profile update. */
        saveButton.setOnClickListener { onSaveClick() }
    }

    private fun onBirthdayClick() {
        datePickerDialog.show()
    }

    private fun onPhotoClick() {
        // The camera and storage permissions are requested together. The sheet only opens when
        // both are held, and request code 1 routes the result back through
        // onRequestPermissionsResult.
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            FileBottomSheet(
                onCameraClick = ::openCamera,
                onGalleryClick = { galleryLauncher.launch(0) }
            ).show(childFragmentManager, "")
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_desc_camera), 1, *perms
            )
        }
    }

    /** Creates the capture file, remembers it in the view model and starts the camera. */
    private fun openCamera() {
        val file = PhotoLaunchers.createImageFile(this)
        if (file != null) {
            viewModel.avatarFile = file
            cameraLauncher.launch(file)
        }
    }

    /**
     * Runs field validation then calls [EditProfileViewModel.updateProfile].
     *
     * Validation rules:
     *  - Name, email, and birthday are all required (non-blank).
     *  - Email must pass [EmailValidator].
     *  - Gender radio must have a selection.
     *
     * On success: shows a confirmation and navigates back.
     */
    private fun onSaveClick() = binding.apply {
        val name  = nameInput.text.toString().trim()
        val email = emailInput.text.toString().trim()
        val birthday = viewModel.birthdayInfo.value?.value?.trim()
        var isOk = true

        if (name.isBlank()) {
            nameLayout.error = resources.getString(R.string.message_name_required)
            nameInput.error = null
            isOk = false
        } else {
            nameLayout.error = null
            isOk = true
        }

        if (email.isBlank()) {
            emailLayout.error = resources.getString(R.string.message_email_required)
            emailInput.error = null
            isOk = false
        } else {
            emailLayout.error = null
        }

        // This check runs even when the email is blank, so a blank email ends with the invalid
        // message rather than the required one.
        if (!EmailValidator.isValid(email)) {
            emailLayout.error = resources.getString(R.string.message_email_invalid)
            emailInput.error = null
            isOk = false
        } else {
            emailLayout.error = null
        }

        if (birthday.isNullOrBlank()) {
            birthdayLayout.error = resources.getString(R.string.error_empty_form)
            birthdayInput.error = null
            isOk = false
        } else {
            birthdayLayout.error = null
        }

        // The request is only sent when a gender radio is checked and isOk still holds. Anything
        // else shows the generic empty-form snackbar.
        if ((maleRadio.isChecked || femaleRadio.isChecked) && isOk) {
            val sex    = if (genderGroup.checkedRadioButtonId == R.id.rbMale) "Male" else "Female"
            // viewModel.birthday holds the avatar URL stored by uploadPhoto after a successful
            // upload. It stays null or keeps its earlier value when no new photo was uploaded.
            val avatar = viewModel.birthday
            viewModel.updateProfile(name, email, gender = sex, birthdate = birthday, imageUrl = avatar).observe(viewLifecycleOwner) {
                if (it is Resource.Loading) {
                    // The trace starts on Loading and ends on the next non-Loading state. Each
                    // Loading emission replaces the previous trace reference.
                    loadingTrace = APM.startExecutionTrace("update_profile")
                    loader?.show()
                } else {
                    loadingTrace?.end()
                    loader?.dismiss()
                }
                if (it is Resource.Success) {
                    showSnackbar(R.string.message_profile_updated)
                    findNavController().navigateUp()
                }
                // Shared handling of the resource state
                DialogUtils.handle(this@EditProfileFragment, it)
            }
        } else {
            showSnackbar(R.string.error_empty_form)
        }
    }

    /** Saves the picked bitmap and uploads it if it was stored within the size limit. */
    private fun saveImage(bitmap: Bitmap, path: String?) {
        val result = viewModel.prepareAvatar(requireContext(), bitmap, path)
        val savedFile = result.file
        // An upload only starts when the save succeeded and produced a file. A size overrun gets
        // its own message, and every other status uses the generic error.
        if (result.status == AttachmentUploader.SaveStatus.SAVE_SUCCESS && savedFile != null) {
            uploadPhoto(savedFile)
        } else if (result.status == AttachmentUploader.SaveStatus.SAVE_EXCEED_SIZE) {
            showToast(R.string.error_upload_image_size)
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    /**
     * Submits the selected avatar via [EditProfileViewModel.saveAvatar].
     * Removes the [uploadState] observers once a result arrives.
     */
    private fun uploadPhoto(file: File) {
        viewModel.saveAvatar(requireContext(), file)
        viewModel.uploadState.observe(viewLifecycleOwner) {
            if (it is AttachmentUploader.UploadState.Uploading) {
                loader?.show()
            } else {
                loader?.dismiss()
                // The observers are removed on the first non-Uploading state, so a second photo
                // pick attaches a fresh observer instead of stacking callbacks.
                viewModel.uploadState.removeObservers(viewLifecycleOwner)
                if (it is AttachmentUploader.UploadState.Uploaded) {
                    val imageUrl = it.url
                    binding.avatarImage.loadImage(imageUrl)
                    // Keep the uploaded URL for the next profile update
                    viewModel.birthday = imageUrl
                } else {
                    showToast(R.string.message_upload_image_fail)
                }
            }
        }
    }

    companion object
}
