/*
 * ValueHolder subtype built from a block, passing null for the superclass's second argument.
 */
package app.compose.modifier;

public final class ModifierLocalProviderMap extends ValueHolder {
    public ModifierLocalProviderMap(wb.a_2 block) {
        super(block, null);
    }
}
