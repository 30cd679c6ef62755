/*
 * Appends a menu entry as XML to a caller's StringBuffer: menu-text, an optional menu-url, then a
 * menu-params block. Each parameter comes out as a menu-param with a URL-encoded name and trimmed,
 * URL-encoded value.
 */
package ralrito.service;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

import ralrito.util.XMLStringBuffer;

final class MenuRender implements Serializable {

    /** Serial version UID */
   static final long serialVersionUID = -8389654870926798326L;
   /**
    * When non-null, it is written first inside menu-params, paired with the value select.
    */
   private String inputName = null;

   /**
     *            Adds menu-text and menu-params tags to the string buffer
     *
     */
    public StringBuffer render(StringBuffer sb, String text, String url, Properties props) {
        // Wraps the caller's buffer so elements are appended to it; the result is read back
        // through getStringBuffer.
        XMLStringBuffer xsb = new XMLStringBuffer(sb);
        xsb.addElement("menu-text",text);

        if (url != null) {
            xsb.addElement("menu-url", url);
        }

        normalizePropertiesAsXML(props,xsb);
        return xsb.getStringBuffer();
    }

    private void normalizePropertiesAsXML(Properties p, XMLStringBuffer xsb) {

        Enumeration enumeration = null;
        if (xsb == null) return;

        // Properties with no names count as absent, so menu-params is omitted entirely unless
        // inputName is set.
        if (p != null && p.propertyNames().hasMoreElements()) {
            enumeration = p.propertyNames();
        }

        if (enumeration != null || inputName != null) {
            xsb.addOpeningTag("menu-params");

            if (inputName != null) {
                addMenuParamToXSB(xsb, inputName, "select");
            }

            // Properties enumerates names in hash order, so parameter order in the XML is not
            // fixed.
            while (enumeration != null && enumeration.hasMoreElements()) {
                String propName = (String) enumeration.nextElement();
                addMenuParamToXSB(xsb, propName, p.getProperty(propName));
            }

            xsb.addClosingTag("menu-params");
        }
    }

    private static void addMenuParamToXSB(XMLStringBuffer xsb, String propName, String propValue) {
        xsb.addOpeningTag("menu-param");
        xsb.addElement("menu-param-name", URLEncoder.encode(propName));
        // Only the value is trimmed; encoding uses the platform default charset, so a value of " a
        // b " becomes a+b.
        xsb.addElement("menu-param-value", URLEncoder.encode(propValue.trim()));
        xsb.addClosingTag("menu-param");
    }

}
