// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder / androidx.appcompat.app.AlertDialog.Builder: shows a real android.app.AlertDialog.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class DialogBuilder extends AlertDialog.Builder {

    /** Title and buttons set straight on the params are applied when the dialog is shown. */
    public final AlertController.AlertParams P = new AlertController.AlertParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog show() {
        if (P.mTitle != null) setTitle(P.mTitle);
        if (P.mPositiveButtonText != null) setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
        if (P.mNegativeButtonText != null) setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
        if (!P.mCancelable) setCancelable(false);
        return super.show();
    }
}
