/*
 * Mutable holder for eight string settings: conversation and signature IDs, action URL, name,
 * path, URL extension, URL context and vendor map; each is null until set. New objects come from
 * newInstance, which clones the shared public factoryInstance. Any setter called on that prototype
 * therefore changes the starting values of every later newInstance. toString prints each field as
 * name='value'. The class is Cloneable and Serializable, so instances can be copied or stored.
 */
package ralrito.service.dispatch;

import java.io.Serializable;

public final class TierletDataFormatParameters implements Cloneable, Serializable
{

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Prototype that newInstance copies; a freshly created prototype has every field null.
     */
    public static final TierletDataFormatParameters factoryInstance = new TierletDataFormatParameters();

    private String conversationID = null;
    private String signatureCID = null;
    private String tierletActionUrl = null;
    private String tierletName = null;
    private String tierletPath = null;
    private String tierletUrlExtension = null;
    private String tierletUrlContext = null;
    private String vendorMap = null;

    public static TierletDataFormatParameters newInstance()
    {
        // Object.clone copies the fields one by one, and every field is an immutable String, so a
        // copy shares no mutable state with the prototype.
        return (TierletDataFormatParameters) factoryInstance.clone();
    }

    public Object clone()
    {
        try
        {
            // This succeeds because the class implements Cloneable, so the catch below is not
            // expected to run.
            return super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    public String getTierletUrlExtension()
    {
        return tierletUrlExtension;
    }

    public void setTierletUrlExtension(String tierletUrlExtension)
    {
        this.tierletUrlExtension = tierletUrlExtension;
    }

    public String getTierletUrlContext()
    {
        return tierletUrlContext;
    }

    public void setTierletUrlContext(String tierletUrlContext)
    {
        this.tierletUrlContext = tierletUrlContext;
    }

    public String getTierletPath()
    {
        return tierletPath;
    }

    public void setTierletPath(String tierletPath)
    {
        this.tierletPath = tierletPath;
    }

    public String getConversationID()
    {
        return conversationID;
    }

    public void setConversationID(String conversationID)
    {
        this.conversationID = conversationID;
    }

    public String getSignatureCID()
    {
        return signatureCID;
    }

    public void setSignatureCID(String signatureCID)
    {
        this.signatureCID = signatureCID;
    }

    public String getTierletActionUrl()
    {
        return tierletActionUrl;
    }

    public void setTierletActionUrl(String tierletActionUrl)
    {
        this.tierletActionUrl = tierletActionUrl;
    }

    public String getTierletName()
    {
        return tierletName;
    }

    public void setTierletName(String tierletName)
    {
        this.tierletName = tierletName;
    }

    public String getVendorMap()
    {
        return vendorMap;
    }

    public void setVendorMap(String vendorMap)
    {
        this.vendorMap = vendorMap;
    }

    public String toString()
    {
        // A null field is appended as the text null; for example, a fresh instance prints
        // conversationID='null'.
        return new StringBuffer()
                .append("TierletDataFormatParameters").append("{")
                .append("conversationID").append("='").append(conversationID).append("'")
                .append(", signatureCID").append("='").append(signatureCID).append("'")
                .append(", tierletActionUrl").append("='").append(tierletActionUrl).append("'")
                .append(", tierletName").append("='").append(tierletName).append("'")
                .append(", tierletPath").append("='").append(tierletPath).append("'")
                .append(", tierletUrlExtension").append("='").append(tierletUrlExtension).append("'")
                .append(", tierletUrlContext").append("='").append(tierletUrlContext).append("'")
                .append(", vendorMap").append("='").append(vendorMap).append("'")
                .append("}")
                .toString();
    }
}
