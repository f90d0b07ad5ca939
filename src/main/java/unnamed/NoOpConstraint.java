/*
 * Constraint implementation with no members of its own.
 */
package unnamed;

public final class NoOpConstraint implements Constraint { }
