package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JPanel;

/**
 * Base of the calendar views: makes the CalendarController that the view and its parts share,
 * keeps the chosen date, which may be null, and the dates chosen while tracking is visible.
 */
public abstract class AbstractCalendarView extends JPanel implements CalendarControllerListener {
  protected CalendarController controller;
  private Calendar date;
  private boolean calendarTrackingVisible = false;
  private boolean selectedDateEnabled = false;
  /**
   * Kept dates are matched by day, since the day cells make new Calendar objects on each update.
   */
  private Set selectedDates = new TreeSet(new MonthViewCalendarComparator());

  /**
   * The controller is made here, before the field initialisers of a subclass read it; a null
   * format means the default one.
   */
  public AbstractCalendarView(SimpleDateFormat dateFormat) {
    super(new BorderLayout());
    controller = new CalendarController(dateFormat);
    controller.addCalendarControllerListener(this);
  }

  public CalendarController getController() {
    return controller;
  }

  public Calendar getDate() {
    return date;
  }

  /**
   * A null calendar clears the date. While tracking is visible the date is kept, or taken out when
   * it is kept already.
   */
  public void setDate(Calendar calendar) {
    // Kept days match by day, so choosing a kept day again takes it out. A clone is kept, so later
    // changes to the caller's calendar leave the kept day alone.
    if (calendar != null && calendarTrackingVisible) {
      if (selectedDates.contains(calendar))
        selectedDates.remove(calendar);
      else
        selectedDates.add(calendar.clone());
    }
    // The view and the controller share this object. The controller moves a copy when browsing, so
    // the chosen date stays.
    date = calendar;
    // The date is stored first because this call fires type 2 straight back into
    // calendarControllerChanged.
    controller.setCurrentDate(calendar);
  }

  /**
   * Takes a yyyy-MM-dd date; the empty string clears the date.
   */
  public void setDate(String calendarString) {
    if (calendarString.equals("")) {
      // Only the chosen date is cleared. The controller keeps showing the month it had.
      setDate((Calendar)null);
      return;
    }
    // Parsed at midnight, in the default time zone and locale.
    Calendar calendar = Calendar.getInstance();
    try {
      calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(calendarString));
    }
    catch (ParseException e) {
      // Only text whose start can't be read lands here. Parsing is lenient, so 2026-13-01 reads as
      // 2027-01-01, and text after the date is ignored.
      throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + calendarString);
    }
    setDate(calendar);
  }

  public String getSQLDate() {
    if (date == null)
      return "";
    return CalendarController.getSQLDate(date);
  }

  public abstract void updateView();

  public abstract void formatChanged();

  public void calendarControllerChanged(CalendarControllerEvent event) {
    // Moves (1) and date sets (2) only need the view redrawn.
    if (event.getChangeType() == 3)
      formatChanged();
    else
      updateView();
    repaint();
    // View listeners run after the view has updated, once per controller change.
    ViewEvent viewEvent = new ViewEvent(event, this);
    ViewListener[] listeners = (ViewListener[])listenerList.getListeners(ViewListener.class);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].viewEventPerformed(viewEvent);
  }

  public void addViewListener(ViewListener listener) {
    listenerList.add(ViewListener.class, listener);
  }

  private DateFormatSymbols getSymbols() {
    return controller.getDateFormat().getDateFormatSymbols();
  }

  /**
   * Indexed by Calendar.MONTH.
   */
  public String[] getMonthNames() {
    // Has 13 entries; the last is empty for the Gregorian calendar.
    return getSymbols().getMonths();
  }

  /**
   * Indexed by the Calendar day constants; index 0 is unused.
   */
  public String[] getDayNames() {
    return getSymbols().getWeekdays();
  }

  public String[] getDayPrefix() {
    // Indexed like getDayNames; index 0 is unused.
    return getSymbols().getShortWeekdays();
  }

  public boolean isCalendarTrackingVisible() {
    return calendarTrackingVisible;
  }

  public void setCalendarTrackingVisible(boolean value) {
    calendarTrackingVisible = value;
    repaint();
  }

  public boolean isSelectedDateEnabled() {
    return selectedDateEnabled;
  }

  public void setSelectedDateEnabled(boolean value) {
    selectedDateEnabled = value;
  }

  public Set getSelectedDates() {
    // The live set, not a copy.
    return selectedDates;
  }

  public Color getTrackingColor() {
    return Color.blue;
  }
}
