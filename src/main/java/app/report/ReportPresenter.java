/*
 * Presenter side of the report screen. The view forwards user actions to it, such as adding
 * attachments and screenshots, entering email, title and comment, and submitting or cancelling.
 * saveState and restoreState carry its state across recreation through a Bundle.
 */
package app.report;

import android.content.Intent;
import android.os.Bundle;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.model.Attachment;

public interface ReportPresenter extends BaseContract.Presenter {

    void setEmailAndComment(String email, String comment);

    void addAttachment(Attachment attachment);

    void saveState(Bundle outState);

    String getComment();

    void clearAttachments();

    void submit();

    void setComment(String comment);

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void takeScreenshot();

    void removeScreenshot();

    void setTitle(String title);

    void attachLog();

    void hideKeyboard();

    void setEmail(String email);

    void showConfirmation();

    void restoreState(Bundle savedInstanceState);

    void cancel();

    String getDescription();

    boolean hasAttachments();
}
