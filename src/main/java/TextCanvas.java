/*
 * Shows one description under its headword; any command returns to the unchanged result list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class TextCanvas
    extends Form
    implements CommandListener
{

    private DictMIDlet midlet;
    private Command backCommand;

    public TextCanvas(DictMIDlet midlet)
    {
        super("");
        this.midlet = midlet;
        // Gives the form an item at index 0 for showText's delete(0) to remove.
        append("heehe");
        backCommand = new Command("Back", Command.EXIT, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        midlet.showList();
    }
}
