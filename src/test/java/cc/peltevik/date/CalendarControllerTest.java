/*
 * Tests a CalendarController in two ways. Through a DatePicker, it checks that one setDateFormat
 * call redraws the text field, day headers, month title and today label. On its own, it checks
 * month and year moves, a missing range, the fixed SQL patterns, and which change type each call
 * fires.
 */
package cc.peltevik.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * A new format through a DatePicker, and the controller's rules.
 */
class CalendarControllerTest {
  @Test
  void newFormatReachesEveryPartThatShowsDates() {
    DatePicker picker = new DatePicker(new SimpleDateFormat("MM/dd/yyyy", Locale.US),
        new GregorianCalendar(2026, 11, 24));
    MonthView view = (MonthView)picker.getView();
    SimpleDateFormat german = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
    // One call on the shared controller; the four checks below read parts that were first built
    // from the US pattern and symbols.
    picker.getController().setDateFormat(german);
    assertEquals("24.12.2026", picker.getDateEditor().txtDate.getText());
    assertEquals("Mo.", view.dayHeader[Calendar.MONDAY].getText());
    assertEquals("Dezember 2026", view.getButtons().monthYearTitle.getText());
    // Today is read from the controller rather than built here, so the check holds on whatever day
    // the test runs.
    assertEquals(german.format(view.getController().getToday().getTime()),
        view.getStatusPanel().labelToday.getText());
  }

  @Test
  void navigationCrossesTheYearEndOnACopy() {
    CalendarController controller = new CalendarController(null);
    Calendar chosen = new GregorianCalendar(2026, 11, 31);
    // The controller keeps this very object, and every move replaces it with a clone, which the
    // last check of this test relies on.
    controller.setCurrentDate(chosen);
    // December 31 plus one month rolls into January of the next year, and the day stays 31 since
    // January has 31 days.
    controller.actionNextMonth(null);
    assertEquals("2027-01-31", controller.getSQLDate());
    controller.actionPreviousYear(null);
    controller.actionPreviousMonth(null);
    assertEquals("2025-12-31", controller.getSQLDate());
    controller.actionNextYear(null);
    assertEquals("2026-12-31", controller.getSQLDate());
    // After four moves the calendar handed in still reads its first date, since only clones were
    // moved.
    assertEquals("2026-12-31", CalendarController.getSQLDate(chosen));
  }

  @Test
  void noRangeHoldsNoDay() {
    assertFalse(new CalendarController(null).isInTheRange(Calendar.getInstance()));
  }

  @Test
  void sqlForms() {
    Calendar calendar = new GregorianCalendar(2026, 2, 4, 17, 6, 7);
    assertEquals("2026-03-04", CalendarController.getSQLDate(calendar));
    assertEquals("17:06:07", CalendarController.getSQLTime(calendar));
    assertEquals("2026-03-04 17:06:07", CalendarController.getSQLTimestamp(calendar));
  }

  @Test
  void eachCallFiresItsChangeType() {
    CalendarController controller = new CalendarController(null);
    final List types = new ArrayList();
    controller.addCalendarControllerListener(new CalendarControllerListener() {
      public void calendarControllerChanged(CalendarControllerEvent event) {
        types.add(Integer.valueOf(event.getChangeType()));
      }
    });
    // A null date still fires type 2 and setDateRange fires nothing, so these four calls record
    // exactly three events.
    controller.setCurrentDate(null);
    controller.actionNextMonth(null);
    controller.setDateFormat(new SimpleDateFormat());
    controller.setDateRange(Calendar.getInstance(), Calendar.getInstance());
    assertEquals("[2, 1, 3]", types.toString());
  }
}
