/*
 * Checks AdIdServiceProxy against a local Binder that answers like the advertising-ID service. The
 * Binder checks the interface token and records each transaction code and int argument. The
 * assertions then show that the proxy unpacks string and int replies and rethrows an exception
 * reply.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIdServiceProxyTest {

    @Test
    public void sendsCodesAndArgumentsAndReadsReplies() throws Exception {
        List<String> calls = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the proxy wrote this interface token first, so every call is
                // checked for it.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                if (code == 1) {
                    calls.add("1");
                    // The reply starts with the no-exception header, followed by the result.
                    reply.writeNoException();
                    reply.writeString("id-42");
                } else if (code == 2) {
                    int limited = data.readInt();
                    calls.add("2:" + limited);
                    reply.writeNoException();
                    // Echoing the int back lets the boolean result be checked against the flag
                    // that was sent.
                    reply.writeInt(limited);
                } else {
                    calls.add(String.valueOf(code));
                    // Any other code gets an exception reply, which the proxy must surface as
                    // SecurityException.
                    reply.writeException(new SecurityException("denied"));
                }
                return true;
            }
        };
        AdIdServiceProxy proxy = new AdIdServiceProxy(service);
        assertEquals("id-42", proxy.getId());
        assertFalse(proxy.setTrackingLimited(false));
        assertTrue(proxy.setTrackingLimited(true));
        assertThrows(SecurityException.class, proxy::isTrackingLimited);
        // isTrackingLimited sends code 6. The entries "2:0" and "2:1" show that false and true
        // were written as 0 and 1.
        assertEquals(Arrays.asList("1", "2:0", "2:1", "6"), calls);
    }
}
