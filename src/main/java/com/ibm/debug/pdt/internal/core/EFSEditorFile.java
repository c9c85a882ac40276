/*
 * Wraps one workspace file, fixed at construction, and hands it back unchanged through its getter.
 */
package com.ibm.debug.pdt.internal.core;

import org.eclipse.core.resources.IFile;

public class EFSEditorFile
{
  private final IFile fOriginalFile;

  public EFSEditorFile(IFile original)
  {
    fOriginalFile = original;
  }

  public IFile getOriginalFile()
  {
    return fOriginalFile;
  }
}
