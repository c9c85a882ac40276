// Plain stand-in for the host's remote C editor info provider, which the host binds to its editor.
package com.ibm.cdz.remote.core.editor.rdt;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

public class RemoteCEditorInfoProvider
{
  private ITextEditor fEditor;

  public void setCEditor(ITextEditor editor)
  {
    fEditor = editor;
  }

  public ITextEditor getCEditor()
  {
    return fEditor;
  }

  public IEditorInput getAlternateInput(IEditorInput input)
  {
    return null;
  }

  public void dispose()
  {
  }
}
