package cc.peltevik.date;

import java.util.EventListener;

/**
 * Listener for changes of a CalendarController: a date set, a move of the shown month or year,
 * or a new date format.
 */
public interface CalendarControllerListener extends EventListener {
  /**
   * Runs on the thread that changed the controller, before that call returns.
   */
  void calendarControllerChanged(CalendarControllerEvent event);
}
