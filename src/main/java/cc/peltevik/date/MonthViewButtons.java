/*
 * Builds a navigation bar for a calendar view: previous-year and previous-month buttons, a
 * month/year title, then next-month and next-year buttons. Button clicks go through
 * actionPerformed, which matches the action command and calls the matching step method on the
 * controller. The panel also registers as a listener on the view, so every view event rebuilds the
 * title from the controller's current date. The controller and view must be assigned before jbInit
 * runs, because jbInit reads both.
 */
package cc.peltevik.date;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Navigation buttons for previous/next month and year, with a
 * month/year title in between.
 */

public class MonthViewButtons  extends JPanel implements ActionListener, ViewListener {  
  public MonthViewButtons(CalendarController controller, AbstractCalendarView view) {
    this.controller = controller;
    this.view = view;
    // jbInit needs the two fields set above; if it throws, the exception is only printed and the
    // panel stays partly built.
    try  {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {    
    this.setLayout(gridBagLayout1);
    buttonPreviousYear.setText("<<");
    buttonPreviousMonth.setText("<");
    buttonNextMonth.setText(">");
    buttonNextYear.setText(">>");
    // actionPerformed compares incoming commands with these strings, so each of the four must stay
    // distinct or one click would fire two controller actions.
    buttonPreviousYear.setActionCommand("--");
    buttonPreviousMonth.setActionCommand("-");
    buttonNextMonth.setActionCommand("+");
    buttonNextYear.setActionCommand("++");
    monthYearTitle.setHorizontalAlignment(SwingConstants.CENTER);
    monthYearTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    // Columns used are 0, 1, 2, 4 and 5; column 3 stays empty. The title in column 2 has weightx
    // 1.0, so it takes all extra width and pushes the buttons to the edges.
    this.add(buttonPreviousYear, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(1, 1, 1, 0), 0, 0));
    this.add(buttonPreviousMonth, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(1, 0, 1, 0), 0, 0));
    this.add(buttonNextMonth, new GridBagConstraints(4, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(1, 0, 1, 0), 0, 0));
    this.add(buttonNextYear, new GridBagConstraints(5, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(1, 0, 1, 1), 0, 0));
    buttonPreviousYear.setFont(fontButtons);
    buttonPreviousMonth.setFont(fontButtons);
    buttonNextYear.setFont(fontButtons);
    buttonNextMonth.setFont(fontButtons);
    Insets buttonInsets = new Insets(1, 1, 1, 1);
    buttonPreviousYear.setMargin(buttonInsets);
    buttonPreviousMonth.setMargin(buttonInsets);
    buttonNextMonth.setMargin(buttonInsets);
    buttonNextYear.setMargin(buttonInsets);
    // ipadx 34 adds 34 pixels to the title's minimum width, so short month names don't shrink the
    // bar.
    this.add(monthYearTitle, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 2), 34, 0));
    monthYearTitle.setFont(fontButtons);
    monthYearTitle.setOpaque(false);
    buttonNextMonth.setOpaque(false);
    buttonNextYear.setOpaque(false);
    buttonPreviousMonth.setOpaque(false);
    buttonPreviousYear.setOpaque(false);
    monthYearTitle.setBorder(null);
    // The title is filled once here, before the view listener is added, so it shows the current
    // date before any view event arrives.
    setLabel();
    buttonNextMonth.addActionListener(this);
    buttonNextYear.addActionListener(this);
    buttonPreviousMonth.addActionListener(this);
    buttonPreviousYear.addActionListener(this);
    view.addViewListener(this);
  }
  /**
   * The four checks are independent; because the commands are distinct, at most one matches, and
   * an unknown command does nothing.
   */
  public void actionPerformed(ActionEvent e) {
    if  (e.getActionCommand().equals(buttonNextMonth.getActionCommand()))  {
      controller.actionNextMonth(e);
    }
    if  (e.getActionCommand().equals(buttonNextYear.getActionCommand()))  {
      controller.actionNextYear(e);
    }
    if  (e.getActionCommand().equals(buttonPreviousMonth.getActionCommand()))  {
      controller.actionPreviousMonth(e);
    }
    if  (e.getActionCommand().equals(buttonPreviousYear.getActionCommand()))  {
      controller.actionPreviousYear(e);
    }
  }
  private void setLabel()  {
    // Calendar.MONTH is zero-based, so a MONTH value of 2 picks the third entry of
    // getMonthNames(); the array must hold at least twelve names.
    String labelText  =  view.getMonthNames()[controller.getCurrentDate().get(Calendar.MONTH)];
    labelText = labelText + " " +  controller.getCurrentDate().get(Calendar.YEAR);
    monthYearTitle.setText(labelText);
  }
  /**
   * The event's type is not checked; any view event rebuilds the title.
   */
  public void viewEventPerformed(ViewEvent e) {
    setLabel();
  }
  
  /**
   * Clearing the text leaves only the icon on each button; revalidate is needed because the
   * buttons' preferred sizes change.
   */
  public void setIcons() {
    buttonNextMonth.setText("");
    buttonNextYear.setText("");
    buttonPreviousMonth.setText("");
    buttonPreviousYear.setText("");
    buttonNextMonth.setIcon(AbstractButtons.FORWARD16);
    buttonNextYear.setIcon(AbstractButtons.FASTFORWARD16);
    buttonPreviousMonth.setIcon(AbstractButtons.REWIND16);
    buttonPreviousYear.setIcon(AbstractButtons.FASTREWIND16);
    revalidate();
    repaint();
  }
  
    public JButton buttonPreviousYear = new JButton();
    public JButton buttonPreviousMonth = new JButton();
    public JButton buttonNextMonth = new JButton();
    public JButton buttonNextYear = new JButton();
    public JLabel monthYearTitle = new JLabel();
    public GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * Static, so the buttons and title of every instance share this one font.
     */
    public static Font fontButtons = new Font("Arial", Font.BOLD,  11);
    private CalendarController  controller;
    private AbstractCalendarView view;
  }
