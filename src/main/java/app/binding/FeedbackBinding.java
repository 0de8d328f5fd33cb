/*
 * Collects the feedback form's views: submit button, chip group, suggestion field, suggestions
 * section, rating bar and info text. They come from an already inflated ScrollView root. bind
 * checks seven IDs in a fixed order, stops at the first missing one and throws with its resource
 * name. Only when all seven are present is a binding built.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.eldarel.tsumoro.R;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ChipGroup feedbackChips;

  @NonNull
  public final EditText suggestionText;

  @NonNull
  public final LinearLayout suggestionsLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView infoText;

  private FeedbackBinding(@NonNull ScrollView rootView, @NonNull MaterialButton submitButton,
      @NonNull ChipGroup feedbackChips, @NonNull EditText suggestionText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout suggestionsLayout,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.feedbackChips = feedbackChips;
    this.suggestionText = suggestionText;
    this.suggestionsLayout = suggestionsLayout;
    this.ratingBar = ratingBar;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be the feedback layout's ScrollView. The root cast happens only after all seven
   * lookups pass, so a missing child is reported before any type mismatch of the root itself.
   */
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides what is reported. For example, with both the chip group and the
    // rating bar absent, the search breaks at cgFeedback (second) and the message names only that
    // ID.
    missingId: {
      id = R.id.bSubmit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cgFeedback;
      ChipGroup feedbackChips = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChips == null) {
        break missingId;
      }

      id = R.id.etSuggestion;
      EditText suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The content layout found just above must exist for binding to succeed, even though the
      // constructor does not keep it.
      id = R.id.lySuggestions;
      LinearLayout suggestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvInfoFeedback;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FeedbackBinding((ScrollView) rootView, submitButton, feedbackChips, suggestionText,
          contentLayout, suggestionsLayout, ratingBar, infoText);
    }
    // After a break, id is the ID of the step that failed, and getResourceName converts it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
