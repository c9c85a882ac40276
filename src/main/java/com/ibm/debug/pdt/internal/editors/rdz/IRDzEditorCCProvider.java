package com.ibm.debug.pdt.internal.editors.rdz;

import org.eclipse.ui.IEditorInput;

/**
 * Contributed to ccProvider: decides whether the debug editor applies to an input.
 */
public interface IRDzEditorCCProvider
{
  int isApplicableEditorInput(IEditorInput input);
}
