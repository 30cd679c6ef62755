/*
 * Holds a style class name and value as two public, mutable string buffers.
 */
package ralrito.service.ui;

import java.io.Serializable;

public class StyleClass implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    public StringBuffer name = null;
    public StringBuffer value = null;

}
