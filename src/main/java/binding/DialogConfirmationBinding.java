/*
 * Binds the views of the dialog_confirmation layout to typed fields. inflate creates the layout,
 * attaches it to the parent when asked, and hands the root to bind. bind looks up each of the five
 * child views by id and builds the binding only when all of them are found. A missing view throws
 * a NullPointerException naming its id. The root is cast to ConstraintLayout, so a layout with
 * another root type fails with ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/dialog_confirmation.xml: callers: app/dialog/TwoButtonDialog.kt, app/dialog/ConfirmationDialog.kt; caller layouts: dialog_confirmation; same layout as the hand-written class that binds it (ids from there).
 */
public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNegative;

  @NonNull
  public final MaterialButton bPositive;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView iconDialog;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNegative,
      @NonNull MaterialButton bPositive,
      @NonNull AppCompatTextView contentText,
      @NonNull AppCompatImageView iconDialog,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bNegative = bNegative;
    this.bPositive = bPositive;
    this.contentText = contentText;
    this.iconDialog = iconDialog;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the layout_ attributes on the layout's root are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so the returned root
    // is the layout's own root, not the parent. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When a lookup fails, breaking out of the labeled
    // block leaves the failing id here for the error message.
    int id;
    missingId: {
      id = R.id.bNegative;
      MaterialButton bNegative = ViewBindings.findChildViewById(rootView, id);
      if (bNegative == null) {
        break missingId;
      }

      id = R.id.bPositive;
      MaterialButton bPositive = ViewBindings.findChildViewById(rootView, id);
      if (bPositive == null) {
        break missingId;
      }

      // The field names differ from the view ids: contentText reads tvContent and titleText reads
      // tvTitle.
      id = R.id.tvContent;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iconDialog;
      AppCompatImageView iconDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconDialog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogConfirmationBinding((ConstraintLayout) rootView, bNegative, bPositive, contentText, iconDialog, titleText);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
