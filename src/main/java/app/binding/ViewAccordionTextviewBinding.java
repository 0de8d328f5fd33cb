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
import u4.a_2;
import u4.b_2;

/**
 * Binding with no root field or getRoot; callers reach the content only through the five child
 * views.
 */
public final class ViewAccordionTextviewBinding implements a_2 {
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

  private ViewAccordionTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView accordionIcon, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout titleLayout, @NonNull TextView contentText,
      @NonNull AppCompatTextView text) {
    this.accordionIcon = accordionIcon;
    this.icon = icon;
    this.titleLayout = titleLayout;
    this.contentText = contentText;
    this.text = text;
  }

  @NonNull
  public static ViewAccordionTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so the result is the same either way but the
    // parent's layout params still apply.
    View root = inflater.inflate(R.layout.view_accordion_textview, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccordionTextviewBinding bind(@NonNull View rootView) {
    int id;
    // All five views are required and checked in order; the first null jumps to the exception.
    missingId: {
      id = R.ViewIds.ivAccordion;
      AppCompatImageView accordionIcon = (AppCompatImageView) b_2.a(rootView, id);
      if (accordionIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.llTitle;
      LinearLayout titleLayout = (LinearLayout) b_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvContent;
      TextView contentText = (TextView) b_2.a(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.ViewIds.tvText;
      AppCompatTextView text = (AppCompatTextView) b_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout even though the constructor never stores it, so a root of
      // another type still throws.
      return new ViewAccordionTextviewBinding((LinearLayout) rootView, accordionIcon, icon,
          titleLayout, contentText, text);
    }
    // id identifies the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
