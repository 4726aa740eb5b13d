// Stand-in for androidx.appcompat.app.AlertController: holds only its AlertParams, the values a DialogBuilder applies on show.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        /** Title. */
        public CharSequence d;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean mCancelable = true;
    }
}
