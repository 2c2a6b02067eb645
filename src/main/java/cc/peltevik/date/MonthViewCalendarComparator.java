package cc.peltevik.date;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Comparator that orders Calendar objects by the SQL dates
 * returned by CalendarController.getSQLDate().
 */
public class MonthViewCalendarComparator implements Comparator {
  /**
   * Compares the SQL dates of two Calendar objects.
   * @param o1 - selected date
   * @param o2 - date being checked
   * @return int
   */
  public int compare(Object o1, Object o2)  {
    // Only Calendar pairs are accepted; anything else, including null, throws
    // IllegalArgumentException.
    if  (o1 instanceof Calendar && o2 instanceof Calendar) {
            return  CalendarController.getSQLDate((Calendar)o1).compareTo(CalendarController.getSQLDate((Calendar)o2));
    } else
      throw  new  IllegalArgumentException("Illegal Calendar Objects");
  }
  
  /**
   *
   * @param obj , list itself
   * @return false always
   */
  public boolean equals(Object obj) {
    // Always false, so this comparator is never equal to any object, not even itself.
    return  false;
  }
}
