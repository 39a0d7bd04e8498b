/*
 * Takes the query text and passes it to the MIDlet on OK, which starts the search; Quit ends the
 * application.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public class SearchCanvas
    extends TextBox
    implements CommandListener
{

    private DictMIDlet midlet;
    private Command okCommand;
    private Command quitCommand;

    public SearchCanvas(DictMIDlet midlet)
    {
        // Allows at most 50 characters, and constraint 0 is TextField.ANY, so any text is
        // accepted.
        super("Enter a word:", "", 50, 0);
        this.midlet = midlet;
        okCommand = new Command("OK", Command.OK, 1);
        quitCommand = new Command("Quit", Command.EXIT, 2);
        addCommand(okCommand);
        addCommand(quitCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        if(c == okCommand)
            midlet.showList(getString());
        else
        if(c == quitCommand)
            midlet.notifyDestroyed();
    }
}
