/*
 * Compose modifier element that is handed a ModifierLocalReadScope through setScope.
 */
package app.compose.modifier;

public interface ModifierLocalConsumerNode extends androidx.compose.ui.Modifier.Element {
    void setScope(ModifierLocalReadScope scope);
}
