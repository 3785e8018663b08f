/*
 * Swing tool that connects to a device driver and turns the current screen's page source into a
 * component file, or compares it with one. Start Server creates the shared BasePage and driver,
 * then enables Capture and Compare; both read the file name, framework, device type and start
 * point from the panel and pass the source to ContentXMLParser, differing only in its last flag.
 * Stop Server or closing the window destroys the driver and exits the JVM. Results and errors are
 * shown in the text area.
 */
package com.infosys.imaf.framework.component;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.ContentXMLParser;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The Class ComponentSwing.
 */
public class ComponentSwing extends JPanel implements ActionListener {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 8088585559504717032L;

    /** The text label. */
    protected JLabel textLabel;

    /**
     * Label for the start point field that feeds ContentXMLParser.
     */
    protected JLabel capturePointLabel;
    
    protected JLabel frameworkLabel;
    
    protected JLabel deviceTypeLabel;
    
    /** The text field. */
    protected JTextField textField;

    /**
     * Its trimmed text is passed to ContentXMLParser as is, so it may be empty.
     */
    protected JTextField capturePointField;
    
    /** The text area. */
    protected JTextArea textArea;

    /** The continue button. */
    protected JButton continueButton;

    /** The start button. */
    protected JButton startButton;
    
    /**
     * Disabled until the driver starts; its clicks run the compare branch.
     */
    protected JButton compareButton;

    /**
     * Only "imaf" and "Java" produce a result message, matched case-insensitively.
     */
    protected JComboBox<String> framework;
    
    protected JComboBox<String> deviceType;

    /**
     * Index 0 "Select" means no choice; capture and compare refuse to run while either combo shows
     * it.
     */
    String[] frameworkStrings = { "Select", "imaf", "Java"};

    String[] deviceTypeString = { "Select", "AndroidPhone", "AndroidTab", "iPad", "iPhone"};
	
	/**
	 * Static so the window-closing handler in createAndShowGUI can destroy the same BasePage the
	 * start button created; null until Start Server is pressed.
	 */
	static BasePage bp;
    /** The new line. */
    private final static String newline = "\n";

    /** The Content. */
    String content = null;


    /** The status. */
    boolean status = false;

    /**
     * Holds the start point read by the latest capture or compare.
     */
    String startPoint = null;
    
