/*
 * A text hover works in two steps. First, the hover region grows left and right from the offset
 * over characters that Java treats as identifier parts. Then the region's text is matched by exact
 * name against the variables found through the editor's view file. Any exception along the way
 * gives no hover text, not an error.
 */
package com.ibm.debug.pdt.ui.hover;

import com.ibm.debug.pdt.internal.ui.PICLUtils;

import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Shows the value of the C variable under the mouse in the top frame of the first suspended thread.
 */
public class PDTTextHover2 implements ITextHover
{
  private final ITextEditor fEditor;

  public PDTTextHover2(ITextEditor editor)
  {
    fEditor = editor;
  }

  public IRegion getHoverRegion(ITextViewer textViewer, int offset)
  {
    IDocument document = textViewer.getDocument();
    int start = offset, end = offset;
    try
    {
      // Example: for "int count = 3;" at offset 4, start stays 4 because a space precedes it, and
      // end stops at the space at 9, giving Region(4, 5), which is "count".
      while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1)))
        start--;
      while (end < document.getLength() && Character.isJavaIdentifierPart(document.getChar(end)))
        end++;
      return new Region(start, end - start);
    }
    catch (BadLocationException e)
    {
      return null;
    }
  }

  public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion)
  {
    try
    {
      String name = textViewer.getDocument().get(hoverRegion.getOffset(), hoverRegion.getLength());
      for (IThread thread : PICLUtils.getViewFile(fEditor.getEditorInput()).getDebugTarget().getThreads())
      {
        if (thread.isSuspended())
        {
          for (IVariable variable : thread.getTopStackFrame().getVariables())
          {
            if (variable.getName().equals(name))
              return name + " = " + variable.getValue().getValueString();
          }
          // Only the first suspended thread is searched; a miss there returns null without trying
          // later threads.
          return null;
        }
      }
    }
    catch (Exception e)
    {
    }
    return null;
  }
}
