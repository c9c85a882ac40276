/*
 * Sets up a minimal platform: an SWT display, the text-editor and debug plug-ins, and an extension
 * registry holding this plug-in's plugin.xml. It adds a mocked debug engine, then drives
 * RemoteCEditorDebugInfoProvider and a spied RemoteCEditorWrapper, printing lines numbered by job.
 * The arguments are a C file and name=value pairs, and each pair becomes a variable in the
 * suspended top frame. All jobs share one target, one file mock and one editor, so their order
 * matters. Later jobs restore session properties that earlier ones change, and the editor is
 * disposed only at the very end.
 */
package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import static org.mockito.Mockito.*;

import com.ibm.debug.pdt.internal.core.EFSEditorFile;
import com.ibm.debug.pdt.internal.core.model.*;
import com.ibm.debug.pdt.internal.editors.rdz.IRDzEditorCCProvider;
import com.ibm.debug.pdt.internal.ui.preferences.PreferenceUI;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import org.eclipse.cdt.internal.ui.editor.CSourceViewerDecorationSupport;
import org.eclipse.core.internal.resources.ProjectDescription;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.*;
import org.eclipse.jface.text.*;
import org.eclipse.jface.text.source.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.internal.texteditor.TextEditorPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Does the host's part for the debug editor and runs each of its jobs on a C file.
 */
public class RemoteCEditorExample
{
  /**
   * The debug plug-in built in main returns this mock, so every watch expression that is added
   * lands here and can be counted.
   */
  static final IExpressionManager EXPRESSIONS = mock(IExpressionManager.class);
  /**
   * The registry only accepts contributions that present the token it was created with, so the
   * same object is used in both places.
   */
  static final Object MASTER_TOKEN = new Object();
  static final IExtensionRegistry REGISTRY = RegistryFactory.createRegistry(null, MASTER_TOKEN, null);

  /**
   * Answers 1 for any input. Once it is contributed through the ccProvider point, the provider
   * accepts the input it refused before (job 1).
   */
  public static class CCProvider implements IRDzEditorCCProvider
  {
    public int isApplicableEditorInput(IEditorInput input)
    {
      return 1;
    }
  }

  static void contribute(InputStream xml, String id)
  {
    // The false argument keeps the contribution from being persisted; the id serves as both the
    // contributor and the contribution name.
    REGISTRY.addContribution(xml, ContributorFactorySimple.createContributor(id), false, id, null, MASTER_TOKEN);
  }

  /**
   * Mocks a workspace file whose project carries a real description, and whose two session
   * properties return the given values; passing null behaves as if the property was never set.
   */
  static IFile file(String text, Object engineSupplied, ViewFile viewFile) throws CoreException
  {
    IFile file = mock(IFile.class);
    IProject project = mock(IProject.class);
    // A real description, so natures set on it can be read back in job 7.
    ProjectDescription description = new ProjectDescription();
    // thenAnswer builds a new stream on each call, so the document can read the text more than
    // once.
    when(file.getContents()).thenAnswer(i -> new ByteArrayInputStream(text.getBytes()));
    when(file.getProject()).thenReturn(project);
    when(file.getSessionProperty(ViewFile.VIEWFILE_ENGINESUPPLIED_KEY)).thenReturn(engineSupplied);
    when(file.getSessionProperty(ViewFile.VIEWFILE_KEY)).thenReturn(viewFile);
    when(project.getDescription()).thenReturn(description);
    return file;
  }

  /**
   * Shows the menu and selects the given items: its labels.
   */
  static List<String> show(Menu menu, int... selected)
  {
    // Show must be fired first so that menu listeners fill the items. Selections then go by index
    // into that filled list, and the labels are read after them.
    menu.notifyListeners(SWT.Show, new Event());
    for (int i : selected)
      menu.getItems()[i].notifyListeners(SWT.Selection, new Event());
    return Arrays.stream(menu.getItems()).map(MenuItem::getText).toList();
  }

  static List<List<Object>> calls(Object mock, String method)
  {
    // Each element is the argument list of one recorded call to the named method, in call order;
    // all overloads of that name are included.
    return mockingDetails(mock).getInvocations().stream().filter(i -> i.getMethod().getName().equals(method))
      .map(i -> Arrays.asList(i.getArguments())).toList();
  }

