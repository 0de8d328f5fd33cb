/*
 * Builds the profile screen: it shows the observed user, wires the navigation and web-page
 * buttons, and fills a contact section from remote config. onViewCreated sets up the toolbar and
 * then calls setupViews, which binds the contact rows and registers the click listeners, before it
 * starts observing userLiveData. Logout and the dev-mode dialog both go through logoutSession,
 * which asks the view model to log out. Only on success does it clear the stored session and the
 * Airship named user and then run the caller's callback. Each contact row (WhatsApp, email, call)
 * shows or hides itself by whether its config value is non-empty.
 */
package com.eldarel.wallet.ui.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.urbanairship.UAirship
import com.eldarel.common.model.remote_config.AppConfig
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateTo
import com.eldarel.wallet.base.initToolbar
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.databinding.FragmentProfileBinding
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import app.member.User
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.DevModeDialog
import app.profile.ProfileViewModel
import app.remoteconfig.RemoteConfig
import app.wallet.api.SessionManager
import share.ShareHelper
import app.analytics.AnalyticsTracker
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.shareToWhatsApp as openWhatsAppChat
import app.analytics.show
import app.analytics.showMessage
import com.eldarel.wallet.utils.view.viewBinding

class ProfileFragment : BaseFragment2(R.layout.fragment_profile) {

    /**
     * Injected lazily through Koin and read only in logoutSession, after the view model reports a
     * successful logout.
     */
    private val sessionManager: SessionManager by inject()

    /**
     * Bound to the fragment's view, so it is read only from onViewCreated onward and inside
     * listeners attached to that view.
     */
    private val binding by viewBinding(FragmentProfileBinding::bind)

