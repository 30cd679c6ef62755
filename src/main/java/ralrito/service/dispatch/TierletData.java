package ralrito.service.dispatch;

/**
 * Contract for objects that hand out a StringBuffer through getStringBuffer.
 */
public interface TierletData
{
    public StringBuffer getStringBuffer();
}
