/*
 * Collects the player's name after a top score. OK with an empty field shows an alert and stays on
 * this form. Otherwise OK puts the current score and name into index 5 of ScoreTable's static
 * arrays and saves them. Both OK and Cancel then show the menu in the "wannacompete" state, and
 * Cancel stores nothing.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameEntryScreen extends Form implements CommandListener {

    private TextField nameField;
    private Command okCommand, cancelCommand;
    private Alert alert;
    private KeymonOnScooter_240_320 owner;

    NameEntryScreen(KeymonOnScooter_240_320 owner)
    {
        super("Top Score");
        this.owner = owner;
        alert = new Alert("Top Score");
        alert.setString("Please enter your name.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000);
        // Input is limited to 8 characters of any kind.
        nameField = new TextField("Enter your name", "", 8, TextField.ANY);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        this.append(nameField);
        this.addCommand(okCommand);
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
       if(c==okCommand)
       {
          if(nameField.getString().equals(""))
          {
              // The alert times out after 1000 ms and returns to this form, so the player can type
              // again.
              owner.display.setCurrent(alert, this);
          }
          else 
          {
              // Index 5 of the shared arrays is overwritten with this entry before the arrays are
              // passed to save.
              ScoreTable.scores[5] = owner.gameCanvas.score;
              ScoreTable.names[5] = nameField.getString();
              ScoreTable.save(ScoreTable.names, ScoreTable.scores);
        	   
              nameField = null;
              okCommand = null;
              owner.menu.state = "wannacompete";
              owner.menu.selectedIndex = 0;
              owner.display.setCurrent(owner.menu);                          
          }
       }
       else if(c == cancelCommand)
       {
           okCommand = null;
           cancelCommand = null;
           nameField = null;
           owner.menu.state = "wannacompete";
           owner.menu.selectedIndex = 0;
           owner.display.setCurrent(owner.menu);
       }
    }
}
