/*
 * Tests two things: how a tierlet name splits into a vendor code and a short name, and how a
 * factory maps tierlet names to URL paths and back. It tries the factory with and without a vendor
 * map and a URL extension. Each test builds its own factory, so settings made in one test never
 * reach another.
 */
package ralrito.service.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import ralrito.ui.Tierlet;
import ralrito.util.ViewletNameFormat;

public class TierletNamesTest {

    /**
     * This factory only registers two names in the inherited tierletNames, one with a vendor code
     * and one without. The other two methods return fixed values, so only name and path mapping is
     * exercised.
     */
    static class Factory extends AbstractTierletFactory {
        Factory() {
            tierletNames.add("tierlet:acme/shop/cart");
            tierletNames.add("tierlet:home");
        }

        public boolean isStrict() {
            return false;
        }

        public Tierlet makeTierlet(String tierletName) {
            return null;
        }
    }

    @Test
    public void nameIsSplitIntoVendorAndShortName() {
        // The part after the prefix is "acme/shop/cart" and its first slash is at index 4. That
        // gives vendor "acme", and the short name keeps the slash: "/shop/cart".
        ViewletNameFormat withVendor = new ViewletNameFormat("tierlet:acme/shop/cart");
        assertEquals("acme", withVendor.getVendorCode());
        assertEquals("/shop/cart", withVendor.getShortName());

        // With no slash after the prefix, the vendor code is empty and a slash is put before the
        // rest, giving "/home".
        ViewletNameFormat withoutVendor = new ViewletNameFormat("tierlet:home");
        assertEquals("", withoutVendor.getVendorCode());
        assertEquals("/home", withoutVendor.getShortName());

        assertTrue(ViewletNameFormat.isTierletName("tierlet:home"));
        assertFalse(ViewletNameFormat.isTierletName("/home.vhtm"));
    }

    @Test
    public void pathsWithoutVendorMap() {
        Factory factory = new Factory();
        // With the extension set to null, the expected paths end in .vhtm. With no vendor map, the
        // vendor code stays as the first path segment.
        factory.setTierletUrlExtension(null);
        assertEquals("/acme/shop/cart.vhtm", factory.tierletNameToPath("tierlet:acme/shop/cart"));
        assertEquals("/home.vhtm", factory.tierletNameToPath("tierlet:home"));
        assertEquals("tierlet:home", factory.pathToTierletName("/home.vhtm"));
    }

    @Test
    public void pathsWithVendorMapAndExtension() {
        Factory factory = new Factory();
        Map map = new HashMap();
        map.put("acme", "store");
        // The map swaps the vendor code "acme" for "store" in the path, and the extension "do"
        // replaces .vhtm.
        factory.setVendorMap(map);
        factory.setTierletUrlExtension("do");
        assertEquals("/store/shop/cart.do", factory.tierletNameToPath("tierlet:acme/shop/cart"));
        assertEquals("tierlet:acme/shop/cart", factory.pathToTierletName("/store/shop/cart.do"));
        // Once a vendor map is set, a path that still uses the unmapped vendor code is expected to
        // give no tierlet name.
        assertNull(factory.pathToTierletName("/acme/shop/cart.do"));
    }

    @Test
    public void undefinedNameHasNoPath() {
        Factory factory = new Factory();
        factory.setTierletUrlExtension(null);
        try {
            // The Factory never registers this name, so the test expects an IllegalStateException
            // whose message names it.
            factory.tierletNameToPath("tierlet:nowhere");
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().indexOf("tierlet:nowhere") >= 0);
        }
    }
}
