/*
 * Subclass of ViewModelBase that adds no members of its own.
 */
package app.text;

import app.base.ViewModelBase;

public class TextBase extends ViewModelBase {}
