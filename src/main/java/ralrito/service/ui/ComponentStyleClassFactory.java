package ralrito.service.ui;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class manage a set of <b>CSS</b> style classes.
 * Internal details of the <code>CSS</code> style classes are not specified and
 * may change.
 *
 */
public final class ComponentStyleClassFactory implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Each map is keyed by the style hash from ComponentUtils. Styles with equal hashes share one
     * class, and the CSS of the first style seen for that hash is kept.
     */
    private Map leafStyleClasses = new HashMap(50);
    private Map cellStyleClasses = new HashMap(50);
    private Map linkStyleClasses = new HashMap(50);

    /**
     * One counter serves both maps, so every name is unique across leaf and cell classes. Example:
     * a first leaf class is "vtrlc1", a following cell class "vtrcc2", and the tenth class created
     * ends in "a".
     */
    private int classCounter = 0;

    /**
     * Return the name of the leaf style class for the supplied style, creating
     * the class if needed.  Returns null if the style hash code is zero.
     */
    public StringBuffer getLeafStyleClass(final ComponentStyle componentStyle) {
        final Integer hCode = new Integer(ComponentUtils.getLeafStyleHashCode(componentStyle));
        // A zero hash means no class is created and the caller gets null.
        if (hCode.intValue() == 0)
            return null;
        StyleClass sclass = (StyleClass)leafStyleClasses.get(hCode);
        if (sclass == null) {
            sclass = new StyleClass();
            sclass.name = new StringBuffer("vtrlc").append(Integer.toHexString(++classCounter));
            // The CSS is captured once. Later changes to the style do not update a class that
            // already exists.
            sclass.value = componentStyle.getLeafCSS();
            leafStyleClasses.put(hCode, sclass);
        }
        // The stored StringBuffer is returned itself, so appending to it renames the class.
        return sclass.name;
    }

    /**
     * Return the name of the cell style class for the supplied style, creating
     * the class if needed.  Returns null if the style hash code is zero.
     */
    public StringBuffer getCellStyleClass(final ComponentStyle componentStyle) {
        final Integer  hCode = new Integer(ComponentUtils.getCellStyleHashCode(componentStyle));
        if (hCode.intValue() == 0)
            return null;
        StyleClass sclass = (StyleClass)cellStyleClasses.get(hCode);
        if (sclass == null) {
            sclass = new StyleClass();
            sclass.name = new StringBuffer("vtrcc").append(Integer.toHexString(++classCounter));
            sclass.value = componentStyle.getCellCSS();
            cellStyleClasses.put(hCode, sclass);
        }
        return sclass.name;
    }

    /**
     * Return a Collection over all of the leaf style classes.
     */
    public Collection getLeafStyleClasses() {
        // This is the map's live values view.
        return leafStyleClasses.values();
    }

    /**
     * Return a Collection over all of the cell style classes.
     */
    public Collection getCellStyleClasses() {
        return cellStyleClasses.values();
    }

    /**
     * Returns a string representation of this factory.
     */
    public String toString() {
        return new StringBuffer()
                .append("ComponentStyleClassFactory{")
                .append("leafStyleClasses=").append(leafStyleClasses)
                .append(", cellStyleClasses=").append(cellStyleClasses)
                .append(", linkStyleClasses=").append(linkStyleClasses)
                .append(", classCounter=").append(classCounter)
                .append("}")
                .toString();
    }
}
