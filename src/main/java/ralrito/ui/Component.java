package ralrito.ui;

import java.io.Serializable;

import ralrito.service.dispatch.ServerTierletContext;
import ralrito.service.ui.ComponentStyle;
import ralrito.service.ui.ComponentUtils;
import ralrito.util.StringUtils;
import ralrito.util.XMLStringBuffer;

/**
 * Implements the base Component class.
 */
public class Component implements Serializable {

    /** Serial version UID */
    static final long serialVersionUID = -8389654870926798326L;

    /** Unique component ID */
    private int componentId = 0;

    /** Vertical (Y) text alignment */
    private int alignY = Layout.CENTER;

    /** Component style */
    private ComponentStyle style = new ComponentStyle();

    /** Parent container */
    private Panel parent = null;

    /** String component id */
    private String componentIdAsString = null;

    /** Component height */
    private int height = 0;

    /** Component width */
    private int width = 0;

    /** A flag indicating whether the width is relative */
    private boolean widthIsRelative = false;

    /** A flag indicating whether the component is visible */
    private boolean visible = true;

    /**
     * Get component unique Id.
     *
     * @return component id
     */
    private int getComponentId() {
        // The id is assigned on first request and then kept in the field, so it stays the same
        // across calls and is serialized with the component. Zero marks "not assigned yet".
        if (componentId == 0)
            componentId = System.identityHashCode(this);

        return componentId;
    }

    /**
     * Get component unique Id as string.
     *
     * @return component id as string
     */
    private String getComponentIdAsString() {
        // The string form is cached after the first call. It always matches getComponentId(),
        // because it is derived from it only here.
        if (componentIdAsString == null)
            componentIdAsString = Integer.toString(getComponentId());

        return componentIdAsString;
    }

    /**
     * Set default font.
     *
     * @param fontToSet font to set.
     */
    public final void setFont(Font fontToSet) {
        // The font is stored in the shared ComponentStyle. Render reads it back through getFont().
        this.style.setFont(fontToSet);
    }

    /**
     * Get current font.
     */
    public final Font getFont() {
        return this.style.getFont();
    }

    /**
     * Set foreground color.
     *
     * @param color Foreground color.
     */
    public final void setForeground(Color color) {
        this.style.setForeground(color);
    }

    /**
     * Set background color.
     *
     * @param color background color.
     */
    public final void setBackground(Color color) {
        this.style.setBackground(color);
    }

    /**
     * Get foreground color.
     *
     * @return Foreground color.
     */
    public final Color getForeground() {
        return this.style.getForeground();
    }

    /**
     * Get background color.
     *
     * @return background color.
     */
    public final Color getBackground() {
        return this.style.getBackground();
    }

    /**
     * Set padding around this component (measured in pixels).
     *
     * @param padding
     *            the number of pixels padding around the component
     */
    public final void setPadding(int padding) {
        // A negative padding is ignored and the previous value is kept (2 from the constructor).
        // Zero is accepted, and render then omits the "pdng" element.
        if (padding < 0)
            return;

        style.setPadding(padding);
    }

    /**
     * Retrieve the padding for the component (measured in pixels).
     *
     * @return The number of pixels surrounding the component.
     */
    public final int getPadding() {
        return style.getPadding();
    }

    /**
     * Get parent container.
     *
     * @return component's parent
     */
    public final Panel getParent() {
        return parent;
    }

    /**
     * Set component width (in pixels). Setting will be ignored for Span.
     *
     * @param width the component width to set (in pixels)
     */
    public final void setWidth(int width) {
        // A negative width is clamped to 0. Render omits the width element for 0.
        if (width < 0)
            width = 0;
        this.width = width;
        this.widthIsRelative = false;
    }

    /**
     * Set component width percent. Setting will be ignored for Span.
     *
     * @param percentWidth width (in percents)
     */
    public final void setWidthPercent(int percentWidth) {
        // No range check is done here. The value is rendered with a "%" suffix, so 50 is written
        // as "50%".
        this.width = percentWidth;
        this.widthIsRelative = true;
    }

