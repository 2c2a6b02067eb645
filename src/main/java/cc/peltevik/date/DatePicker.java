/*
 * Combines a JComboBox with a calendar view. The text editor shows the controller's current date,
 * the popup holds the view, and changes come back through the CalendarController listener. Typed
 * text is parsed with the controller's format when the editor loses focus. Clicks in the view
 * arrive as controller events that rewrite the text and close the popup. The time of day (hour,
 * minute, second, AM/PM) is kept in four separate fields: breakTime captures it and
 * setTimeCurrentDate writes it back onto the view's date, so picking a day keeps the time.
 * getCellRenderer and getCellEditor let the same picker work inside a JTable.
 */
package cc.peltevik.date;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DatePicker extends JComboBox implements CalendarControllerListener, Serializable {
  private DatePickerTableCellRenderer cellRenderer;
  private DatePickerTableCellEditor cellEditor;
  public static final String BLANK1 = " ";
  public static final int MAXL=40;
  protected AbstractCalendarView datePickerView;
  protected CalendarController controller;
  protected DateEditor dateEditor;
  protected PickerPopup pickerPopup;
  protected SimpleDateFormat dateFormat;
  
  public DatePicker() {
    this(null, null);
  }

  public DatePicker(Calendar calendar) {
    this(null, calendar);
  }

  public DatePicker(String calendarString) {
    this(null, null);
    setDate(calendarString);
  }

  public DatePicker(SimpleDateFormat format) {
   this(format, null);
 
  }
  public DatePicker(SimpleDateFormat format, Calendar calendar) {
  	 // Builds a MonthView with the same format and calendar; either may be null and is passed on
  	 // as it is.
  	 this(format, calendar, new MonthView(format, calendar));
  }
  
  /**
     * Constructor for DatePicker with a calendar view. 
     */
  public DatePicker(SimpleDateFormat format, Calendar calendar, AbstractCalendarView datePickerView) {
    super();
    // The view is required because its controller supplies the date format, the current date and
    // the change events used below.
    if (datePickerView == null)
      throw new NullPointerException("Null View");
      
    this.datePickerView = datePickerView;
    controller = datePickerView.getController();
    dateEditor = new DateEditor(controller.getDateFormat());
    pickerPopup = new PickerPopup(datePickerView, this);
    dateFormat = controller.getDateFormat();
    // Installed here as well as in updateUI, because JComboBox's constructor calls updateUI before
    // this class's field initializers have run, when comboUI is still null. pickerPopup, made just
    // above, must exist first, since createPopup returns it.
    setUI(comboUI);
    setEditor(dateEditor);
    setEditable(true);
    // Typed text is only checked and applied when the text field loses focus.
    dateEditor.txtDate.addFocusListener(
      new FocusAdapter() {
      public void focusLost(FocusEvent e) { editorFocusLost(); }
    }
    );
    // The time fields are taken from the given calendar; a null calendar leaves them at 0, which
    // is midnight.
    breakTime(calendar);
    controller.setCurrentDate(calendar);
    dateEditor.txtDate.setText(controller.formatCurrentDate());
    // Registered last, so this picker gets no calendarControllerChanged callbacks from the setup
    // above.
    controller.addCalendarControllerListener(this);
  }
  protected EventListenerList listenerList = new EventListenerList();

  public void updateUI() {
    setUI(comboUI);
  }
  
  /**
   * Sends the combo box's popup showing, hiding and visibility queries to pickerPopup instead of
   * the basic list popup.
   */
  protected DatePickerComboUI comboUI =
    new DatePickerComboUI() {
    protected ComboPopup createPopup() {
      return pickerPopup;
    }

    public void setPopupVisible(JComboBox comboBox, boolean visible) {
      if (visible) {
        pickerPopup.showPicker();
      }
      else{
        pickerPopup.hidePicker();
      }
    }

    public boolean isPopupVisible(JComboBox comboBox) {
      return pickerPopup.isVisible();
    }

    public boolean isFocusTraversable(JComboBox comboBox) {
      return pickerPopup.isFocusTraversable();
    }

  };

  public ComboBoxUI getUI() {
    return comboUI;
  }
  
  /**
   * Null is treated as an empty string, which clears the date; any other object is read through
   * its toString form.
   */
  public void setSelectedItem(Object object){
    if (object == null)
      setDate("");
    else{
      setDate(object.toString());
    }
      
  }
  
  /**
   * Refreshes the stored time and the editor text from the controller's current date before
   * returning the SQL date, so reading the selection also resyncs the display.
   */
  public Object getSelectedItem() {
    breakTime(getController().getCurrentDate());
    dateEditor.txtDate.setText(getController().formatCurrentDate());
 	  return getController().getSQLDate();
  }

  /**
   * A null calendar clears the text. editorFocusLost then runs at once, so the shown text is
   * applied as if the user had left the field.
   */
  public void setDate(Calendar calendar) {
    datePickerView.setDate(calendar);
    if (calendar == null)
      dateEditor.txtDate.setText("");
    else{
      dateEditor.txtDate.setText(datePickerView.getController().formatCurrentDate());
    }
    editorFocusLost();
  }

  /**
   * calendarString must not be null, since equals is called on it. An empty string blanks the
   * editor; otherwise the editor shows the controller's formatted current date after the view has
   * taken the string.
   */
  public void setDate(String calendarString){
    datePickerView.setDate(calendarString);
    if (calendarString.equals(""))
      dateEditor.txtDate.setText("");
    else
       dateEditor.txtDate.setText(datePickerView.getController().formatCurrentDate());
  }
  
  public void setSQLDate(String calendarString){
  	setDate(calendarString);
  }

  public Calendar getDate(){
    // Writes the stored time onto the view's date before returning it, so the result carries the
    // last captured hour, minute, second and AM/PM.
    setTimeCurrentDate();
    return datePickerView.getDate();
  }

  public void setEnabled(boolean value){
    super.setEnabled(value);
    dateEditor.txtDate.setEnabled(value);
  }

  public String getSQLDate() {
    return datePickerView.getSQLDate();
  }

  /**
   * When the view has no date the editor is blanked. Only for change types 2 and 3 is the stored
   * time put back, the text refreshed and the popup closed; other types leave the editor as it is.
   */
  public void calendarControllerChanged(CalendarControllerEvent event) {
    if (datePickerView.getDate() == null) {
      ((DateEditor)getEditor().getEditorComponent()).txtDate.setText("");
      return;
    }

    if (event.getChangeType() == 2 || event.getChangeType() == 3) {
      setTimeCurrentDate();
      ((DateEditor)getEditor().getEditorComponent()).txtDate.setText(
          controller.formatCalendar(datePickerView.getDate()));
          
      pickerPopup.hidePicker();
    }
  }

  /**
   * Does nothing while the popup is open. Text that fails to parse is replaced by the formatted
   * current date. Valid text replaces the view's date only when there is none, or when it formats
   * differently from the date already held.
   */
  final void editorFocusLost() {
    if (pickerPopup.isVisible()) return;
    if (dateEditor.txtDate.getText().equals("")) {
      setDate("");
      return;
    }
    boolean error = false;
    try {
    	controller.getDateFormat().parse(dateEditor.txtDate.getText());
    }catch(Exception ex) {error = true;}
      
    if (error) {
      dateEditor.txtDate.setText(controller.formatCurrentDate());
      return;
    }
    // SimpleDateFormat.parse leaves its result in the format's own calendar, so that calendar is
    // cloned here before the format is used again.
    Calendar copy = (Calendar)controller.getDateFormat().getCalendar().clone();
      
    // Compared as the format shows them, so a time of day that the format leaves out is not lost;
    // a copy of the format is used, since formatting overwrites the parsed result in its calendar.
    SimpleDateFormat shownFormat = (SimpleDateFormat)controller.getDateFormat().clone();
    if (datePickerView.getDate() == null || !shownFormat.format(copy.getTime()).equals(
        shownFormat.format(datePickerView.getDate().getTime()))) {
      // Keeps the parsed value's time for later setTimeCurrentDate calls; the view then gets its
      // own clone of the parsed calendar.
      breakTime(copy);
      setTimeCurrentDate();
      datePickerView.setDate((Calendar)controller.getDateFormat().getCalendar().clone());
    }
  }

  public DateEditor getDateEditor() {
    return dateEditor;
  }

  public CalendarController getController(){
    return controller;
  }

  public AbstractCalendarView getView() {
    return datePickerView;
  }

  public PickerPopup getPopup() {
    return pickerPopup;
  }

  /**
   * Editable pickers have no border; non-editable ones get a lowered bevel border and a white
   * background.
   */
  public void setEditable(boolean newValue) {
    super.setEditable(newValue);
    if (newValue) {
      setBorder(null);
    }
    else {
    	setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
      setBackground(Color.white);
    }
  }

  /**
   * Time of day kept apart from the date, as Calendar.HOUR (0 to 11) plus AM_PM. For 14:30:05,
   * hour is 2, min 30, sec 5 and ampm 1 (PM), and setTimeCurrentDate puts back 14:30:05.
   */
  private int hour = 0;
  private int min = 0;
  private int sec = 0;
  private int ampm = 0;

  private void breakTime(Calendar calendar) {
    // A null calendar leaves the stored time unchanged.
    if(calendar == null) return;
    hour = calendar.get(Calendar.HOUR);
    min = calendar.get(Calendar.MINUTE);
    sec = calendar.get(Calendar.SECOND);
    ampm = calendar.get(Calendar.AM_PM);
  }

  /**
   * Changes the view's own calendar object, which is the same date that getDate returns; nothing
   * happens when the view has no date.
   */
  private void setTimeCurrentDate() {
    if (datePickerView.getDate() == null) return;
    datePickerView.getDate().set(Calendar.HOUR, hour);
    datePickerView.getDate().set(Calendar.MINUTE, min);
    datePickerView.getDate().set(Calendar.SECOND, sec);
    datePickerView.getDate().set(Calendar.AM_PM, ampm);
  }
  
  /**
   * Made once and cached, using the format the view's controller had at that first call.
   */
  public TableCellRenderer getCellRenderer(){
    if (cellRenderer == null){
      cellRenderer = new DatePickerTableCellRenderer(getView().getController().getDateFormat());
    }
    return cellRenderer;
  }
  
  /**
   * Made once and cached, wrapping this picker itself.
   */
  public TableCellEditor getCellEditor(){
    if (cellEditor == null){
      cellEditor = new DatePickerTableCellEditor(this);
    }
    return cellEditor;
  }
  
  /**
   * getDate is called twice, and each call reapplies the stored time; an empty string is returned
   * when there is no date.
   */
  public String getSQLTimestamp() {
  	if(getDate() != null) {
  		return CalendarController.getSQLTimestamp(getDate());
  	} else {
  		return "";
  	}
  }
  
  public String getSQLTime() {
  	if(getDate() != null) {
  		return CalendarController.getSQLTime(getDate());
  	} else {
  		return "";
  	}
  }
}