    /**
     * Builds the capture panel.
     */
    public ComponentSwing() {

        // Rows 1 to 4 hold label and input pairs, row 5 the three buttons side by side, and row 6
        // the text area across four columns.
        super(new GridBagLayout());
        textLabel = new JLabel("Enter File Name");
        capturePointLabel = new JLabel("Enter Capture start point");
        frameworkLabel = new JLabel("Select Framework");
        deviceTypeLabel = new JLabel("Select Device Type");
        textField = new JTextField(20);
        textField.setText("Login");
        capturePointField = new JTextField(20);
        framework = new JComboBox<String>(frameworkStrings);
        // Defaults pick "imaf" and "AndroidPhone" instead of "Select".
        framework.setSelectedIndex(1);
        deviceType = new JComboBox<String>(deviceTypeString);
        deviceType.setSelectedIndex(1);
        continueButton = new JButton("Capture");
        // Capture and Compare stay disabled until Start Server succeeds, since both call into bp.
        continueButton.setEnabled(false);;
        continueButton.addActionListener(this);
        startButton = new JButton("Start Server");
        startButton.addActionListener(this);
        compareButton = new JButton("Compare");
        compareButton.setEnabled(false);
        compareButton.addActionListener(this);
        textArea = new JTextArea(5, 20);
        textArea.setEditable(false);
        textArea.setText("Please start Appium server from Appium console !!!");
        GridBagConstraints c = new GridBagConstraints();
        // REMAINDER stays in effect for every later add until gridwidth is set to 1 for the button
        // row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=1;
        c.gridy=1;
        add(textLabel,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.75;
        c.weighty = 1.0;
        c.gridx=2;
        c.gridy=1;
        add(textField,c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=1;
        c.gridy=2;
        add(frameworkLabel,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.75;
        c.weighty = 1.0;
        c.gridx=2;
        c.gridy=2;
        add(framework,c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=1;
        c.gridy=3;
        add(deviceTypeLabel,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.75;
        c.weighty = 1.0;
        c.gridx=2;
        c.gridy=3;
        add(deviceType,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=1;
        c.gridy=4;
        add(capturePointLabel,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=2;
        c.gridy=4;
        add(capturePointField,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.5;
        c.weighty = 1.0;
        c.gridx=1;
        c.gridy=5;
        c.gridwidth = 1;
        add(startButton,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=2;
        c.gridy=5;
        c.gridwidth = 1;
        add(continueButton,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.gridx=3;
        c.gridy=5;
        c.gridwidth = 1;
        add(compareButton,c);
        c.fill = GridBagConstraints.HORIZONTAL;
        // Zero weight with gridwidth 4 starting at column 0 lets the text area run beneath all the
        // columns.
        c.weightx = 0.0;
        c.gridwidth = 4;
        c.gridx=0;
        c.gridy=6;
        add(textArea,c);
    }

    /*
     * (non-Javadoc)
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        // A button without an explicit action command reports its text, so this case-insensitive
        // match picks up the "Capture" button, and "start server" picks up "Start Server".
        if (evt.getActionCommand().equalsIgnoreCase("capture")) {
            //Listens to the button click
            String screenName = textField.getText().trim();
            startPoint = capturePointField.getText().trim();
            String sFramework = framework.getSelectedItem().toString();
            String sDeviceType = deviceType.getSelectedItem().toString();
            // Name "Login" with "imaf" and "AndroidPhone" passes; a blank name, one of only spaces
            // (already trimmed), or either combo on "Select" shows the prompt instead.
            if (screenName != null && !(screenName.equals("")) && sFramework != null && !(sFramework.equalsIgnoreCase("select")) && sDeviceType != null && !(sDeviceType.equalsIgnoreCase("select"))) {
                // Ensuring textField or framework is not null and not empty
                textArea.setText("");
                try {
                	// Takes the current page source from the driver client; bp must already be set
                	// by Start Server.
                	content = bp.getClient().source();

                    if (content != null) {
                     	// false selects capture mode; Compare passes true with the same inputs.
                     	status = new ContentXMLParser(content, startPoint).parser(screenName, sFramework, sDeviceType, false);
                     	if(sFramework != null && sFramework.equalsIgnoreCase("imaf")){
                     		textArea.append("Component File " + screenName + ".json is created !!" + newline);
                     	}else if(sFramework != null && sFramework.equalsIgnoreCase("java")){
                     		textArea.append("Component File " + screenName + ".java is created !!" + newline);
                     	}
                    } else {
	                    if(sFramework != null && sFramework.equalsIgnoreCase("imaf")){
	                    	textArea.append("Component File " + screenName + ".json was NOT created !!" + newline);
                     	}else if(sFramework != null && sFramework.equalsIgnoreCase("java")){
                     		textArea.append("Component File " + screenName + ".java was NOT created !!" + newline);
                     	}
                    }
                    // The name is cleared after each attempt that does not throw, including when
                    // no source came back.
                    if(screenName != null && !(screenName.equals(""))){
                    	textField.setText("");
                    }
                    // Resets ContentXMLParser's shared static flag after each attempt that did not
                    // throw; an IMAFException skips this.
                    ContentXMLParser.bStartPoint = true;
                } catch (IMAFException e) {
                    // Failures are shown in the panel, which stays usable.
                    e.printStackTrace();
                    // Errors are appended, leaving the panel usable for another try.
                    textArea.append(e.getMessage() + newline);
	            }
            } else {
                //Display message if field is left empty
                textArea.setText("Please enter a file name or select framework or device type!!" + newline);
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("start server")) {
            //start button initializes the driver
            try {
                // A new BasePage is made on each start, but initialize and invokeDriver run only
                // while the static mobileDriver is null, so an existing driver is reused.
                bp = new BasePage();
                if(BasePage.mobileDriver == null){
                    bp.initialize();
                    bp.invokeDriver();
                }
                // Tells ContentXMLParser through a static flag whether the device is iOS; with no
                // deviceMgmt it is set to false.
                if(BasePage.deviceMgmt != null && BasePage.deviceMgmt.getDeviceOS().equalsIgnoreCase("ios")){
                	ContentXMLParser.isIOS = true;
                } else {
                ContentXMLParser.isIOS = false;
                }
                
                textArea.setText("Initialization complete. System is ready for capture !!!");
                startButton.setText("Stop Server");
                // Changing the command routes the next click of this button to the stop branch.
                startButton.setActionCommand("Stop Server");
                continueButton.setEnabled(true);
                compareButton.setEnabled(true);
            } catch (IMAFException e) {
                e.printStackTrace();
                textArea.setText(e.getMessage());
            }
        //ending start button
        } else if (evt.getActionCommand().equalsIgnoreCase("stop server")) {
        	//stop button destroys the driver and exits
        	try {
				// The JVM exits even if destroy throws; the exception is only printed.
				bp.destroy();
			} catch (IMAFException e) {
				e.printStackTrace();
			}
        	System.exit(0);
        } else if (evt.getActionCommand().equalsIgnoreCase("Compare")) {
            //Listens to the button click
            String screenName = textField.getText().trim();
            startPoint = capturePointField.getText().trim();
            String sFramework = framework.getSelectedItem().toString();
            String sDeviceType = deviceType.getSelectedItem().toString();
            if (screenName != null && !(screenName.equals("")) && sFramework != null && !(sFramework.equalsIgnoreCase("select")) && sDeviceType != null && !(sDeviceType.equalsIgnoreCase("select"))) {
                // Ensuring textField or framework is not null and not empty
                textArea.setText("");
                try {
                    content = bp.getClient().source();
                    
                    if (content != null) {
                      // true selects compare mode for the same parser call.
                      status = new ContentXMLParser(content, startPoint).parser(screenName, sFramework, sDeviceType, true);
                      if(sFramework != null && sFramework.equalsIgnoreCase("imaf")){
                    	  textArea.append("Component File " + screenName + ".json is compared !!" + newline);
                      }else if(sFramework != null && sFramework.equalsIgnoreCase("java")){
                    	  textArea.append("Component File " + screenName + ".java is compared !!" + newline);
                      }
                    } else {
                 	    if(sFramework != null && sFramework.equalsIgnoreCase("imaf")){
                        	 textArea.append("Component File " + screenName + ".json was NOT compared !!" + newline);
                         }else if(sFramework != null && sFramework.equalsIgnoreCase("java")){
                         	 textArea.append("Component File " + screenName + ".java was NOT compared !!" + newline);
                         }
                    }
                    if(screenName != null && !(screenName.equals(""))){
                    	textField.setText("");
                    }
                    ContentXMLParser.bStartPoint = true;
                } catch (IMAFException e) {
                    e.printStackTrace();
                    textArea.append(e.getMessage() + newline);
                }
            } else {
                //Display message if field is left empty
                textArea.setText("Please enter a file name or select framework or device type!!" + newline);
            }
        }

    }

    /**
     * called on intialization of swing GUI
     */
    private static void createAndShowGUI() {

        JFrame frame = new JFrame("POM File creator");
        frame.setPreferredSize(new Dimension(600,300));
        frame.setLocation(200,200);
        
        // Closing is left to the listener below, which destroys bp if Start Server was used and
        // then exits; if destroy throws, the exit is skipped and the window stays open.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent we)
            {
                try {
                	if(bp != null){
                		bp.destroy();
                	}
                	System.exit (0);
                } catch (IMAFException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each call builds a fresh frame with its own panel; only bp is shared between them.
        frame.add(new ComponentSwing());
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * The main method.
     *
     * @param args
     *            the arguments
     */
    public static void main(String[] args) {
    	// Builds the GUI on the event dispatch thread, as Swing requires.
    	SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                createAndShowGUI();
            }
        });
    }
    
	/**
	 * Same as main but callable on an instance; each call opens another frame.
	 */
	public void showGUI(){
		SwingUtilities.invokeLater(new Runnable() {
	        @Override
	        public void run() {
	            createAndShowGUI();
	        }
	    });
	}
}
