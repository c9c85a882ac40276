// Plain stand-in for the host's C support plug-in.
package com.ibm.cdz.remote.core;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class CDZPlugin
{
  public static void addCSupport(IProject project, boolean remote) throws CoreException
  {
    IProjectDescription description = project.getDescription();
    String[] natures = description.getNatureIds();
    natures = Arrays.copyOf(natures, natures.length + 1);
    natures[natures.length - 1] = "org.eclipse.cdt.core.cnature";
    description.setNatureIds(natures);
    project.setDescription(description, null);
  }
}
