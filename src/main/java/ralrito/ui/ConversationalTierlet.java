package ralrito.ui;

/**
 * Marker interface for tierlets that run a conversational interaction.
 */
public interface ConversationalTierlet extends Tierlet {
}
