/*
 * Starts the applet with a stub that answers only the DATEPICKERTYPE parameter. It then checks
 * which widget init put first in the content pane, and that the applet's getSQLDate follows that
 * widget's chosen date.
 */
package cc.peltevik.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * The applet shows the widget that DATEPICKERTYPE asks for, and getSQLDate returns
 * that widget's chosen date. The Applet constructor needs a display (Xvfb).
 */
class PeltevikDatePickerAppletTest {
  private static PeltevikDatePickerApplet start(final String type) {
    PeltevikDatePickerApplet applet = new PeltevikDatePickerApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      // Any other parameter name gets null, just as a missing parameter would.
      public String getParameter(String name) { return "DATEPICKERTYPE".equals(name) ? type : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    return applet;
  }

  @Test
  void comboPickerWhenTypeIsMissingOrOne() {
    // A null type, meaning no parameter, and "1" both give the combo picker, which starts with no
    // date.
    String[] types = {null, "1"};
    for (int i = 0; i < types.length; i++) {
      PeltevikDatePickerApplet applet = start(types[i]);
      Component widget = applet.getContentPane().getComponent(0);
      assertTrue(widget instanceof DatePicker);
      assertEquals("", applet.getSQLDate());
      ((DatePicker)widget).setSQLDate("2026-12-24");
      assertEquals("2026-12-24", applet.getSQLDate());
    }
  }

  @Test
  void monthViewForAnyOtherType() {
    PeltevikDatePickerApplet applet = start("2");
    Component widget = applet.getContentPane().getComponent(0);
    assertTrue(widget instanceof MonthView);
    assertEquals("", applet.getSQLDate());
    MonthViewTest.clickDay((MonthView)widget, 20);
    // Only the day part is asserted here; the next line ties the whole string to the view's own
    // date.
    assertTrue(applet.getSQLDate().endsWith("-20"));
    assertEquals(((MonthView)widget).getSQLDate(), applet.getSQLDate());
  }
}
