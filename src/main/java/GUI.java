/*
 * Builds the main editor window: a Swing frame with a File menu and a grid of eleven buttons, each
 * of which opens one editor window. The loaded patch data lives behind DataHandler's static
 * methods, which this class only calls, never inspects. Menu actions load data from a .snakeoil
 * file, the base patch or a disc image, or write it back out. Every action first disables all
 * controls and then re-enables them from the boolean DataHandler returns, so the editor buttons
 * and the save/write items become usable only once some data has loaded. Editor windows are
 * created lazily on first press, cached in fields, and discarded by Close.
 */
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class GUI extends JFrame{
    private Container contentPane;
	
    //menu
    private JMenuBar menuBar;
    /**
     * The six items below are created in makeMenu and added to this menu in declaration order,
     * with a separator after Close. New, Open and Read are the entry points that stay enabled when
     * no patch is loaded.
     */
    private JMenu fileMenu;
    private JMenuItem newPatch;
    private JMenuItem openPatch;//open a patch
    private JMenuItem savePatch;
    private JMenuItem closePatch;
    private JMenuItem readDiscImage;
    private JMenuItem writeDiscImage;

    //buttons
    private JButton itemsButton;
    /**
     * Like itemsButton above, each button is created in makeButtons and added to the content pane
     * in declaration order, which fixes its cell in the grid.
     */
    private JButton mysticAbsorbsButton;
    private JButton monsterForms1Button;
    private JButton monsterForms2Button;
    private JButton skills1Button;
    private JButton magicLearningButton;
	private JButton mecDevButton;
	private JButton initChar1Button;
	private JButton initChar2Button;
	private JButton initChar3Button;
	private JButton initChar4Button;

    //frames
    private Items itemsFrame;
    /**
     * Like itemsFrame above, each field caches the editor window for one button. It is null until
     * that button is first pressed and is set back to null by Close, which makes the next press
     * build a fresh window.
     */
    private MysticAbsorbs mysticAbsorbsFrame;
    private MonsterForms1 monsterForms1Frame;
    private MonsterForms2 monsterForms2Frame;
    private Skills skills1Frame;
    private MagicLearning magicLearningFrame;
    private MecSelfDev mecDevFrame;
	private InitChar initChar1Frame;
	private InitChar initChar2Frame;
	private InitChar initChar3Frame;
	private InitChar initChar4Frame;
	
	
	///////////////////////////////////////
    //////////// CONSTRUCTOR //////////////
    ///////////////////////////////////////

    /**
    *   Instantiate new GUI.
    */
	public GUI()
	{
		// The frame title; EXIT_ON_CLOSE on the next line ends the whole program when this window
		// closes, even if editor windows are still open.
		super("SnakeOil");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPane=this.getContentPane();
		// With GridLayout, a nonzero row count wins over the column count. For the eleven buttons
		// added in makeButtons, the column count is (11 + 4 - 1) / 4 = 3, giving three full rows
		// of three and a fourth row of two, with 1-pixel gaps.
		contentPane.setLayout(new GridLayout(4,4,1,1));
		
		// Both builders must run before the setEnabled calls below, because every menu item and
		// button field is null until they assign it. Listeners in makeMenu refer to buttons made
		// later, which is fine because they only run on a user event.
		makeMenu();
		makeButtons();
		
		// pack sizes the frame to the preferred sizes of the menu bar and buttons, so it has to
		// come after both are added. Resizing is then locked so the grid keeps that size.
		this.pack();
		this.setVisible(true);
		this.setResizable(false);
		
		//disable everything except new patch, open patch, and read disc image
		savePatch.setEnabled(false);
		// Together with savePatch above, this leaves only New, Open and Read enabled, so nothing
		// can be saved, written or edited until a later action loads data successfully.
		closePatch.setEnabled(false);
		writeDiscImage.setEnabled(false);
		itemsButton.setEnabled(false);
		mysticAbsorbsButton.setEnabled(false);
		monsterForms1Button.setEnabled(false);
		monsterForms2Button.setEnabled(false);
		skills1Button.setEnabled(false);
		magicLearningButton.setEnabled(false);
		mecDevButton.setEnabled(false);
		initChar1Button.setEnabled(false);
		initChar2Button.setEnabled(false);
		initChar3Button.setEnabled(false);
		initChar4Button.setEnabled(false);
		
		//initialize data structure by reading from basePatch.snakeoil
		DataHandler.readFromPatch("basePatch.snakeoil");
	}
    
	
	/**
	 * Creates the File menu and wires each item to a listener that calls DataHandler. Every
	 * listener uses the same lock step: disable all controls, call DataHandler, then re-enable
	 * according to the result.
	 */
	private void makeMenu()
	{
	    menuBar=new JMenuBar();
        this.setJMenuBar(menuBar);
        
        fileMenu=new JMenu("File");
        menuBar.add(fileMenu);

        //new patch
        newPatch=new JMenuItem("Make a new patch");
        // Reloads the base patch from a relative path, which resolves against the working
        // directory shown in the failure message. All seventeen controls, including this item, are
        // disabled first so no second action can start during the read.
        newPatch.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
    			newPatch.setEnabled(false);
    			openPatch.setEnabled(false);
	    		savePatch.setEnabled(false);
	    		closePatch.setEnabled(false);
	    		readDiscImage.setEnabled(false);
	    		writeDiscImage.setEnabled(false);
	    		itemsButton.setEnabled(false);
	    		mysticAbsorbsButton.setEnabled(false);
	    		monsterForms1Button.setEnabled(false);
	    		monsterForms2Button.setEnabled(false);
	    		skills1Button.setEnabled(false);
	    		magicLearningButton.setEnabled(false);
	    		mecDevButton.setEnabled(false);
	    		initChar1Button.setEnabled(false);
	    		initChar2Button.setEnabled(false);
	    		initChar3Button.setEnabled(false);
	    		initChar4Button.setEnabled(false);
    			
	    		//reload basePatch.snakeoil
	    		if(DataHandler.readFromPatch("basePatch.snakeoil")) 
	    		{
	    			// On success every control is enabled, including Save, Close, Write and all
	    			// eleven editor buttons.
	    			newPatch.setEnabled(true);
	    			openPatch.setEnabled(true);
		    		savePatch.setEnabled(true);
		    		closePatch.setEnabled(true);
		    		readDiscImage.setEnabled(true);
		    		writeDiscImage.setEnabled(true);
		    		itemsButton.setEnabled(true);
		    		mysticAbsorbsButton.setEnabled(true);
		    		monsterForms1Button.setEnabled(true);
		    		monsterForms2Button.setEnabled(true);
		    		skills1Button.setEnabled(true);
		    		magicLearningButton.setEnabled(true);
		    		mecDevButton.setEnabled(true);
		    		initChar1Button.setEnabled(true);
		    		initChar2Button.setEnabled(true);
		    		initChar3Button.setEnabled(true);
		    		initChar4Button.setEnabled(true);
	    		}else{
	    			// The dialog names System.getProperty("user.dir") because that is where the
	    			// relative base-patch path is looked up.
	    			String msg="Make sure that basePatch.snakeoil and all other configuration files"+
            		"\nare in the following folder:\n"+
            		System.getProperty("user.dir");
                    JOptionPane.showMessageDialog(newPatch, msg);
					
					// After a failed load only the three entry points come back; Save, Close,
					// Write and the editor buttons stay disabled because there is no loaded data
					// to act on.
					newPatch.setEnabled(true);
		    		openPatch.setEnabled(true);
		    		readDiscImage.setEnabled(true);
	    		}
    		}
    	});
    	fileMenu.add(newPatch);
		
		//open a patch
		openPatch=new JMenuItem("Open an existing patch");
        // Lets the user pick a .snakeoil file from the working directory and loads it through
        // DataHandler.readFromPatch. The enable/disable handling matches New.
        openPatch.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
    			JFileChooser fileChooser=new JFileChooser();
				FileNameExtensionFilter filter=new FileNameExtensionFilter("*.snakeoil files only","snakeoil");//the file extensions we want to see
				fileChooser.setFileFilter(filter);//only show .snakeoil files
				fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));//set current dir
				int returnVal=fileChooser.showOpenDialog(GUI.this);
				// On cancel or error the chooser returns something other than APPROVE_OPTION, and
				// nothing is disabled or changed.
				if(returnVal==JFileChooser.APPROVE_OPTION)
				{
					// toString of the selected File gives its path string, which is what
					// readFromPatch takes.
					String patchName=fileChooser.getSelectedFile().toString();
					
					// The controls are locked only after a file has been chosen, so cancelling the
					// dialog leaves the current state untouched.
					newPatch.setEnabled(false);
					openPatch.setEnabled(false);
		    		savePatch.setEnabled(false);
		    		closePatch.setEnabled(false);
		    		readDiscImage.setEnabled(false);
		    		writeDiscImage.setEnabled(false);
		    		itemsButton.setEnabled(false);
		    		mysticAbsorbsButton.setEnabled(false);
		    		monsterForms1Button.setEnabled(false);
		    		monsterForms2Button.setEnabled(false);
		    		skills1Button.setEnabled(false);
		    		magicLearningButton.setEnabled(false);
		    		mecDevButton.setEnabled(false);
		    		initChar1Button.setEnabled(false);
		    		initChar2Button.setEnabled(false);
		    		initChar3Button.setEnabled(false);
		    		initChar4Button.setEnabled(false);
		    		
		    		//read datastruct from a .snakeoil file
		    		if(DataHandler.readFromPatch(patchName))
		    		{
		    			newPatch.setEnabled(true);
		    			openPatch.setEnabled(true);
			    		savePatch.setEnabled(true);
			    		closePatch.setEnabled(true);
			    		readDiscImage.setEnabled(true);
			    		writeDiscImage.setEnabled(true);
			    		itemsButton.setEnabled(true);
			    		mysticAbsorbsButton.setEnabled(true);
			    		monsterForms1Button.setEnabled(true);
			    		monsterForms2Button.setEnabled(true);
			    		skills1Button.setEnabled(true);
			    		magicLearningButton.setEnabled(true);
			    		mecDevButton.setEnabled(true);
			    		initChar1Button.setEnabled(true);
			    		initChar2Button.setEnabled(true);
			    		initChar3Button.setEnabled(true);
			    		initChar4Button.setEnabled(true);
		    		}else{
		    			String msg="Make sure that basePatch.snakeoil and all other configuration files"+
	            		"\nare in the following folder:\n"+
	            		System.getProperty("user.dir");
	                    JOptionPane.showMessageDialog(openPatch, msg);
						
						newPatch.setEnabled(true);
			    		openPatch.setEnabled(true);
			    		readDiscImage.setEnabled(true);
		    		}
				}
    		}
		});
    	fileMenu.add(openPatch);
		
		//save this patch
		savePatch=new JMenuItem("Save this patch");
        // Asks for a target file and writes the current data with DataHandler.writeToPatch.
        // Controls are locked during the write and all of them come back afterwards whatever the
        // result, since the data in memory is still loaded.
        savePatch.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
    			//choose a dir to save this patch
				JFileChooser fileChooser=new JFileChooser();
				FileNameExtensionFilter filter=new FileNameExtensionFilter("*.snakeoil files only","snakeoil");//the file extensions we want to see
				fileChooser.setFileFilter(filter);//only show .snakeoil files
				fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));//set current dir
				int returnVal=fileChooser.showSaveDialog(GUI.this);
				if(returnVal==JFileChooser.APPROVE_OPTION)
				{
					String patchName=fileChooser.getSelectedFile().toString();
					// The check is case-sensitive: "mypatch" becomes "mypatch.snakeoil",
					// "a.snakeoil" stays as it is, and "A.SNAKEOIL" becomes "A.SNAKEOIL.snakeoil".
					if(!patchName.endsWith(".snakeoil")) patchName+=".snakeoil";//add .snakeoil as ext
					
					newPatch.setEnabled(false);
					openPatch.setEnabled(false);
		    		savePatch.setEnabled(false);
		    		closePatch.setEnabled(false);
		    		readDiscImage.setEnabled(false);
		    		writeDiscImage.setEnabled(false);
		    		itemsButton.setEnabled(false);
		    		mysticAbsorbsButton.setEnabled(false);
		    		monsterForms1Button.setEnabled(false);
		    		monsterForms2Button.setEnabled(false);
		    		skills1Button.setEnabled(false);
		    		magicLearningButton.setEnabled(false);
		    		mecDevButton.setEnabled(false);
		    		initChar1Button.setEnabled(false);
		    		initChar2Button.setEnabled(false);
		    		initChar3Button.setEnabled(false);
		    		initChar4Button.setEnabled(false);
		    		
		    		//write this patch to a file
		    		if(!DataHandler.writeToPatch(patchName))
		    		{
		    			// Only a false return from writeToPatch shows this dialog; the re-enable
		    			// step below runs in either case.
		    			String msg="Make sure that basePatch.snakeoil and all other configuration files"+
	            		"\nare in the following folder:\n"+
	            		System.getProperty("user.dir");
	                    JOptionPane.showMessageDialog(savePatch, msg);
		    		}
					
					// A failed save leaves the loaded data in place, so unlike the load actions
					// this re-enables every control, not just the three entry points.
					newPatch.setEnabled(true);
		    		openPatch.setEnabled(true);
		    		savePatch.setEnabled(true);
		    		closePatch.setEnabled(true);
		    		readDiscImage.setEnabled(true);
		    		writeDiscImage.setEnabled(true);
		    		itemsButton.setEnabled(true);
		    		mysticAbsorbsButton.setEnabled(true);
		    		monsterForms1Button.setEnabled(true);
		    		monsterForms2Button.setEnabled(true);
		    		skills1Button.setEnabled(true);
		    		magicLearningButton.setEnabled(true);
		    		mecDevButton.setEnabled(true);
		    		initChar1Button.setEnabled(true);
		    		initChar2Button.setEnabled(true);
		    		initChar3Button.setEnabled(true);
		    		initChar4Button.setEnabled(true);
				}
    		}
		});
    	fileMenu.add(savePatch);
    	
    	//close this patch
        closePatch=new JMenuItem("Close this patch");
        // Locks the editors and disposes every open editor frame. The loaded data itself is not
        // touched here.
        closePatch.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
    			// New, Open and Read are not touched here. Any path that enables Close also
    			// enables those three, so after Close they stay usable for loading again.
    			savePatch.setEnabled(false);
	    		closePatch.setEnabled(false);
	    		writeDiscImage.setEnabled(false);
	    		itemsButton.setEnabled(false);
	    		mysticAbsorbsButton.setEnabled(false);
	    		monsterForms1Button.setEnabled(false);
	    		monsterForms2Button.setEnabled(false);
	    		skills1Button.setEnabled(false);
	    		magicLearningButton.setEnabled(false);
	    		mecDevButton.setEnabled(false);
	    		initChar1Button.setEnabled(false);
	    		initChar2Button.setEnabled(false);
	    		initChar3Button.setEnabled(false);
	    		initChar4Button.setEnabled(false);
				
				//turn off all of these frames and null them
                if(itemsFrame!=null){
                	// Disposing the frame and dropping the reference means the next button press
                	// builds a new frame instead of reshowing this one.
                	itemsFrame.dispose();
                    itemsFrame=null;
                }
                if(mysticAbsorbsFrame!=null){
                	mysticAbsorbsFrame.dispose();
                    mysticAbsorbsFrame=null;
                }
                if(monsterForms1Frame!=null){
                	monsterForms1Frame.dispose();
                    monsterForms1Frame=null;
                }
                if(monsterForms2Frame!=null){
                	monsterForms2Frame.dispose();
                    monsterForms2Frame=null;
                }
                if(skills1Frame!=null){
                	skills1Frame.dispose();
                    skills1Frame=null;
                }
                if(magicLearningFrame!=null){
                	magicLearningFrame.dispose();
                    magicLearningFrame=null;
                }
                if(mecDevFrame!=null){
                	mecDevFrame.dispose();
                    mecDevFrame=null;
                }
                // The four character windows are handled the same way as the others, each cached
                // separately.
                if(initChar1Frame!=null){
                	initChar1Frame.dispose();
                    initChar1Frame=null;
                }
                if(initChar2Frame!=null){
                	initChar2Frame.dispose();
                    initChar2Frame=null;
                }
                if(initChar3Frame!=null){
                	initChar3Frame.dispose();
                    initChar3Frame=null;
                }
                if(initChar4Frame!=null){
                	initChar4Frame.dispose();
                    initChar4Frame=null;
                }
			}
		});
		fileMenu.add(closePatch);
		
		//separate out the file options from the disc options
		fileMenu.addSeparator();
		
    	//read datastruct from a bin/img/iso file
		readDiscImage=new JMenuItem("Read from disc image");
        // Loads data from a .bin, .img or .iso file through DataHandler.readFromDiscImage. The
        // File itself is passed rather than its path string.
        readDiscImage.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
    			JFileChooser fileChooser=new JFileChooser();
				FileNameExtensionFilter filter=new FileNameExtensionFilter("*.bin, *.img, *.iso","bin","img","iso");//the file extensions we want to see
				fileChooser.setFileFilter(filter);//only show .bin, .img, or .iso files
				fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));//set current dir to this dir
				int returnVal=fileChooser.showOpenDialog(GUI.this);
				if(returnVal==JFileChooser.APPROVE_OPTION)
				{
					File f=fileChooser.getSelectedFile();
					
					// Starting at false means an exception thrown by readFromDiscImage falls
					// through to the failure branch, with the same dialog and partial re-enable as
					// a false return.
					boolean success=false;
					
					newPatch.setEnabled(false);
    				openPatch.setEnabled(false);
		    		savePatch.setEnabled(false);
		    		closePatch.setEnabled(false);
		    		readDiscImage.setEnabled(false);
		    		writeDiscImage.setEnabled(false);
		    		itemsButton.setEnabled(false);
		    		mysticAbsorbsButton.setEnabled(false);
		    		monsterForms1Button.setEnabled(false);
		    		monsterForms2Button.setEnabled(false);
		    		skills1Button.setEnabled(false);
		    		magicLearningButton.setEnabled(false);
		    		mecDevButton.setEnabled(false);
		    		initChar1Button.setEnabled(false);
		    		initChar2Button.setEnabled(false);
		    		initChar3Button.setEnabled(false);
		    		initChar4Button.setEnabled(false);
    				
    				// Any Exception is caught here so a failing read cannot leave every control
    				// disabled. The stack trace goes to standard output and the user sees the
    				// dialog below.
    				try{success=DataHandler.readFromDiscImage(f);}
    				catch(Exception ex){
    					System.out.println("Exception thrown in method readFromDiscImage(...)");
    					ex.printStackTrace();
    				}
    				
    				if(success)
    				{
    					newPatch.setEnabled(true);
		    			openPatch.setEnabled(true);
			    		savePatch.setEnabled(true);
			    		closePatch.setEnabled(true);
			    		readDiscImage.setEnabled(true);
			    		writeDiscImage.setEnabled(true);
			    		itemsButton.setEnabled(true);
			    		mysticAbsorbsButton.setEnabled(true);
			    		monsterForms1Button.setEnabled(true);
			    		monsterForms2Button.setEnabled(true);
			    		skills1Button.setEnabled(true);
			    		magicLearningButton.setEnabled(true);
			    		mecDevButton.setEnabled(true);
			    		initChar1Button.setEnabled(true);
			    		initChar2Button.setEnabled(true);
			    		initChar3Button.setEnabled(true);
			    		initChar4Button.setEnabled(true);
    				}else{
    					String msg="Make sure that basePatch.snakeoil and all other configuration files"+
	            		"\nare in the following folder:\n"+
	            		System.getProperty("user.dir");
	                    JOptionPane.showMessageDialog(readDiscImage, msg);

						// As with the other loads, a failure restores only New, Open and Read.
						newPatch.setEnabled(true);
			    		openPatch.setEnabled(true);
			    		readDiscImage.setEnabled(true);
    				}
				}
    		}
		});
    	fileMenu.add(readDiscImage);
		
		//write datastruct info to a bin/img/iso file
		writeDiscImage=new JMenuItem("Write to disc image");
        // Writes the loaded data into a chosen .bin, .img or .iso file through
        // DataHandler.writeToDiscImage, using the same exception handling as the read action.
        writeDiscImage.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt)
    		{
				JFileChooser fileChooser=new JFileChooser();
				FileNameExtensionFilter filter=new FileNameExtensionFilter("*.bin, *.img, *.iso","bin","img","iso");//the file extensions we want to see
				fileChooser.setFileFilter(filter);//only show .bin, .img, or .iso files
				fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));//set current dir to this dir
				int returnVal=fileChooser.showOpenDialog(GUI.this);
				if(returnVal==JFileChooser.APPROVE_OPTION)
				{
					boolean success=false;

					newPatch.setEnabled(false);
    				openPatch.setEnabled(false);
    				savePatch.setEnabled(false);
	    			closePatch.setEnabled(false);
		    		readDiscImage.setEnabled(false);
		    		writeDiscImage.setEnabled(false);
		    		itemsButton.setEnabled(false);
		    		mysticAbsorbsButton.setEnabled(false);
		    		monsterForms1Button.setEnabled(false);
		    		monsterForms2Button.setEnabled(false);
		    		skills1Button.setEnabled(false);
		    		magicLearningButton.setEnabled(false);
		    		mecDevButton.setEnabled(false);
		    		initChar1Button.setEnabled(false);
		    		initChar2Button.setEnabled(false);
		    		initChar3Button.setEnabled(false);
		    		initChar4Button.setEnabled(false);
    				
    				// The selected file is read from the chooser at the moment of the call. An
    				// exception leaves success false, so it is reported through the dialog below.
    				try{success=DataHandler.writeToDiscImage(fileChooser.getSelectedFile());}
    				catch(Exception ex){
    					System.out.println("Exception thrown in method writeToDiscImage(...)");
    					ex.printStackTrace();
    				}
    				
    				if(!success)
    				{
    					String msg="Make sure that basePatch.snakeoil and all other configuration files"+
	            		"\nare in the following folder:\n"+
	            		System.getProperty("user.dir");
	                    JOptionPane.showMessageDialog(writeDiscImage, msg);
    				}
    				
    				// As with Save, every control is re-enabled after the write whether it
    				// succeeded or not, because the loaded data is still in memory.
    				newPatch.setEnabled(true);
		    		openPatch.setEnabled(true);
		    		savePatch.setEnabled(true);
		    		closePatch.setEnabled(true);
		    		readDiscImage.setEnabled(true);
		    		writeDiscImage.setEnabled(true);
		    		itemsButton.setEnabled(true);
		    		mysticAbsorbsButton.setEnabled(true);
		    		monsterForms1Button.setEnabled(true);
		    		monsterForms2Button.setEnabled(true);
		    		skills1Button.setEnabled(true);
		    		magicLearningButton.setEnabled(true);
		    		mecDevButton.setEnabled(true);
		    		initChar1Button.setEnabled(true);
		    		initChar2Button.setEnabled(true);
		    		initChar3Button.setEnabled(true);
		    		initChar4Button.setEnabled(true);
				}
    		}
		});
    	fileMenu.add(writeDiscImage);
	}
    
    
    /**
     * Creates the eleven editor buttons and adds them to the content pane in grid order. Each
     * listener shares one pattern: build the window on the first press, or reshow the cached one
     * if it has been hidden.
     */
    private void makeButtons()
	{
	    //constructor arg is button's label
    	itemsButton=new JButton("Items");
        // A null field means no window exists yet, either because this is the first press or
        // because Close disposed it, so a new Items is built. If the cached window is hidden it is
        // shown again. If it is already visible, the press does nothing.
        itemsButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(itemsFrame==null) itemsFrame=new Items();
    			else if(itemsFrame!=null && itemsFrame.isVisible()==false) itemsFrame.setVisible(true);
    		}	
        });
    	// Order of add calls sets grid position, filled row by row from the top left, three cells
    	// per row.
    	contentPane.add(itemsButton);
    	
    	mysticAbsorbsButton=new JButton("Mystic Absorbs");
        mysticAbsorbsButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(mysticAbsorbsFrame==null) mysticAbsorbsFrame=new MysticAbsorbs();
    			else if(mysticAbsorbsFrame!=null && mysticAbsorbsFrame.isVisible()==false) mysticAbsorbsFrame.setVisible(true);
    		}	
        });
    	contentPane.add(mysticAbsorbsButton);
    	
    	monsterForms1Button=new JButton("Monster Forms 1");
        monsterForms1Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(monsterForms1Frame==null) monsterForms1Frame=new MonsterForms1();
    			else if(monsterForms1Frame!=null && monsterForms1Frame.isVisible()==false) monsterForms1Frame.setVisible(true);
    		}	
        });
    	contentPane.add(monsterForms1Button);
    	
    	monsterForms2Button=new JButton("Monster Forms 2");
        monsterForms2Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(monsterForms2Frame==null) monsterForms2Frame=new MonsterForms2();
    			else if(monsterForms2Frame!=null && monsterForms2Frame.isVisible()==false) monsterForms2Frame.setVisible(true);
    		}	
        });
    	contentPane.add(monsterForms2Button);
    	
    	skills1Button=new JButton("Skills 1");
        skills1Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(skills1Frame==null) skills1Frame=new Skills();
    			else if(skills1Frame!=null && skills1Frame.isVisible()==false) skills1Frame.setVisible(true);
    		}	
        });
    	contentPane.add(skills1Button);
    	
    	magicLearningButton=new JButton("Magic Learning");
        magicLearningButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(magicLearningFrame==null) magicLearningFrame=new MagicLearning();
    			else if(magicLearningFrame!=null && magicLearningFrame.isVisible()==false) magicLearningFrame.setVisible(true);
    		}	
        });
		contentPane.add(magicLearningButton);
		
		mecDevButton=new JButton("Mec Self-Dev Skills");
        mecDevButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(mecDevFrame==null) mecDevFrame=new MecSelfDev();
    			else if(mecDevFrame!=null && mecDevFrame.isVisible()==false) mecDevFrame.setVisible(true);
    		}	
        });
		contentPane.add(mecDevButton);
		
		initChar1Button=new JButton("Characters 1");
        initChar1Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		// All four character buttons share the InitChar class and differ only in the
        		// number passed, 1 to 4, which matches the button's label.
        		if(initChar1Frame==null) initChar1Frame=new InitChar(1);
    			else if(initChar1Frame!=null && initChar1Frame.isVisible()==false) initChar1Frame.setVisible(true);
    		}	
        });
		contentPane.add(initChar1Button);
		
		initChar2Button=new JButton("Characters 2");
        initChar2Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(initChar2Frame==null) initChar2Frame=new InitChar(2);
    			else if(initChar2Frame!=null && initChar2Frame.isVisible()==false) initChar2Frame.setVisible(true);
    		}	
        });
		contentPane.add(initChar2Button);
		
		initChar3Button=new JButton("Characters 3");
        initChar3Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(initChar3Frame==null) initChar3Frame=new InitChar(3);
    			else if(initChar3Frame!=null && initChar3Frame.isVisible()==false) initChar3Frame.setVisible(true);
    		}	
        });
		contentPane.add(initChar3Button);
		
		initChar4Button=new JButton("Characters 4");
        initChar4Button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent evt)
    		{
        		if(initChar4Frame==null) initChar4Frame=new InitChar(4);
    			else if(initChar4Frame!=null && initChar4Frame.isVisible()==false) initChar4Frame.setVisible(true);
    		}	
        });
		contentPane.add(initChar4Button);
	}
	
    
    ///////////////////////////////////////
    /////////////// OTHER /////////////////
    ///////////////////////////////////////
    
    public static void main(String[] args)
    {
    	// Building the GUI does everything: it lays out and shows the window, locks the controls
    	// and calls DataHandler.readFromPatch on the base patch. The frame keeps the program
    	// running until it is closed.
    	new GUI();
    }
    
}
