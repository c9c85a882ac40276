/*
 * Finds an editor input's view file by resolving the input to a workspace file and reading that
 * file's session property.
 */
package com.ibm.debug.pdt.internal.ui;

import com.ibm.debug.pdt.internal.core.model.ViewFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.ide.ResourceUtil;

public class PICLUtils
{
  public static ViewFile getViewFile(IEditorInput input) throws CoreException
  {
    IFile file = ResourceUtil.getFile(input);
    // Gives null when the input has no file or the property is unset.
    return file == null ? null : (ViewFile)file.getSessionProperty(ViewFile.VIEWFILE_KEY);
  }
}
