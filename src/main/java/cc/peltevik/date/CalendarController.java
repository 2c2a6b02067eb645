package cc.peltevik.date;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Holds the date format, today and the date that the views show, and tells its listeners of each
 * change: type 1 for a move of the shown month or year, 2 for a date set, 3 for a new format.
 */
public class CalendarController {
  /**
   * Set when the controller is made, and not advanced afterwards here.
   */
  Calendar today = Calendar.getInstance();
  /**
   * A copy, so today and the shown date are separate objects.
   */
  private Calendar currentDate = (Calendar)today.clone();
  private SimpleDateFormat dateFormat;
  private Calendar startDate;
  private Calendar endDate;
  private Vector listeners = new Vector();

  /**
   * A null format means the default SimpleDateFormat.
   */
  public CalendarController(SimpleDateFormat dateFormat) {
    this.dateFormat = (dateFormat == null) ? new SimpleDateFormat() : dateFormat;
  }

  public SimpleDateFormat getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(SimpleDateFormat dateFormat) {
    this.dateFormat = dateFormat;
    fireCalendarControllerChanged(3);
  }

  public Calendar getToday() {
    return today;
  }

  public Calendar getCurrentDate() {
    return currentDate;
  }

  /**
   * Keeps the calendar itself, not a copy; a null leaves the shown date as it is.
   */
  public void setCurrentDate(Calendar calendar) {
    if (calendar != null)
      currentDate = calendar;
    // Fires even for null, so listeners still hear of a cleared date.
    fireCalendarControllerChanged(2);
  }

  public String formatCalendar(Calendar calendar) {
    return dateFormat.format(calendar.getTime());
  }

  public String formatCurrentDate() {
    return formatCalendar(currentDate);
  }

  public String getSQLDate() {
    return getSQLDate(currentDate);
  }

  public static String getSQLDate(Calendar calendar) {
    // Formatted in the default time zone, not the calendar's own.
    return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
  }

  public static String getSQLTime(Calendar calendar) {
    return new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
  }

  public static String getSQLTimestamp(Calendar calendar) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
  }

  public void actionNextMonth(ActionEvent e) {
    move(Calendar.MONTH, 1);
  }

  public void actionNextYear(ActionEvent e) {
    move(Calendar.YEAR, 1);
  }

  public void actionPreviousMonth(ActionEvent e) {
    move(Calendar.MONTH, -1);
  }

  public void actionPreviousYear(ActionEvent e) {
    move(Calendar.YEAR, -1);
  }

  /**
   * Moves a copy, so the date chosen in a view, which may be the same object, stays as it is.
   */
  private void move(int field, int amount) {
    currentDate = (Calendar)currentDate.clone();
    // The day is clamped to the new month: 2027-01-31 plus one month gives 2027-02-28, and
    // 2026-12-31 plus one month rolls to 2027-01-31.
    currentDate.add(field, amount);
    fireCalendarControllerChanged(1);
  }

  public void setDateRange(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    // Fires no change event.
    this.endDate = endDate;
  }

  /**
   * Compares by day, both ends included; false while no range is set.
   */
  public boolean isInTheRange(Calendar calendar) {
    if (startDate == null || endDate == null)
      return false;
    MonthViewCalendarComparator comparator = new MonthViewCalendarComparator();
    // Ends are compared by day only, so a start of the 7th at 23:00 still holds the whole 7th.
    return comparator.compare(startDate, calendar) <= 0 && comparator.compare(calendar, endDate) <= 0;
  }

  public void addCalendarControllerListener(CalendarControllerListener listener) {
    listeners.add(listener);
  }

  private void fireCalendarControllerChanged(int changeType) {
    CalendarControllerEvent event = new CalendarControllerEvent(this, changeType);
    // Listeners are called synchronously, in the order they were added.
    for (int i = 0; i < listeners.size(); i++)
      ((CalendarControllerListener)listeners.get(i)).calendarControllerChanged(event);
  }
}
