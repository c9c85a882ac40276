// Plain stand-in for CDT's decoration support; it has no inactive-code painter.
package org.eclipse.cdt.internal.ui.editor;

import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;

public class CSourceViewerDecorationSupport extends SourceViewerDecorationSupport
{
  public CSourceViewerDecorationSupport()
  {
    super(null, null, null, null);
  }

  public void setInactiveCodePainterPreferenceKeys(String enableKey, String colorKey)
  {
  }
}
