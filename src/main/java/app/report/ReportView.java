/*
 * View side of the report screen, bound to a Fragment. It exposes the form's fields to the
 * presenter through getters. It also takes display commands such as progress, per-field errors,
 * attachment lists, keyboard control, the screenshot picker and a success or dismiss outcome. Its
 * Activity and Context getters give the presenter access to the hosting screen.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.model.Attachment;

import java.util.List;

public interface ReportView extends BaseContract.View<Fragment> {

    void showProgress();

    void hideProgress();

    void showKeyboard();

    void setSendEnabled(boolean enable);

    void showAttachment(Attachment attachment);

    void clearForm();

    void showEmailError(String error);

    void goBack();

    void showSuccess();

    void dismiss();

    void showAttachments(List<Attachment> attachments);

    void showScreenshotPicker();

    void hideKeyboardView();

    Activity getActivity();

    Context getContext();

    void showTitleError(String error);

    void setTitle(String title);

    void setDescriptionText(Spanned text);

    String getTitle();

    void clearAttachmentHint();

    void setEmail(String email);

    void showDialog();

    String getDescription();

    void setTextWithLink(Spanned text, String link);

    String getEmail();

    String getComment();

    void showError(String message);

}
