/*
 * Pairs a debug target with an editor-file object, both fixed at construction, and defines two
 * session-property keys that share one qualifier. PICLUtils reads VIEWFILE_KEY from a file to find
 * this pairing.
 */
package com.ibm.debug.pdt.internal.core.model;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * The debug engine's view of one source file, stored on the file under VIEWFILE_KEY.
 */
public class ViewFile
{
  public static final QualifiedName VIEWFILE_ENGINESUPPLIED_KEY = new QualifiedName("com.ibm.debug.pdt", "engineSupplied");
  public static final QualifiedName VIEWFILE_KEY = new QualifiedName("com.ibm.debug.pdt", "viewFile");
  private final IDebugTarget fDebugTarget;
  /**
   * Typed as Object; the example stores either an EFSEditorFile or a bare IFile here.
   */
  private final Object fEditorFile;

  public ViewFile(IDebugTarget debugTarget, Object editorFile)
  {
    fDebugTarget = debugTarget;
    fEditorFile = editorFile;
  }

  public IDebugTarget getDebugTarget()
  {
    return fDebugTarget;
  }

  public Object getEditorFile()
  {
    return fEditorFile;
  }
}
