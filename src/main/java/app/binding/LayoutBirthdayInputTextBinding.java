/*
 * Binds the birthday entry layout to typed fields: three text inputs for day, month and year,
 * their TextInputLayouts, and the birthday and info labels. inflate builds the tree from
 * layout_birthday_input_text and calls bind. bind first casts the root to ConstraintLayout, then
 * looks up each child by ID in a fixed order, throwing a NullPointerException that names the first
 * missing ID. The three unit labels must be present for bind to succeed, but the binding does not
 * store them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

public final class LayoutBirthdayInputTextBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as the constructor's constraintLayout argument; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from etDay; monthInput and yearInput come from etMonth and etYear.
   */
  @NonNull
  public final TextInputEditText dayInput;

  @NonNull
  public final TextInputEditText monthInput;

  @NonNull
  public final TextInputEditText yearInput;

  @NonNull
  public final AppCompatTextView birthdayLabel;

  @NonNull
  public final AppCompatTextView infoLabel;

  /**
   * Bound from tlDay independently of dayInput; the binding does not check that the input sits
   * inside this layout.
   */
  @NonNull
  public final TextInputLayout dayLayout;

  @NonNull
  public final TextInputLayout monthLayout;

  @NonNull
  public final TextInputLayout yearLayout;

  /**
   * At bind's call site, rootView and constraintLayout are the same view. The three TextView unit
   * labels are accepted but not stored.
   */
  private LayoutBirthdayInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText dayInput,
      @NonNull TextInputEditText monthInput, @NonNull TextInputEditText yearInput,
      @NonNull AppCompatTextView birthdayLabel, @NonNull TextView dayUnitLabel,
      @NonNull AppCompatTextView infoLabel, @NonNull TextView monthUnitLabel,
      @NonNull TextView yearUnitLabel, @NonNull TextInputLayout dayLayout,
      @NonNull TextInputLayout monthLayout, @NonNull TextInputLayout yearLayout) {
    this.rootView = rootView;
    this.dayInput = dayInput;
    this.monthInput = monthInput;
    this.yearInput = yearInput;
    this.birthdayLabel = birthdayLabel;
    this.infoLabel = infoLabel;
    this.dayLayout = dayLayout;
    this.monthLayout = monthLayout;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters during inflation unless attachToParent is true. In that
   * case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutBirthdayInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_birthday_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the top of the labeled block runs before any lookup, so a root that is not a
   * ConstraintLayout fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutBirthdayInputTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the ID that was not found.
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.etDay;
      TextInputEditText dayInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayInput == null) {
        break missingId;
      }

      id = R.id.etMonth;
      TextInputEditText monthInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthInput == null) {
        break missingId;
      }

      id = R.id.etYear;
      TextInputEditText yearInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearInput == null) {
        break missingId;
      }

      id = R.id.lbBirthday;
      AppCompatTextView birthdayLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.lbDd;
      // The unit labels are declared as TextView, so any TextView subclass with this ID passes the
      // cast.
      TextView dayUnitLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayUnitLabel == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      AppCompatTextView infoLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lbMm;
      TextView monthUnitLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthUnitLabel == null) {
        break missingId;
      }

      id = R.id.lbYyyy;
      TextView yearUnitLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearUnitLabel == null) {
        break missingId;
      }

      id = R.id.tlDay;
      TextInputLayout dayLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.tlMonth;
      TextInputLayout monthLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.tlYear;
      TextInputLayout yearLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      return new LayoutBirthdayInputTextBinding((ConstraintLayout) rootView, constraintLayout,
          dayInput, monthInput, yearInput, birthdayLabel, dayUnitLabel, infoLabel, monthUnitLabel,
          yearUnitLabel, dayLayout, monthLayout, yearLayout);
    }
    // For example, if lbInfo were missing, the message ends with lbInfo, and lbMm, lbYyyy and the
    // three tl layouts are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
