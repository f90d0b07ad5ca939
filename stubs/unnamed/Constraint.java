// Replaces a library internal: a constraint (marker).
package unnamed;

public interface Constraint {
}
