package cc.peltevik.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a yyyy-MM-dd cell value in the picker's date format; null or "" shows blank.
 */
public class DatePickerTableCellRenderer extends DefaultTableCellRenderer {
  private SimpleDateFormat dateFormat;

  public DatePickerTableCellRenderer(SimpleDateFormat dateFormat) {
    this.dateFormat = dateFormat;
  }

  /**
   * A value that is not a yyyy-MM-dd date is shown as it is.
   */
  protected void setValue(Object value) {
    // toString is used, so any cell object is accepted.
    if (value == null || value.toString().equals("")) {
      setText("");
      return;
    }
    try {
      // With the format dd.MM.yyyy, "2026-12-01" shows as 01.12.2026.
      setText(dateFormat.format(new SimpleDateFormat("yyyy-MM-dd").parse(value.toString())));
    }
    catch (ParseException e) {
      setText(value.toString());
    }
  }
}
