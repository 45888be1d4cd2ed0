/*
 * Static factory for a no-argument DefinitionParameters, for callers that need a default.
 */
package di.parameters;

public final class DefinitionParametersKt {
    public static final DefinitionParameters createDefault() {
        // Builds a new instance on every call, so callers never share one.
        return new DefinitionParameters();
    }
}
