/*
 * Starts the dispatcher servlet with configurations other than the example's web.xml, either in an
 * embedded Jetty with chosen init parameters or by calling init directly with a hand-built
 * ServletConfig. Each case checks either that a bad setting makes the start fail with a
 * ServletException describing the problem, or that the dispatcher works without an error tierlet.
 * The after-hook stops any server a test started.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Test;

import ralrito.dispatch.DispatcherServlet;

/**
 * Starts the dispatcher with other configurations than the example's web.xml.
 */
public class StartTest {

    private Server server;

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts Jetty with the dispatcher, loaded on start-up, and the given init parameters. */
    private String start(String[] parameters) throws Exception {
        ServletHolder holder = new ServletHolder(new DispatcherServlet());
        // A positive init order makes Jetty initialise the servlet during start, so a bad
        // configuration makes server.start throw rather than the first request fail.
        holder.setInitOrder(1);
        // Parameters come as name and value pairs, so the array must have an even length.
        for (int i = 0; i < parameters.length; i += 2) {
            holder.setInitParameter(parameters[i], parameters[i + 1]);
        }
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(holder, "/");
        server = new Server(0);
        server.setHandler(context);
        server.start();
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @Test
    public void undefinedErrorTierletStopsTheStart() throws Exception {
        try {
            // This name was never registered by the factory, so init is refused and the message
            // quotes the name.
            start(new String[] {"ralrito-error-tierlet", "tierlet:demo/missing"});
            fail("started");
        } catch (ServletException expected) {
            assertTrue(expected.getMessage().indexOf("\"tierlet:demo/missing\"") >= 0);
        }
    }

    @Test
    public void withoutErrorTierletErrorsGoToTheContainer() throws Exception {
        String base = start(new String[] {"ralrito-url-extension", "do"});
        // With the extension set to do, paths end in .do; no vendor map is configured, so the
        // tierlet's own demo path is used, and errors keep the container's status codes.
        assertEquals(404, ExampleTest.request(base + "/nowhere.do", null).status);
        assertEquals(200, ExampleTest.request(base + "/demo/home.do", null).status);
        assertEquals(500, ExampleTest.request(base + "/demo/home.do?action=fail", null).status);
    }

    /** Calls init as the container does, with parameters that may repeat. */
    private static void init(final String[] parameters) throws ServletException {
        new DispatcherServlet().init(new ServletConfig() {
            public String getServletName() {
                return "ralrito";
            }

            public ServletContext getServletContext() {
                return null;
            }

            public String getInitParameter(String name) {
                for (int i = 0; i < parameters.length; i += 2) {
                    // For a repeated name the first value wins here, while getInitParameterNames
                    // lists the name once per occurrence; the repeated root-viewlet configuration
                    // exercises exactly that.
                    if (parameters[i].equals(name)) {
                        return parameters[i + 1];
                    }
                }
                return null;
            }

            public Enumeration getInitParameterNames() {
                List names = new ArrayList();
                for (int i = 0; i < parameters.length; i += 2) {
                    names.add(parameters[i]);
                }
                return Collections.enumeration(names);
            }
        });
    }

    @Test
    public void badConfigurationsAreRefused() throws Exception {
        // Each configuration pairs by index with the message expected in its exception: a blank
        // extension, a conversational error tierlet, a blank error tierlet, a blank vendor map
        // name and a repeated parameter.
        String[][] configurations = {
            {"ralrito-url-extension", " "},
            {"ralrito-error-tierlet", "tierlet:demo/form"},
            {"ralrito-error-tierlet", " "},
            {"ralrito-vendor-map- ", "example"},
            {"ralrito-root-viewlet", "tierlet:demo/home", "ralrito-root-viewlet", "tierlet:demo/home"},
        };
        String[] messages = {"extension can not be blank", "should be of stateless type",
                "can not be blank", "Can not create Tierlet factory", "Can not create Tierlet factory"};
        for (int i = 0; i < configurations.length; i++) {
            try {
                init(configurations[i]);
                fail("accepted " + configurations[i][0]);
            } catch (ServletException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().indexOf(messages[i]) >= 0);
            }
        }
        // A stateless error tierlet together with a vendor map is accepted, so this init returns
        // without an exception.
        init(new String[] {"ralrito-error-tierlet", "tierlet:demo/problem", "ralrito-vendor-map-demo", "example"});
    }
}
