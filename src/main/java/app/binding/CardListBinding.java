/*
 * Binds a card list screen to typed fields: a FrameLayout root with a SwipeRefreshLayout, a
 * RecyclerView and an empty-state layout with a subtitle. Only bind is provided, so the tree must
 * be inflated elsewhere. bind checks six children in order, and the constructor keeps four of
 * them; the empty-card image and title text must exist but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCardLayout;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  private CardListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout emptyCardLayout,
      @NonNull RecyclerView cardList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.emptyCardLayout = emptyCardLayout;
    this.cardList = cardList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.subtitleText = subtitleText;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout and returns the same instance on each call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The six lookups run in order, and the root is cast to FrameLayout only after all of them pass.
   * A wrong root type therefore shows up as ClassCastException, not as a missing view.
   */
  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      // Required but not kept; only its presence is checked.
      id = R.id.ivEmptyCard;
      AppCompatImageView emptyCardImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardImage == null) {
        break missingId;
      }

      id = R.id.lyEmptyCard;
      ConstraintLayout emptyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardLayout == null) {
        break missingId;
      }

      id = R.id.rvCardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // This ID constant comes from a different R class, so it must hold the same integer the
      // layout assigns to the refresh view.
      id = com.instabug.all.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSubtitleEmptyCard;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Like the empty-card image, the title text is checked and then dropped.
      id = R.id.tvTitleEmptyCard;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardListBinding((FrameLayout) rootView, emptyCardLayout, cardList,
          swipeRefreshLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
