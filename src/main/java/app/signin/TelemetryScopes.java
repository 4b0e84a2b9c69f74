package app.signin;

import app.common.TelemetryScope;

/**
 * 客户端遥测功能常量
 */
public final class TelemetryScopes {

    public static final TelemetryScope CLIENT_TELEMETRY = new TelemetryScope("CLIENT_TELEMETRY");

    /**
     * Declared after CLIENT_TELEMETRY, since static initializers run in textual order.
     */
    public static final TelemetryScope[] ALL_SCOPES = new TelemetryScope[]{CLIENT_TELEMETRY};

}
