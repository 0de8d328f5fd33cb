/*
 * Wraps a ConstraintLayout root and twenty-six children found beneath it: four MaterialButtons,
 * six TextViews, an image view, a LinearLayout, two plain views, seven NavigationTextView
 * instances and five included sections, each held as a ContactItemBinding. bind resolves the
 * children by id in one fixed order and leaves through a single throw that names the first id it
 * could not find. Each included section is located as a plain View, null-checked and then passed
 * to ContactItemBinding.bind, so those five nested bindings are built in the middle of the lookup
 * sequence rather than at the end. Only a complete set reaches the private constructor, and
 * getRoot returns the root bind was given.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ContactItemBinding;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.NavigationTextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_profile.xml: callers: com/eldarel/wallet/ui/profile/ProfileFragment.kt; caller layouts: fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationTextView archivedCard;

  @NonNull
  public final MaterialButton btnDevMode;

  @NonNull
  public final MaterialButton btnDiscoverPartner;

  @NonNull
  public final MaterialButton btnRemoveSessionOnboarding;

  @NonNull
  public final MaterialButton editProfileButton;

  @NonNull
  public final NavigationTextView giveUsFeedbackButton;

  /**
   * lPartner and the four ln fields share the ContactItemBinding type, one binding object per
   * included section; each is built from a separate view found under its own id.
   */
  @NonNull
  public final ContactItemBinding lPartner;

  /**
   * lineDevMode and lineSession are typed as plain View, so any widget class is accepted under
   * those ids and only their presence is checked.
   */
  @NonNull
  public final View lineDevMode;

  @NonNull
  public final View lineSession;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final ContactItemBinding lnCall;

  @NonNull
  public final ContactItemBinding lnChat;

  @NonNull
  public final ContactItemBinding lnEmail;

  @NonNull
  public final ContactItemBinding lnHelp;

  @NonNull
  public final NavigationTextView logOutButton;

  @NonNull
  public final NavigationTextView manageAddressButton;

  /**
   * ntvContactCall, ntvContactEmail and ntvContactWhatsapp are plain TextViews, unlike
   * ntvHelpCenter, which is a NavigationTextView; bind casts each to the type declared here.
   */
  @NonNull
  public final TextView ntvContactCall;

  @NonNull
  public final TextView ntvContactEmail;

  @NonNull
  public final TextView ntvContactWhatsapp;

  @NonNull
  public final NavigationTextView ntvHelpCenter;

  @NonNull
  public final NavigationTextView privacyPolicyText;

  @NonNull
  public final NavigationTextView termsConditionText;

  @NonNull
  public final TextView userPhoneText;

  @NonNull
  public final AppCompatImageView userPhoto;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so bind is the only source of instances. Many parameters share a type (five
   * ContactItemBinding, seven NavigationTextView and six TextView), so a reordered argument in
   * bind would compile and silently mix up fields.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationTextView archivedCard,
      @NonNull MaterialButton btnDevMode,
      @NonNull MaterialButton btnDiscoverPartner,
      @NonNull MaterialButton btnRemoveSessionOnboarding,
      @NonNull MaterialButton editProfileButton,
      @NonNull NavigationTextView giveUsFeedbackButton,
      @NonNull ContactItemBinding lPartner,
      @NonNull View lineDevMode,
      @NonNull View lineSession,
      @NonNull LinearLayout llContactUs,
      @NonNull ContactItemBinding lnCall,
      @NonNull ContactItemBinding lnChat,
      @NonNull ContactItemBinding lnEmail,
      @NonNull ContactItemBinding lnHelp,
      @NonNull NavigationTextView logOutButton,
      @NonNull NavigationTextView manageAddressButton,
      @NonNull TextView ntvContactCall,
      @NonNull TextView ntvContactEmail,
      @NonNull TextView ntvContactWhatsapp,
      @NonNull NavigationTextView ntvHelpCenter,
      @NonNull NavigationTextView privacyPolicyText,
      @NonNull NavigationTextView termsConditionText,
      @NonNull TextView userPhoneText,
      @NonNull AppCompatImageView userPhoto,
      @NonNull TextView usernameText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.archivedCard = archivedCard;
    this.btnDevMode = btnDevMode;
    this.btnDiscoverPartner = btnDiscoverPartner;
    this.btnRemoveSessionOnboarding = btnRemoveSessionOnboarding;
    this.editProfileButton = editProfileButton;
    this.giveUsFeedbackButton = giveUsFeedbackButton;
    this.lPartner = lPartner;
    this.lineDevMode = lineDevMode;
    this.lineSession = lineSession;
    this.llContactUs = llContactUs;
    this.lnCall = lnCall;
    this.lnChat = lnChat;
    this.lnEmail = lnEmail;
    this.lnHelp = lnHelp;
    this.logOutButton = logOutButton;
    this.manageAddressButton = manageAddressButton;
    this.ntvContactCall = ntvContactCall;
    this.ntvContactEmail = ntvContactEmail;
    this.ntvContactWhatsapp = ntvContactWhatsapp;
    this.ntvHelpCenter = ntvHelpCenter;
    this.privacyPolicyText = privacyPolicyText;
    this.termsConditionText = termsConditionText;
    this.userPhoneText = userPhoneText;
    this.userPhoto = userPhoto;
    this.usernameText = usernameText;
    this.versionText = versionText;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * can use layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the id that was
    // being searched for when a break left the block.
    int id;
    // Each break jumps past the return straight to the throw below; the block ends in a return, so
    // the throw is reached only when a lookup came back null.
    missingId: {
      id = R.id.archivedCard;
      // findChildViewById is generic, so the assignment casts to NavigationTextView; a view of
      // another class under this id ends bind with ClassCastException, not with the missing-view
      // message.
      NavigationTextView archivedCard = ViewBindings.findChildViewById(rootView, id);
      if (archivedCard == null) {
        break missingId;
      }

      id = R.id.btnDevMode;
      MaterialButton btnDevMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDevMode == null) {
        break missingId;
      }

      id = R.id.btnDiscoverPartner;
      MaterialButton btnDiscoverPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscoverPartner == null) {
        break missingId;
      }

      id = R.id.btnRemoveSessionOnboarding;
      MaterialButton btnRemoveSessionOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSessionOnboarding == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      MaterialButton editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.giveUsFeedbackButton;
      NavigationTextView giveUsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveUsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.lPartner;
      // Found as a plain View first, so a missing include is caught by the same null check and
      // reported with the lPartner id.
      View lPartnerView = ViewBindings.findChildViewById(rootView, id);
      if (lPartnerView == null) {
        break missingId;
      }
      // The nested binding is built immediately, before lineDevMode is searched; anything its bind
      // throws escapes this method directly, bypassing the missingId path.
      ContactItemBinding lPartner = ContactItemBinding.bind(lPartnerView);

      id = R.id.lineDevMode;
      View lineDevMode = ViewBindings.findChildViewById(rootView, id);
      if (lineDevMode == null) {
        break missingId;
      }

      id = R.id.lineSession;
      View lineSession = ViewBindings.findChildViewById(rootView, id);
      if (lineSession == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.lnCall;
      // The same find, check and nested bind pattern repeats for lnCall, lnChat, lnEmail and
      // lnHelp, each against its own id, so four separate ContactItemBinding objects result.
      View lnCallView = ViewBindings.findChildViewById(rootView, id);
      if (lnCallView == null) {
        break missingId;
      }
      ContactItemBinding lnCall = ContactItemBinding.bind(lnCallView);

      id = R.id.lnChat;
      View lnChatView = ViewBindings.findChildViewById(rootView, id);
      if (lnChatView == null) {
        break missingId;
      }
      ContactItemBinding lnChat = ContactItemBinding.bind(lnChatView);

      id = R.id.lnEmail;
      View lnEmailView = ViewBindings.findChildViewById(rootView, id);
      if (lnEmailView == null) {
        break missingId;
      }
      ContactItemBinding lnEmail = ContactItemBinding.bind(lnEmailView);

      id = R.id.lnHelp;
      View lnHelpView = ViewBindings.findChildViewById(rootView, id);
      if (lnHelpView == null) {
        break missingId;
      }
      ContactItemBinding lnHelp = ContactItemBinding.bind(lnHelpView);

      id = R.id.logOutButton;
      NavigationTextView logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.manageAddressButton;
      NavigationTextView manageAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (manageAddressButton == null) {
        break missingId;
      }

      id = R.id.ntvContactCall;
      TextView ntvContactCall = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactCall == null) {
        break missingId;
      }

      id = R.id.ntvContactEmail;
      TextView ntvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactEmail == null) {
        break missingId;
      }

      id = R.id.ntvContactWhatsapp;
      TextView ntvContactWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactWhatsapp == null) {
        break missingId;
      }

      id = R.id.ntvHelpCenter;
      NavigationTextView ntvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ntvHelpCenter == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      NavigationTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.termsConditionText;
      NavigationTextView termsConditionText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionText == null) {
        break missingId;
      }

      id = R.id.userPhoneText;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      AppCompatImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.versionText;
      // versionText is the last lookup, so it is reported as missing only when all twenty-five
      // earlier children were found.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast is the final step; a root that is not a ConstraintLayout throws
      // ClassCastException only after all twenty-six children and the five nested bindings were
      // obtained.
      return new FragmentProfileBinding((ConstraintLayout) rootView, archivedCard, btnDevMode, btnDiscoverPartner, btnRemoveSessionOnboarding, editProfileButton, giveUsFeedbackButton, lPartner, lineDevMode, lineSession, llContactUs, lnCall, lnChat, lnEmail, lnHelp, logOutButton, manageAddressButton, ntvContactCall, ntvContactEmail, ntvContactWhatsapp, ntvHelpCenter, privacyPolicyText, termsConditionText, userPhoneText, userPhoto, usernameText, versionText);
    }
    // Example: if everything through llContactUs is found but lnCall is absent, the message
    // carries the lnCall resource name; lPartner's nested binding was already built and is
    // discarded, and lnChat onward is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
