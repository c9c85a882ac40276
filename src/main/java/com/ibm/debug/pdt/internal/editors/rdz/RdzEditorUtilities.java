/*
 * Logs by printing the throwable's stack trace to standard error.
 */
package com.ibm.debug.pdt.internal.editors.rdz;

public class RdzEditorUtilities
{
  public static void log(Throwable t)
  {
    t.printStackTrace();
  }
}
