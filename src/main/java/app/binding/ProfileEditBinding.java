/*
 * Binds the profile-edit screen, a LinearLayout containing a toolbar, name, email, city and
 * birthday inputs with their TextInputLayouts, a gender radio group and a photo-change area.
 * bind() looks up nineteen views in a fixed order and stops at the first absent one with a
 * NullPointerException naming that id, so the layout must contain every one of them. The root is
 * cast only once all lookups pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton saveButton;

  /**
   * The edit text inside the birthday field; its outer TextInputLayout is birthdayLayout, which is
   * found by a separate id.
   */
  public final TextInputEditText birthdayInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText nameInput;

  public final ShapeableImageView avatarImage;

  public final LinearLayout changePhotoLayout;

  /**
   * Both radio buttons are looked up from rootView by their own ids rather than through
   * genderGroup, so each one is reachable directly.
   */
  public final AppCompatRadioButton femaleRadio;

  public final AppCompatRadioButton maleRadio;

  public final RadioGroup genderGroup;

  /**
   * The TextInputLayout wrapping birthdayInput; each input in this screen is split into a wrapper
   * field and an inner edit text like this one.
   */
  public final TextInputLayout birthdayLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout nameLayout;

  /**
   * The constructor receives every looked-up view in bind()'s lookup order, so the argument list
   * must stay aligned with that sequence when views are added or removed.
   */
  private ProfileEditBinding(LinearLayout root, AppBarLayout appBarLayout,
      MaterialButton saveButton, TextInputEditText birthdayInput, TextInputEditText cityInput,
      TextInputEditText emailInput, TextInputEditText nameInput, ShapeableImageView avatarImage,
      AppCompatTextView genderLabel, LinearLayout changePhotoLayout,
      AppCompatRadioButton femaleRadio, AppCompatRadioButton maleRadio, RadioGroup genderGroup,
      TextInputLayout birthdayLayout, TextInputLayout cityLayout, TextInputLayout emailLayout,
      TextInputLayout nameLayout, AppCompatTextView titleToolbar, Toolbar toolbar,
      TextView changePhotoLabel) {
    this.rootView = root;
    this.saveButton = saveButton;
    this.birthdayInput = birthdayInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.avatarImage = avatarImage;
    this.changePhotoLayout = changePhotoLayout;
    this.femaleRadio = femaleRadio;
    this.maleRadio = maleRadio;
    this.genderGroup = genderGroup;
    this.birthdayLayout = birthdayLayout;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
  }


  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom in this order. If both appBarLayout and btSave were absent, the
      // message would name appBarLayout, because the first break wins.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btSave;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Each input is found by its edit-text id here and its wrapper later by a til id. The edit
      // text and its wrapper are therefore two separate required views.
      id = R.id.etBirthday;
      TextInputEditText birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.ivPhotoProfile;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.lbGender;
      AppCompatTextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.lytChangePhoto;
      LinearLayout changePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoLayout == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      AppCompatRadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.rbMale;
      AppCompatRadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      // The group is checked after its two buttons, so a layout missing both a button and the
      // group reports the button.
      id = R.id.rgGender;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.tilBirthday;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChangePhoto;
      TextView changePhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoLabel == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all nineteen lookups succeed, so a wrong root type
      // surfaces as ClassCastException.
      return new ProfileEditBinding((LinearLayout) rootView, appBarLayout, saveButton,
          birthdayInput, cityInput, emailInput, nameInput, avatarImage, genderLabel,
          changePhotoLayout, femaleRadio, maleRadio, genderGroup, birthdayLayout, cityLayout,
          emailLayout, nameLayout, titleToolbar, toolbar, changePhotoLabel);
    }
    // id holds the id of the failed lookup; if tvChangePhoto alone is missing, the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
