/*
 * Binds a progress label built on a ConstraintLayout. bind() requires a barrier, a guideline, a
 * percentage text and a start view, and inflate() creates the layout and routes it through bind().
 * Of these views, the guideline, the percentage text and the start view are kept as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.eldarel.tsumoro.R;

/**
 * Binds view for {@link R.layout#view_label_progress_bar}.
 */
public final class ProgressLabelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final TextView percentageText;

  /**
   * Typed as plain View because bind() looks it up without a cast, so any view type carrying that
   * ID is accepted.
   */
  public final View startView;

  private ProgressLabelBinding(ConstraintLayout rootView, Barrier barrier,
      Guideline guideline, TextView percentageText, View startView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.percentageText = percentageText;
    this.startView = startView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressLabelBinding bind(View rootView) {
    int id;
    missingId: {
      // Barrier and Guideline are ConstraintLayout helper views. They still sit in the hierarchy
      // with their own IDs, so the same descendant search finds them.
      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView percentageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.vStart;
      View startView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found.
      return new ProgressLabelBinding((ConstraintLayout) rootView, barrier, guideline,
          percentageText, startView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProgressLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here and returns the label's root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_label_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
