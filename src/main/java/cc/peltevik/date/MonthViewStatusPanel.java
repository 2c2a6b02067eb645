/*
 * Shows today's date in a label that paints its own text plus a red marker, either an oval outline
 * or a raised box. Clicking the label sets the owning MonthView's date to a copy of the
 * controller's today. The panel listens to the view's controller and refreshes the text only for
 * change type 3.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class creates a status panel for MonthView class, that contains today date information.
 * Clicking the today label selects today's date.
 */
public class MonthViewStatusPanel  extends JPanel implements CalendarControllerListener {
  public MonthViewStatusPanel(MonthView monthView) {
    this.setLayout(new BorderLayout());
    this.add(labelToday,  BorderLayout.NORTH);
    // The view must be set before setToday, which reads the date format and today's date through
    // it.
    view  =  monthView;
    setToday();
    labelToday.addMouseListener(new MouseAdapter() {
      public void  mouseClicked(MouseEvent e)  {
        // Cloning passes the view a separate Calendar instead of the controller's own today
        // object.
        Calendar  calendar = (Calendar)view.getController().getToday().clone();
        // With tracking visible, today is set if it is not yet selected, or if it is selected and
        // isSelectedDateEnabled() is true; otherwise the click does nothing.
        if (view.isCalendarTrackingVisible()) {
          if  (!view.getSelectedDates().contains(calendar) ) {
             view.setDate(calendar);
          } else if  (view.isSelectedDateEnabled()) {             
             view.setDate(calendar);
          }
        } else {
          view.setDate(calendar);
        }
      }
      
    });
    labelToday.setFont(MonthView.fontDayNames);
    labelToday.setToolTipText("Select today");
    view.getController().addCalendarControllerListener(this);
  }
  private void setToday() {
   SimpleDateFormat  format = view.getController().getDateFormat();
   labelToday.setText(format.format(view.getController().getToday().getTime()));
  }
  public  JLabel  labelToday  =  new JLabel()  {
    public void  paintComponent(Graphics  g)  {
      Graphics2D  g2  =  (Graphics2D)g;
      int  height = this.getHeight() - 8;
      g2.setFont(MonthView.fontDayNames);
      g2.setColor(Color.black);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setFont(MonthView.fontDays);
      // The text starts at x = 2 × font size + 5, just past the marker, which starts at x = 1 and
      // is 2 × font size wide.
      g2.drawString(labelToday.getText(), 2*labelToday.getFont().getSize() + 5, labelToday.getFont().getSize());
      g2.setColor(Color.red);
      // An arc of 360 degrees draws a full ellipse outline; any other type fills a raised
      // rectangle 14 pixels high.
      if  (highlightType  == MonthView.OVAL)                
        g2.drawArc(1,  3, 2*labelToday.getFont().getSize(), height, 225, 360);
      else
        g2.fill3DRect(1,  3,  2*labelToday.getFont().getSize(), 14, true);
    }
  };
  /**
   * No repaint is requested here; the new type shows on the next paint.
   */
  public void setHighlightType(int  type) {
    this.highlightType  = type;
  }
  /**
   * Invoked by the calendar controller this panel is registered with;
   * refreshes the today label for change type 3.
   *
   * @param e ,  CalendarControllerEvent
   */
  public  void  calendarControllerChanged(CalendarControllerEvent  e) {
    if (e.getChangeType() == 3)
        setToday();
  }
  int highlightType = MonthView.OVAL;
  MonthView view;
}
