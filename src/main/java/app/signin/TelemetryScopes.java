package app.signin;

import app.common.TelemetryScope;

/**
 * 客户端遥测功能常量
 */
public final class TelemetryScopes {

    public static final TelemetryScope CLIENT_TELEMETRY;

    static {
        CLIENT_TELEMETRY = new TelemetryScope("CLIENT_TELEMETRY");
    }

    /**
     * Static blocks run in textual order. Moving this block above CLIENT_TELEMETRY would put null
     * in the array.
     */
    public static final TelemetryScope[] ALL_SCOPES;

    static {
        ALL_SCOPES = new TelemetryScope[]{CLIENT_TELEMETRY};
    }

}
