package cc.peltevik.date;

import java.util.EventListener;

/**
 * Listener for events dispatched by a calendar view.
 */

public interface ViewListener extends EventListener {
  /**
   * Called by the view for each event it dispatches to its registered listeners.
   */
  void viewEventPerformed(ViewEvent e);
}
