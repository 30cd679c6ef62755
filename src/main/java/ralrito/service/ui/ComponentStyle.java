package ralrito.service.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ralrito.ui.Border;
import ralrito.ui.Color;
import ralrito.ui.Component;
import ralrito.ui.Font;
import ralrito.util.ObjectUtils;

/**
 * Interface to the style manager.
 *
 */
public class ComponentStyle implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    public static final int PANEL_WIDTH_NO_WIDTH = -1;

    private static final Font DEFAULT_FONT = new Font(Font.Serif, Font.Plain, 12);
    private static final Color DEFAULT_COLOR_FOREGROUND = Color.Black;
    private static final Color DEFAULT_COLOR_BACKGROUND = Color.White;

    private Color   foreground = null;
    private Color   background = null;
    private Font    font   = null;
    /**
     * getCellCSS and getCellStyleHashCode both read indices 0 to 3 in this order, so any array
     * passed to setBorders needs at least four entries.
     */
    private Border[] borders = new Border[4]; // order: left, top, right, bottom
    private int     padding = 0;
    private int     alignX  = 0;
    private Map     eventHandles = null;

    private Component    owner = null;

    /**
     * Sets the owner of this style.
     */
    public void setOwner(Component comp) {
        // Only an explicit null is rejected. An owner that was never set stays null, and the
        // getters then fall back to the defaults.
        if (ObjectUtils.isNull(comp))
            throw new IllegalArgumentException("Style owner can not be null");
        owner = comp;
    }

    /**
     * Returns the owner of this style.
     */
    public Component getOwner() {
        return owner;
    }

    /**
     * Returns the Color of the foreground.
     */
    public Color getForeground() {
        // Resolution order is this style's own value, then the parent's getForeground result, then
        // black. A null result from the parent also falls back to black, so this never returns
        // null.
        if (foreground != null)
            return foreground;
        if (owner == null)
            return DEFAULT_COLOR_FOREGROUND;
        if (owner.getParent() == null)
            return DEFAULT_COLOR_FOREGROUND;
        Color parentFG = owner.getParent().getForeground();
        if (parentFG != null)
            return parentFG;
        return DEFAULT_COLOR_FOREGROUND;
    }

    /**
     * Sets the Color of the foreground.
     */
    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    /**
     * Returns the Color of the background.
     */
    public Color getBackground() {
        // Same order as the foreground: own value, parent's background, then white. Never null.
        if (background != null)
            return background;
        if (owner == null)
            return DEFAULT_COLOR_BACKGROUND;
        if (owner.getParent() == null)
            return DEFAULT_COLOR_BACKGROUND;
        Color parentBG = owner.getParent().getBackground();
        if (parentBG != null)
            return parentBG;
        return DEFAULT_COLOR_BACKGROUND;
    }

    /**
     * Sets the Color of the background.
     */
    public void setBackground(Color background) {
        this.background = background;
    }

    /**
     * Returns the Font used by this ComponentStyle.
     */
    public Font getFont() {
        // Same order again: own font, parent's font, then Serif, Plain, 12. Never null.
        if (font != null)
            return font;
        if (owner == null)
            return DEFAULT_FONT;
        if (owner.getParent() == null)
            return DEFAULT_FONT;
        Font parentF = owner.getParent().getFont();
        if (parentF != null)
            return parentF;
        return DEFAULT_FONT;
    }

    /**
     * Sets the Font used by this ComponentStyle.
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Returns the internal borders array.
     */
    public Border[] getBorders()
    {
        // This is the live array, so changes made through it alter this style's CSS and hash code.
        return borders;
    }

    /**
     * Sets the borders.
     */
    public void setBorders(Border[] borders) {
        // The array reference is kept as given.
        this.borders = borders;
    }

    /**
     * Returns the padding in pixel.
     */
    public int getPadding() {
        return padding;
    }

    /**
     * Sets the padding in pixel.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Sets a named event handle.
     */
    public void setEventHandle(String handleName, String handle) {
        // The map is created on first use, so getEventHandles returns null until a handle is set.
        // A repeated name replaces the earlier handle.
        if (eventHandles == null)
            eventHandles = new HashMap(3);
        eventHandles.put(handleName, handle);
    }

    /**
     * Returns the named event handles, or null if none were set.
     */
    public Map getEventHandles() {
        return eventHandles;
    }

    /**
     * Return the horizontal alignment for the text within this component.
     */
    public int getAlignX() {
        return alignX;
    }

    /**
     * Set the horizontal alignment for the text within this component.
     */
    public void setAlignX(int textAlign) {
        this.alignX = textAlign;
    }

    /**
     * Returns the CSS representation of this ComponentStyle object, formatted
     * for inclusion in a CSS definition.
     * <p>
     * The style will include all of the attributes appropriate of a container
     * cell, including background-color and borders.
     * <p>
     * The style class will be of the form:<pre>
     * &nbsp;&nbsp;&lt;style-class&gt; {
     * &nbsp;&nbsp;&nbsp;&nbsp;&lt;style-attribute&gt;: &lt;style-value&gt;;
     * &nbsp;&nbsp;&nbsp;&nbsp;&lt;style-attribute&gt;: &lt;style-value&gt;;
     * &nbsp;&nbsp;&nbsp;&nbsp;...
     * &nbsp;&nbsp;}
     * </pre>
     * <p>
     * White space is included for readability.
     */
    public StringBuffer getCellCSS()
    {
        String[] bordernames = new String[4];
        bordernames[0] = "left";
        bordernames[1] = "top";
        bordernames[2] = "right";
        bordernames[3] = "bottom";
        StringBuffer result = new StringBuffer(20);
        // Example: padding 4 with a left border of width 1 that has a color gives "padding:4px;
        // border-left: 1px #...; border-left-style: solid; ".
        result.append("padding:").append(Integer.toString(padding)).append("px").append("; ");
        for (int i = 0; i < 4; ++i)
        {
            // A null side emits nothing, and a border without a color emits only its width.
            if (borders[i] != null)
            {
                result.append("border-").append(bordernames[i]).append(": ");
                result.append(Integer.toString(borders[i].getWidth())).append("px");
                if (borders[i].getColor() != null)
                    result.append(" #").append(borders[i].getColor().toHexString());
                result.append("; ");
                result.append("border-").append(bordernames[i]).append("-style: ");
                result.append(ComponentUtils.borderStyleToString(borders[i].getStyle()));
                result.append("; ");
            }
        }

        // getBackground never returns null, so background-color is always emitted, white by
        // default.
        if (getBackground() != null)
            result.append("background-color:").append('#').append(getBackground().toHexString()).append("; ");

        // alignX 0 counts as unset and emits no text-align. Nonzero values unknown to
        // horAlignToString become "left".
        if (alignX != 0)
            result.append("text-align: ").append(ComponentUtils.horAlignToString(alignX)).append("; ");

        return result;
    }

    /**
     * Returns the CSS representation of this ComponentStyle object, formatted
     * for inclusion in a CSS definition.  The style attributes that are included
     * are limited to those that are appropriate to a <i>leaf</i> component.
     * Leaf components are UI components that do
     * <b>not</b> contain other components, for example text, labels and images.
     * <p>
     * The style will include all of the attributes appropriate of a non-container
     * component like a Label, including:  font definition and color.
     * <p>
     * The style class will be of the form:<pre>
     * &nbsp;&nbsp;&lt;style-class&gt; {
     * &nbsp;&nbsp;&nbsp;&nbsp;&lt;style-attribute&gt;: &lt;style-value&gt;;
     * &nbsp;&nbsp;&nbsp;&nbsp;&lt;style-attribute&gt;: &lt;style-value&gt;;
     * &nbsp;&nbsp;&nbsp;&nbsp;...
     * &nbsp;&nbsp;}
     * </pre>
     * <p>
     * White space is included for readability.
     */
    public StringBuffer getLeafCSS()
    {
        StringBuffer result = new StringBuffer(20);

        // getFont never returns null, so the font block is always emitted, with Serif, Plain, 12
        // by default.
        if (getFont() != null)
        {
            Font font = getFont();

            result.append("font-family: ").append(font.getFamily()).append("; ");
            result.append("font-size: ").append(Integer.toString(font.getSize())).append("; ");

            if ((font.getStyle() & Font.Italic) != 0)
                result.append("font-style: ").append("italic").append("; ");

            if ((font.getStyle() & Font.Bold) != 0)
                result.append("font-weight: ").append("bold").append("; ");

            // At most one text-decoration is emitted, and underlined wins when both flags are set.
            if ((font.getStyle() & Font.Underlined) != 0)
                result.append("text-decoration : underline; ");
            else if ((font.getStyle() & Font.None) != 0)
                result.append("text-decoration : none; ");
        }
        if (getForeground() != null)
            result.append("color: ").append('#').append(getForeground().toHexString()).append("; ");

        return result;
    }
}