    /**
     * Set component width in percents of available space.
     * Setting will be ignored for Span.
     *
     * @param relativeWidth width in the format num%; other formats are ignored
     */
    public final void setWidth(String relativeWidth) {
        // A null or blank string, or one without a trailing "%", leaves the current width and mode
        // unchanged.
        int parsedWidth = 0;

        if (relativeWidth == null || relativeWidth.trim().length() == 0)
            return;

        // parse relative width
        if (!relativeWidth.trim().endsWith("%"))
            return;

        try {
            // property levaes in format num%, remove the %
            parsedWidth = Integer.parseInt(relativeWidth.trim().substring(0, relativeWidth.trim().length() - 1));
            // Zero or negative percentages are rejected, so a relative width is positive when set
            // through this method.
            if (parsedWidth <= 0)
                return;
        } catch (NumberFormatException nfe) {
            return; // wrong format
        }

        // set relative width
        setWidthPercent(parsedWidth);
    }

    /**
     * A method reporting whether component width is relative.
     *
     * @return <code>true</code> if component width is relative; <code>false</code> otherwise
     */
    public final boolean widthIsRelative() {
        return widthIsRelative;
    }

    /**
     * Set component height. Setting will be ignored for Span.
     *
     * @param height a number indicating component height (in pixels)
     */
    public final void setHeight(int height) {
        // A negative height is clamped to 0. Render omits the height element for 0.
        if (height < 0)
            height = 0;
        this.height = height;
    }

    /**
     * Get current component width.
     *
     * @return component width (pixels)
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Get current component height.
     *
     * @return component height (pixels)
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Set border around this component (measured in pixels).
     *
     * @param edges edges (any one or multiple of the following: Layout.LEFT, Layout.RIGHT, Layout.TOP or Layout.BOTTOM);
     *        use bitwise or (|) operator to combine multiple edges
     * @param width an integer indicating the border width (in pixels without decimal values); a border
     *        with width equal to 0 is not rendered
     * @param color border color.
     */
    public final void setBorder(int edges, int width, Color color) {
        // Validation happens before any slot is written, so an illegal edge value leaves all
        // borders unchanged.
        validateEdges(edges);

        // A width of 0 is stored but not rendered. Render skips borders whose width is not
        // positive.
        if (width < 0) width = 0;

        // Slot order is fixed: 0 left, 1 top, 2 right, 3 bottom. getBorder and render use the same
        // indexes. Each selected edge gets its own Border instance.
        if ((edges & Border.LEFT) != 0)
            style.getBorders()[0] = new Border(width, color);

        if ((edges & Border.TOP) != 0)
            style.getBorders()[1] = new Border(width, color);

        if ((edges & Border.RIGHT) != 0)
            style.getBorders()[2] = new Border(width, color);

        if ((edges & Border.BOTTOM) != 0)
            style.getBorders()[3] = new Border(width, color);
    }

    /**
     * Returns the border at a given <code>edge</code> location.
     *
     * @param edge an edge location (one of the following values: Layout.LEFT, Layout.RIGHT, Layout.TOP or Layout.BOTTOM)
     * @return the border at <code>edge</code> location.
     */
    public final Border getBorder(int edge) {
        // If several edge bits are set, the first match in the order left, top, right, bottom is
        // returned.
        if ((edge & Border.LEFT) != 0)
            return style.getBorders()[0];

        if ((edge & Border.TOP) != 0)
            return style.getBorders()[1];

        if ((edge & Border.RIGHT) != 0)
            return style.getBorders()[2];

        if ((edge & Border.BOTTOM) != 0)
            return style.getBorders()[3];

        // return the default border off none of the edges specified
        return new Border();
    }

    /**
     * Get currently active tierlet's context.
     */
    public final TierletContext getTierletContext() {
        // The context is looked up statically on each call and is not held by the component.
        return ServerTierletContext.getContext();
    }

    /**
     * Returns the horizontal alignment for a given component.
     *
     * @return {@link Layout#CENTER Layout.CENTER}, {@link Layout#JUSTIFY Layout.JUSTIFY},
     * {@link Layout#LEFT Layout.LEFT} or {@link Layout#RIGHT Layout.RIGHT}
     */
    public final int getAlignX() {
        return style.getAlignX();
    }

