/*
 * Moves a dictionary between its screens: the text box takes a query, a waiting form shows while a
 * background thread fills the result list, and a picked entry opens in the text form.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class DictMIDlet extends MIDlet implements Runnable {

  SearchCanvas sc = new SearchCanvas(this);
  ListCanvas lc = new ListCanvas(this);
  TextCanvas tc = new TextCanvas(this);
  String word;

  public DictMIDlet() {
  }

  protected void startApp() {
    showInput();
  }


  protected void pauseApp() {
  }


  protected void destroyApp(boolean unconditional) {
  }

  public void showList() {
    Display.getDisplay(this).setCurrent(lc);
  }

  public void showList(String word) {
    // Stored for run, which reads it on the search thread, so it must be set before showSearching
    // starts that thread.
    this.word = word;
    showSearching();
  }

  public void showText(String word, String desc) {
    tc.setTitle(word);
    tc.delete(0);
    tc.append(desc);
    Display.getDisplay(this).setCurrent(tc);
  }

  public void run() {
    lc.find(word);
    Display.getDisplay(this).setCurrent(lc);
  }

  public void showInput() {
    Display.getDisplay(this).setCurrent(sc);
  }


  public void showSearching() {
    Form frm = new Form("Logiga Dictionary");
    frm.append("Searching...\nPlease wait.");
    Display.getDisplay(this).setCurrent(frm);
    new Thread(this).start();

  }
}
