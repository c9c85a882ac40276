/*
 * A debug element bound to a target; its model identifier is never stored but read from that
 * target on each call.
 */
package com.ibm.debug.pdt.internal.core.model;

import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

public class DebuggeeProcess extends DebugElement
{
  public DebuggeeProcess(IDebugTarget target)
  {
    super(target);
  }

  public String getModelIdentifier()
  {
    return getDebugTarget().getModelIdentifier();
  }
}
