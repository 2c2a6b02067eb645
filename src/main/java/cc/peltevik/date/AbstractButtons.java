/*
 * Icon constants, each loaded once when the class initialises from a classpath resource of the
 * look and feel graphics jar, so that jar must be on the classpath.
 */
package cc.peltevik.date;

import javax.swing.ImageIcon;

/**
 * The navigation icons of MonthViewButtons, from the Java look and feel graphics jar (jlfgr).
 */
public abstract class AbstractButtons {
  public static final ImageIcon FORWARD16 =
    new ImageIcon(AbstractButtons.class.getResource("/toolbarButtonGraphics/navigation/Forward16.gif"));
  public static final ImageIcon FASTFORWARD16 =
    new ImageIcon(AbstractButtons.class.getResource("/toolbarButtonGraphics/media/FastForward16.gif"));
  /**
   * This is the single-step back arrow; the media rewind image goes to FASTREWIND16 instead.
   */
  public static final ImageIcon REWIND16 =
    new ImageIcon(AbstractButtons.class.getResource("/toolbarButtonGraphics/navigation/Back16.gif"));
  public static final ImageIcon FASTREWIND16 =
    new ImageIcon(AbstractButtons.class.getResource("/toolbarButtonGraphics/media/Rewind16.gif"));
}
