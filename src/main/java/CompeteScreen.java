/*
 * A form that asks for a player's name and sends it, with the current game score, to the score
 * server over HTTP. OK with an empty name only shows an alert. Otherwise it removes OK and starts
 * a thread whose run() clears the form, removes Cancel, makes one GET request and appends the
 * outcome as text. Back is added only once that request has ended, so Cancel leaves before sending
 * and Back leaves after. Both return to the main menu in its "menu" state at item 0.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class CompeteScreen extends Form implements Runnable, CommandListener {

    private TextField nameField;
    private Command okCommand, cancelCommand, backCommand;
    private Alert alert, errorAlert;
    private KeymonOnScooter_240_320 owner;

    CompeteScreen(KeymonOnScooter_240_320 owner)
    {
        super("Submit Score");
        this.owner = owner;
        alert = new Alert("Submit Score");
        alert.setString("Please enter your name.");
        alert.setType(AlertType.ERROR);
        // After its 1000 ms timeout the alert hands the display back to the screen passed with it
        // in setCurrent, here this form.
        alert.setTimeout(1000);
        errorAlert = new Alert("Connection Error");
        errorAlert.setString("Couldn't send the score to the server.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
        // The name is limited to 8 characters.
        nameField = new TextField("Enter your name", "", 8, TextField.ANY);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        // Created here but added only at the end of run(), so it appears once the request is over.
        backCommand = new Command("Back", Command.BACK, 2);
        append(nameField);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
        if(c==okCommand)
        {
            if(nameField.getString().equals(""))
            {
                // Nothing is sent; after the alert the same form returns with the name field still
                // empty.
                owner.display.setCurrent(alert, this);
            }
            else
            {
                // Taking OK away before the thread starts stops a second press from sending the
                // score twice.
                removeCommand(okCommand);
                new Thread(this).start();
            }
        }
        else if(c==cancelCommand||c==backCommand)
        {
            owner.menu.state = "menu";
            owner.menu.selectedIndex = 0;
            owner.display.setCurrent(owner.menu);
        }
    }

    public final void run()
    {
        HttpConnection connection = null;
        // deleteAll removes the name field from the form, but nameField keeps its text for
        // building the URL below.
        deleteAll();
        removeCommand(cancelCommand);
        try
        {
            // The name is percent-encoded by encode; the score is appended as a decimal int.
            connection = (HttpConnection)Connector.open("http://scores.example/hof/submitscore.asp?game=KeyMonOnScooter&series=320&name="
                    + encode(nameField.getString()) + "&score=" + owner.gameCanvas.score);
            // Any status other than 200 is turned into an exception, so it reaches the same catch
            // as a failed connection.
            if(connection.getResponseCode() != HttpConnection.HTTP_OK)
            {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            append("Your score was submitted.");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The error alert shows for 1 s and then returns to this form, which now carries the
            // hint about Back.
            owner.display.setCurrent(errorAlert, this);
            append("Press \"Back\" to go back to the Main Menu.");
        }
        finally
        {
            if(connection!=null)
            {
                try
                {
                    connection.close();
                }
                catch(Exception ex)
                {}
            }
        }
        // Runs after both success and failure, so the tests can wait for Back as the sign that the
        // request is over.
        addCommand(backCommand);
    }

    // the name as it goes in a URL: letters and digits as they are, every other byte as %XX
    private static String encode(String text) throws Exception
    {
        StringBuffer out = new StringBuffer();
        byte[] bytes = text.getBytes("UTF-8");
        for(int i=0;i<bytes.length;i++)
        {
            // The & 0xff turns the signed byte into 0 to 255, so bytes above 127 index the hex
            // table with two valid digits instead of going negative.
            int b = bytes[i] & 0xff;
            if((b>='a'&&b<='z')||(b>='A'&&b<='Z')||(b>='0'&&b<='9'))
            {
                out.append((char)b);
            }
            else
            {
                // The high nibble comes first: a space, 0x20, gives "%20", and "é", UTF-8 bytes C3
                // A9, gives "%C3%A9".
                out.append('%').append("0123456789ABCDEF".charAt(b>>4)).append("0123456789ABCDEF".charAt(b&15));
            }
        }
        return out.toString();
    }
}
