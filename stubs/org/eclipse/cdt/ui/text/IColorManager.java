// Plain stand-in for CDT's colour manager.
package org.eclipse.cdt.ui.text;

public interface IColorManager
{
}
