package app.media;

import android.os.IBinder;
import android.os.Parcel;

/**
 * A Binder client for a remote reward item. Each getter sends a transaction with its own code and
 * reads one value from the reply.
 */
public final class RewardItemProxy extends ProxyBase implements RewardInfo {
    public RewardItemProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public final String getType() {
        // Code 1 returns the type string. The reply Parcel is recycled once the value has been
        // copied out.
        Parcel reply = transact(obtainData(), 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final int getAmount() {
        // Code 2 returns the amount as an int.
        Parcel reply = transact(obtainData(), 2);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
