/*
 * A BasicComboBoxUI subclass that adds nothing; DatePicker overrides its popup behavior.
 */
package cc.peltevik.date;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class DatePickerComboUI extends BasicComboBoxUI {
  public DatePickerComboUI() {
    super();
  }
}
