package cc.peltevik.date;

import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Popup component to use with JComboBox.
 * Shows the supplied calendar view below the combo box,
 * so it can be used as a date picker.
 */

public class PickerPopup extends JPopupMenu implements  ComboPopup {
  PickerPopup(AbstractCalendarView datePickerView, JComboBox comboBox) {
    // The view is required because it is added to the popup at once; the combo box is not checked
    // here, but showPicker needs it.
    if( datePickerView == null ) {
           throw new NullPointerException("Null view");
    }
    this.datePickerView = datePickerView;
    this.comboBox = comboBox;
    this.add(this.datePickerView);
    this.setBorder(new BevelBorder(BevelBorder.RAISED));
  }
  
  /**
   * Sets the popup size.
   * @param  size
   */
  public void setPopSize(Dimension size) {
    // Stored only; nothing shown here applies it to the popup.
    this.size = size;
  }

  /**
   * Shows JPopupMenu
   */
  public void showPicker()  {  
    // A disabled combo box never opens the picker.
    if  (!comboBox.isEnabled()) return;
    // Positioned at the combo box's bottom edge, so the popup opens directly below it.
    show(comboBox, 0, comboBox.getHeight());
    // Revalidated after show, so the view lays out inside the now visible popup.
    datePickerView.revalidate();
  }
  
  /**
   *  Hides JPopupMenu.
   */
  public void hidePicker()  {
    setVisible(false);
  }
  
  /**
   *
   * @return list
   */
  public JList getList() {
    // Returns an empty placeholder list; ComboPopup requires one, but the picker shows the
    // calendar view instead.
    return  list;
  }
  
  /**
   * Returns the listener that shows the picker on a mouse click.
   *
   * @return MouseListener
   */
  public MouseListener getMouseListener() {
    return  popupMouseListener;
  }
  
  /**
   * No mouse motion listener is used.
   *
   * @return MouseMotionListener
   */
  public MouseMotionListener getMouseMotionListener() {
    return  null;
  }
  
  /**
   * No key listener is used.
   *
   * @return KeyListener
   */
  public KeyListener getKeyListener() {
    return  null;
  }
  
  /**
   * Uninstalling popup.
   */
  public void uninstallingUI() { }
  
  protected  AbstractCalendarView datePickerView;
  protected  JComboBox  comboBox;
  private  Dimension size = new Dimension(200, 200);
  DefaultListModel model  =  new  DefaultListModel();
  JList  list =  new JList(model);
  
  /**
   * Opens on any click, not on press, and honours the enabled check in showPicker.
   */
  MouseListener  popupMouseListener = new MouseAdapter() {
    public void mouseClicked(MouseEvent  e)  {
      showPicker();
    }
  };
}
