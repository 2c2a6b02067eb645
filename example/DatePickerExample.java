import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import cc.peltevik.date.DatePicker;

/**
 * Example of the date-picker library: a DatePicker above a table whose date column is shown and
 * edited with a second picker (a component can only sit in one place at a time).
 */
public class DatePickerExample {
  public static void main(String[] args) {
    // Swing components are built on the event dispatch thread, and the frame is shown from it.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        JFrame frame = new JFrame("Date picker example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new DatePicker("2026-12-24"), BorderLayout.NORTH);

        // Date cells hold yyyy-MM-dd strings. The renderer parses that form and the editor writes
        // it back; "" shows a blank cell.
        DefaultTableModel model = new DefaultTableModel(new Object[][] {
          {"Order 1", "2026-12-01"}, {"Order 2", "2027-01-15"}, {"Order 3", ""}
        }, new Object[] {"Name", "Date"});
        JTable table = new JTable(model);
        table.setRowHeight(22);
        DatePicker cellPicker = new DatePicker();
        TableColumn dateColumn = table.getColumnModel().getColumn(1);
        dateColumn.setCellRenderer(cellPicker.getCellRenderer());
        // The editing component of a date cell is the picker itself.
        dateColumn.setCellEditor(cellPicker.getCellEditor());
        frame.getContentPane().add(new JScrollPane(table));

        frame.setSize(400, 300);
        frame.setVisible(true);
      }
    });
  }
}
