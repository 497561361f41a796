// Stand-in for a linear-constraint solver's row cache, which owns the variables a row points at.
package solver;

public final class Holder {
}
