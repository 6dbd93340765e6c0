package app.compose.modifier;

public interface ModifierLocalConsumerNode extends androidx.compose.ui.d_2.b_2 {
    /**
     * Receives the scope through which this node reads modifier locals.
     */
    void setScope(ModifierLocalReadScope scope);
}
