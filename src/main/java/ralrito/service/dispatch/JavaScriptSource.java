/*
 * Builds the text of the client script the dispatcher serves as viewtierjs; pages call its
 * functions from menu, tab and drop-down events and on load. The first three functions set a
 * hidden input, found by name, and submit its form, so the server sees the event on the next post.
 * The last function focuses the first visible, enabled text field, password field, textarea or
 * select element in document order.
 */
package ralrito.service.dispatch;

/**
* Returns a StringBuffer containing the script served as viewtierjs
* <code>JavaScriptSource</code>
*/

public final class JavaScriptSource {
  static public StringBuffer makeStringBuffer() {
    // The capacity of 2000 characters only sets the buffer's starting size; the text can grow
    // beyond it.
    StringBuffer sb = new StringBuffer(2000);
    sb.append("// Sets the hidden input of a menu and submits its form\n");
    sb.append("function vtr_select_menu(name) {\n");
    sb.append("  var input = document.getElementsByName(name)[0];\n");
    sb.append("  input.value = \"selected\";\n");
    sb.append("  input.form.submit();\n");
    sb.append("  return false;\n");
    sb.append("}\n");
    sb.append("\n");
    sb.append("// Sets the hidden input of a tab title and submits its form\n");
    sb.append("function vtr_select_tab(name) {\n");
    sb.append("  return vtr_select_menu(name);\n");
    sb.append("}\n");
    sb.append("\n");
    sb.append("// Marks a drop down as changed by the user and submits its form\n");
    sb.append("function vtr_change_dropdown(name) {\n");
    // The flag input has the drop down's name followed by -ss, and its value true is what marks
    // the change on the server.
    sb.append("  var input = document.getElementsByName(name + \"-ss\")[0];\n");
    sb.append("  input.value = \"true\";\n");
    sb.append("  input.form.submit();\n");
    sb.append("  return false;\n");
    sb.append("}\n");
    sb.append("\n");
    sb.append("// Focuses the first enabled, visible field, text area or select\n");
    sb.append("function vtr_focus_first_input() {\n");
    sb.append("  var elements = document.getElementsByTagName(\"*\");\n");
    sb.append("  for (var i = 0; i < elements.length; i++) {\n");
    sb.append("    var e = elements[i];\n");
    sb.append("    var tag = e.tagName.toLowerCase();\n");
    sb.append("    var isField = tag == \"input\" && (e.type == \"text\" || e.type == \"password\");\n");
    sb.append("    if ((isField || tag == \"textarea\" || tag == \"select\") && !e.disabled && e.offsetWidth > 0) {\n");
    sb.append("      e.focus();\n");
    sb.append("      return;\n");
    sb.append("    }\n");
    sb.append("  }\n");
    sb.append("}\n");
    return sb;
  }
}
