/*
 * Configures the remote C source viewer so that every content type gets the debug text hover and a
 * double-click strategy that wraps the inherited one. Both hooks take the editor from the
 * inherited configuration.
 */
package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import com.ibm.cdz.remote.core.editor.RemoteCSourceViewerConfiguration;
import com.ibm.debug.pdt.internal.editors.rdz.AddMonitorDoubleClickStrategy;
import com.ibm.debug.pdt.ui.hover.PDTTextHover2;

import org.eclipse.cdt.ui.text.IColorManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Source viewer configuration for the PDT Remote C Editor.
 */
public class PDTRemoteCSourceViewerConfiguration extends RemoteCSourceViewerConfiguration
{
  public PDTRemoteCSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore prefs, ITextEditor editor, String partitioning)
  {
    super(colorManager, prefs, editor, partitioning);
  }
  
  /**
   * The viewer, content type and state mask are ignored, and a new hover bound to the editor is
   * built on each call.
   */
  public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType, int stateMask)
  {
    return new PDTTextHover2(getEditor());
  }
  
  public ITextDoubleClickStrategy getDoubleClickStrategy(ISourceViewer sourceViewer, String contentType)
  {
    // The inherited strategy is fetched first so the add-monitor wrapper receives it along with
    // the editor.
    ITextDoubleClickStrategy strategy = super.getDoubleClickStrategy(sourceViewer, contentType);      
    return new AddMonitorDoubleClickStrategy(getEditor(), strategy);
  }
}
