/*
 * Builds a Resume action and a Terminate action for an editor, keyed by flag bit, and adds those
 * whose bit is in the caller's mask. createDebugMenuActions must run first, or the map is empty
 * and nothing is added. Each action looks up the editor's view file and target only when it runs.
 */
package com.ibm.debug.pdt.ui;

import com.ibm.debug.pdt.internal.editors.rdz.RdzEditorUtilities;
import com.ibm.debug.pdt.internal.ui.PICLUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Makes an editor's debug actions and adds those whose flag bit is asked for.
 */
public class DebugEditorActionContributor
{
  public static final int RESUME = 1;
  public static final int TERMINATE = 2;
  /**
   * Insertion order is kept, so Resume always precedes Terminate in the menu.
   */
  private final Map<Action, Integer> fActions = new LinkedHashMap<>();

  public void createDebugMenuActions(ITextEditor editor)
  {
    for (int flag : new int[] {RESUME, TERMINATE})
    {
      fActions.put(new Action(flag == RESUME ? "Resume" : "Terminate")
      {
        public void run()
        {
          try
          {
            // If the view file is missing, this throws NullPointerException, which is caught and
            // logged like a failed resume or terminate.
            IDebugTarget target = PICLUtils.getViewFile(editor.getEditorInput()).getDebugTarget();
            if (flag == RESUME)
              target.resume();
            else
              target.terminate();
          }
          catch (Exception e)
          {
            RdzEditorUtilities.log(e);
          }
        }
      }, flag);
    }
  }

  public void addDebugEditorMenuActions(IMenuManager menu, int flags)
  {
    fActions.forEach((action, flag) -> {
      if ((flags & flag) != 0)
        menu.add(action);
    });
  }
}