    private val profileViewModel: ProfileViewModel by viewModel()

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so coming back from another activity, such as the web view
        // or dialer, records the screen again.
        AnalyticsTracker.instance.trackScreen(viewName = "My Profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            initToolbar(view, R.string.label_profile, isShowBack = false)

            setupViews()

            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
            // so bindUser never touches a stale binding.
            profileViewModel.userLiveData.observe(viewLifecycleOwner) { user -> bindUser(this, user) }
        }
    }

    private fun setupViews() {
        val binding = binding

        val appConfig = RemoteConfig.getAppConfig()

        // The version label is a fixed string and is not read from the package info.
        binding.versionText.text = "v1.6"

        // bind contact us
        bindContactSection(appConfig)

        // hide discover partner
        binding.btnDiscoverPartner.hide()
        // The partner entry points are hidden every time, whatever the config holds.
        binding.lPartner.root.hide()

        binding.archivedCard.setOnClickListener {
            navigate(R.id.action_profileFragment_to_archiveCardFragment)
        }
        // This button resolves the nav controller from the clicked view and uses the navigateTo
        // extension, while the sibling buttons call navigate from the base fragment.
        binding.manageAddressButton.setOnClickListener {
            // open manage address
            Navigation.findNavController(it).navigateTo(R.id.action_profileFragment_to_manageShippingAddressFragment)
        }
        binding.editProfileButton.setOnClickListener {
            // Open Edit Profile
            navigate(R.id.action_profileFragment_to_editProfileFragment)
        }

        // Writes false under the IS_ONBOARD key in the app's shared preferences, so any reader of
        // that key sees onboarding as not done.
        binding.btnRemoveSessionOnboarding.setOnClickListener { view ->

            val context = context?.applicationContext as TadaApp
            val securePrefs = context.sharedPref

            val editor = securePrefs.edit()

            editor.putBoolean(PrefKey.IS_ONBOARD.toString(), false)
            editor.apply()

            showMessage("Remove OnBoarding Success")
        }

        binding.btnDevMode.setOnClickListener {
            // Dev mode
            showClearSessionSheet() // clear data
        }

        // help center
        binding.ntvHelpCenter.setOnClickListener {
            // open help center page

            startActivity(
                WebViewActivity.createIntent(
                    requireActivity(),
                    "https://help.loyalty-app.example/en/home-page-english/",
                    getString(R.string.label_help_center)
                )
            )
        }
        binding.giveUsFeedbackButton.setOnClickListener {
            // open give us feedback
            Instabug.showWelcomeMessage(WelcomeMessage.State.LIVE)
        }

        // These controls are hidden after their listeners are attached, so the dev-mode and
        // onboarding-reset actions only run if something shows these views again.
        binding.lineDevMode.hide()
        binding.btnDevMode.hide()
        binding.lineSession.hide()
        binding.btnRemoveSessionOnboarding.hide()

        binding.logOutButton.setOnClickListener {
            // Open logout dialog
            showLogoutDialog()
        }

        binding.privacyPolicyText.setOnClickListener {
            // open privacy policy page

            val defaultUrl = "https://www.loyalty-app.example/page/privacy-policy-app"
            // Both a null config or URL and an empty string fall back to the default: null becomes
            // defaultUrl through the elvis operator, and "" becomes defaultUrl through ifEmpty.
            val privacyPolicy = (RemoteConfig.getConfig()?.privacyPolicyUrl ?: defaultUrl).ifEmpty { defaultUrl }
            startActivity(
                WebViewActivity.createIntent(
                    requireActivity(),
                    privacyPolicy,
                    getString(R.string.label_privacy_policy)
                )
            )
        }

        binding.termsConditionText.setOnClickListener {
            // open terms and conditions page

            val defaultUrl = "https://www.loyalty-app.example/page/terms-and-conditions-app"
            // Uses the same null-or-empty fallback as the privacy policy link.
            val termAndCondition = (RemoteConfig.getConfig()?.termsConditionUrl ?: defaultUrl).ifEmpty { defaultUrl }
            startActivity(
                WebViewActivity.createIntent(
                    requireActivity(),
                    termAndCondition,
                    getString(R.string.label_terms_and_condition)
                )
            )
        }
    }
    /**
     * The dialog gets a lambda that runs logoutSession, and the activity exits only after a
     * successful logout; the host activity is cast to BaseActivity to reach exitApp.
     */
    private fun showClearSessionSheet() {
        DevModeDialog {
            logoutSession {
                // exit the app once the session is cleared
                (activity as BaseActivity).exitApp()
            }
        }.show(childFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request code 1001 and RESULT_OK must match; if data or its extras are null,
        // navigation still happens with a null bundle.
        if (requestCode == 1001
            && resultCode == Activity.RESULT_OK
        ) {

            // open card detail with the returned extras
            val bundle = data?.extras
            navigate(R.id.action_global_navigation_card_detail, bundle)
        }
    }

    private fun showLogoutDialog() {
        // The method references fit the dialog click-listener shape (DialogInterface, Int):
        // confirm goes to logout and cancel to dismissDialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_logout)
            .setMessage(R.string.confirmation)
            .setPositiveButton(R.string.button_confirm_logout, this::logout)
            .setNegativeButton(R.string.cancel, this::dismissDialog)
            .show()
    }

    private fun logout(dialog: DialogInterface, which: Int) {
        logoutSession {
            // Open authentication screen
            val intent = Intent(activity, AuthenticationActivity::class.java)
            // With NEW_TASK and CLEAR_TOP, and this activity finished right after, back navigation
            // cannot return to the profile.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(intent)
            activity?.finish()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun openWhatsapp(whatsApp: String?) {


        // open whatsapp chat
        activity?.let {
            // A null number is passed on as an empty string.
            it.openWhatsAppChat(whatsApp.orEmpty())
        }
    }

    private fun logoutSession(onLoggedOut: () -> Unit) {
        // On failure nothing local is cleared; the server message is shown, or the fixed fallback
        // text when the message is null.
        profileViewModel.logOut { success: Boolean, message: String? ->

            if (success) {
                // clear session
                sessionManager.clearSession()

                // reset Airship
                UAirship.shared().namedUser.setId(null)

                onLoggedOut()
            } else {
                showMessage(message ?: "error when clear data")
            }
        }
    }

    private fun bindUser(binding: FragmentProfileBinding, user: User?) {
        // A null user leaves the views as they are, so earlier values or layout defaults stay on
        // screen.
        if (user != null) {
            // bind user
            binding.usernameText.text = user.name
            binding.userPhoneText.text = user.phone

            binding.userPhoto.loadImage(
                user.imageUrl,
                placeholder = R.drawable.no_image_profile
            )
        }
    }

    private fun bindWhatsappContact(label: String?, value: String?) {
        val row = binding.lnChat.root

        // Visibility depends only on the value; the label just replaces the layout text. For
        // example, label "Support" gives "Support " followed by the label_chat_only string.
        if (!value.isNullOrEmpty()) {
            binding.ntvContactWhatsapp.show()
            row.show()

            // get message
            val message = resources.getString(R.string.label_chat_only)

            if (!label.isNullOrEmpty()) {
                // set label
                binding.ntvContactWhatsapp.text = "$label $message"

            }

            binding.ntvContactWhatsapp.setOnClickListener {
                // open whatsapp
                openWhatsapp(value)
            }
        } else {
            binding.ntvContactWhatsapp.hide()
            row.hide()
        }
    }

    private fun bindEmailContact(label: String?, email: String?) {

        val row = binding.lnEmail.root

        if (!email.isNullOrEmpty()) {
            binding.ntvContactEmail.show()
            row.show()

            // An empty label keeps the layout's default text, but the row still shows because an
            // email exists.
            if (!label.isNullOrEmpty()) {
                // set label
                binding.ntvContactEmail.text = label

            }

            binding.ntvContactEmail.setOnClickListener {

                // The listener captures the email checked above, so it is non-empty when sendEmail
                // runs.
                sendEmail(email)
            }
        } else {
            binding.ntvContactEmail.hide()
            row.hide()
        }
    }

    private fun bindCallContact(label: String?, phone: String?) {
        val row = binding.lnCall.root
        if (!phone.isNullOrEmpty()) {
            binding.ntvContactCall.show()
            row.show()


            // Same rule as the email row: the phone value decides visibility and the label only
            // overrides the text.
            if (!label.isNullOrEmpty()) {
                // set label
                binding.ntvContactCall.text = label

            }

            binding.ntvContactCall.setOnClickListener {
                // dial phone number
                dialPhone(phone)
            }
        } else {

            binding.ntvContactCall.hide()
            row.hide()
        }
    }

    private fun dialPhone(phone: String?) {
        // dial phone number
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(dialIntent)
    }

    private fun sendEmail(email: String?) {
        // send email
        context?.let { context ->
            ShareHelper.shareEmail(context, email, "", "")
        }
    }


    private fun bindContactSection(appConfig: AppConfig?) {
        // hide help center
        binding.ntvHelpCenter.hide()
        // The help center is hidden here before setupViews attaches its click listener, so that
        // listener is unreachable while the row stays hidden.
        binding.lnHelp.root.hide()

        // The section is shown first and hidden again only when the config or its contact is null.
        // The let block ends with bindCallContact returning Unit, which is non-null, so run
        // executes only when contact is null.
        binding.llContactUs.show()

        appConfig?.contact?.let { contact ->
            // bind contact us
            binding.llContactUs.show()

            // bind whatsapp chat
            val chat = contact.chat
            bindWhatsappContact(chat?.label, chat?.value)

            // bind email
            val email = contact.email
            bindEmailContact(email?.label, email?.value)

            // bind phone call
            val call = contact.call
            bindCallContact(call?.label, call?.value)

        } ?: run {
            binding.llContactUs.hide()
        }
    }

}
