/*
 * Shows one month of the controller's current date as a panel: navigation buttons on top, a status
 * panel below, and a grid with a weekday header row over 6 by 7 day cells. updateView places each
 * day of the month into a cell by week row and weekday column and leaves the rest blank. The cells
 * read colors, highlight type and selection from this view when they paint. Most setters push a
 * style onto all 42 cells or onto the headers and then repaint. formatChanged and the day-name
 * methods only relabel the headers.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class MonthView extends AbstractCalendarView {
 
  /**
   * Returns a Monthview panel with values: Calendar = today date
   * and DateFormat = default
   */
  public MonthView() {
    this(null, null);
  }
  
  /**
   * Constructor with a Calendar
   * @param calendar  
   */
  public MonthView(Calendar calendar) {
    this(null, calendar);
  }
  /**
   * Constructor with a DateFormat.
   * @param dateFormat  
   */
  public MonthView(SimpleDateFormat dateFormat) {
    this(dateFormat, null);
  }
  
  /**
   * Constructor with a DateFormat and a Calendar
   * @param dateFormat  
   * @param calendar  
   */
  public MonthView(SimpleDateFormat dateFormat, Calendar calendar) {
    super(dateFormat);
    // jbInit builds the cells and headers before setDate so that updateView has a grid to fill; a
    // failure in jbInit is only printed.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setDate(calendar);
    
  }
  
  /**
   * Constructor with a date in String
   * @param calendarString  
   */
  public MonthView(String calendarString) {
    this(null, null);
    setDate(calendarString);
  }
  
  private void clearDatePickerLabel() {
		for (int i = 0; i < ROW; i++)
			for (int j = 0; j < COL; j++)
           datePickerDateLabel[i][j].clear();
    
  }

  /**
   * Field initializers run after super(dateFormat) returns, so controller is read here once the
   * superclass constructor has finished.
   */
  private JPanel buttons = new MonthViewButtons(controller, this);
  private JPanel statusPanel = new MonthViewStatusPanel(this);
  private final int ROW = 6;
  private final int COL = 7;

  DatePickerDateLabel[][] datePickerDateLabel = new DatePickerDateLabel[ROW][COL];
  
  DatePickerLabel[] dayHeader;
  
  /**
   * Create the GUI. 
   * @throws Exception  
   */
  private void jbInit() throws Exception {
  	this.add(buttons, BorderLayout.NORTH);
    this.add(statusPanel, BorderLayout.SOUTH);
  	
  	// Replaced by the seven-column layout in populatePanelMain.
  	panelMain.setLayout(new GridLayout());
    
    this.add(panelMain);
    populatePanelMain();
    updateView();
    this.setBorder(new EtchedBorder());
    panelMain.setBackground(Color.white);
  }

  public void setEnabled(boolean value){
    super.setEnabled(value);
    panelMain.setEnabled(value);
    for (int i = 0; i < ROW; i++)
			for (int j = 0; j < COL; j++)
          datePickerDateLabel[i][j].setEnabled(value);
    getButtons().buttonNextMonth.setEnabled(value);
    getButtons().buttonNextYear.setEnabled(value);
    getButtons().buttonPreviousMonth.setEnabled(value);
    getButtons().buttonPreviousYear.setEnabled(value);
    getStatusPanel().labelToday.setEnabled(value);
  }
  
  /**
   * Populate main panel 
   */
  private void populatePanelMain() {
    
    // Zero rows means rows are added as needed: one header row and six rows of cells, seven
    // components wide.
    panelMain.setLayout(new GridLayout(0, COL, 0, 0));
    dayHeader = new DatePickerLabel[getDayPrefix().length];
	  Calendar current = getController().getCurrentDate();
    // Headers are added in week order: from the first day of the week to the end of the array,
    // then from index 1 up to it. With firstDayOfWeek 2 (Calendar.MONDAY) and entries 1 to 7, the
    // row reads 2 to 7 then 1, so Sunday comes last. Index 0 gets no label, which is why the
    // header setters below start at 1.
    for (int i = current.getFirstDayOfWeek(); i < getDayPrefix().length; i++) {
      dayHeader[i] = new DatePickerLabel(getDayPrefix()[i]);
      dayHeader[i].setFont(fontDayNames);
      dayHeader[i].setBackground(Color.white);
      panelMain.add(dayHeader[i]);
    }
    for (int i = 1; i < current.getFirstDayOfWeek(); i++) {
      dayHeader[i] = new DatePickerLabel(getDayPrefix()[i]);
      dayHeader[i].setFont(fontDayNames);
      dayHeader[i].setBackground(Color.white);
      panelMain.add(dayHeader[i]);
    }

    // The 42 cells are added row by row after the header, so array position [i][j] is row i and
    // column j on screen.
    for (int i = 0; i < ROW; i++)
      for (int j = 0; j < COL; j++) {
        datePickerDateLabel[i][j] = new DatePickerDateLabel(this);
        datePickerDateLabel[i][j].setFont(fontDays);
        panelMain.add(datePickerDateLabel[i][j]);
    }
  
  }
  
  /**
   * Rewrites the header text from getDayPrefix in the same week order and refills the days; the
   * header label objects themselves are kept.
   */
  public void formatChanged(){
    Calendar current = getController().getCurrentDate();
    for (int i = current.getFirstDayOfWeek(); i < getDayPrefix().length; i++)
      dayHeader[i].setText(getDayPrefix()[i]);
    for (int i = 1; i < current.getFirstDayOfWeek(); i++)
      dayHeader[i].setText(getDayPrefix()[i]);
    updateView();
  }
  
	/**
	 * Rebuilds the grid from the controller's current date: all cells are cleared, then each day
	 * gets its own new Calendar. Any exception is printed to standard output, and cells not yet
	 * set stay blank.
	 */
	public void updateView() {
		Calendar calendar = controller.getCurrentDate();
		try {
			clearDatePickerLabel();
			int dayMin = calendar.getActualMinimum(Calendar.DATE);
			int dayMax = calendar.getActualMaximum(Calendar.DATE);
			int firstDayOfWeek = calendar.getFirstDayOfWeek();
			int row = 0, col = 0;
      Calendar tempCalendar = Calendar.getInstance();
      // Weeks are counted from the same first day of the week as the columns.
      tempCalendar.setFirstDayOfWeek(firstDayOfWeek);
      tempCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
      // WEEK_OF_MONTH of the 1st is 0 when its week is too short to count as week 1. Otherwise it
      // is 1, and 1 is subtracted from every row, so the 1st always lands in row 0.
      int minusRow = tempCalendar.get(Calendar.WEEK_OF_MONTH);
      minusRow = (minusRow == 0)?0:1;
			for (int i = dayMin; i <= dayMax; i++) {
        tempCalendar = Calendar.getInstance();
        tempCalendar.setFirstDayOfWeek(firstDayOfWeek);
        tempCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), i);
        tempCalendar.clear(Calendar.HOUR);
        tempCalendar.clear(Calendar.MINUTE);
        tempCalendar.clear(Calendar.SECOND);
				// With a Sunday-first week, one minimal day in the first week and a 31-day month
				// starting on a Saturday, day 1 goes to row 0, column 6. Day 31, a Monday, goes to
				// row 5, column 1, which is why six rows are kept.
				row = tempCalendar.get(Calendar.WEEK_OF_MONTH) - minusRow;
				col = tempCalendar.get(Calendar.DAY_OF_WEEK)
							- firstDayOfWeek;
				// A weekday that comes before the first day of the week wraps round: with Monday
				// first, Sunday gives 1 - 2 = -1, which becomes column 6.
				col = (col < 0) ? col + COL : col;
           datePickerDateLabel[row][col].setCalendar(tempCalendar);
			}
			panelMain.revalidate();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
  
  
  /**
   * Uses the same week order as the header row, but only the text changes.
   */
  public void showFullDayNames() {
    Calendar current = getController().getCurrentDate();
    for(int i = current.getFirstDayOfWeek(); i < getDayNames().length; i++)
       dayHeader[i].setText(getDayNames()[i]);
    for(int i = 1; i < current.getFirstDayOfWeek(); i++)
       dayHeader[i].setText(getDayNames()[i]);
    repaint();
  }
  
  public void showPrefix() {
    // Each header is set by its own index, so the plain loop order gives the same result.
    for(int i = 1; i < getDayPrefix().length; i++)
       dayHeader[i].setText(getDayPrefix()[i]);
    repaint();
  }

  /**
   * getStatusPanel and setEnabled cast this panel to MonthViewStatusPanel, so another JPanel type
   * makes them throw ClassCastException.
   */
  public void setStatusPanel(JPanel panel)throws NullPointerException {
    if(panel == null)
       throw new NullPointerException("Null Status Panel");
    remove(statusPanel);
    statusPanel = panel;
    add(statusPanel, BorderLayout.SOUTH);
    revalidate();
  }
    
  public MonthViewStatusPanel getStatusPanel() {
    return (MonthViewStatusPanel)statusPanel;
  }

  /**
   * The old button panel is removed from listenerList when it is a ViewListener. getButtons and
   * setEnabled cast the new panel to MonthViewButtons, so it must be that type for them to work.
   */
  public void setButtons(JPanel panel) throws NullPointerException {
    if(panel == null)
      throw new NullPointerException("Null Button Panel");
    remove(buttons);
    if (buttons instanceof ViewListener)
      listenerList.remove(ViewListener.class, (ViewListener)buttons);
    buttons = panel;
    add(buttons, BorderLayout.NORTH);
    revalidate();
  }
  
  public MonthViewButtons getButtons() {
    return (MonthViewButtons)buttons;
  }
   
  public static Font fontDayNames = new Font("Arial", Font.PLAIN, 12);
  public static Font fontDays = new Font("Arial", Font.PLAIN, 12);

  /**
   * Highlight shapes read by each day cell; any value other than OVAL draws rectangles.
   */
  public static int OVAL = 0;
  public static int RECT = 1;

  private int highlightType = OVAL;

  public void setHighlightType(int type) {
    highlightType = type;
    repaint();
  }

  public int getHighlightType() {
    return highlightType;
  }
  
  public static final Color HASFOCUSCOLOR = Color.lightGray;
  public static final Color SELECTEDCOLOR = Color.lightGray;
  private Color hasFocusColor = HASFOCUSCOLOR;
  private Color selectedColor = SELECTEDCOLOR;

  /**
   * A null color keeps the current one, but the repaint still happens.
   */
  public void setFocusColor(Color color) {
  	if(color != null)
    	hasFocusColor = color;
    repaint();
  }

  public Color getHasFocusColor() {
    return hasFocusColor;
  }
  
  public void setSelectedColor(Color color) {
  	if(color != null)
    	selectedColor = color;
    repaint();
  }

  public Color getSelectedColor() {
    return selectedColor;
  }
  
  /**
   * Sets the fill opacity of every cell, and each cell rebuilds its own composite.
   */
  public void setAlpha(float alpha) {
  	for (int i = 0; i < ROW; i++)
			for (int j = 0; j < COL; j++)
        datePickerDateLabel[i][j].setAlpha(alpha);
    repaint();
  }

  public JPanel panelMain = new JPanel();

  public void setDayForeground(Color color) {
    if(color != null) {
      for (int i = 0; i < ROW; i++)
        for (int j = 0; j < COL; j++)
          datePickerDateLabel[i][j].setForeground(color);
    }
    repaint();
  }

  public void setDayBackground(Color color) {
    if(color != null) {
      for (int i = 0; i < ROW; i++)
        for (int j = 0; j < COL; j++)
          datePickerDateLabel[i][j].setBackground(color);
    }
    repaint();
  }

  public void setDayBorder(Border border) {
    for (int i = 0; i < ROW; i++)
      for (int j = 0; j < COL; j++)
        datePickerDateLabel[i][j].setBorder(border);
    revalidate();
    repaint();
  }

  public void setDayFont(Font font) {
    if(font != null) {
      for (int i = 0; i < ROW; i++)
        for (int j = 0; j < COL; j++)
          datePickerDateLabel[i][j].setFont(font);
    }
    repaint();
  }
    
  public void setDayHeaderForeground(Color color) {
    if(color != null) {
      // Unlike the other setters, a null color here returns without repainting.
      for (int i = 1; i < dayHeader.length; i++)
        dayHeader[i].setForeground(color);
    }
    else
      return;
    repaint();
  }

  public void setDayHeaderBackground(Color color) {
    if(color != null) {
      for (int i = 1; i < dayHeader.length; i++)
        dayHeader[i].setBackground(color);
    }
    repaint();
  }

  public void setDayHeaderBorder(Border border) {
    for (int i = 1; i < dayHeader.length; i++)
      dayHeader[i].setBorder(border);
    repaint();
  }

  public void setDayHeaderFont(Font font) {
    if(font != null) {
      for (int i = 1; i < dayHeader.length; i++)
        dayHeader[i].setFont(font);
    }
    repaint();
  }
 
  /**
   * The range is kept by the controller; on its next paint each cell draws a cross over days for
   * which isInTheRange holds.
   */
  public void setDateRange(Calendar startDate, Calendar endDate){
    getController().setDateRange(startDate, endDate);
    repaint();
  }
}
