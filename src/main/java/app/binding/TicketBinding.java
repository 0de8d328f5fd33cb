/*
 * Binds a ticket item laid out in a ConstraintLayout. bind() casts the root, then requires a
 * guideline, an image, a TicketView and three text views in a fixed order, throwing with the first
 * missing ID. inflate() creates the layout under an optional parent and returns bind()'s result.
 * Only the image and the three text views are exposed as public fields, and the root is reached
 * through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.eldarel.tsumoro.R;
import com.vipulasri.ticketview.TicketView;

/**
 * Binds view for {@link R.layout#view_item_ticket}.
 */
public final class TicketBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ticketImage;

  public final TextView content1Text;

  public final TextView content2Text;

  public final TextView ticketTitleText;

  /**
   * Receives every view bind() resolved, with the root passed twice: once as rootView and once as
   * root.
   */
  private TicketBinding(ConstraintLayout rootView, ConstraintLayout root,
      Guideline guideline, AppCompatImageView ticketImage,
      TicketView ticketView, TextView content1Text,
      TextView content2Text, TextView ticketTitleText) {
    this.rootView = rootView;
    this.ticketImage = ticketImage;
    this.content1Text = content1Text;
    this.content2Text = content2Text;
    this.ticketTitleText = ticketTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException even
      // when every child is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.guideline3;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivTicket;
      AppCompatImageView ticketImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      // TicketView comes from an external library. The view with this ID must be that class or a
      // subclass, or the cast throws.
      id = R.id.ticketView;
      TicketView ticketView = (TicketView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView content1Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView content2Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content2Text == null) {
        break missingId;
      }

      // This is the last required child. For example, if only this text is absent, the message
      // names tvTicketTitle.
      id = R.id.tvTicketTitle;
      TextView ticketTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleText == null) {
        break missingId;
      }

      return new TicketBinding((ConstraintLayout) rootView, root, guideline, ticketImage,
          ticketView, content1Text, content2Text, ticketTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach and returns the ticket's root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
