/*
 * One day cell of the month grid. It holds the calendar for its day, highlights on mouse hover and
 * sets the view's date on click. It paints today, the selected date, tracked dates and in-range
 * dates as overlays. A cell with no calendar (after clear) has empty text, ignores clicks and
 * paints nothing extra. Colors, highlight shape and tracking flags are read from the owning
 * MonthView at paint time.
 */
package cc.peltevik.date;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

public class DatePickerDateLabel extends DatePickerLabel {
  protected MonthView view;
  Calendar calendar;
  /**
   * Default opacity of the hover and selection fills; setAlpha replaces it for a single cell.
   */
  public static final float ALPHA = 0.5F;
  
  DatePickerDateLabel(MonthView view) {
    if (view == null)
     throw new NullPointerException("Null view");
     
    this.view = view;
    setOpaque(true);
    setSize(20, 20);
    setForeground(Color.black);
    setBackground(Color.white);
    addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent event) {
        if (!isEnabled()) return;
        // Blank cells never take the hover highlight.
        if (!getText().equals(""))
          hasFocus = true;
        repaint();
      }

      public void mouseExited(MouseEvent event) {
			  if (!isEnabled()) return;
        hasFocus = false;
        repaint();
      }

      public void mouseClicked(MouseEvent event) {
        if (!isEnabled()) return;
        if (!getText().equals("")) {
          // With tracking visible, a day already among the selected dates is passed to the view
          // only if isSelectedDateEnabled; any other day always is.
          if (view.isCalendarTrackingVisible()) {
            if (!view.getSelectedDates().contains(getCalendar())) { //vector not contains Day
              view.setDate(calendar);
            }
            else if(view.isSelectedDateEnabled()){ // vector contains Day allowed removing
              view.setDate(calendar);
            }
          }
          else
            view.setDate(calendar);
          // The parent repaints so that the previously selected cell, a different label, loses its
          // fill too.
          hasFocus = false;
          getParent().repaint();
        }
      }
    }
    );
  }
  
  public void setCalendar(Calendar calendar) {
    // Null is ignored, keeping the previous calendar and text; otherwise the text becomes the day
    // of month, for example 7.
    if (calendar != null) {
      this.calendar = calendar;
	    setText(String.valueOf(calendar.get(Calendar.DATE)));
    }
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public void clear() {
    calendar = null;
    setText("");
  }

  public void setAlpha(float alpha) {
  	this.alpha = alpha;
    this.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    
    if(calendar == null) return;
    
    // Shapes are inset. In a 20 by 20 cell they start at (1,1) with size 17 by 17, and the cross
    // lines run from (1,1) to (17,17) and from (1,17) to (17,1).
    int left = 1;
    int top = left;
    
    int width  = getWidth() - 3;
    int height = getHeight() - 3;
    
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(
    	  RenderingHints.KEY_ANTIALIASING,
    	  RenderingHints.VALUE_ANTIALIAS_ON);
    
    if (hasFocus) {
    	// The translucent composite stays set on g2 once applied, so every later layer in this
    	// paint call is drawn with it as well.
    	g2.setComposite(composite);
    	g2.setColor(view.getHasFocusColor());
      // Any highlight type other than OVAL gives a raised rectangle; a 360 degree arc fills the
      // whole ellipse, whatever its start angle.
      if(view.getHighlightType() == MonthView.OVAL)
      	g2.fillArc(left, top, width, height, -145, 360);
      else
      	g2.fill3DRect(left, top, width, height, true);
    }
    if (view.isCalendarTrackingVisible() && view.getSelectedDates().contains(getCalendar())) {
    	g2.setColor(view.getTrackingColor());
    	g2.drawLine(left, top, width, height);
    	g2.drawLine(left, height, width, top);
    }
    // Today's cell gets a red outline, matched on year, month and day so that the time of day is
    // ignored.
    if (view.getController().today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && view.getController().today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && view.getController().today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
      g2.setColor(Color.red);
      if(view.getHighlightType() == MonthView.OVAL)
        g2.drawArc(left, top, width, height, 225, 360);
      else
      	g2.drawRect(left, top, width, height);
    }
    if(view.getDate() != null) {
    	if (view.getDate().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && view.getDate().get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && view.getDate().get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
      	g2.setComposite(composite);
      	g2.setColor(view.getSelectedColor());
        if(view.getHighlightType() == MonthView.OVAL)
          g2.fillArc(left, top, width, height, -145, 360);
        else
          g2.fill3DRect(left, top, width, height, true);
      }
    }
    // Days inside the controller's date range get the same cross as tracked dates.
    if (view.getController().isInTheRange(calendar)){
      g2.setColor(view.getTrackingColor());
      g2.drawLine(left, top, width, height);
      g2.drawLine(left, height, width, top);
    }
  }
  boolean hasFocus = false;
  private float alpha = ALPHA;
  private Composite composite=AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
}
