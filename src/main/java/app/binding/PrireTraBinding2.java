/*
 * Binds the open membership detail content layout, a ConstraintLayout with call and chat buttons,
 * approval and pending sections, a description WebView, a logo and a store list. inflate builds
 * the tree and calls bind. bind requires eighteen children in a fixed order, passes thirteen to
 * the constructor and drops the rest. The constructor stores those thirteen under descriptive
 * names and stores nine of them a second time under names that match their ids. Both names refer
 * to the same View objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrireTraBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds bCall; chatButton holds bChat. brandName, programName, seeAllText and storeLabel hold
   * tvBrandName, tvProgramName, tvSeeAll and tvStoreLabel.
   */
  @NonNull
  public final Button callButton;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final ConstraintLayout approvalLayout;

  @NonNull
  public final ConstraintLayout pendingLayout;

  /**
   * Holds the same WebView object as wvDescription, so a setting applied through either name shows
   * in both.
   */
  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageButton seeAllStoreButton;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView storeLabel;

  /**
   * Parameters come in the order bind passes them. Five TextView parameters are adjacent, so their
   * order is the only thing that distinguishes them.
   */
  private PrireTraBinding2(@NonNull ConstraintLayout rootView, @NonNull Button callButton,
      @NonNull Button chatButton, @NonNull ConstraintLayout approvalLayout,
      @NonNull ConstraintLayout pendingLayout, @NonNull WebView descriptionWebView,
      @NonNull ImageView logoIcon, @NonNull ImageButton seeAllStoreButton,
      @NonNull RecyclerView storeList, @NonNull TextView brandName,
      @NonNull TextView descriptionLabel, @NonNull TextView programName,
      @NonNull TextView seeAllText, @NonNull TextView storeLabel) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.approvalLayout = approvalLayout;
    this.pendingLayout = pendingLayout;
    this.descriptionWebView = descriptionWebView;
    this.logoIcon = logoIcon;
    this.seeAllStoreButton = seeAllStoreButton;
    this.storeList = storeList;
    this.brandName = brandName;
    this.descriptionLabel = descriptionLabel;
    this.programName = programName;
    this.seeAllText = seeAllText;
    this.storeLabel = storeLabel;
    // The alias fields are assigned from the same arguments as their descriptive counterparts, so
    // each pair names one view. Every alias is final, so a new alias needs an assignment here or
    // the class will not compile.
    this.ivLogo = logoIcon;
    this.tvLabelDescription = descriptionLabel;
    this.wvDescription = descriptionWebView;
    this.clApproval = approvalLayout;
    this.clPending = pendingLayout;
    this.tvStoreLabel = storeLabel;
    this.rvStore = storeList;
    this.ivSeeAllStore = seeAllStoreButton;
    this.tvSeeAll = seeAllText;
  }

  /** The same views under the names of their ids, as DetailContentFragment reads them. */
  @NonNull public final ImageView ivLogo;
  @NonNull public final TextView tvLabelDescription;
  @NonNull public final WebView wvDescription;
  @NonNull public final ConstraintLayout clApproval;
  @NonNull public final ConstraintLayout clPending;
  @NonNull public final TextView tvStoreLabel;
  @NonNull public final RecyclerView rvStore;
  @NonNull public final ImageButton ivSeeAllStore;
  @NonNull public final TextView tvSeeAll;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireTraBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the fragment layout's own root, which bind needs; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_detail_content_open_membership, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireTraBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // A lookup that returns null breaks out of this labeled block, with id still naming the child
    // that failed.
    missingId: {
      id = R.id.bCall;
      Button bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.bChat;
      Button bChat = ViewBindings.findChildViewById(rootView, id);
      if (bChat == null) {
        break missingId;
      }

      id = R.id.clApproval;
      ConstraintLayout clApproval = ViewBindings.findChildViewById(rootView, id);
      if (clApproval == null) {
        break missingId;
      }

      id = R.id.clPending;
      ConstraintLayout clPending = ViewBindings.findChildViewById(rootView, id);
      if (clPending == null) {
        break missingId;
      }

      // ivDesc and ivLock must be present for bind to succeed but are not passed on, so neither
      // name is reachable from the binding.
      id = R.id.ivDesc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSeeAllStore;
      ImageButton ivSeeAllStore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAllStore == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // tvLabelApproval, tvPendingDesc and tvPendingInfo are likewise required and then dropped;
      // the approval and pending sections are exposed only as the clApproval and clPending
      // containers.
      id = R.id.tvLabelApproval;
      TextView tvLabelApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelApproval == null) {
        break missingId;
      }

      id = R.id.tvLabelDescription;
      TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = R.id.tvPendingDesc;
      TextView tvPendingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingDesc == null) {
        break missingId;
      }

      id = R.id.tvPendingInfo;
      TextView tvPendingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingInfo == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvStoreLabel;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every one of the eighteen required children has
      // been found.
      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. tvBrandName, tvLabelDescription, tvProgramName,
      // tvSeeAll and tvStoreLabel fill five consecutive TextView slots, in that order.
      return new PrireTraBinding2((ConstraintLayout) rootView, bCall, bChat, clApproval,
          clPending, wvDescription, ivLogo, ivSeeAllStore, rvStore, tvBrandName, tvLabelDescription,
          tvProgramName, tvSeeAll, tvStoreLabel);
    }
    // Example: with clPending absent, the message names clPending and the fourteen lookups after
    // it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
