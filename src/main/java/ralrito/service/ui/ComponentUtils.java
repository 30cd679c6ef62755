package ralrito.service.ui;

import java.util.Iterator;
import java.util.List;

import ralrito.service.Attribute;
import ralrito.ui.Border;
import ralrito.ui.Component;
import ralrito.ui.Layout;
import ralrito.ui.Panel;

/**
 * Utility class for the various framework objects.
 *
 */
public final class ComponentUtils {

    /**
     * For every member of the supplied List, set the parent of that component
     * to supplied panel.
     *
     * @param components
     *      The list of components to process
     *
     * @param cont
     *      The container that is the new parent of the components.
     */
    public static void setChildrenParent(List components, Panel cont) {
        // Every element must be a Component, or the cast throws ClassCastException.
        Iterator iter = components.iterator();
        while (iter.hasNext()) {
            Attribute.setParent((Component)iter.next(), cont);
        }
    }

    /**
     * Compute hash code based on the visual attributes of this style.
     */
    public static int getLeafStyleHashCode(ComponentStyle componentStyle) {
        // Slot 0 holds the foreground RGB and slot 1 the font hash. Order matters because each
        // slot is rotated by its index plus one.
        int[] hashCodes = new int[2];

        if (componentStyle.getForeground() != null)
            hashCodes[0] = componentStyle.getForeground().getRGB();
        if (componentStyle.getFont() != null)
            hashCodes[1] = componentStyle.getFont().hashCode();

        return calculateIntegralHashCode(hashCodes);
    }

    /**
     * Compute hash code based on the cell attributes of this style.
     */
    public static int getCellStyleHashCode(ComponentStyle componentStyle)
    {
        // Slots are: 0 background, 1 to 4 borders (left, top, right, bottom), 5 alignment, 6
        // padding.
        int[] hashCodes = new int[7];

        // background color, borders, alignment and padding
        if (componentStyle.getBackground() != null)
            hashCodes[0] = componentStyle.getBackground().getRGB();
        else
            hashCodes[0] = 0;
        for (int i = 1; i <= 4; i++)
        {
            if (componentStyle.getBorders()[i - 1] != null)
                hashCodes[i] = componentStyle.getBorders()[i - 1].hashCode();
            else
                hashCodes[i] = 0;
        }

        int align = componentStyle.getAlignX();
        if (align != 0)
            hashCodes[5] = align;

        // Padding 0 leaves its slot zero, adding nothing to the result.
        hashCodes[6] = componentStyle.getPadding();

        return calculateIntegralHashCode(hashCodes);
    }

    /**
     * Returns the CSS version of the (horizontal) alignment.
     * <p>
     * Unknown alignments are mapped to "left".
     */
    public static String horAlignToString(int align) {
        String result = null;
        switch (align) {
            case Layout.LEFT:
                result = "left";
                break;
            case Layout.CENTER:
                result = "center";
                break;
            case Layout.RIGHT:
                result = "right";
                break;
            case Layout.JUSTIFY:
                result = "justify";
                break;
            default:
                result = "left";
        }
        return result;
    }

    /**
     * Returns the CSS version of the (vertical) alignment.
     * <p>
     * Unknown alignments are mapped to "center".
     */
    public static String vertAlignToString(int align) {
        String result = null;
        switch (align) {
            case Layout.TOP:
                result = "top";
                break;
            case Layout.CENTER:
                result = "center";
                break;
            case Layout.BOTTOM:
                result = "bottom";
                break;
            default:
                result = "center";
        }
        return result;
    }

    /**
     * Returns the CSS version of the border style; every style maps to "solid".
     */
    public static String borderStyleToString(int style) {
        String result;
        switch (style) {
            case Border.SOLID:
                result = "solid";
                break;
            default:
                result = "solid";
        }
        return result;
    }

    /**
     * Calculate one integral hash code based on a series of hash codes.
     */
    private static int calculateIntegralHashCode(int[] hashCodes)
    {
        // Each nonzero value is rotated left by (index + 1) bits, then XORed in. Example: {1, 1}
        // gives (1 rotated 1 = 2) XOR (1 rotated 2 = 4) = 6. 0x80000000 in slot 0 becomes 1. An
        // all-zero array yields 0, which the style class factory treats as "no class".
        int shiftCounter = 0;
        int hashCode = 0;

        for (int i = 0; i < hashCodes.length; i++)
        {
            int value = hashCodes[i];
            shiftCounter++;

            if (value != 0)
            {
                // shift left 1 bits and move the bit shifted out back in at the right
                for (int j = 0; j < shiftCounter; j++)
                    value = (value << 1) | ((value >= 0) ? 0 : 1);
            }
            hashCode ^= value;
        }

        return hashCode;
    }
}
