/*
 * Represents a font as a family name, a style and a size, and compares fonts by value. The
 * constructors copy only the name string out of the given Family, so fonts built from different
 * Family objects with the same name are equal and hash alike. Style values are single bits that
 * can be OR-ed together. The constructors store style and size as given.
 */
package ralrito.ui;

import java.io.Serializable;

import ralrito.util.StringUtils;

/**
 * Models a font.
 *
 */
public final class Font implements Serializable, Cloneable {

    static final long serialVersionUID = -8389654870926798326L;

    private static final String FONT_FAMILY_GENERIC_SERIF = "serif";
    private static final String FONT_FAMILY_GENERIC_SANSSERIF = "sans-serif";
    private static final String FONT_FAMILY_GENERIC_CURSIVE = "cursive";
    private static final String FONT_FAMILY_GENERIC_FANTASY = "fantasy";
    private static final String FONT_FAMILY_GENERIC_MONOSPACE = "monospace";

    /**
     * Each style flag is a separate bit (256, 512, 1024, 2048, 4096), so Italic | Bold gives 1536
     * and a flag can be tested with a bitwise AND.
     */
    public static final int Plain = 256;
    public static final int Italic = 512;
    public static final int Bold = 1024;
    public static final int Underlined = 2048;
    public static final int None = 4096;
    
    
    public static final Family Serif = new Family(FONT_FAMILY_GENERIC_SERIF);
    public static final Family SansSerif = new Family(FONT_FAMILY_GENERIC_SANSSERIF);
    public static final Family Cursive = new Family(FONT_FAMILY_GENERIC_CURSIVE);
    public static final Family Fantasy = new Family(FONT_FAMILY_GENERIC_FANTASY);
    public static final Family Monospace = new Family(FONT_FAMILY_GENERIC_MONOSPACE);

    public static final int DEFAULT_FONT_STYLE = Plain;
    public static final int DEFAULT_FONT_SIZE = 0;


    /**
     * Stores the family name, not the Family object; it starts as the generic serif name, but both
     * constructors end up overwriting it.
     */
    private String family = FONT_FAMILY_GENERIC_SERIF;
    private int style = DEFAULT_FONT_STYLE;
    private int size = DEFAULT_FONT_SIZE;


    public String getFamily() {
        return family;
    }

    public int getStyle() {
        return style;
    }

    public int getSize() {
        return size;
    }

    /**
     * Object.clone makes a field-by-field copy. Because Font implements Cloneable the catch branch
     * is not expected to run, and wrapping it in InternalError spares callers a checked exception.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }

    public boolean equals(Object obj) {
        if (obj instanceof Font) {
            Font fontToCompare = (Font)obj;
            return family.equals(fontToCompare.family) && style == fontToCompare.style &&
                    size == fontToCompare.size;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same three fields as equals, joined with XOR: a family hash h with Bold (1024)
        // and size 12 gives h ^ 1024 ^ 12.
        return family.hashCode() ^ style ^ size;
    }
    
    public static final class Family {

         private String family = null;

        public String getFamily() {
            return family;
        }
        
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Family)) return false;

            final Family otherFamily = (Family) o;

            // Two families are equal when their name strings are equal, whichever instances hold
            // them.
            if (!family.equals(otherFamily.family)) return false;
            return true;
        }

        public int hashCode() {
            return family.hashCode();
        }

        /**
         * Constructor.
         * @param family font predefined family name
         * @throws IllegalArgumentException
         */
        public Family(String family) {
            // Rejects any name that StringUtils.isBlank reports as blank, so the family field is
            // set only after this check passes.
            if (StringUtils.isBlank(family)) {
                throw new IllegalArgumentException("Font family can not be null or empty");
                }
            this.family = family;
        }
    }
    
    /**
     * Constructor.
     * @param fontFamily a <code>Family</code>
     */
    public Font(Family fontFamily) {
        this(fontFamily, DEFAULT_FONT_STYLE, DEFAULT_FONT_SIZE);
    }

    /**
     * Constructor.
     * @param fontFamily font predefined family
     * @param fontStyle font style, must be and OR combination of style constants
     * @param fontSize font size, a positive integer
     */
    public Font(Family fontFamily, int fontStyle, int fontSize) {
        // Reading the name here throws NullPointerException when fontFamily is null.
        family = fontFamily.getFamily();
        size = fontSize;
        style =  fontStyle;
    }
}
