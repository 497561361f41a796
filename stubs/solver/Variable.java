// Stand-in for a linear-constraint solver's variable: nine strength values and a name.
package solver;

public final class Variable {
    public final float[] values = new float[9];
    public String name;

    @Override
    public String toString() {
        return name == null ? "variable" : name;
    }
}
