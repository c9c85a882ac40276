/*
 * A menu action labelled "Open Original File". It asks the workbench page to open the stored file
 * with the platform's default text editor ID, instead of the editor normally bound to that file.
 */
package com.ibm.debug.pdt.internal.editors.rdz;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Opens the original file in the default text editor.
 */
public class OpenDefaultEditorAction extends Action
{
  private final IFile fFile;
  private final IWorkbenchPage fPage;

  public OpenDefaultEditorAction(IFile file, IWorkbenchPage page)
  {
    super("Open Original File");
    fFile = file;
    fPage = page;
  }

  public void run()
  {
    try
    {
      fPage.openEditor(new FileEditorInput(fFile), EditorsUI.DEFAULT_TEXT_EDITOR_ID);
    }
    catch (PartInitException e)
    {
      RdzEditorUtilities.log(e);
    }
  }
}
