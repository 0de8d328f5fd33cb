/*
 * Binds the view_accordion_textview layout, a LinearLayout root holding two images, a title
 * LinearLayout and two text views. inflate builds the tree and passes it to bind. bind looks up
 * all five children in order, stores every one, and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAccordionTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView accordionIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Every view that bind finds is stored, so callers can reach the whole accordion through public
   * fields without further lookups.
   */
  private ViewAccordionTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView accordionIcon, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout titleLayout, @NonNull TextView contentText,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.accordionIcon = accordionIcon;
    this.icon = icon;
    this.titleLayout = titleLayout;
    this.contentText = contentText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccordionTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent even
    // though it is not attached yet. Attachment, if asked for, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_accordion_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccordionTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAccordion;
      AppCompatImageView accordionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accordionIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvText;
      // tvText must be an AppCompatTextView, while tvContent only needs to be a TextView. A plain
      // TextView under tvText would fail the cast with ClassCastException.
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewAccordionTextviewBinding((LinearLayout) rootView, accordionIcon, icon,
          titleLayout, contentText, text);
    }
    // For a layout missing llTitle, the break fires after ivAccordion and ivIcon are found, so id
    // equals R.id.llTitle. The message then reads the fixed prefix followed by the
    // package:type/entry name for llTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
