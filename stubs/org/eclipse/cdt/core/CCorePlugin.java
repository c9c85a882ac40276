// Plain stand-in for CDT's core plug-in; its project descriptors record nothing.
package org.eclipse.cdt.core;

import org.eclipse.core.resources.IProject;

public class CCorePlugin
{
  public static CCorePlugin getDefault()
  {
    return new CCorePlugin();
  }

  public ICDescriptor getCProjectDescription(IProject project, boolean create)
  {
    return (extensionPoint, id) -> {};
  }
}
