/*
 * A serializable event that gives listeners the Menu that was selected.
 */
package ralrito.ui;

import java.io.Serializable;

public interface MenuSelectedEvent extends Serializable {

    long serialVersionUID = -8389654870926798326L;

    Menu getMenu();
}
