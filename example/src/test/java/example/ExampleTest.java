/*
 * Runs the web application from src/main/webapp in an embedded Jetty server and checks its pages
 * over plain HTTP. The server and base URL are set up once, before all tests. request sends a GET
 * or POST without following redirects and collects the status, body and connection into a Reply,
 * while find and action pull values out of pages with regular expressions. A default cookie
 * manager that accepts all cookies is installed, so cookies the server sets are sent back on later
 * requests.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the example application in Jetty with its web.xml and drives it over HTTP.
 */
public class ExampleTest {

    private static Server server;
    private static String base;

    /** What came back for one request. */
    static class Reply {
        int status;
        String body;
        /**
         * Kept so that response headers can still be read after the body has been consumed.
         */
        HttpURLConnection connection;

        String header(String name) {
            return connection.getHeaderField(name);
        }

        void expect(String text) {
            assertTrue("expected " + text + " in\n" + body, body.indexOf(text) >= 0);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        // Port 0 lets Jetty pick a free port; the chosen port is read back from the first
        // connector once the server has started.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    static Reply request(String url, String post) throws Exception {
        Reply reply = new Reply();
        // Relative paths are joined to base, while absolute URLs, such as a Location header, are
        // used as they are.
        reply.connection = (HttpURLConnection) new URL(url.startsWith("http") ? url : base + url).openConnection();
        // Redirects are not followed, so tests can assert the 302 status and its Location
        // themselves.
        reply.connection.setInstanceFollowRedirects(false);
        if (post != null) {
            reply.connection.setDoOutput(true);
            OutputStream out = reply.connection.getOutputStream();
            out.write(post.getBytes("UTF-8"));
            out.close();
        }
        reply.status = reply.connection.getResponseCode();
        // For status 400 and above the body comes only from the error stream, which can be null,
        // hence the check below.
        InputStream in = reply.status < 400 ? reply.connection.getInputStream() : reply.connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream; a read into a non-empty buffer
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        reply.body = bytes.toString("UTF-8");
        return reply;
    }

    static String find(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " not in\n" + text, matcher.find());
        // Returns the first capture group, so every regex passed here must contain one group.
        return matcher.group(1);
    }

    /** Starts a conversation with the form and returns its first page. */
    static Reply openForm() throws Exception {
        // The first GET carries no cid, so the server answers with a redirect to the same path
        // with a new hexadecimal conversation id placed before the original parameters. The page
        // itself is then fetched from that Location.
        Reply redirect = request("/example/form.vhtm?topic=test", null);
        assertEquals(302, redirect.status);
        find("(/example/form\\.vhtm\\?cid=[0-9a-f]+&topic=test)$", redirect.header("Location"));
        return request(redirect.header("Location"), null);
    }

    static String action(Reply page) {
        // Takes the form's post URL from the page and turns the escaped &amp; back into & so the
        // URL can be requested directly.
        return find("<form method=\"post\" action=\"([^\"]+)\"", page.body).replaceAll("&amp;", "&");
    }

    @Test
    public void homePageIsRenderedAsHtml() throws Exception {
        Reply home = request("/?name=Ann", null);
        assertEquals(200, home.status);
        home.expect("<title>Ralrito example</title>");
        home.expect("font-weight: bold; color: #000080;");
        home.expect("<table cellspacing=\"0\"");
        home.expect("Hello, Ann!</span>");
        home.expect("calls on<br>a tierlet, and its components<br>come back as HTML.</pre>");
        home.expect("href=\"/example/form.vhtm?topic=components\">Open the form</a>");
        home.expect("<img class=\"vtrlc1\" src=\"/images/ralrito.svg\" alt=\"Ralrito\" width=\"48\"");
        home.expect("<ol class=\"vtrlc1\"><li><span class=\"vtrlc1\">this page</span></li>");
        home.expect("Served by</span><b class=\"version\">Ralrito 2.0 Beta 1</b>");
        home.expect("<span class=\"vtrlc1\">jetty/9.4");
        home.expect("<hr>");
        home.expect("src=\"/viewtierjs.vhtm\"");
    }

    @Test
    public void resultsRedirectWithParametersAndSetCacheControl() throws Exception {
        Reply redirect = request("/example/home.vhtm?action=redirect", null);
        assertEquals(302, redirect.status);
        assertTrue(redirect.header("Location").endsWith("/example/home.vhtm?name=redirected+visitor"));

        Reply later = request("/example/home.vhtm?action=later", null);
        assertEquals(200, later.status);
        assertEquals("5;URL=/example/home.vhtm", later.header("Refresh"));
        later.expect("<title>Ralrito example</title>");

        Reply cached = request("/example/home.vhtm?action=cache", null);
        assertEquals("max-age=86400", cached.header("Cache-control"));
    }

