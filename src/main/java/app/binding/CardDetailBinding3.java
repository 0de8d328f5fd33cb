/*
 * Binds a detail screen rooted at a CoordinatorLayout. bind must find a background layout, an OK
 * button, a submitted-state layout and a date text view, and it keeps all but the background in
 * public fields. A missing view stops binding with a NullPointerException that names the first ID
 * not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final LinearLayout submittedLayout;

  @NonNull
  public final TextView dateSubmittedText;

  private CardDetailBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityCardDetailBackground, @NonNull MaterialButton buttonOk,
      @NonNull LinearLayout lytSubmitted, @NonNull TextView tvDateSubmit) {
    this.rootView = rootView;
    this.okButton = buttonOk;
    this.submittedLayout = lytSubmitted;
    this.dateSubmittedText = tvDateSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The background layout is searched first, so its absence is reported before any other. Its
   * presence is required even though the holder has no field for it.
   */
  public static @NonNull CardDetailBinding3 bind(View view) {
      int i = R.id.activity_card_detail_background;
      LinearLayout background = ViewBindings.findChildViewById(view, i);
      if (background != null) {
          i = R.id.buttonOk;
          MaterialButton okButton = ViewBindings.findChildViewById(view, i);
          if (okButton != null) {
              i = R.id.lytSubmitted;
              LinearLayout submittedLayout = ViewBindings.findChildViewById(view, i);
              if (submittedLayout != null) {
                  i = R.id.tvDateSubmit;
                  TextView dateSubmittedText = ViewBindings.findChildViewById(view, i);
                  if (dateSubmittedText != null) {
                      // The cast assumes the view passed in is a CoordinatorLayout; a different
                      // root type throws ClassCastException.
                      return new CardDetailBinding3((CoordinatorLayout) view, background, okButton, submittedLayout, dateSubmittedText);
                  }
              }
          }
      }
      // i still holds the ID of the lookup that returned null, so the message names exactly that
      // view.
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
