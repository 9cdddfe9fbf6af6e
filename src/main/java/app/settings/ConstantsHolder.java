/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.settings;

public final class ConstantsHolder {}
