/*
 * BaseFlags subclass whose constructor keeps none of its arguments.
 */
package app.mediation;

import app.flags.BaseFlags;

public final class FlagsConfigD extends BaseFlags {

    public FlagsConfigD(boolean debug,int width, int height) {}
}
