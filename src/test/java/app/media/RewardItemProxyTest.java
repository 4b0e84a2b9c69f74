/*
 * Checks the reward item proxy against a local Binder fake. The fake verifies the interface token
 * and writes a no-exception header, then answers code 1 with a string and any other code with an
 * int. getType and getAmount must therefore send the right token and read past that header.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardItemProxyTest {
    @Test
    public void readsTypeAndAmountFromTheRemote() {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // A mismatched token throws here, so a proxy sending the wrong descriptor fails
                // the test.
                data.enforceInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("coins");
                } else {
                    reply.writeInt(5);
                }
                // Returning true reports the transaction as handled.
                return true;
            }
        };
        RewardItemProxy proxy = new RewardItemProxy(remote);
        assertEquals("coins", proxy.getType());
        assertEquals(5, proxy.getAmount());
    }
}