    /**
     * Sets text alignment for a given component. Alignment is specified by
     * the following constants, defined in the Layout class:
     * <ul>
     * <li>{@link Layout#LEFT Layout.LEFT}
     * <li>{@link Layout#CENTER Layout.CENTER}
     * <li>{@link Layout#RIGHT Layout.RIGHT}
     * <li>{@link Layout#JUSTIFY Layout.JUSTIFY}
     * </ul>
     *
     * @param alignx alignment (see above)
     */
    public final void setAlignX(final int alignx) {
        // validate horizontal alignment parameter
        if (alignx != Layout.LEFT && alignx != Layout.RIGHT && alignx != Layout.CENTER && alignx != Layout.JUSTIFY)
            throw new IllegalArgumentException("Text alignment can be one of the following values: \n   Layout.LEFT,\n   Layout.RIGHT,\n   Layout.CENTER or\n   Layout.JUSTIFY\n");

        // Horizontal alignment lives in the style, while vertical alignment is kept in this
        // component's own field.
        this.style.setAlignX(alignx);
    }

    /**
     * Returns the vertical alignment for a given component.
     *
     * @return text vertical alignment
     *
     */
    public final int getAlignY() {
        return alignY;
    }

    /**
     * Sets vertical text alignment for a given component. Alignment is specified by
     * the following values, defined in the Layout class:
     * <ul>
     * <li>{@link Layout#BOTTOM Layout.BOTTOM}
     * <li>{@link Layout#CENTER Layout.CENTER}
     * <li>{@link Layout#TOP Layout.TOP}
     * </ul>
     *
     * @param alignY vertical alignment (see above)
     */
    public final void setAlignY(int alignY) {
        // validate vertical alignment parameter
        if (alignY != Layout.TOP && alignY != Layout.BOTTOM && alignY != Layout.CENTER)
            throw new IllegalArgumentException("Invalid vertical alignment");

        this.alignY = alignY;
    }

    /**
     * Set component event handle for the viewport. Event handle will
     * be used to validate the client-side events.
     *
     * @param eventName the name of the event handler
     * @param eventHandle the event handle
     */
    public void setEventHandle(String eventName, String eventHandle) {
        // check handle name
        if (StringUtils.isBlank(eventName))
            throw new IllegalArgumentException("Handle name can not be null or blank");

        // Only null is rejected. An empty handle is passed on.
        if (StringUtils.isNull(eventHandle))
            throw new IllegalArgumentException("Handle can not be null");

        // the handle can be empty
        style.setEventHandle(eventName, eventHandle);
    }

    /**
     * Unknown names are ignored and null is always returned. "integer-width" needs an Integer
     * value and skips the negative clamp that setWidth applies.
     */
    public Object setAttribute(String attributeName, Object attributeValue) {
        if (attributeName.equals("object-parent-panel")) {
            parent = (Panel)attributeValue;
        } else if (attributeName.equals("integer-width")) {
            width = ((Integer)attributeValue).intValue();
            widthIsRelative = false;
        }

        return null;
    }

    /**
     * Get internal component features (used by ComponentFactory).
     *
     * @param featureName internal feature name; supported types:
     *
     * <ol>
     *   <li> command-component-style (set by ComponentVisitor)
     *   <li> object-component-style
     *   <li> string-component-id
     *   <li> integer-component-id
     * </ol>
     *
     * @return <code>null</code> if component does not have the specified feature;
     *         an <code>Object</code> component feature otherwise
     */
    public Object getAttribute(String featureName) {
        // A null name yields null rather than an exception.
        if (StringUtils.isNull(featureName))
            return null;

        // return cascading style sheet
        else if (featureName.equals("command-component-style"))
            return this.style;
        else if (featureName.equals("object-component-style"))
            return this.style;

        else if (featureName.equals("string-component-id"))
            return getComponentIdAsString();

        else if (featureName.equals("integer-component-id"))
            return new Integer(getComponentId());

        // return null if feature not defined for this component
        return null;
    }

