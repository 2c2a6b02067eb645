/*
 * Builds DatePickers through each constructor and drives them as a user would. The tests open the
 * popup and click a day, type into the editor field and leave it, set values from code, and edit a
 * date column of a shown JTable. Pickers that use the popup are first put into a packed, visible
 * frame, which is disposed after each test. Day clicks reuse the MonthViewTest helpers.
 */
package cc.peltevik.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * DatePicker as its constructors build it.
 */
class DatePickerTest {
  private JFrame frame = new JFrame();

  @AfterEach
  void dispose() {
    frame.dispose();
  }

  /**
   * Waits until the window is up, since its first events would close an open popup.
   */
  private void show(Component component) throws Exception {
    frame.getContentPane().add(component);
    frame.pack();
    frame.setVisible(true);
    // waitForIdle blocks until the event queue has drained, so the window's pending events run
    // before any popup is opened.
    new Robot().waitForIdle();
  }

  private DatePicker showPicker() throws Exception {
    // The pattern holds hours and minutes, so picking a day can be checked to keep the time; the
    // 45 seconds are not in the pattern but still reach the timestamp.
    DatePicker picker = new DatePicker(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US),
        new GregorianCalendar(2026, 11, 24, 15, 30, 45));
    show(picker);
    return picker;
  }

  private static void leave(JTextField text) {
    // Every focus listener gets a synthetic FOCUS_LOST event, which applies the typed text without
    // the field ever holding real focus.
    FocusListener[] listeners = text.getFocusListeners();
    for (int i = 0; i < listeners.length; i++)
      listeners[i].focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
  }

  @Test
  void pickADayFromThePopup() throws Exception {
    DatePicker picker = showPicker();
    MonthView view = (MonthView)picker.getView();
    picker.setPopupVisible(true);
    assertTrue(picker.getPopup().isVisible());
    // Moving a month keeps the popup open and leaves the text alone, since only the shown month
    // changes and not the chosen date.
    view.getButtons().buttonNextMonth.doClick();
    assertTrue(picker.getPopup().isVisible());
    assertEquals("24.12.2026 15:30", picker.getDateEditor().txtDate.getText());

    // Day 15 is looked up in the grid now showing January 2027; the click closes the popup and
    // carries 15:30:45 over from the old date.
    MonthViewTest.clickDay(view, 15);
    assertFalse(picker.getPopup().isVisible());
    assertEquals("15.01.2027 15:30", picker.getDateEditor().txtDate.getText());
    assertEquals("2027-01-15", picker.getSQLDate());
    assertEquals("2027-01-15 15:30:45", picker.getSQLTimestamp());
    assertEquals("15:30:45", picker.getSQLTime());
    assertEquals(15, picker.getDate().get(Calendar.HOUR_OF_DAY));

    picker.setEnabled(false);
    picker.setPopupVisible(true);
    assertFalse(picker.getPopup().isVisible());
  }

  @Test
  void typeADate() throws Exception {
    DatePicker picker = showPicker();
    JTextField text = picker.getDateEditor().txtDate;
    text.setText("02.03.2027 08:15");
    leave(text);
    assertEquals("2027-03-02 08:15:00", picker.getSQLTimestamp());

    // Pressing Enter on its own changes neither the text nor the date typed before.
    text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertEquals("02.03.2027 08:15", text.getText());
    assertEquals("2027-03-02", picker.getSQLDate());

    // Unparsable text is dropped when focus leaves: the field goes back to the last good date, and
    // that date stays chosen.
    text.setText("not a date");
    leave(text);
    assertEquals("02.03.2027 08:15", text.getText());
    assertEquals("2027-03-02", picker.getSQLDate());

    // An empty field clears the date, and every SQL getter then returns the empty string.
    text.setText("");
    leave(text);
    assertNull(picker.getDate());
    assertEquals("", picker.getSQLDate());
    assertEquals("", picker.getSQLTimestamp());

    // With a day-only format the text holds no time, yet leaving the field keeps 15:30 from the
    // starting date, and setDate keeps the time it is given.
    DatePicker dayOnly = new DatePicker(new SimpleDateFormat("dd.MM.yyyy", Locale.US),
        new GregorianCalendar(2026, 11, 24, 15, 30));
    leave(dayOnly.getDateEditor().txtDate);
    assertEquals("2026-12-24 15:30:00", dayOnly.getSQLTimestamp());
    dayOnly.setDate(new GregorianCalendar(2027, 0, 2, 15, 30));
    assertEquals("2027-01-02 15:30:00", dayOnly.getSQLTimestamp());
  }

  @Test
  void setAndReadByCode() {
    assertNull(new DatePicker().getDate());
    assertEquals("2026-05-06", new DatePicker("2026-05-06").getSQLDate());
    assertEquals("2026-05-06", new DatePicker(new GregorianCalendar(2026, 4, 6)).getSQLDate());
    MonthView view = new MonthView();
    assertSame(view, new DatePicker(null, null, view).getView());
    // Null format and date fall back to defaults, as the line above shows, but a null view throws.
    assertThrows(NullPointerException.class, () -> new DatePicker(null, null, null));

    DatePicker picker = new DatePicker(new SimpleDateFormat("yyyy/MM/dd"));
    picker.setDate(new GregorianCalendar(2026, 6, 8));
    assertEquals("2026/07/08", picker.getDateEditor().txtDate.getText());
    // setSelectedItem takes a yyyy-MM-dd string, returns it as the item, and shows it in the
    // picker's own format.
    picker.setSelectedItem("2026-09-10");
    assertEquals("2026-09-10", picker.getSelectedItem());
    assertEquals("2026/09/10", picker.getDateEditor().txtDate.getText());
    picker.setSelectedItem(null);
    assertEquals("", picker.getSQLDate());
    assertEquals("", picker.getDateEditor().txtDate.getText());

    picker.setEditable(false);
    assertFalse(picker.isEditable());
    picker.setEnabled(false);
    assertFalse(picker.getDateEditor().txtDate.isEnabled());
  }

  @Test
  void dateColumnInATable() throws Exception {
    DatePicker picker = new DatePicker(new SimpleDateFormat("dd.MM.yyyy", Locale.US));
    DefaultTableModel model = new DefaultTableModel(
        new Object[][] {{"2026-12-01"}, {""}}, new Object[] {"Date"});
    JTable table = new JTable(model);
    table.getColumnModel().getColumn(0).setCellRenderer(picker.getCellRenderer());
    table.getColumnModel().getColumn(0).setCellEditor(picker.getCellEditor());
    show(table);

    Component shown = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
    assertEquals("01.12.2026", ((JLabel)shown).getText());
    assertEquals("", ((JLabel)table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0)).getText());

    assertTrue(table.editCellAt(0, 0));
    assertSame(picker, table.getEditorComponent());
    // This moves to January, clicks the 9th, then browses on to February without picking. The cell
    // must get the clicked day, not the browsed month.
    picker.setPopupVisible(true);
    ((MonthView)picker.getView()).getButtons().buttonNextMonth.doClick();
    MonthViewTest.clickDay((MonthView)picker.getView(), 9);
    picker.setPopupVisible(true);
    ((MonthView)picker.getView()).getButtons().buttonNextMonth.doClick();
    picker.setPopupVisible(false);
    assertTrue(table.getCellEditor().stopCellEditing());
    assertEquals("2027-01-09", model.getValueAt(0, 0));

    // The typed text is never confirmed by a focus loss, yet it is saved, because stopCellEditing
    // applies it first.
    table.editCellAt(1, 0);
    picker.getDateEditor().txtDate.setText("03.04.2027");
    table.getCellEditor().stopCellEditing();
    assertEquals("2027-04-03", model.getValueAt(1, 0));

    table.editCellAt(1, 0);
    picker.getDateEditor().txtDate.setText("");
    table.getCellEditor().stopCellEditing();
    assertEquals("", model.getValueAt(1, 0));
  }
}
