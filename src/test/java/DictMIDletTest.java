/*
 * Tests drive the dictionary MIDlet inside MicroEmulator's headless host. They type into the input
 * screen, fire commands through DisplayAccess, and poll until the expected screen class becomes
 * current. search, select and press move between the input, list and text screens, and waitFor
 * checks each step. Tests share one running MIDlet, which the setup method reuses or restarts.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs DictMIDlet in MicroEmulator's headless host and drives it through its own screens.
 */
public class DictMIDletTest {

  @Before
  public void startAtInput() throws Exception {
    // A new MIDlet is launched only when no DictMIDlet is current, as after the quit test.
    // Otherwise the running one is sent back to its input screen, so each test starts there.
    if (!(MIDletBridge.getCurrentMIDlet() instanceof DictMIDlet)) {
      Headless.main(new String[] {"--usesystemclassloader", "DictMIDlet"});
    } else {
      ((DictMIDlet) MIDletBridge.getCurrentMIDlet()).showInput();
    }
    waitFor(SearchCanvas.class);
  }

  @Test
  public void startAndSearch() throws Exception {
    SearchCanvas input = (SearchCanvas) waitFor(SearchCanvas.class);
    assertEquals("Enter a word:", input.getTitle());
    Command[] commands = commands();
    assertEquals("OK", commands[0].getLabel());
    assertEquals("Quit", commands[1].getLabel());
    // B#r compares as BAR, before BAU
    assertArrayEquals(new String[] {"Baum", "Boot", "Brot", "Buch"}, items(search("bau")));
  }

  @Test
  public void translation() throws Exception {
    // Index 1 of the results for "gr" is grün, whose translation is the first item of the text
    // screen.
    TextCanvas text = select(search("gr"), 1);
    assertEquals("gr\u00fcn", text.getTitle());
    assertEquals("зеленый\n", ((StringItem) text.get(0)).getText());
  }

  @Test
  public void back() throws Exception {
    ListCanvas list = search("bo");
    select(list, 2);
    press("Back");
    assertSame(list, waitFor(ListCanvas.class));
    assertArrayEquals(new String[] {"Boot", "Brot", "Buch"}, items(list));
    press("Back");
    waitFor(SearchCanvas.class);
  }

  @Test
  public void quit() throws Exception {
    press("Quit");
    // The MIDlet is polled for up to 5 seconds in 20 ms steps until it is no longer current.
    long end = System.currentTimeMillis() + 5000;
    while (MIDletBridge.getCurrentMIDlet() instanceof DictMIDlet && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof DictMIDlet);
  }

  @Test
  public void searchLimits() throws Exception {
    // Empty and digit-led queries both give empty lists, and Back returns to input before the next
    // search.
    assertEquals(0, search("").size());
    press("Back");
    assertEquals(0, search("7up").size());
    press("Back");
    ListCanvas list = search("a");
    // The list for "a" holds 15 entries and the last, index 14, is Auge. Selecting it checks that
    // the final row still opens its translation.
    assertEquals(15, list.size());
    assertEquals("Auge", list.getString(14));
    assertEquals("глаз\n", ((StringItem) select(list, 14).get(0)).getText());
  }

  private static ListCanvas search(String word) throws Exception {
    ((SearchCanvas) waitFor(SearchCanvas.class)).setString(word);
    press("OK");
    return (ListCanvas) waitFor(ListCanvas.class);
  }

  private static TextCanvas select(ListCanvas list, int index) throws Exception {
    list.setSelectedIndex(index, true);
    // Setting the selection fires nothing by itself, so List.SELECT_COMMAND is sent with the list
    // as its source.
    display().commandAction(List.SELECT_COMMAND, list);
    return (TextCanvas) waitFor(TextCanvas.class);
  }

  private static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  private static Displayable waitFor(Class screen) throws Exception {
    long end = System.currentTimeMillis() + 5000;
    // The assert that follows needs the exact class, not a subclass, and reports the actual screen
    // if the wait times out.
    while (!screen.isInstance(display().getCurrent()) && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals(screen, display().getCurrent().getClass());
    return display().getCurrent();
  }

  private static Command[] commands() {
    // The commands keep the Vector's order, which startAndSearch relies on to find OK before Quit.
    Vector ui = display().getCurrentUI().getCommandsUI();
    Command[] commands = new Command[ui.size()];
    for (int i = 0; i < commands.length; i++)
      commands[i] = ((CommandUI) ui.elementAt(i)).getCommand();
    return commands;
  }

  private static void press(String label) {
    Command[] commands = commands();
    // Every command with a matching label is fired, and a label that isn't found does nothing.
    for (int i = 0; i < commands.length; i++)
      if (commands[i].getLabel().equals(label))
        display().commandAction(commands[i], display().getCurrent());
  }

  private static String[] items(List list) {
    String[] items = new String[list.size()];
    for (int i = 0; i < items.length; i++)
      items[i] = list.getString(i);
    return items;
  }
}
