// Plain stand-in for the host's remote C editor: a bare text editor on a storage document provider.
package org.eclipse.ptp.internal.rdt.editor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.StorageDocumentProvider;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class RemoteCEditor extends AbstractTextEditor
{
  protected IOverviewRuler fOverviewRuler;
  private IEditorInput fInput;

  public RemoteCEditor()
  {
    setDocumentProvider(new StorageDocumentProvider());
  }

  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    setSite(site);
    fInput = input;
    try
    {
      getDocumentProvider().connect(input);
    }
    catch (CoreException e)
    {
      throw new PartInitException(e.getStatus());
    }
  }

  public IEditorInput getEditorInput()
  {
    return fInput;
  }

  /**
   * Creates no actions here, unlike the platform's text editors, whose createActions builds the
   * standard editing actions.
   */
  protected void createActions()
  {
  }

  protected void createUndoRedoActions()
  {
  }

  protected void installCodeMiningProviders()
  {
  }

  protected void configureSourceViewerDecorationSupport(SourceViewerDecorationSupport support)
  {
  }

  protected void setOutlinePageInput(IContentOutlinePage page, IEditorInput input)
  {
  }
}
