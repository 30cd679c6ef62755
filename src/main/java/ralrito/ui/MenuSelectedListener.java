/*
 * A callback run when a menu is selected, returning a Tierlet.Result.
 */
package ralrito.ui;

import java.io.Serializable;

public interface MenuSelectedListener extends Serializable {

    long serialVersionUID = -1389654870926798321L;

    Tierlet.Result menuSelected(MenuSelectedEvent e);
}