    @Test
    public void conversationPostsValuesToInputsAndButtonListener() throws Exception {
        Reply first = openForm();
        first.expect("value=\"vlti-tea\" checked=\"true\"");
        // The parameter names follow the HTML the page renders. size=2 selects the third item, and
        // colours 0 and 2 select red and blue.
        Reply next = request(action(first), "vlti-name=Ann&vlti-password=secret&vlti-comment=Hi%0Athere"
                + "&vlti-subscribe=checked&vlti-rb-drink=vlti-coffee&vlti-size=2&vlti-size-ss="
                + "&vlti-colours=0&vlti-colours=2&vlti-upload=notes.txt&vlti-send=Send");
        assertEquals(200, next.status);
        next.expect("Posted: name=Ann, password=6 characters, comment=Hi<br>there, subscribe=true,"
                + " drink=coffee, size=large, colours=[red, blue], file=notes.txt");
        next.expect("name=\"vlti-name\" value=\"Ann\"");
        // The password may appear in the re-rendered page only as its length.
        assertTrue(next.body.indexOf("secret") < 0);
        // The action URL changes from one page to the next, so each post uses the action of the
        // page just received.
        assertTrue(!action(next).equals(action(first)));
    }

    @Test
    public void lostConversationStartsAgain() throws Exception {
        // 5eed is an id the server never issued, so no conversation is found. A new conversation
        // starts, and the page comes back as a fresh form with a new cid.
        Reply page = request("/example/form.vhtm?cid=5eed&topic=test", "vlti-name=Lost&vlti-send=Send");
        assertEquals(200, page.status);
        page.expect("<title>Ralrito form</title>");
        find("^(/example/form\\.vhtm\\?cid=[0-9a-f]+)&topic=test$", action(page));
        assertTrue(action(page).indexOf("cid=5eed&") < 0);
    }

    @Test
    public void scriptIsServedAndClientEventsReachListeners() throws Exception {
        Reply script = request("/example/viewtierjs.vhtm", null);
        assertEquals("text/javascript", script.header("Content-Type").split(";")[0]);
        script.expect("function vtr_select_menu(name)");
        script.expect("function vtr_select_tab(name)");
        script.expect("function vtr_change_dropdown(name)");
        script.expect("function vtr_focus_first_input()");

        Reply page = openForm();
        page.expect("onLoad=\"vtr_focus_first_input();\"");
        page.expect("onChange=\"return vtr_change_dropdown('vlti-size');\"");
        // size-ss=true does what the script's vtr_change_dropdown does, marking the drop down as
        // changed; index 1 is medium.
        page = request(action(page), "vlti-size=1&vlti-size-ss=true");
        page.expect("Size changed to medium");

        String aboutTab = find("vtr_select_tab\\('(vlti-[0-9]+)'\\);\">About", page.body);
        // The tab's hidden input has a generated name, so it is read from the page and then posted
        // as selected, as vtr_select_tab would.
        page = request(action(page), aboutTab + "=selected");
        page.expect("Tab 1 selected");
        page.expect("This form keeps its values in the session");

        page.expect("onClick=\"return vtr_select_menu('vlti-home');\"");
        Reply home = request(action(page), "vlti-home=selected");
        assertEquals(302, home.status);
        assertTrue(home.header("Location").endsWith("/example/home.vhtm"));
    }

    @Test
    public void errorsReachTheErrorTierlet() throws Exception {
        Reply missing = request("/nowhere.vhtm", null);
        assertEquals(404, missing.status);
        // The unknown URL reaches the error page, which lists the ralrito-error parameters and
        // answers with the 404 they carry.
        missing.expect("ralrito-error-request-url: /nowhere.vhtm");

        Reply failure = request("/example/home.vhtm?action=fail", null);
        assertEquals(500, failure.status);
        failure.expect("ralrito-error-exception-class-name: class java.lang.IllegalStateException");
        failure.expect("ralrito-error-exception-string: java.lang.IllegalStateException: Home was asked to fail");
        failure.expect("at example.Home.execute(Home.java:");
        failure.expect("ralrito-error-tierlet-url: tierlet:demo/home");
    }

    @Test
    public void buttonListenerCookieIsInTheResponse() throws Exception {
        Reply page = request(action(openForm()), "vlti-name=Bob&vlti-send=Send");
        assertEquals("visitor=Bob", page.header("Set-Cookie"));
    }

    @Test
    public void vendorMapGivesThePaths() throws Exception {
        assertEquals(200, request("/example/home.vhtm", null).status);
        // Only the vendor-mapped /example path answers; the tierlet's own /demo path gives 404.
        assertEquals(404, request("/demo/home.vhtm", null).status);
        request("/", null).expect("href=\"/example/form.vhtm?topic=components\"");
    }
}
