/*
 * Drives a MonthView the way a user would, by clicking its navigation buttons, day cells and today
 * label, and checks what it shows and keeps. The helpers find a day cell by its label text and
 * send it a synthetic click; DatePickerTest uses them as well. Most tests start from a US-locale
 * view on 2026-12-12 with the yyyy-MM-dd pattern.
 */
package cc.peltevik.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * MonthView as the user drives it, and the view's rules.
 */
class MonthViewTest {
  static DatePickerDateLabel cell(MonthView view, int day) {
    // Scans row by row and returns the first cell whose text is the day number, so a number that
    // appears twice in the grid gives the earlier cell.
    for (int i = 0; i < view.datePickerDateLabel.length; i++)
      for (int j = 0; j < view.datePickerDateLabel[i].length; j++)
        if (view.datePickerDateLabel[i][j].getText().equals(String.valueOf(day)))
          return view.datePickerDateLabel[i][j];
    throw new AssertionError("no cell for day " + day);
  }

  static void click(Component component) {
    // Sends one MOUSE_CLICKED event straight to the component, at (1, 1) with a click count of 1;
    // no press or release event is sent.
    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }

  static void clickDay(MonthView view, int day) {
    click(cell(view, day));
  }

  private static MonthView december2026() {
    return new MonthView(new SimpleDateFormat("yyyy-MM-dd", Locale.US), new GregorianCalendar(2026, 11, 12));
  }

  @Test
  void buttonsBrowseMonthsAndYearsAndKeepTheChosenDate() {
    MonthView view = december2026();
    MonthViewButtons buttons = view.getButtons();
    assertEquals("December 2026", buttons.monthYearTitle.getText());
    buttons.buttonNextMonth.doClick();
    assertEquals("January 2027", buttons.monthYearTitle.getText());
    assertEquals("2027-01-31", CalendarController.getSQLDate(cell(view, 31).getCalendar()));
    buttons.buttonPreviousYear.doClick();
    assertEquals("January 2026", buttons.monthYearTitle.getText());
    buttons.buttonNextYear.doClick();
    buttons.buttonPreviousMonth.doClick();
    assertEquals("December 2026", buttons.monthYearTitle.getText());
    // Four button clicks change only the shown month, so the chosen date is still the 12th.
    assertEquals("2026-12-12", view.getSQLDate());

    // setIcons swaps the buttons' text for the shared icons, and the buttons keep working
    // afterwards.
    buttons.setIcons();
    assertEquals("", buttons.buttonNextMonth.getText());
    assertSame(AbstractButtons.FORWARD16, buttons.buttonNextMonth.getIcon());
    assertEquals(16, AbstractButtons.FASTREWIND16.getIconWidth());
    buttons.buttonNextMonth.doClick();
    assertEquals("January 2027", buttons.monthYearTitle.getText());

    // With Monday as the first day of the week, March 1, 2026, a Sunday, lands in the last column
    // of the first row. March 31, a Tuesday, lands in the sixth row, second column.
    Calendar mondayFirst = new GregorianCalendar(2026, 2, 1);
    mondayFirst.setFirstDayOfWeek(Calendar.MONDAY);
    view = new MonthView(mondayFirst);
    assertSame(view.datePickerDateLabel[0][6], cell(view, 1));
    assertSame(view.datePickerDateLabel[1][0], cell(view, 2));
    assertSame(view.datePickerDateLabel[5][1], cell(view, 31));
  }

  @Test
  void clickingADayOrTheTodayLabelChoosesIt() {
    MonthView view = december2026();
    clickDay(view, 3);
    assertEquals("2026-12-03", view.getSQLDate());
    // The today label chooses the current day, whatever day the test runs.
    click(view.getStatusPanel().labelToday);
    assertEquals(CalendarController.getSQLDate(Calendar.getInstance()), view.getSQLDate());
  }

  @Test
  void trackingKeepsChosenDaysAndRangeCrossesBothEnds() {
    MonthView view = december2026();
    // With tracking on, clicking the 3rd a second time leaves the chosen date on the 5th. Only
    // after setSelectedDateEnabled does clicking the 3rd choose it again, and the 3rd is then no
    // longer in the kept set.
    view.setCalendarTrackingVisible(true);
    clickDay(view, 3);
    clickDay(view, 5);
    // The kept set compares by day, so a calendar at 18:00 on the 3rd matches the kept cell.
    assertTrue(view.getSelectedDates().contains(new GregorianCalendar(2026, 11, 3, 18, 0)));
    clickDay(view, 3);
    assertEquals("2026-12-05", view.getSQLDate());
    view.setSelectedDateEnabled(true);
    clickDay(view, 3);
    assertEquals("2026-12-03", view.getSQLDate());
    assertFalse(view.getSelectedDates().contains(cell(view, 3).getCalendar()));
    assertTrue(view.getSelectedDates().contains(cell(view, 5).getCalendar()));

    // The range starts at 23:00 on the 7th, yet the 7th counts, since the comparison ignores the
    // time of day.
    view.setDateRange(new GregorianCalendar(2026, 11, 7, 23, 0), new GregorianCalendar(2026, 11, 9));
    assertFalse(view.getController().isInTheRange(cell(view, 6).getCalendar()));
    assertTrue(view.getController().isInTheRange(cell(view, 7).getCalendar()));
    assertTrue(view.getController().isInTheRange(cell(view, 9).getCalendar()));
    assertFalse(view.getController().isInTheRange(cell(view, 10).getCalendar()));
  }

  @Test
  void lookSettersReachTheCellsAndHeaders() {
    MonthView view = december2026();
    view.setDayForeground(Color.blue);
    view.setDayHeaderBackground(Color.yellow);
    view.showFullDayNames();
    // A disabled view ignores clicks, so the chosen date stays on the 12th.
    view.setEnabled(false);
    assertEquals(Color.blue, cell(view, 1).getForeground());
    assertEquals(Color.yellow, view.dayHeader[Calendar.MONDAY].getBackground());
    assertEquals("Monday", view.dayHeader[Calendar.MONDAY].getText());
    assertFalse(cell(view, 1).isEnabled());
    clickDay(view, 1);
    assertEquals("2026-12-12", view.getSQLDate());
  }

  @Test
  void stringDatesAndTheEmptyString() {
    MonthView view = new MonthView("2027-02-03");
    assertEquals(new GregorianCalendar(2027, 1, 3).getTime(), view.getDate().getTime());
    assertEquals("2027-02-03", view.getSQLDate());
    // The empty string clears the view's date, while the controller still holds the last one,
    // because setCurrentDate ignores null.
    view.setDate("");
    assertNull(view.getDate());
    assertEquals("", view.getSQLDate());
    assertEquals("2027-02-03", view.getController().getSQLDate());
  }

  @Test
  void viewListenersHearEachControllerChange() {
    MonthView view = december2026();
    final List heard = new ArrayList();
    view.addViewListener(new ViewListener() {
      public void viewEventPerformed(ViewEvent e) { heard.add(e); }
    });
    view.getButtons().buttonNextMonth.doClick();
    view.setDate(new GregorianCalendar(2026, 0, 1));
    // There is one event for the month move and one for the date set; the second carries type 2
    // and names the view and its controller.
    assertEquals(2, heard.size());
    ViewEvent event = (ViewEvent)heard.get(1);
    assertSame(view, event.getView());
    assertEquals(2, event.getControllerEvent().getChangeType());
    assertSame(view.getController(), event.getControllerEvent().getSource());
  }
}
