// Plain stand-in for CDT's project descriptor.
package org.eclipse.cdt.core;

import org.eclipse.core.runtime.CoreException;

public interface ICDescriptor
{
  void create(String extensionPoint, String id) throws CoreException;
}
