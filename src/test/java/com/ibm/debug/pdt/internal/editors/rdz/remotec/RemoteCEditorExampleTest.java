/*
 * Runs the example once, before any test, with standard output captured. It feeds the example a
 * two-line C file that declares count and total. Each expected line then becomes its own
 * parameterized test, which passes when the captured output contains that line followed by a
 * newline.
 */
package com.ibm.debug.pdt.internal.editors.rdz.remotec;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.*;

@RunWith(Parameterized.class)
public class RemoteCEditorExampleTest
{
  /**
   * Static, so the one capture made in runExample is shared by every parameter's test instance.
   */
  private static final ByteArrayOutputStream fOutput = new ByteArrayOutputStream();

  @Parameter
  public String fLine;

  @Parameters(name = "{0}")
  public static String[] lines()
  {
    return """
      1 applicable: engine-supplied 1, other 0, with provider 1, non-file 0, non-String 0
      2 hover on PDTRemoteCSourceViewerConfiguration, built once true, off caller's
      3 hover at 4: count = 3
      3 hover at 19: total = 7
      3 not suspended: null
      4 double-click selects count, monitors [[count]], without a view file still 1
      5 title image Rectangle {0, 0, 1, 1}
      6 alternate input null, without persistable itself
      7 project opened true, natures [org.eclipse.cdt.core.cnature]
      8 ruler menu [], after a click [Resume, Terminate], terminates 1
      9 context menu [Resume, Terminate, Open Original File], resumes 1, opens the original true in org.eclipse.ui.DefaultTextEditor, not EFS-backed [Resume, Terminate]
      10 outline RemoteCContentOutlinePageWrapper, new each time true
      11 closes on another target's terminate false, on its own true
      12 save as false, read-only true, inactive-code keys [[, ]]
      13 disposed: closes on terminate false""".split("\n");
  }

  @BeforeClass
  public static void runExample() throws Exception
  {
    PrintStream out = System.out;
    System.setOut(new PrintStream(fOutput));
    Path c = Files.writeString(Files.createTempFile("hello", ".c"), "int count = 3;\nint total = count + 4;\n");
    // The pair values match the file's initializers, so the hover lines read count = 3 and total =
    // 7.
    RemoteCEditorExample.main(new String[] {c.toString(), "count=3", "total=7"});
    System.setOut(out);
  }

  @Test
  public void job()
  {
    // Adding the newline stops a line from matching as a prefix of a longer one, such as "3 hover
    // at 4" inside "3 hover at 42".
    assertTrue(fOutput.toString(), fOutput.toString().contains(fLine + "\n"));
  }
}
