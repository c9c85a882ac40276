// Plain stand-in for CDT's UI plug-in: its text tools and combined preference store.
package org.eclipse.cdt.ui;

import org.eclipse.cdt.ui.text.IColorManager;
import org.eclipse.jface.preference.PreferenceStore;

public class CUIPlugin
{
  private static final CUIPlugin fDefault = new CUIPlugin();
  private final PreferenceStore fStore = new PreferenceStore();

  public static class TextTools
  {
    public IColorManager getColorManager()
    {
      // Gives null here, whereas CDT's text tools return a working colour manager.
      return null;
    }

    public String getDocumentPartitioning()
    {
      return "c_partitioning";
    }
  }

  public static CUIPlugin getDefault()
  {
    return fDefault;
  }

  public TextTools getTextTools()
  {
    return new TextTools();
  }

  public PreferenceStore getCombinedPreferenceStore()
  {
    return fStore;
  }
}