    /**
     * Shows or hides the component depending on the value of parameter <code>visible</code>.
     *
     * @param visible indicates whether component is visible;
     *        set to <code>true</code> to show the component or
     *        to <code>false</code> to hide it
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the visibility status for the component.
     *
     * @return <code>true</code> to indicate that the component is visible;
     *         <code>false</code> to indicate that the component is not visible.
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * @see ComponentFactory
     */
    public StringBuffer render(String componentID, String ownerPanelID, StringBuffer strBuffer) {
        // Elements are appended to the caller's buffer in place. Id, alignx and aligny are always
        // written; the rest only when set to a non-default value.
        XMLStringBuffer sb = new XMLStringBuffer(strBuffer);

        // This is the same string as the "string-component-id" attribute.
        sb.addElement("id", getComponentIdAsString());

        // set background color
        if (style.getBackground() != null)
            sb.addElement("background", style.getBackground().toHexString());

        // set foreground color
        if (style.getForeground() != null)
            sb.addElement("foreground", style.getForeground().toHexString());

        // set padding
        if (style.getPadding() > 0)
            sb.addElement("pdng", Integer.toString(style.getPadding()));

        // set component width
        if (width != 0)
            sb.addElement("width", Integer.toString(width) + (widthIsRelative ? "%" : ""));

        // set component height
        if (height != 0)
            sb.addElement("height", Integer.toString(height));

        /***************************************************************************
         * Set horizontal and vertical alignments
         ***************************************************************************/
        sb.addElement("alignx", ComponentUtils.horAlignToString(getAlignX()));
        sb.addElement("aligny", ComponentUtils.vertAlignToString(alignY));

        // set font properties
        Font componentFont = getFont();
        if (componentFont != null) {
            // set font name, size and attributes
            sb.addElement("fontfamily", componentFont.getFamily());
            // A size of 0 is treated as unset and not written.
            if (componentFont.getSize() != 0)
                sb.addElement("fontsize", Integer.toString(componentFont.getSize()));
            // The style is a bit mask, so italic and bold can both be written.
            if ((componentFont.getStyle() & Font.Italic) != 0)
                sb.addElement("fntstyle", "italic");
            if ((componentFont.getStyle() & Font.Bold) != 0)
                sb.addElement("fntweght", "bold");
        }

        // get border dimensions
        Border[] borders = style.getBorders();

        // set left border
        if (borders[0] != null && borders[0].getWidth() > 0) {
            // The constructor gives every slot width 0, so no border is written until setBorder is
            // given a positive width.
            sb.addOpeningTag("borderleft");
            sb.addElement("borderwidth", Integer.toString(borders[0].getWidth()));
            sb.addElement("bordercolor", borders[0].getColor().toHexString());
            sb.addElement("borderstyle", ComponentUtils.borderStyleToString(borders[0].getStyle()));
            sb.addClosingTag("borderleft");
        }

        // set top border
        if (borders[1] != null && borders[1].getWidth() > 0) {
            sb.addOpeningTag("bordertop");
            sb.addElement("borderwidth", Integer.toString(borders[1].getWidth()));
            sb.addElement("bordercolor", borders[1].getColor().toHexString());
            sb.addElement("borderstyle", ComponentUtils.borderStyleToString(borders[1].getStyle()));
            sb.addClosingTag("bordertop");
        }

        // set right border
        if (borders[2] != null && borders[2].getWidth() > 0) {
            sb.addOpeningTag("borderright");
            sb.addElement("borderwidth", Integer.toString(borders[2].getWidth()));
            sb.addElement("bordercolor", borders[2].getColor().toHexString());
            sb.addElement("borderstyle", ComponentUtils.borderStyleToString(borders[2].getStyle()));
            sb.addClosingTag("borderright");
        }

        // set bottom border
        if (borders[3] != null && borders[3].getWidth() > 0) {
            sb.addOpeningTag("borderbottom");
            sb.addElement("borderwidth", Integer.toString(borders[3].getWidth()));
            sb.addElement("bordercolor", borders[3].getColor().toHexString());
            sb.addElement("borderstyle", ComponentUtils.borderStyleToString(borders[3].getStyle()));
            sb.addClosingTag("borderbottom");
        }

        // This is the buffer passed in, now with this component's elements appended.
        return sb.getStringBuffer();
    }

    /**
     * Verify edge values
     */
    private void validateEdges(int edges) {
        // Any bit outside Border.ALL is rejected. An edges value of 0 passes and changes nothing.
        if ((edges & ~Border.ALL) != 0)
            throw new IllegalArgumentException("Illegal border edge value");
    }

    /**
     * Create component, link styles to the component and set border defaults.
     */
    protected Component() {
        // link style to component
        style.setOwner(this);

        // set borders
        for(int index = 0; index < style.getBorders().length; index++)
            style.getBorders()[index] = new Border(0, Color.White);

        // set default padding
        setPadding(2);

        // set default horizontal alignment
        setAlignX(Layout.LEFT);
    }
}
