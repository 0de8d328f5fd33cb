/*
 * Binds the profile screen, a LinearLayout root holding a header, an app bar, a toolbar, user
 * details, navigation rows, contact rows and a version text. bind walks thirty required lookups in
 * one fixed nested order. It either builds the holder or throws a NullPointerException naming the
 * first ID that was not found. Five of the found views are handed to ContactItemBinding.bind, so
 * their inner views are reached through those nested bindings. The header, app bar, title and
 * toolbar must be present for binding to succeed, though the holder exposes only the other
 * twenty-six.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.NavigationTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileActivityBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, returned by getRoot; every field below was found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields from here to removeSessionOnboardingButton come from IDs with a bt or btn prefix.
   * All are NavigationTextView except editProfileButton, which is a MaterialButton.
   */
  @NonNull
  public final NavigationTextView archivedCard;

  @NonNull
  public final MaterialButton editProfileButton;

  @NonNull
  public final NavigationTextView logOutButton;

  @NonNull
  public final NavigationTextView manageAddressButton;

  @NonNull
  public final NavigationTextView devModeButton;

  @NonNull
  public final NavigationTextView discoverPartnerButton;

  @NonNull
  public final NavigationTextView giveUsFeedbackButton;

  @NonNull
  public final NavigationTextView removeSessionOnboardingButton;

  /**
   * This is a nested binding rather than a view: bind locates the lPartner view and wraps it with
   * ContactItemBinding.bind, so the row's children are reached through this object.
   */
  @NonNull
  public final ContactItemBinding partnerRow;

  /**
   * devModeLine and sessionLine are LinearLayouts matched to lineDevMode and lineSession. Holding
   * the containers lets a whole group be acted on at once, for example through setVisibility.
   */
  @NonNull
  public final LinearLayout devModeLine;

  @NonNull
  public final LinearLayout sessionLine;

  /**
   * Matched to llContactUs and searched just before the four contact rows.
   */
  @NonNull
  public final LinearLayout contactUsLayout;

  /**
   * The four contact rows are nested bindings built like partnerRow. They come from lnCall,
   * lnChat, lnEmail and lnHelp, searched in that order.
   */
  @NonNull
  public final ContactItemBinding callRow;

  @NonNull
  public final ContactItemBinding chatRow;

  @NonNull
  public final ContactItemBinding emailRow;

  @NonNull
  public final ContactItemBinding helpRow;

  /**
   * These six NavigationTextView fields come from IDs with an ntv prefix and are looked up after
   * all the contact rows.
   */
  @NonNull
  public final NavigationTextView contactCallText;

  @NonNull
  public final NavigationTextView contactEmailText;

  @NonNull
  public final NavigationTextView contactWhatsappText;

  @NonNull
  public final NavigationTextView helpCenterText;

  @NonNull
  public final NavigationTextView privacyPolicyText;

  @NonNull
  public final NavigationTextView termsConditionText;

  /**
   * userPhoneText and usernameText are matched to profileUserPhone and profileUsername
   * respectively.
   */
  @NonNull
  public final AppCompatTextView userPhoneText;

  @NonNull
  public final AppCompatTextView usernameText;

  /**
   * Matched to an ID of the same name, textVersion, and searched just before the toolbar views.
   */
  @NonNull
  public final AppCompatTextView textVersion;

  /**
   * userPhoto is the last lookup in bind. A layout missing only this view therefore fails after
   * twenty-nine successful searches.
   */
  @NonNull
  public final ShapeableImageView userPhoto;

  /**
   * Parameters follow lookup order, and bind passes its arguments in that same order. Many
   * adjacent parameters share a type, such as runs of NavigationTextView and ContactItemBinding,
   * so a swapped pair would still compile and silently bind the wrong views to fields.
   */
  private ProfileActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout activityProfileHeader,
      @NonNull AppBarLayout appBarLayout, @NonNull NavigationTextView archivedCard,
      @NonNull MaterialButton editProfileButton, @NonNull NavigationTextView logOutButton,
      @NonNull NavigationTextView manageAddressButton, @NonNull NavigationTextView devModeButton,
      @NonNull NavigationTextView discoverPartnerButton, @NonNull NavigationTextView giveUsFeedbackButton,
      @NonNull NavigationTextView removeSessionOnboardingButton, @NonNull ContactItemBinding partnerRow,
      @NonNull LinearLayout devModeLine, @NonNull LinearLayout sessionLine,
      @NonNull LinearLayout contactUsLayout, @NonNull ContactItemBinding callRow,
      @NonNull ContactItemBinding chatRow, @NonNull ContactItemBinding emailRow,
      @NonNull ContactItemBinding helpRow, @NonNull NavigationTextView contactCallText,
      @NonNull NavigationTextView contactEmailText, @NonNull NavigationTextView contactWhatsappText,
      @NonNull NavigationTextView helpCenterText, @NonNull NavigationTextView privacyPolicyText,
      @NonNull NavigationTextView termsConditionText, @NonNull AppCompatTextView userPhoneText,
      @NonNull AppCompatTextView usernameText, @NonNull AppCompatTextView textVersion,
      @NonNull AppCompatTextView titleToolbar, @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView userPhoto) {
    this.rootView = rootView;
    this.archivedCard = archivedCard;
    this.editProfileButton = editProfileButton;
    this.logOutButton = logOutButton;
    this.manageAddressButton = manageAddressButton;
    this.devModeButton = devModeButton;
    this.discoverPartnerButton = discoverPartnerButton;
    this.giveUsFeedbackButton = giveUsFeedbackButton;
    this.removeSessionOnboardingButton = removeSessionOnboardingButton;
    this.partnerRow = partnerRow;
    this.devModeLine = devModeLine;
    this.sessionLine = sessionLine;
    this.contactUsLayout = contactUsLayout;
    this.callRow = callRow;
    this.chatRow = chatRow;
    this.emailRow = emailRow;
    this.helpRow = helpRow;
    this.contactCallText = contactCallText;
    this.contactEmailText = contactEmailText;
    this.contactWhatsappText = contactWhatsappText;
    this.helpCenterText = helpCenterText;
    this.privacyPolicyText = privacyPolicyText;
    this.termsConditionText = termsConditionText;
    this.userPhoneText = userPhoneText;
    this.usernameText = usernameText;
    this.textVersion = textVersion;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets i to the next ID before searching. A null result falls through every enclosing
   * if to the throw at the end, so the message names the view that was missing.
   */
  public static @NonNull ProfileActivityBinding bind(View view) {
      // The header and app bar are checked first, so a layout without them is rejected before any
      // row is examined.
      int i = R.id.activity_profile_header;
      ConstraintLayout activityProfileHeader = ViewBindings.findChildViewById(view, i);
      if (activityProfileHeader != null) {
          i = R.id.appBarLayout;
          AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, i);
          if (appBarLayout != null) {
              i = R.id.btArchivedCard;
              NavigationTextView archivedCard = ViewBindings.findChildViewById(view, i);
              if (archivedCard != null) {
                  i = R.id.btEditProfile;
                  MaterialButton editProfileButton = ViewBindings.findChildViewById(view, i);
                  if (editProfileButton != null) {
                      i = R.id.btLogOut;
                      NavigationTextView logOutButton = ViewBindings.findChildViewById(view, i);
                      if (logOutButton != null) {
                          i = R.id.btManageAddress;
                          NavigationTextView manageAddressButton = ViewBindings.findChildViewById(view, i);
                          if (manageAddressButton != null) {
                              i = R.id.btnDevMode;
                              NavigationTextView devModeButton = ViewBindings.findChildViewById(view, i);
                              if (devModeButton != null) {
                                  i = R.id.btnDiscoverPartner;
                                  NavigationTextView discoverPartnerButton = ViewBindings.findChildViewById(view, i);
                                  if (discoverPartnerButton != null) {
                                      i = R.id.btnGiveUsFeedback;
                                      NavigationTextView giveUsFeedbackButton = ViewBindings.findChildViewById(view, i);
                                      if (giveUsFeedbackButton != null) {
                                          i = R.id.btnRemoveSessionOnboarding;
                                          NavigationTextView removeSessionOnboardingButton = ViewBindings.findChildViewById(view, i);
                                          if (removeSessionOnboardingButton != null) {
                                              i = R.id.lPartner;
                                              // lPartner is fetched as a plain View because only
                                              // its presence is tested here; the inner views are
                                              // resolved by the nested bind that follows.
                                              View partnerView = ViewBindings.findChildViewById(view, i);
                                              if (partnerView != null) {
                                                  // The nested bind runs before the next lookup, so
                                                  // whatever it does with the row's children happens
                                                  // before lineDevMode is searched.
                                                  ContactItemBinding partnerRow = ContactItemBinding.bind(partnerView);
                                                  i = R.id.lineDevMode;
                                                  LinearLayout devModeLine = ViewBindings.findChildViewById(view, i);
                                                  if (devModeLine != null) {
                                                      i = R.id.lineSession;
                                                      LinearLayout sessionLine = ViewBindings.findChildViewById(view, i);
                                                      if (sessionLine != null) {
                                                          i = R.id.llContactUs;
                                                          LinearLayout contactUsLayout = ViewBindings.findChildViewById(view, i);
                                                          if (contactUsLayout != null) {
                                                              i = R.id.lnCall;
                                                              // Each contact row repeats the partner pattern: find
                                                              // the included view by its ln ID, stop if it is
                                                              // null, otherwise wrap it in its own
                                                              // ContactItemBinding.
                                                              View callView = ViewBindings.findChildViewById(view, i);
                                                              if (callView != null) {
                                                                  ContactItemBinding callRow = ContactItemBinding.bind(callView);
                                                                  i = R.id.lnChat;
                                                                  View chatView = ViewBindings.findChildViewById(view, i);
                                                                  if (chatView != null) {
                                                                      ContactItemBinding chatRow = ContactItemBinding.bind(chatView);
                                                                      i = R.id.lnEmail;
                                                                      View emailView = ViewBindings.findChildViewById(view, i);
                                                                      if (emailView != null) {
                                                                          ContactItemBinding emailRow = ContactItemBinding.bind(emailView);
                                                                          i = R.id.lnHelp;
                                                                          View helpView = ViewBindings.findChildViewById(view, i);
                                                                          if (helpView != null) {
                                                                              ContactItemBinding helpRow = ContactItemBinding.bind(helpView);
                                                                              i = R.id.ntvContactCall;
                                                                              NavigationTextView contactCallText = ViewBindings.findChildViewById(view, i);
                                                                              if (contactCallText != null) {
                                                                                  i = R.id.ntvContactEmail;
                                                                                  NavigationTextView contactEmailText = ViewBindings.findChildViewById(view, i);
                                                                                  if (contactEmailText != null) {
                                                                                      i = R.id.ntvContactWhatsapp;
                                                                                      NavigationTextView contactWhatsappText = ViewBindings.findChildViewById(view, i);
                                                                                      if (contactWhatsappText != null) {
                                                                                          i = R.id.ntvHelpCenter;
                                                                                          NavigationTextView helpCenterText = ViewBindings.findChildViewById(view, i);
                                                                                          if (helpCenterText != null) {
                                                                                              i = R.id.ntvPrivacyPolicy;
                                                                                              NavigationTextView privacyPolicyText = ViewBindings.findChildViewById(view, i);
                                                                                              if (privacyPolicyText != null) {
                                                                                                  i = R.id.ntvTermsCondition;
                                                                                                  NavigationTextView termsConditionText = ViewBindings.findChildViewById(view, i);
                                                                                                  if (termsConditionText != null) {
                                                                                                      i = R.id.profileUserPhone;
                                                                                                      AppCompatTextView userPhoneText = ViewBindings.findChildViewById(view, i);
                                                                                                      if (userPhoneText != null) {
                                                                                                          i = R.id.profileUsername;
                                                                                                          AppCompatTextView usernameText = ViewBindings.findChildViewById(view, i);
                                                                                                          if (usernameText != null) {
                                                                                                              i = R.id.textVersion;
                                                                                                              AppCompatTextView textVersion = ViewBindings.findChildViewById(view, i);
                                                                                                              if (textVersion != null) {
                                                                                                                  // titleToolbar and toolbar are required near the end
                                                                                                                  // of the chain; a layout lacking either reaches the
                                                                                                                  // throw with i set to that ID.
                                                                                                                  i = R.id.titleToolbar;
                                                                                                                  AppCompatTextView titleToolbar = ViewBindings.findChildViewById(view, i);
                                                                                                                  if (titleToolbar != null) {
                                                                                                                      i = R.id.toolbar;
                                                                                                                      Toolbar toolbar = ViewBindings.findChildViewById(view, i);
                                                                                                                      if (toolbar != null) {
                                                                                                                          i = R.id.userPhoto;
                                                                                                                          // This is the thirtieth and final lookup. Only when
                                                                                                                          // it succeeds is the holder built.
                                                                                                                          ShapeableImageView userPhoto = ViewBindings.findChildViewById(view, i);
                                                                                                                          if (userPhoto != null) {
                                                                                                                              // The root cast requires the view passed in to be a
                                                                                                                              // LinearLayout, otherwise ClassCastException is
                                                                                                                              // thrown. The arguments must stay in exactly the
                                                                                                                              // constructor's parameter order.
                                                                                                                              return new ProfileActivityBinding((LinearLayout) view, activityProfileHeader, appBarLayout, archivedCard, editProfileButton, logOutButton, manageAddressButton, devModeButton, discoverPartnerButton, giveUsFeedbackButton, removeSessionOnboardingButton, partnerRow, devModeLine, sessionLine, contactUsLayout, callRow, chatRow, emailRow, helpRow, contactCallText, contactEmailText, contactWhatsappText, helpCenterText, privacyPolicyText, termsConditionText, userPhoneText, usernameText, textVersion, titleToolbar, toolbar, userPhoto);
                                                                                                                          }
                                                                                                                      }
                                                                                                                  }
                                                                                                              }
                                                                                                          }
                                                                                                      }
                                                                                                  }
                                                                                              }
                                                                                          }
                                                                                      }
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
      // Example: with every view present except ntvHelpCenter, the first twenty-one lookups
      // succeed and i is left at R.id.ntvHelpCenter. The exception text then ends with that ID's
      // resource name.
      String missingId = view.getResources().getResourceName(i);
      // getResourceName yields the package:type/entry form of the ID, which is what the message
      // shows.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
