package cc.peltevik.date;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a table cell with the picker itself; the cell gets the chosen date as a yyyy-MM-dd
 * string, or "" when it is cleared.
 */
public class DatePickerTableCellEditor extends AbstractCellEditor implements TableCellEditor {
  private DatePicker datePicker;

  public DatePickerTableCellEditor(DatePicker datePicker) {
    this.datePicker = datePicker;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
      int row, int column) {
    // The value is the cell's yyyy-MM-dd string, "" or null; "" and null clear the picker.
    datePicker.setSelectedItem(value);
    // The same picker serves every cell of the column.
    return datePicker;
  }

  /**
   * Reads the view's chosen date, not getSelectedItem(), which gives the month that the popup
   * shows.
   */
  public Object getCellEditorValue() {
    return datePicker.getSQLDate();
  }

  /**
   * Typed text is applied first, as focus loss applies it.
   */
  public boolean stopCellEditing() {
    datePicker.editorFocusLost();
    // super fires editingStopped, and the table then reads getCellEditorValue, so the text must be
    // applied before this call.
    return super.stopCellEditing();
  }
}
