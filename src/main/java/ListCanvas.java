/*
 * Fills a list with at most 15 headwords read from the resource picked by the query's first
 * letter, and keeps each entry's description in a parallel array. Each byte is decoded twice, once
 * for display and once with marker bytes turned into plain letters. The uppercased plain headword
 * is then compared with the uppercased query, and a selection hands its text and description to
 * the MIDlet.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ListCanvas extends List implements CommandListener {

  DictMIDlet midlet;
  Command backCommand;
  Command okCommand;
  /**
   * Indexed in step with the list items, so the selected index finds its description.
   */
  String[] words = new String[15];

  public ListCanvas(DictMIDlet midlet) {
    super("Logiga Dictionary", List.IMPLICIT);
    this.midlet = midlet;
    okCommand = new Command("OK", Command.OK, 1);
    backCommand = new Command("Back", Command.EXIT, 1);
    addCommand(backCommand);
    setCommandListener(this);
  }

  public void find(String word) {
    for (int i = size() - 1; i >= 0; i--)
      delete(i);
    DataInputStream din = null;
    try {
      word = toUpper(word);
      // Turns the first uppercased character into a resource number: "cat" becomes "CAT", 'C' is
      // 67, and 67 - 65 + 1 = 3 gives /3.bin; an empty query throws here, and the list stays
      // empty.
      int section = word.toCharArray() [0];
      section = section - 65 + 1;
      if (section < 1 || section > 30) {
    	  return;
      }

      // one resource per initial letter; entries are "word*description\n", a 0 byte ends the data
      InputStream in = midlet.getClass().getResourceAsStream("/"+ String.valueOf(section) + ".bin");

      din = new DataInputStream(in);
      StringBuffer strb = new StringBuffer();
      // Holds only the comparison text, where each marker byte becomes a plain letter instead of
      // its accented form.
      StringBuffer strb2 = new StringBuffer();

      int c;
      int count = 0;
      while ( (c = din.readUnsignedByte()) != 0) {

        if (c > 127) {
          // high bytes are shifted into the Cyrillic range
          strb.append( (char) (c + 848));
          strb2.append( (char) (c + 848));
        }
        else if (c == 124) //pipe |
          strb.append('|');

        else if (c == 35) { //#
          strb.append('\u00e4');
          strb2.append('a');
        }
        else if (c == 64) { //@
          strb.append('\u00df');
          strb2.append('b');
        }
        else if (c == 36) { //$
          strb.append('\u00fc');
          strb2.append('u');
        }
        else if (c == 37) { //%
          strb.append('\u00f6');
          strb2.append('o');
        }
        else if (c == 38) { //&
          strb.append('\u00e9');
          strb2.append('e');
        }
        else {
          strb.append( (char) c);
          strb2.append( (char) c);
        }

        if (c == 10) {
          // newline ends an entry
          String wrd = strb.toString();
          String wrd2 = strb2.toString();
          String w = wrd.substring(0, wrd.indexOf("*"));
          String w2 = wrd2.substring(0, wrd2.indexOf("*"));
          
          // Keeps entries whose plain headword sorts at or after the query, and stops at 15 to
          // match the array size.
          if (toUpper(w2).compareTo(word) >= 0) {
            append(w, null);
            words[count] = wrd.substring(wrd.indexOf("*") + 1);
            count++;
            if (count >= 15)
              return;
          }
          strb.delete(0, strb.length());
          strb2.delete(0, strb2.length());
        }
      }
    }
    catch (Exception e) {

    }
    finally {
      // closes the resource however the search ends
      try {
        // After the early return or an empty query din is still null, and the exception from that
        // is caught here.
        din.close();
      }
      catch (Exception e) {
      }
    }
  }

  private String toUpper(String s) {
	  StringBuffer sb = new StringBuffer();
	  char[] chars = s.toCharArray();
	  for (int i = 0; i < s.length(); i++) {
		  // Subtracts 32 from any char at or above 96, so a-z become A-Z.
		  if (chars[i]>=96) {
			  sb.append((char)(chars[i]-32));
		  } else {
			  sb.append(chars[i]);
		  }
	  }
	  return sb.toString();
  }
  public void commandAction(Command c, Displayable d) {
    if (c == backCommand)
      midlet.showInput();
    else if (c == okCommand || c == List.SELECT_COMMAND)
      midlet.showText(getString(getSelectedIndex()),
                      words[getSelectedIndex()]);
  }
}
