/*
 * Creates a new ModifierLocalProviderMap key around the given block on every call, so two calls
 * never return the same key.
 */
package app.compose.modifier;

public abstract class ModifierLocalFactory {

    public static final ModifierLocalProviderMap create(wb.a_2 block) {
        return new ModifierLocalProviderMap(block);
    }
}
