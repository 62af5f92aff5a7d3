/*
 * Shows the online top-ten list. The constructor builds a form with a placeholder line and Cancel,
 * then starts a worker thread that makes the HTTP request. run reads the whole body into response,
 * by the reported length or else until end of stream. populateScores then splits it on "~~" into
 * name/score pairs and rebuilds the form, while any failure replaces the content with a prompt and
 * shows an alert. commandAction returns to the menu and nulls errorAlert, which run checks so that
 * a failure after the player has left does not bring this screen back.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class GlobalScoreScreen extends Form implements Runnable, CommandListener {

    private Thread worker;
    private HttpConnection connection;
    private String response;
    /**
     * Eleven rows of {name, score}, filled by populateScores; only the first ten are listed.
     */
    private String[][] scores;
    private Alert errorAlert;
    private Command cancelCommand;
    private Command backCommand;
    private KeymonOnScooter_240_320 owner;

    GlobalScoreScreen(KeymonOnScooter_240_320 owner)
    {
        super("Global Scorecard");       
        this.owner = owner;
        // Item 0 of the form, removed by populateScores once data arrives.
        append("Retrieving top 10 scores ... ");
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        backCommand = new Command("Back", Command.BACK, 2);
        addCommand(cancelCommand);
        setCommandListener(this);
        errorAlert = new Alert("Connection Error");
        errorAlert.setString("Couldn't retrieve data from the server.");
        errorAlert.setType(AlertType.ERROR);
        // The alert stays up for 1000 ms before the display returns to this form.
        errorAlert.setTimeout(1000);
        // Started as the last constructor step, so every field is assigned before run reads it.
        worker = new Thread(this);
        worker.start();
    }

    public final void commandAction(Command c, Displayable d)
    {
        if(c==cancelCommand||c==backCommand)
        {
            // Nulling errorAlert also tells run's catch block that the player has left this
            // screen.
            cancelCommand = null;
            errorAlert = null;
            backCommand = null;
            owner.menu.state = "menu";
            owner.menu.selectedIndex = 0;
            owner.display.setCurrent(owner.menu);
        }    
    }

    public final void run()
    {
        InputStream is = null;
        try
        {   
            scores = new String[11][2];
            response = "";
            connection = (HttpConnection)Connector.open("http://scores.example/hof/showscore.asp?game=KeyMonOnScooter&series=320&top=10");                                           
            System.out.println("Connection established "+connection);
            is = connection.openInputStream();
            System.out.println("line executed ");
            connection.getType();   
            // getLength returns -1 when the server sends no length, which sends reading into the
            // end-of-stream loop below.
            int len = (int) connection.getLength();
            // A non-200 status is turned into an exception so it follows the same error path as a
            // network failure.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            if (len > 0) {
                byte[] data = new byte[len];
                new DataInputStream(is).readFully(data);
                for (int i = 0; i < data.length; i++) {
                        // Each byte becomes one char; no charset decoding is done.
                        response += (char) data[i];
                }
            }else {
                // length unknown: read until end of stream
                int ch;
                while ((ch = is.read()) != -1) {
                    response += (char) ch;
                }
            }
            populateScores();             
            // Cancel is only swapped for Back after the list has been shown.
            removeCommand(cancelCommand);
            addCommand(backCommand);
        }
        catch(Exception e)
        {
            if(errorAlert==null) return; // cancelled: the player has left this screen
            owner.menu.state = "menu";
            // The alert is shown first, then the display falls back to this form, which now holds
            // only the Back prompt.
            owner.display.setCurrent(errorAlert,this);
            while(this.size()>0) 
            {
                this.delete(this.size()-1);
            }
            e.printStackTrace();
            removeCommand(cancelCommand);
            addCommand(backCommand);
            append("Press \"Back\" to go back to the Main Menu.");
            
        }
        finally
        {
            // The stream is closed before the connection; exceptions from closing are discarded.
            if(connection!=null)
            {
              try
              {
                if(is!=null) is.close();
                connection.close();
              }
              catch(Exception ex)
              {}
            }
        }
    }
    
    // response is name~~score~~name~~score...
    private void populateScores()
    {
        // n is the score row and m the column (0 name, 1 score). Example: "Ann~~50~~Bo~~40" gives
        // {"Ann","50"} and {"Bo","40"}.
        int n=0, m=0;
        try
        {
            // Removes the placeholder line added by the constructor.
            this.delete(0);
            scores[n][m] = "";        
            for(int i=0;i<response.length();i++)
            {
                if(response.charAt(i)=='~'&&response.charAt(i+1)=='~')
                {
                    // After a score the next field is the name of a new row; after a name it is
                    // that row's score.
                    if(m==1)
                    {            
                        n++;
                        m=0;
                    }
                    else
                    {
                        m++;
                    }
                    scores[n][m] = "";
                    // Skips the second '~' of the pair.
                    i++;
                }
                else
                {
                   scores[n][m] += response.charAt(i);
                }
            }
            try
            {
                while(this.size()>0) 
                {
                    this.delete(this.size()-1);
                }
            }
            catch(Exception d){}
            append("Top 10 scores\n");
            for(int i=0;i<10;i++)
            {
                if((scores[i][0].length()!=0)&&(!scores[i][0].equals("null")))    
                {
                    // Numbering follows the row index, so skipped rows leave gaps in the numbers.
                    append(""+(i+1) +". "+scores[i][0] + " - " + scores[i][1] + "\n");
                }
            }    
           
         }
        catch(Exception d)
        {
            System.out.println("cud not format");
        }
    }
       
    

}
