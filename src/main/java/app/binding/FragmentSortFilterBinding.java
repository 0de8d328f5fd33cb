/*
 * Binds the sort-and-filter layout to typed fields: a ConstraintLayout root with apply and reset
 * buttons, a close icon, sort radio buttons, a range bar, and minimum and maximum price inputs.
 * inflate creates the view tree from fragment_sort_filter, optionally attaches it to a parent, and
 * then defers to bind. bind finds each required child by ID in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first missing ID. Some views bind requires
 * are not exposed, such as the text input layouts and the two labels; they are checked for
 * presence and then dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

public final class FragmentSortFilterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout only when
   * the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ID bApply; resetButton below comes from bReset.
   */
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Taken from ID rangeBar; this class does nothing to link its values to the two price inputs.
   */
  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final AppCompatRadioButton highestRadio;

  @NonNull
  public final AppCompatRadioButton lowestRadio;

  @NonNull
  public final AppCompatRadioButton recommendedRadio;

  @NonNull
  public final TextInputEditText maxPriceInput;

  /**
   * Bound from textMinPrice; maxPriceInput above comes from textMaxPrice.
   */
  @NonNull
  public final TextInputEditText minPriceInput;

  /**
   * Stores only the views exposed as fields. frameLayout, both TextInputLayouts, the AppBarLayout
   * named toolbar, and the tvFilter and tvLabelSort labels arrive here but are not kept.
   */
  private FragmentSortFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton resetButton,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull RadioGroup radioGroup, @NonNull RangeBar rangeBar,
      @NonNull AppCompatRadioButton highestRadio, @NonNull AppCompatRadioButton lowestRadio,
      @NonNull AppCompatRadioButton recommendedRadio, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout2, @NonNull TextInputEditText maxPriceInput,
      @NonNull TextInputEditText minPriceInput, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvFilter, @NonNull TextView tvLabelSort) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.closeIcon = closeIcon;
    this.radioGroup = radioGroup;
    this.rangeBar = rangeBar;
    this.highestRadio = highestRadio;
    this.lowestRadio = lowestRadio;
    this.recommendedRadio = recommendedRadio;
    this.maxPriceInput = maxPriceInput;
    this.minPriceInput = minPriceInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent supply layout parameters while the call still
   * returns the layout's own root. Adding it afterwards with addView keeps the binding rooted at
   * that view rather than at parent. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortFilterBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the error path after the labeled block can report
    // it.
    int id;
    missingId: {
      id = R.id.bApply;
      MaterialButton applyButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bReset;
      MaterialButton resetButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      // Required even though no field exposes it: if the layout lacks frameLayout4, bind throws.
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rangeBar;
      RangeBar rangeBar = (RangeBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.rbHighest;
      AppCompatRadioButton highestRadio = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highestRadio == null) {
        break missingId;
      }

      id = R.id.rbLowest;
      AppCompatRadioButton lowestRadio = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowestRadio == null) {
        break missingId;
      }

      id = R.id.rbRecommended;
      AppCompatRadioButton recommendedRadio = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendedRadio == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textMaxPrice;
      TextInputEditText maxPriceInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maxPriceInput == null) {
        break missingId;
      }

      id = R.id.textMinPrice;
      TextInputEditText minPriceInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This ID is cast to AppBarLayout, not to a Toolbar, so a view of any other type under
      // R.id.toolbar causes ClassCastException.
      AppBarLayout toolbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvLabelSort;
      TextView tvLabelSort = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSort == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child has been found.
      return new FragmentSortFilterBinding((ConstraintLayout) rootView, applyButton, resetButton,
          frameLayout, closeIcon, radioGroup, rangeBar, highestRadio, lowestRadio, recommendedRadio,
          textInputLayout, textInputLayout2, maxPriceInput, minPriceInput, toolbar, tvFilter,
          tvLabelSort);
    }
    // The message uses the entry name of the last attempted ID. For example, if rbLowest were
    // missing, the message ends with rbLowest and the lookups from rbRecommended onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
