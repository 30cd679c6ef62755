/*
 * Describes a border by width, colour and style, with bit constants naming its sides; the fields
 * are set only at construction, and equals and hashCode use the same three fields, so equal
 * borders hash alike.
 */
package ralrito.ui;

import java.io.Serializable;

/**
 * Border attributes.
 */
public final class Border implements Cloneable, Serializable
{
    // for serialization compatibility between different version of SDK
    static final long serialVersionUID = -8389654870926798326L;

    // border side constants
    public static final int LEFT = 0x0100;
    public static final int TOP = 0x0200;
    public static final int RIGHT = 0x0400;
    public static final int BOTTOM = 0x0800;
    /**
     * ALL is the four side bits ORed together: 0x0100 | 0x0200 | 0x0400 | 0x0800 = 0x0F00.
     */
    public static final int ALL = 0x0F00;

    // style constants
    public static final int SOLID = 0x0001;

    private int width = 0;
    private Color color = Color.White;
    /**
     * No constructor changes style, so every Border built here keeps SOLID.
     */
    private int style = SOLID;

    public int getWidth()
    {
        return width;
    }

    public Color getColor()
    {
        return color;
    }

    public int getStyle()
    {
        return style;
    }

    public boolean equals (Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Border))
        {
            return false;
        }

        final Border border = (Border) o;

        if (style != border.style)
        {
            return false;
        }
        if (width != border.width)
        {
            return false;
        }
        // color is never null, since its default is White and the constructor rejects null.
        if (!color.equals (border.color))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result;
        result = width;
        result = 29 * result + color.hashCode();
        result = 29 * result + style;
        return result;
    }

    public Border() {}

    public Border (int width, Color color)
    {
        if (color == null)
        {
            throw new IllegalArgumentException (
                "Border color can not be null");
        }
        // A negative width is clamped rather than rejected, so new Border(-3, c) has width 0.
        if (width < 0)
        {
            width = 0;
        }
        this.width = width;
        this.color = color;
    }
}
