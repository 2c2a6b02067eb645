package cc.peltevik.date;

/**
 * This class encapsulates view and CalendarControllerEvent and propagates the event
 * to listeners.
 */
public class ViewEvent {
  /**
   * View  event to be dispatched.
   *
   * @param controllerEvent ,  CalendarControllerEvent
   * @param view   ,  AbstractCalendarView
   */
  public ViewEvent(CalendarControllerEvent controllerEvent, AbstractCalendarView  view) { 
      // Both values are stored as given; null is not rejected.
      this.controllerEvent = controllerEvent;
      this.view = view;
  }
  
  public CalendarControllerEvent getControllerEvent() {
    return  controllerEvent;
  }
  
  public AbstractCalendarView  getView() {
    return  view;
  }
  
  public  String  toString()  {
    // Joins the controller event and the view on two lines for debugging output.
    return  controllerEvent + "\n View:" + view;
  }
  private  CalendarControllerEvent  controllerEvent;
  private AbstractCalendarView  view; 
}
