/*
 * A centered, opaque label used for weekday headers and as the base of day cells.
 */
package cc.peltevik.date;

import javax.swing.JLabel;

public class DatePickerLabel extends JLabel {
  
  DatePickerLabel(String dayName) {
    this();
    setText(dayName);
  }
  
  DatePickerLabel() {
    setHorizontalAlignment(JLabel.CENTER);
    setOpaque(true);
  }

}
