/*
 * An outline page whose constructor ignores the editor it is given, adding nothing to the base
 * page.
 */
package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class RemoteCContentOutlinePageWrapper extends ContentOutlinePage
{
  public RemoteCContentOutlinePageWrapper(RemoteCEditorWrapper editor)
  {
  }
}
