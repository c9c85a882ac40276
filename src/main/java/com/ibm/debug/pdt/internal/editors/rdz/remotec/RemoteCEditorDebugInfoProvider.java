/*
 * Decides whether a file input opens in the debug remote C editor, and supplies its viewer
 * configuration, title image and alternate input. isApplicableEditorInput accepts engine-supplied
 * view files by a session property and otherwise delegates to a contributed provider. That
 * provider is found lazily through an extension point and shared by all instances under a lock.
 * The hover configuration is made once per instance and returned only while the hover preference
 * is on. The title image is built once, when the class is initialized.
 */
package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import com.ibm.cdz.remote.core.editor.rdt.RemoteCEditorInfoProvider;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.editors.rdz.IRDzEditorCCProvider;
import com.ibm.debug.pdt.internal.editors.rdz.RdzEditorUtilities;
import com.ibm.debug.pdt.internal.ui.preferences.PreferenceUI;

import java.net.URL;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

public class RemoteCEditorDebugInfoProvider extends RemoteCEditorInfoProvider
{
  /**
   * Shared by all instances and filled by getCCInfoProvider under fIdzInfoProviderLock; it stays
   * null when nothing could be created, so the lookup repeats on the next call.
   */
  private static IRDzEditorCCProvider fIDzInfoProvider;
  private static final Object fIdzInfoProviderLock = new Object();
  /**
   * Created on the first hover-enabled request and reused afterwards, even if the preference is
   * switched off and on again.
   */
  private PDTRemoteCSourceViewerConfiguration _hoverConfiguration;
  /**
   * One image built when the class is initialized and shared as the title image of every editor.
   */
  private static final Image fEditorImage = getEditorImage(); 


  /**
   * Returns 1 or 0 for engine-supplied and other file inputs, but passes through whatever value
   * the contributed provider gives.
   */
  public int isApplicableEditorInput(IEditorInput input)
  {
    boolean isApplicable = false;
    if (input instanceof IFileEditorInput)
    {
      IFile file = ((IFileEditorInput)input).getFile();
      try
      {
        // Only the exact string "true" counts; any other value or no property falls through to the
        // contributed provider.
        String propVal = (String)file.getSessionProperty(ViewFile.VIEWFILE_ENGINESUPPLIED_KEY);
        if( propVal != null && propVal.equals(Boolean.toString(true)))
        {
          isApplicable = true;
        }
        else
        {
          IRDzEditorCCProvider provider = getCCInfoProvider();
          
          // With no contributed provider the input is rejected.
          if (provider == null)
            return 0;
            
          return provider.isApplicableEditorInput(input);
        }
      }
      catch (Exception e)
      {        
      }
    }

    // Reached for non-file inputs, for the engine-supplied case, and after any exception, which
    // leaves the flag false and yields 0.
    return isApplicable ? 1 : 0;
  }
  
  public SourceViewerConfiguration getSourceViewerConfiguration(IPreferenceStore preferenceStore, SourceViewerConfiguration sourceViewerConfiguration)
  {
    // When hover is disabled, the caller's configuration is returned untouched.
    if (PreferenceUI.isAllowHover())
    {
      if (_hoverConfiguration == null)
      {
        CUIPlugin plugin  = CUIPlugin.getDefault();
        // Uses the CDT plug-in's color manager, combined preference store and partitioning,
        // together with this provider's C editor.
        _hoverConfiguration = new PDTRemoteCSourceViewerConfiguration(
          plugin.getTextTools().getColorManager(), 
          plugin.getCombinedPreferenceStore(),
          getCEditor(),
          plugin.getTextTools().getDocumentPartitioning());
      }
      
      return _hoverConfiguration;
    }
    else
    {
      return sourceViewerConfiguration;
    }
  }

  
  /**
   * Disposes the provider, ignoring an IllegalArgumentException from the superclass.
   */
 
  public void dispose()
  {
	  try 
	  {
        super.dispose();
	  } catch (IllegalArgumentException e) {}
   }
  
  
  /**
   * Get the shared image used as the editor title image.
   * @return the debug editor image.
   */
  public Image getTitleImage()
  {
    return fEditorImage;
  }
  
  
  /**
   *  private routine to create the debug view image from the plug-in icons.
   */
  private static Image getEditorImage()
  {
    // The leading slash makes the resource name resolve from the class loader root rather than
    // this class's package.
    String iconPath =  "/icons/debug_view.gif";  //$NON-NLS-1$	   
    URL url = RemoteCEditorDebugInfoProvider.class.getResource(iconPath);
    return ImageDescriptor.createFromURL(url).createImage();
  }
  
  /**
   * Returns the input unchanged when it has no persistable, otherwise
   * the alternate input of the superclass.
   */
  
  public IEditorInput getAlternateInput(IEditorInput editorInput)
  {
    if (editorInput.getPersistable() == null)
    {
      return editorInput;
    }
    else
      return super.getAlternateInput(editorInput);
  }
  /**
   * The lock makes only one thread perform the extension lookup at a time, so concurrent first
   * calls see a single result.
   */
  private static IRDzEditorCCProvider getCCInfoProvider()
  {
    synchronized (fIdzInfoProviderLock)
    {
      if (fIDzInfoProvider == null)
      {
        IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.debug.pdt.editors.rdz.ccProvider");
        if (ep != null)
        {
          IConfigurationElement[] elements = ep.getConfigurationElements();
          // Each element's class attribute is instantiated in turn, and a later success replaces
          // an earlier one, so the last element that loads wins.
          for (IConfigurationElement element : elements)
          {
            try
            {
              // Set the delegate to be an instance of the target class
              fIDzInfoProvider = (IRDzEditorCCProvider) element.createExecutableExtension("class");
            }
            catch (CoreException ce)
            {
              // A failing or wrongly typed contribution is only logged, and the loop moves on to
              // the next element.
              RdzEditorUtilities.log(ce);
            }
            catch (ClassCastException e)
            {
              RdzEditorUtilities.log(e);
            }
          }
        }
      }
      // Null when the extension point is absent or no element yielded a provider.
      return fIDzInfoProvider;
    }   
  }
  
  
}
