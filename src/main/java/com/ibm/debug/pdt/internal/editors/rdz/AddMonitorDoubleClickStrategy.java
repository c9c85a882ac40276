/*
 * A double-click strategy that wraps another one. The delegate must run first, because it makes
 * the selection that is then read from the widget. The watch expression is added only when the
 * editor's input resolves to a file whose session property holds a view file. It goes to the debug
 * plug-in's expression manager.
 */
package com.ibm.debug.pdt.internal.editors.rdz;

import com.ibm.debug.pdt.internal.ui.PICLUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IExpressionManager;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Runs the delegate strategy, then adds the selected text as a watch expression while debugging.
 */
public class AddMonitorDoubleClickStrategy implements ITextDoubleClickStrategy
{
  private final ITextEditor fEditor;
  private final ITextDoubleClickStrategy fDelegate;

  public AddMonitorDoubleClickStrategy(ITextEditor editor, ITextDoubleClickStrategy delegate)
  {
    fEditor = editor;
    fDelegate = delegate;
  }

  public void doubleClicked(ITextViewer viewer)
  {
    fDelegate.doubleClicked(viewer);
    try
    {
      if (PICLUtils.getViewFile(fEditor.getEditorInput()) != null)
      {
        IExpressionManager manager = DebugPlugin.getDefault().getExpressionManager();
        manager.addExpression(manager.newWatchExpression(viewer.getTextWidget().getSelectionText()));
      }
    }
    catch (CoreException e)
    {
      RdzEditorUtilities.log(e);
    }
  }
}
