package app.forms;

import android.content.Context;
import android.widget.TextView;

import app.account2.AppHelpers;
import app.login.FieldError;

/** The field-error line under the name the email-change screen's collector calls. */
public final class FieldErrorViews {
    private FieldErrorViews() {
    }

    /** Shows [fieldError] in [tv] (a null error hides it), a code mismatch as [blankRes] (AppHelpers.setStatusText). */
    public static void setStatusText(TextView tv, FieldError fieldError, Context context, int blankRes) {
        AppHelpers.setStatusText(tv, fieldError, context, blankRes);
    }
}
