/*
 * Flag set; debug, width and height are accepted but never stored.
 */
package app.mediation;

import app.flags.BaseFlags;

public final class FlagsConfigC extends BaseFlags {

    public FlagsConfigC(boolean debug, int width, int height) {}
}
