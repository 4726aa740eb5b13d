/*
 * Handler that processes messages on the Looper it is given, with or without a Callback. Dispatch
 * is left to the base Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {


    public MessageHandler(Looper looper) {
        super(looper);
    }

    // Final so subclasses cannot change how messages are dispatched
    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    public MessageHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
