// Plain stand-in for the host's remote C source viewer configuration.
package com.ibm.cdz.remote.core.editor;

import org.eclipse.cdt.ui.text.IColorManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.texteditor.ITextEditor;

public class RemoteCSourceViewerConfiguration extends SourceViewerConfiguration
{
  private final ITextEditor fEditor;

  public RemoteCSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore prefs, ITextEditor editor, String partitioning)
  {
    fEditor = editor;
  }

  public ITextEditor getEditor()
  {
    return fEditor;
  }
}
