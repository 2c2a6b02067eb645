package cc.peltevik.date;

import java.util.EventObject;

/**
 * Event fired by a CalendarController; the source is the controller. Change type 1 is a move of
 * the shown month or year, 2 a date set and 3 a new date format.
 */
public class CalendarControllerEvent extends EventObject {
  public CalendarControllerEvent(CalendarController controller, int changeType) {
    super(controller);
    this.changeType = changeType;
  }

  /**
   * Only 1, 2 or 3, the values CalendarController passes when it fires.
   */
  public int getChangeType() {
    return changeType;
  }

  private int changeType;
}
