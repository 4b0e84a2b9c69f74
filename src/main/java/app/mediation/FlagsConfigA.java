/*
 * Flag set whose constructor ignores its debug, width and height arguments.
 */
package app.mediation;

import app.flags.BaseFlags;

public final class FlagsConfigA extends BaseFlags {

    public FlagsConfigA(boolean debug,int width, int height) {}
}
