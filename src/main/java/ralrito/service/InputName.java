/*
 * Builds the HTML input name for a field id by joining it to a custom prefix when one was given,
 * otherwise to the default view-state prefix.
 */
package ralrito.service;

import java.io.Serializable;

public final class InputName implements Serializable {

     /** Serial version UID */
   static final long serialVersionUID = -8389654870926798326L;

    /** Prefix for all view state input (hidden field) names */
    public static final String INPUT_PREFIX = "vlti-";

    /**
     * Radio-button names nest under the general prefix, giving vlti-rb-.
     */
    public static final String INPUT_RADIO_PREFIX = INPUT_PREFIX + "rb-";

    private String prefix = null;       // external prefix

    private String id = null;       // field id

    public String getInputName()
    {
        // new InputName("name") yields vlti-name, new InputName("x-", "name") yields x-name; an
        // unset id is joined as the text null.
        if (prefix != null)
            return (prefix + id);
        else
            return (INPUT_PREFIX + id);
    }

    public String getID() {
      return id;
    }

    public void setID(String id) {
      this.id=id;
    }

    /**
     * Leaves prefix and id null, so getInputName yields vlti-null until setID is called.
     */
    protected InputName() {
    }


    public InputName(String id)
    {
        this.id = id;
    }


    public InputName(String prefix, String id)
    {
        this.id = id;
        this.prefix = prefix;
    }
}
