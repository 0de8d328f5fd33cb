/*
 * Gives typed access to the views of the shipping-address form layout, so callers can reach each
 * widget without looking it up again. Instances come from inflate, which inflates the layout and
 * passes its root to bind, or from bind directly on a view that is already inflated. bind looks up
 * every required child by ID in a fixed order, stops at the first one it cannot find, and throws
 * an exception naming that ID. Only when every lookup succeeds does it call the private
 * constructor. The constructor keeps the root scroll view and a subset of the found widgets as
 * final fields. The remaining widgets are only checked for presence and are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the form's widgets as final fields that are assigned once in the constructor and never
 * reassigned, so one instance stays tied to one inflated view tree for its whole life.
 */
public final class ShippingAddressBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts the view it was given to ScrollView before
   * storing it here, and getRoot hands back this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is non-null because bind refuses to construct the object if the
   * matching view is missing. Callers therefore need no null checks on these fields.
   */
  @NonNull
  public final MaterialButton bChangePinpoint;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAddressType;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etDeliveryNote;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etRecipientName;

  @NonNull
  public final TextInputEditText etRecipientPhone;

  @NonNull
  public final TextInputEditText etSubDistrict;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final FloatingActionButton fabBack;

  @NonNull
  public final AppCompatImageView ivStaticMap;

  @NonNull
  public final ConstraintLayout lytDistrict;

  @NonNull
  public final ConstraintLayout lytSubDistrict;

  /**
   * The ShimmerLayout fields come from the same lookup pass as the text fields. Each one refers to
   * whatever view in the layout carries the matching ID; bind checks only the ID and the cast
   * type, not how the view is nested.
   */
  @NonNull
  public final ShimmerLayout shimCity;

  @NonNull
  public final ShimmerLayout shimCountry;

  @NonNull
  public final ShimmerLayout shimDistrict;

  @NonNull
  public final ShimmerLayout shimSubDistrict;

  @NonNull
  public final ShimmerLayout shimZipCode;

  /**
   * The TextInputLayout fields are separate objects from the TextInputEditText fields above. Each
   * is found by its own ID, so a layout that drops one of them fails in bind even if its paired
   * edit text is still there.
   */
  @NonNull
  public final TextInputLayout tilAddressType;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilDistrict;

  @NonNull
  public final TextInputLayout tilRecipientName;

  @NonNull
  public final TextInputLayout tilRecipientPhone;

  @NonNull
  public final TextInputLayout tilSubDistrict;

  @NonNull
  public final TextInputLayout tilZipCode;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already been checked for null. Arguments are matched by position to the call in bind, and many
   * share a type: nine are TextInputEditText and nine are TextInputLayout. Swapping two of those
   * in either place would still compile but would wire the wrong widget to a field.
   */
  private ShippingAddressBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView11, @NonNull MaterialButton bChangePinpoint,
      @NonNull MaterialButton btSave, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etAddressType, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etCountry, @NonNull TextInputEditText etDeliveryNote,
      @NonNull TextInputEditText etDistrict, @NonNull TextInputEditText etRecipientName,
      @NonNull TextInputEditText etRecipientPhone, @NonNull TextInputEditText etSubDistrict,
      @NonNull TextInputEditText etZipCode, @NonNull FloatingActionButton fabBack,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivStaticMap,
      @NonNull ConstraintLayout linearLayout10, @NonNull LinearLayout lytAddress,
      @NonNull ConstraintLayout lytCity, @NonNull ConstraintLayout lytCountry,
      @NonNull ConstraintLayout lytDistrict, @NonNull LinearLayout lytNotes,
      @NonNull ConstraintLayout lytSubDistrict, @NonNull ConstraintLayout lytWarning,
      @NonNull ConstraintLayout lytZipCode, @NonNull ShimmerLayout shimCity,
      @NonNull ShimmerLayout shimCountry, @NonNull ShimmerLayout shimDistrict,
      @NonNull ShimmerLayout shimSubDistrict, @NonNull ShimmerLayout shimZipCode,
      @NonNull TextView tbRecipientName, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilAddressType, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilDeliveryNote,
      @NonNull TextInputLayout tilDistrict, @NonNull TextInputLayout tilRecipientName,
      @NonNull TextInputLayout tilRecipientPhone, @NonNull TextInputLayout tilSubDistrict,
      @NonNull TextInputLayout tilZipCode, @NonNull TextView tvLabelAddress,
      @NonNull TextView tvLabelAddressLabel, @NonNull TextView tvLabelCityStates,
      @NonNull TextView tvLabelCountry, @NonNull TextView tvLabelDeliveryNotes,
      @NonNull TextView tvLabelDistrict, @NonNull TextView tvLabelPhoneNumber,
      @NonNull TextView tvLabelSubDistrict, @NonNull TextView tvLabelZipCode,
      @NonNull TextView tvWarning) {
    // Only these assignments decide what a caller can reach. A parameter that has no assignment
    // here is checked for presence in bind but is not kept after construction.
    this.rootView = rootView;
    this.bChangePinpoint = bChangePinpoint;
    this.btSave = btSave;
    this.etAddress = etAddress;
    this.etAddressType = etAddressType;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etDeliveryNote = etDeliveryNote;
    this.etDistrict = etDistrict;
    this.etRecipientName = etRecipientName;
    this.etRecipientPhone = etRecipientPhone;
    this.etSubDistrict = etSubDistrict;
    this.etZipCode = etZipCode;
    this.fabBack = fabBack;
    this.ivStaticMap = ivStaticMap;
    this.lytDistrict = lytDistrict;
    this.lytSubDistrict = lytSubDistrict;
    this.shimCity = shimCity;
    this.shimCountry = shimCountry;
    this.shimDistrict = shimDistrict;
    this.shimSubDistrict = shimSubDistrict;
    this.shimZipCode = shimZipCode;
    this.tilAddressType = tilAddressType;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.tilDistrict = tilDistrict;
    this.tilRecipientName = tilRecipientName;
    this.tilRecipientPhone = tilRecipientPhone;
    this.tilSubDistrict = tilSubDistrict;
    this.tilZipCode = tilZipCode;
  }

  /**
   * getRoot always returns the scroll view that bind received. Callers use it, for example, as the
   * view they give to their host, so it must be the same object the fields live under.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * inflate requires a non-null parent when attachToParent is true, because in that case
   * parent.addView is called directly and a null parent throws a NullPointerException. When
   * attachToParent is false, parent may be null. If it is not null, the inflater uses it only to
   * resolve the root's layout parameters.
   */
  @NonNull
  public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When that flag is true, LayoutInflater.inflate
    // returns the parent rather than the inflated root. bind would then search the parent's tree,
    // and the ScrollView cast would fail on the parent. Attaching by hand on the next line keeps
    // root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_form_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the tree has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * bind works on any view tree, not just one made by inflate. rootView must itself be a
   * ScrollView, but the cast is only reached after every lookup succeeds. So a tree with the right
   * IDs under the wrong root type fails with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a break leaves the block, the code
    // below can name exactly the view that was not found.
    int id;
    // The labelled block makes one exit point for every failed lookup. Any break skips the return
    // and falls through to the throw after the block. If every check passes, the method returns
    // from inside the block and the throw is never reached.
    missingId: {
      id = R.id.appCompatTextView11;
      // findChildViewById searches rootView's descendants for a view with this ID and returns null
      // if there is none. The checks run in source order, so only the first missing view is
      // reported. Any later ones stay unnoticed until that one is restored.
      AppCompatTextView appCompatTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.bChangePinpoint;
      MaterialButton bChangePinpoint = ViewBindings.findChildViewById(rootView, id);
      if (bChangePinpoint == null) {
        break missingId;
      }

      id = R.id.btSave;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAddressType;
      TextInputEditText etAddressType = ViewBindings.findChildViewById(rootView, id);
      if (etAddressType == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCountry;
      TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.etDeliveryNote;
      TextInputEditText etDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNote == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etRecipientName;
      TextInputEditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientName == null) {
        break missingId;
      }

      id = R.id.etRecipientPhone;
      TextInputEditText etRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientPhone == null) {
        break missingId;
      }

      id = R.id.etSubDistrict;
      TextInputEditText etSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etSubDistrict == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      TextInputEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.fabBack;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      // ivInfo is required here like every other view, so removing it from the layout makes bind
      // throw. It is not kept in a field.
      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivStaticMap;
      AppCompatImageView ivStaticMap = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticMap == null) {
        break missingId;
      }

      // The variable type sets the expected class. If the view with this ID in the layout is not a
      // ConstraintLayout, the generic assignment fails with a ClassCastException, not with the
      // missing-view message.
      id = R.id.linearLayout10;
      ConstraintLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.lytAddress;
      LinearLayout lytAddress = ViewBindings.findChildViewById(rootView, id);
      if (lytAddress == null) {
        break missingId;
      }

      id = R.id.lytCity;
      ConstraintLayout lytCity = ViewBindings.findChildViewById(rootView, id);
      if (lytCity == null) {
        break missingId;
      }

      id = R.id.lytCountry;
      ConstraintLayout lytCountry = ViewBindings.findChildViewById(rootView, id);
      if (lytCountry == null) {
        break missingId;
      }

      id = R.id.lytDistrict;
      ConstraintLayout lytDistrict = ViewBindings.findChildViewById(rootView, id);
      if (lytDistrict == null) {
        break missingId;
      }

      id = R.id.lytNotes;
      LinearLayout lytNotes = ViewBindings.findChildViewById(rootView, id);
      if (lytNotes == null) {
        break missingId;
      }

      id = R.id.lytSubDistrict;
      ConstraintLayout lytSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (lytSubDistrict == null) {
        break missingId;
      }

      id = R.id.lytWarning;
      ConstraintLayout lytWarning = ViewBindings.findChildViewById(rootView, id);
      if (lytWarning == null) {
        break missingId;
      }

      id = R.id.lytZipCode;
      ConstraintLayout lytZipCode = ViewBindings.findChildViewById(rootView, id);
      if (lytZipCode == null) {
        break missingId;
      }

      id = R.id.shimCity;
      ShimmerLayout shimCity = ViewBindings.findChildViewById(rootView, id);
      if (shimCity == null) {
        break missingId;
      }

      id = R.id.shimCountry;
      ShimmerLayout shimCountry = ViewBindings.findChildViewById(rootView, id);
      if (shimCountry == null) {
        break missingId;
      }

      id = R.id.shimDistrict;
      ShimmerLayout shimDistrict = ViewBindings.findChildViewById(rootView, id);
      if (shimDistrict == null) {
        break missingId;
      }

      id = R.id.shimSubDistrict;
      ShimmerLayout shimSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (shimSubDistrict == null) {
        break missingId;
      }

      id = R.id.shimZipCode;
      ShimmerLayout shimZipCode = ViewBindings.findChildViewById(rootView, id);
      if (shimZipCode == null) {
        break missingId;
      }

      // tbRecipientName is looked up separately from tilRecipientName and etRecipientName. All
      // three IDs must exist in the layout for binding to succeed.
      id = R.id.tbRecipientName;
      TextView tbRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tbRecipientName == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilAddressType;
      TextInputLayout tilAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressType == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilCountry;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.tilDeliveryNote;
      TextInputLayout tilDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (tilDeliveryNote == null) {
        break missingId;
      }

      id = R.id.tilDistrict;
      TextInputLayout tilDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilDistrict == null) {
        break missingId;
      }

      id = R.id.tilRecipientName;
      TextInputLayout tilRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientName == null) {
        break missingId;
      }

      id = R.id.tilRecipientPhone;
      TextInputLayout tilRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientPhone == null) {
        break missingId;
      }

      id = R.id.tilSubDistrict;
      TextInputLayout tilSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilSubDistrict == null) {
        break missingId;
      }

      id = R.id.tilZipCode;
      TextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      id = R.id.tvLabelAddress;
      TextView tvLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAddress == null) {
        break missingId;
      }

      id = R.id.tvLabelAddressLabel;
      TextView tvLabelAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelCityStates;
      TextView tvLabelCityStates = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCityStates == null) {
        break missingId;
      }

      id = R.id.tvLabelCountry;
      TextView tvLabelCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCountry == null) {
        break missingId;
      }

      id = R.id.tvLabelDeliveryNotes;
      TextView tvLabelDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.tvLabelDistrict;
      TextView tvLabelDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDistrict == null) {
        break missingId;
      }

      id = R.id.tvLabelPhoneNumber;
      TextView tvLabelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvLabelSubDistrict;
      TextView tvLabelSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSubDistrict == null) {
        break missingId;
      }

      id = R.id.tvLabelZipCode;
      TextView tvLabelZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelZipCode == null) {
        break missingId;
      }

      // tvWarning is the last lookup. Reaching the return below means every ID listed above was
      // found.
      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast to ScrollView is where the root type is enforced. The argument list follows the
      // constructor's parameter order exactly, and must be kept in step with it when views are
      // added or removed.
      return new ShippingAddressBinding((ScrollView) rootView, appCompatTextView11, bChangePinpoint,
          btSave, etAddress, etAddressType, etCity, etCountry, etDeliveryNote, etDistrict,
          etRecipientName, etRecipientPhone, etSubDistrict, etZipCode, fabBack, ivInfo, ivStaticMap,
          linearLayout10, lytAddress, lytCity, lytCountry, lytDistrict, lytNotes, lytSubDistrict,
          lytWarning, lytZipCode, shimCity, shimCountry, shimDistrict, shimSubDistrict, shimZipCode,
          tbRecipientName, tilAddress, tilAddressType, tilCity, tilCountry, tilDeliveryNote,
          tilDistrict, tilRecipientName, tilRecipientPhone, tilSubDistrict, tilZipCode,
          tvLabelAddress, tvLabelAddressLabel, tvLabelCityStates, tvLabelCountry,
          tvLabelDeliveryNotes, tvLabelDistrict, tvLabelPhoneNumber, tvLabelSubDistrict,
          tvLabelZipCode, tvWarning);
    }
    // getResourceName turns the numeric ID into its full resource name, which has the form
    // package:type/entry. This makes the message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacked etZipCode, every lookup through etSubDistrict would
    // succeed. id would then be set to R.id.etZipCode, the lookup would return null, and the break
    // would land here. The exception message would end with id/etZipCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
