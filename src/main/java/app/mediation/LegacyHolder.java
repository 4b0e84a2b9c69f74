/*
 * Final class marked deprecated, with no fields or methods of its own.
 */
package app.mediation;

@Deprecated
public final class LegacyHolder {}
