/*
 * Servlet entry point that hands GET, POST and container initialization to a single
 * DispatcherServletHandler, so the request logic lives in the handler and this class only forwards
 * calls.
 */
package ralrito.dispatch;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ralrito.service.dispatch.DispatcherServletHandler;

public class DispatcherServlet extends HttpServlet {

  /**
   * Built when the servlet instance is constructed and given this servlet as its owner; the same
   * handler then serves every request this instance receives.
   */
  private DispatcherServletHandler handler = new DispatcherServletHandler(this);

  protected void doGet(HttpServletRequest httpServletRequest,
                       HttpServletResponse httpServletResponse)
    throws ServletException, IOException {

    handler.doGet(httpServletRequest, httpServletResponse);

  }

  protected void doPost(HttpServletRequest httpServletRequest,
              HttpServletResponse httpServletResponse)
      throws ServletException, IOException {
    handler.doPost(httpServletRequest, httpServletResponse);
  }

  public void init() throws ServletException {
    handler.init();
  }

}
