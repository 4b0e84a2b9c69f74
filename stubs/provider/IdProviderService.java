/*
 * Stand-in for an advertising ID provider app: another app on a device, not rebuilt here. Tests
 * register it through Robolectric's package-manager and bind-service shadows. Its binder answers
 * the ID and the limit-tracking flag over the interface identifier.FetchIdTask speaks.
 */
package provider;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.UUID;

import identifier.FetchIdTask;

public final class IdProviderService extends Service {

    /**
     * The provider's ID, made on first use and kept in its preferences.
     */
    public String advertiseId() {
        SharedPreferences preferences = getSharedPreferences("id_provider", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).commit();
        }
        return id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != FetchIdTask.GET_ID && code != FetchIdTask.IS_LIMIT_TRACKING) {
                    return false;
                }
                data.enforceInterface(FetchIdTask.DESCRIPTOR);
                reply.writeNoException();
                if (code == FetchIdTask.GET_ID) {
                    reply.writeString(advertiseId());
                } else {
                    // Always answers 0, meaning not limited, for the limit-tracking flag, whereas
                    // a real provider reports the user's setting.
                    reply.writeInt(0);
                }
                return true;
            }
        };
    }
}
