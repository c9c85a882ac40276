/*
 * Holds one in-memory preference store shared by every caller, in which hovering defaults to on
 * until some caller sets it.
 */
package com.ibm.debug.pdt.internal.ui.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class PreferenceUI
{
  public static final String ALLOW_HOVER = "allowHover";
  private static final PreferenceStore fStore = new PreferenceStore();

  static
  {
    fStore.setDefault(ALLOW_HOVER, true);
  }

  public static IPreferenceStore getPreferenceStore()
  {
    return fStore;
  }

  public static boolean isAllowHover()
  {
    return fStore.getBoolean(ALLOW_HOVER);
  }
}
