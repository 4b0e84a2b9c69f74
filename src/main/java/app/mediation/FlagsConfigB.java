/*
 * BaseFlags subclass; the constructor discards all three arguments it receives.
 */
package app.mediation;

import app.flags.BaseFlags;

public final class FlagsConfigB extends BaseFlags {

    public FlagsConfigB(boolean debug,int width, int height) {}
}