  static boolean terminateCloses(RemoteCEditorWrapper editor, IDebugTarget target) throws InterruptedException
  {
    // Without clearing, a close recorded by an earlier call would count as this one's.
    clearInvocations(editor);
    DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] {new DebugEvent(new DebuggeeProcess(target), DebugEvent.TERMINATE)});
    // Polls up to 20 times, 50 ms apart, about one second, so a close that arrives after the event
    // is fired still counts.
    for (int i = 0; i < 20 && calls(editor, "close").isEmpty(); i++)
      Thread.sleep(50);
    return !calls(editor, "close").isEmpty();
  }

  public static void main(String[] args) throws Exception
  {
    // At least one name=value pair is needed, and the first argument must be an existing regular
    // file.
    if (args.length < 2 || !Files.isRegularFile(Paths.get(args[0])))
    {
      System.err.println("usage: RemoteCEditorExample FILE.c name=value ...");
      System.exit(2);
    }
    String text = Files.readString(Paths.get(args[0]));
    PrintStream out = System.out;
    // The platform: display, plug-ins, and the registry with this plug-in's plugin.xml.
    Display.getDefault();
    new TextEditorPlugin();
    // The DebugPlugin constructor makes this instance the default, so DebugPlugin.getDefault()
    // elsewhere returns it and, through it, the mocked expression manager.
    new DebugPlugin()
    {
      public IExpressionManager getExpressionManager()
      {
        return EXPRESSIONS;
      }
    };
    // Platform code that asks for the default registry gets the one built here.
    RegistryFactory.setDefaultRegistryProvider(() -> REGISTRY);
    contribute(RemoteCEditorDebugInfoProvider.class.getResourceAsStream("/plugin.xml"), "com.ibm.debug.pdt.editors.rdz");
    // The debug engine: a target suspended in a frame with the variables; the C file's view file.
    IDebugTarget target = mock(IDebugTarget.class);
    // Deep stubs let the chain thread.getTopStackFrame().getVariables() be stubbed in one call.
    IThread thread = mock(IThread.class, RETURNS_DEEP_STUBS);
    // One variable per argument after the file; for {file, count=3, total=7} the frame holds count
    // and total, valued 3 and 7.
    IVariable[] frame = new IVariable[args.length - 1];
    for (int i = 0; i < frame.length; i++)
    {
      frame[i] = mock(IVariable.class, RETURNS_DEEP_STUBS);
      // The name is the text before the first '='. A pair with no '=' fails with
      // ArrayIndexOutOfBoundsException when its value is read.
      when(frame[i].getName()).thenReturn(args[i + 1].split("=")[0]);
      when(frame[i].getValue().getValueString()).thenReturn(args[i + 1].split("=")[1]);
    }
    when(target.getThreads()).thenReturn(new IThread[] {thread});
    when(thread.isSuspended()).thenReturn(true);
    when(thread.getTopStackFrame().getVariables()).thenReturn(frame);
    IFile original = mock(IFile.class);
    // The editor file is an EFSEditorFile. Job 9 later swaps in a bare IFile to show the Open
    // Original File item disappearing.
    ViewFile viewFile = new ViewFile(target, new EFSEditorFile(original));
    // The engine-supplied marker is the String "true". Job 1 also tries null (the other input) and
    // Boolean true; the expected answer for both is 0.
    IFile file = file(text, "true", viewFile);
    IEditorInput input = new FileEditorInput(file), other = new FileEditorInput(file(text, null, null));
    RemoteCEditorDebugInfoProvider provider = new RemoteCEditorDebugInfoProvider();
    out.print("1 applicable: engine-supplied " + provider.isApplicableEditorInput(input) + ", other " + provider.isApplicableEditorInput(other));
    // The host's provider is contributed only after the first two checks, so the same other input
    // is seen going from 0 to 1.
    contribute(new ByteArrayInputStream(("<plugin><extension point=\"com.ibm.debug.pdt.editors.rdz.ccProvider\"><p class=\""
      + CCProvider.class.getName() + "\"/></extension></plugin>").getBytes()), "host");
    out.println(", with provider " + provider.isApplicableEditorInput(other) + ", non-file " + provider.isApplicableEditorInput(mock(IEditorInput.class))
      + ", non-String " + provider.isApplicableEditorInput(new FileEditorInput(file(text, true, null))));

    Shell shell = new Shell();
    // Deep stubs make the page reached through editor.getSite() a mock, whose openEditor calls job
    // 9 reads back.
    IEditorSite site = mock(IEditorSite.class, RETURNS_DEEP_STUBS);
    when(site.getShell()).thenReturn(shell);
    // A spy runs the real editor code while recording calls such as close.
    RemoteCEditorWrapper editor = spy(RemoteCEditorWrapper.class);
    // init must come first: the stub sets the site and connects the document provider that
    // createPartControl then reads.
    editor.init(site, input);
    editor.createPartControl(shell);
    provider.setCEditor(editor);
    PreferenceUI.getPreferenceStore().setValue(PreferenceUI.ALLOW_HOVER, false);
    // With hovering off, the provider is expected to hand back the caller's configuration. The
    // mock is named "caller's", so job 2 prints that name.
    Object off = provider.getSourceViewerConfiguration(null, mock(SourceViewerConfiguration.class, "caller's"));
    PreferenceUI.getPreferenceStore().setValue(PreferenceUI.ALLOW_HOVER, true);
    // With hovering back on, the provider builds its own configuration, and a second request must
    // return the same object.
    SourceViewerConfiguration config = provider.getSourceViewerConfiguration(null, null);
    out.println("2 hover on " + config.getClass().getSimpleName() + ", built once " + (config == provider.getSourceViewerConfiguration(null, null)) + ", off " + off);
    // For a text editor this adapter is its source viewer, which the hover and double-click jobs
    // drive.
    ITextViewer viewer = (ITextViewer)editor.getAdapter(ITextOperationTarget.class);
    ITextHover hover = config.getTextHover(null, null, 0);
    for (IVariable variable : frame)
    {
      // Each hover is at the name's first occurrence; in the test's file, count sits at 4 and
      // total at 19.
      int offset = text.indexOf(variable.getName());
      out.println("3 hover at " + offset + ": " + hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, offset)));
    }
    int first = text.indexOf(frame[0].getName());
    // With the only thread running, no suspended thread is found and the hover gives null.
    when(thread.isSuspended()).thenReturn(false);
    out.println("3 not suspended: " + hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, first)));
    // Math.max keeps the caret at 0 if the first name is absent (indexOf gives -1).
    viewer.setSelectedRange(Math.max(0, first), 0);
    ITextDoubleClickStrategy strategy = config.getDoubleClickStrategy(null, null);
    strategy.doubleClicked(viewer);
    out.print("4 double-click selects " + viewer.getTextWidget().getSelectionText() + ", monitors " + calls(EXPRESSIONS, "newWatchExpression"));
    // With the view file removed, a second double-click must add no watch expression, so the count
    // stays at 1.
    when(file.getSessionProperty(ViewFile.VIEWFILE_KEY)).thenReturn(null);
    strategy.doubleClicked(viewer);
    out.println(", without a view file still " + calls(EXPRESSIONS, "newWatchExpression").size());
    when(file.getSessionProperty(ViewFile.VIEWFILE_KEY)).thenReturn(viewFile);
    out.println("5 title image " + provider.getTitleImage().getBounds());
    out.println("6 alternate input " + provider.getAlternateInput(input) + ", without persistable " + provider.getAlternateInput(mock(IEditorInput.class, "itself")));
    provider.dispose();

    // Reads back what earlier jobs did to the file's project: whether open was called, and which
    // natures its real description now holds.
    out.println("7 project opened " + !calls(file.getProject(), "open").isEmpty() + ", natures " + Arrays.toString(file.getProject().getDescription().getNatureIds()));
    Control ruler = ((IVerticalRulerInfo)editor.getAdapter(IVerticalRulerInfo.class)).getControl();
    out.print("8 ruler menu " + show(ruler.getMenu()));
    // A mouse-down records a ruler line, so the ruler menu then gains its actions; index 1 selects
    // Terminate.
    ruler.notifyListeners(SWT.MouseDown, new Event());
    out.println(", after a click " + show(ruler.getMenu(), 1) + ", terminates " + calls(target, "terminate").size());
    Menu menu = viewer.getTextWidget().getMenu();
    // Items 0 and 2 are Resume and Open Original File, and the openEditor call from the latter is
    // read next.
    out.print("9 context menu " + show(menu, 0, 2) + ", resumes " + calls(target, "resume").size());
    List<Object> opened = calls(editor.getSite().getPage(), "openEditor").get(0);
    out.print(", opens the original " + (((FileEditorInput)opened.get(0)).getFile() == original) + " in " + opened.get(1));
    // A view file holding a bare IFile instead of an EFSEditorFile is expected to drop the Open
    // Original File item.
    when(file.getSessionProperty(ViewFile.VIEWFILE_KEY)).thenReturn(new ViewFile(target, original));
    out.println(", not EFS-backed " + show(menu));
    Object outline = editor.getAdapter(IContentOutlinePage.class);
    out.println("10 outline " + outline.getClass().getSimpleName() + ", new each time " + (outline != editor.getAdapter(IContentOutlinePage.class)));
    // A terminate event for an unrelated target must leave the editor open; one for its own target
    // must close it.
    out.println("11 closes on another target's terminate " + terminateCloses(editor, mock(IDebugTarget.class)) + ", on its own " + terminateCloses(editor, target));
    CSourceViewerDecorationSupport support = mock(CSourceViewerDecorationSupport.class);
    editor.configureSourceViewerDecorationSupport(support);
    out.println("12 save as " + editor.isSaveAsAllowed() + ", read-only " + editor.isEditorInputReadOnly() + ", inactive-code keys " + calls(support, "setInactiveCodePainterPreferenceKeys"));
    // After dispose, even its own target's terminate must no longer close the editor.
    editor.dispose();
    out.println("13 disposed: closes on terminate " + terminateCloses(editor, target));
  }
}
