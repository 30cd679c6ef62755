package ralrito.ui;

/**
 * <code>StatelessTierlet</code> is a marker interface that indicates that
 * a tierlet that implements it doesn't contain any business information and can be pooled.<br/>
 *
 * @see Tierlet
 */
public interface StatelessTierlet extends Tierlet {
}
