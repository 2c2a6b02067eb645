package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.ComboBoxEditor;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Combo box editor of DatePicker: a panel holding the date text field. The picker writes and
 * reads that text itself, so the format, the item and the action listeners that the combo box
 * hands in are not used.
 */
public class DateEditor extends JPanel implements ComboBoxEditor {
  /**
   * Public, so the tests read and set the typed text directly.
   */
  public JTextField txtDate = new JTextField();

  public DateEditor(SimpleDateFormat dateFormat) {
    super(new BorderLayout());
    add(txtDate);
  }

  public Component getEditorComponent() {
    // The panel, not the text field, is what the combo box places.
    return this;
  }

  public void setItem(Object object) { }

  public Object getItem() {
    // The raw typed text. It may be empty or not a date.
    return txtDate.getText();
  }

  public void selectAll() {
    txtDate.selectAll();
  }

  public void addActionListener(ActionListener listener) { }

  public void removeActionListener(ActionListener listener) { }
}
