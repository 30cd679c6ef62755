/*
 * Serializable class with no fields and only a no-argument constructor.
 */
package ralrito.service.dispatch;

import java.io.Serializable;

public class TierletSession implements Serializable
{
    static final long serialVersionUID = -8389654870926798326L;

    public TierletSession()
    {
    }

}
