/*
 * Each time the ruler menu is about to show, a new contributor and a fresh set of actions are
 * built for the editor, so no state carries over between showings.
 */
package com.ibm.debug.pdt.internal.editors.rdz;

import com.ibm.debug.pdt.ui.DebugEditorActionContributor;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Adds the debug actions to the ruler menu when it opens on a line.
 */
public class DebugMenuListener implements IMenuListener
{
  private final ITextEditor fEditor;
  private final IVerticalRulerInfo fRulerInfo;

  public DebugMenuListener(ITextEditor editor, IVerticalRulerInfo rulerInfo)
  {
    fEditor = editor;
    fRulerInfo = rulerInfo;
  }

  public void menuAboutToShow(IMenuManager menu)
  {
    // The ruler reports -1 until a mouse button has been used on it, so before any click the menu
    // stays empty.
    if (fRulerInfo.getLineOfLastMouseButtonActivity() >= 0)
    {
      DebugEditorActionContributor contributor = new DebugEditorActionContributor();
      contributor.createDebugMenuActions(fEditor);
      // The low two bits of this mask are both set (1043935 = 4 × 260983 + 3), so both RESUME and
      // TERMINATE are added.
      contributor.addDebugEditorMenuActions(menu, 1043935);
    }
  }
}
