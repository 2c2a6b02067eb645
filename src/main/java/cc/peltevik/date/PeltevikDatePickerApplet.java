/*
 * Applet that shows either a DatePicker at the top, when the DATEPICKERTYPE parameter is missing
 * or equals "1", or a full MonthView for any other value.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JApplet;

public class PeltevikDatePickerApplet extends JApplet {
  private DatePicker datePicker;
  private MonthView monthView;
  private Container container = this.getContentPane();
  
  public void init() {
    container.setLayout(new BorderLayout());
    String type = this.getParameter("DATEPICKERTYPE");
    if (type == null || type.equals("1")) {
      datePicker = new DatePicker();
      container.add(datePicker, BorderLayout.NORTH);
    }
    else {
      monthView = new MonthView();
      container.add(monthView);
    }
  }
  
  /**
   * Reads the SQL date from whichever component init built.
   */
  public String getSQLDate() {
    if (datePicker != null)
      return datePicker.getSQLDate();
    else
      return monthView.getSQLDate();
  }
}
