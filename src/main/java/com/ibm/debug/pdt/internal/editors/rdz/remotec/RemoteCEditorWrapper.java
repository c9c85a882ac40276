package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import com.ibm.cdz.remote.core.CDZPlugin;
import com.ibm.debug.pdt.internal.core.EFSEditorFile;
import com.ibm.debug.pdt.internal.core.model.DebuggeeProcess;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.editors.rdz.DebugMenuListener;
import com.ibm.debug.pdt.internal.editors.rdz.OpenDefaultEditorAction;
import com.ibm.debug.pdt.internal.editors.rdz.RdzEditorUtilities;
import com.ibm.debug.pdt.internal.ui.PICLUtils;
import com.ibm.debug.pdt.ui.DebugEditorActionContributor;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.cdt.internal.ui.editor.CSourceViewerDecorationSupport;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ptp.internal.rdt.editor.RemoteCEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Editor class for the PDT Remote C Editor.
 */
public class RemoteCEditorWrapper extends RemoteCEditor implements IDebugEventSetListener
{
  private DebugEditorActionContributor   fDebugEditorActionContributor;
  private IMenuListener                  fMenuListener;

  /**
   * Adds C support to the project of a file input that lacks the C nature,
   * then initializes the editor and registers for debug events.
   */    
  
  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    if (input instanceof IFileEditorInput) 
    {
      IProject project = ((IFileEditorInput)input).getFile().getProject();
      try {
        if (project != null && !project.hasNature("org.eclipse.cdt.core.cnature"))
        {
          //if we have a project but not open, then open it.
          if (!project.isOpen())
          {
            project.open(new NullProgressMonitor());
          }
          try {
            // A failure to register the scanner info provider is ignored, so C support is still
            // added to the project.
            ICDescriptor cdtDescriptor = CCorePlugin.getDefault().getCProjectDescription(project, true);
            cdtDescriptor.create("org.eclipse.cdt.core.ScannerInfoProvider", "com.ibm.cdz.remote.core.CDZScannerInfoProvider");
          } catch (CoreException e) {
          }
          CDZPlugin.addCSupport(project, true);
        }
      } catch (CoreException e) {
        RdzEditorUtilities.log(e);        
      }    
    }
    
    // Project setup runs first, so the project already has C support when the superclass
    // initializes.
    super.init(site, input);
    // Paired with the removal in dispose. Every initialized editor stays registered until it is
    // disposed.
    DebugPlugin.getDefault().addDebugEventListener(this);    
  }  
  
  protected void createActions()
  {
    super.createActions();
    // Kept in a field so that dispose removes the same listener instance.
    fMenuListener = new DebugMenuListener(this, getVerticalRuler());
    addRulerContextMenuListener(fMenuListener);    
  }
  
  @Override
  public void editorContextMenuAboutToShow(IMenuManager menu)
  {
    super.editorContextMenuAboutToShow(menu);
    
    // Built on the first menu display and reused for later menus.
    if (fDebugEditorActionContributor == null)
    {
      fDebugEditorActionContributor = new DebugEditorActionContributor();
      fDebugEditorActionContributor.createDebugMenuActions(this);
    }
    
    fDebugEditorActionContributor.addDebugEditorMenuActions(menu, 1043935);
    // Precondition: the editor input is a FileEditorInput. The cast is outside the try.
    FileEditorInput fei = (FileEditorInput) getEditorInput();
    try
    {
      ViewFile vf = PICLUtils.getViewFile(fei);
      Object editorFile = vf.getEditorFile();
      // Only EFS-backed editor files get the action that opens the original file.
      if (editorFile instanceof EFSEditorFile)
      {
      	menu.add(new OpenDefaultEditorAction(((EFSEditorFile)editorFile).getOriginalFile(), getSite().getPage()));
      }
    }
    catch (Exception e)
    {
    	// view file may not be available - ignore
    }
  }
  
  
  public Object getAdapter(Class required) {
    // Each request creates a new outline page and sets the current editor input on it.
    if (IContentOutlinePage.class.equals(required)) {
    	RemoteCContentOutlinePageWrapper outlinePage = new RemoteCContentOutlinePageWrapper(this);
			setOutlinePageInput(outlinePage, getEditorInput());
      return outlinePage;
    }
    return super.getAdapter(required);
  }

  /* Watch for the termination of debug processes so we can close the editor
   * when the debug target of its view file ends.
   * @see org.eclipse.debug.core.IDebugEventSetListener#handleDebugEvents(org.eclipse.debug.core.DebugEvent[])
   */
  public void handleDebugEvents(DebugEvent[] events)
  {
    // The editor closes only on a TERMINATE event from a DebuggeeProcess whose debug target equals
    // the target of this editor's view file. close(false) closes without prompting to save.
    for (int i = 0, length = events.length; i < length; i++)
    {
      DebugEvent debugEvent = events[i];
      if(debugEvent.getKind() == DebugEvent.TERMINATE)
      {
      	Object source = debugEvent.getSource();
      	if(source instanceof DebuggeeProcess)
      	{
      	  try 
      	  {
            IDebugTarget sourceTgt = ((DebuggeeProcess) source).getDebugTarget();
            ViewFile vf = PICLUtils.getViewFile(this.getEditorInput());
            IDebugTarget thisTgt = vf.getDebugTarget();
            if(sourceTgt.equals(thisTgt))
            {
              close(false);
            }
          } catch (Exception e) {
          	// no exception processing - if we can't find debug target, then not this one so can't close.
          }
      	}
      }
    }      
  }
  
  /**
   * Save As is disabled, matching the read-only input below.
   */
  public boolean isSaveAsAllowed()
  {
    return false;
  }

  
  public boolean isEditorInputReadOnly()
  {
    return true;
  }
  
  
  /**
   *  Clears the inactive code painter preference keys after the default configuration.
   */
  protected void configureSourceViewerDecorationSupport(SourceViewerDecorationSupport support)
  {
    // The empty keys are set after the super call so they replace the painter keys from the
    // default configuration. The support must be a CSourceViewerDecorationSupport.
    super.configureSourceViewerDecorationSupport(support);
    ((CSourceViewerDecorationSupport) support).setInactiveCodePainterPreferenceKeys("", ""); //$NON-NLS-1$ //$NON-NLS-2$
  }

  
  /**
   * Removes the ruler menu and debug event listeners and clears the overview ruler.
   */
  
  public void dispose()
  {
    // Listeners are removed after the superclass dispose, then the overview ruler reference is
    // cleared.
    super.dispose();
    removeRulerContextMenuListener(fMenuListener);
    DebugPlugin.getDefault().removeDebugEventListener(this);
    this.fOverviewRuler = null;
  }

  
  
}
