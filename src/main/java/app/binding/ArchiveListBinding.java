/*
 * Holds direct references to the archive list screen's views so callers don't have to search by ID
 * again. inflate builds the layout and passes its root to bind. bind checks each required child in
 * a fixed order and throws at the first one it can't find, so an instance exists only when every
 * lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArchiveListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyHiddenLayout;

  @NonNull
  public final RecyclerView archiveList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ArchiveListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView archivedCardEmptyImage,
      @NonNull RelativeLayout emptyHiddenLayout, @NonNull RecyclerView archiveList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyHiddenLayout = emptyHiddenLayout;
    this.archiveList = archiveList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets parent supply the layout params. It also makes
    // inflate return the layout's own root rather than parent, which is the view bind needs.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_archive_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the first required view that was absent.
    missingId: {
      id = R.id.archived_card_empty_image;
      AppCompatImageView archivedCardEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (archivedCardEmptyImage == null) {
        break missingId;
      }

      id = R.id.lyEmptyHiddenCard;
      RelativeLayout emptyHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyHiddenLayout == null) {
        break missingId;
      }

      id = R.id.rvArchive;
      RecyclerView archiveList = ViewBindings.findChildViewById(rootView, id);
      if (archiveList == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ArchiveListBinding((FrameLayout) rootView, archivedCardEmptyImage,
          emptyHiddenLayout, archiveList, refreshLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
