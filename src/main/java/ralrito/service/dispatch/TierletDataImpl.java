package ralrito.service.dispatch;

import java.io.Serializable;

public final class TierletDataImpl implements TierletData, Serializable
{

    static final long serialVersionUID = -8389654870926798326L;

    private StringBuffer sb = null;

    public StringBuffer getStringBuffer()
    {
        // Returns the stored buffer itself, not a copy; null when built with the no-argument
        // constructor.
        return sb;
    }

    /**
     * Constructs tierlet data object without a buffer.
     */
    protected TierletDataImpl()
    {
    }

    /**
     * Constructs tierlet data object for the given buffer
     */
    public TierletDataImpl(StringBuffer sb)
    {
        this.sb = sb;
    }
}
