/*
 * Builds a Swing editor window for the "skills1" fixed-size table held by DataHandler, where each
 * skill name maps to an Integer array of byte values. The constructor finds that table's map, then
 * builds the menu, the nested layout boxes and every editing control in a fixed order, and finally
 * selects the first skill and fills the controls from its array through initializeSkills1. Each
 * control's listener looks up the array of the skill currently picked in the list and writes its
 * value straight into that array, so edits land in the shared table data with no separate save
 * step. Bytes that pack flags are split into check boxes for display and rebuilt into one number
 * by eightBitToggles when a box is clicked.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Special abilities and physical strength attacks.
 */
public class Skills extends JFrame
{
	/**
	 * Skill name to byte array for every skill; the same map object as the table's data field, so
	 * writing into an array here changes the table itself.
	 */
	private HashMap<String,Integer[]> skillsDataStruct;
	/**
	 * Array of the skill last picked in the list; initializeSkills1 reads the displayed values
	 * only from this field.
	 */
	private Integer[] currentEntryArray;
	/**
	 * Name of the skill last picked; set together with currentEntryArray by the constructor and
	 * the list listener.
	 */
	private String currentEntryName;
	
	private JMenuBar skillMenuBar;
	private JMenu skillMenu;
		private JMenuItem skillHelp;
			/**
			 * A fresh help window is built on every click of the Help item and stored here,
			 * replacing the previous reference.
			 */
			private JFrame skillHelpFrame;
				private Box skillHelpBox;
					private JTextArea skillHelpTextArea;
	private JScrollPane skillsScrollPane;
		/**
		 * Horizontal row holding the four columns: Selector, Misc, then column3Box and column4Box.
		 */
		private Box FrameBox;
		
		private JPanel BorderPanel; //prevents components from moving
		private JPanel FlowPanel;
	
			/**
			 * Third column, stacking the Other box above the Cost box.
			 */
			private Box column3Box;
			
				private Box unknownBox;
	
			/**
			 * Fourth column, stacking the Attributes panel above the Elements panel.
			 */
			private Box column4Box;
	
				private Box costBox;
				
			private Box skillSelectorBox;
				private JScrollPane skillSelectorScrollPane; //needed to scroll the JList
					private JList<String> skillSelector;
					
			private Box miscBox;
				private Box miscBoxLeft;
					private JLabel accuracyLabel;
					private JLabel basePowerLabel;
					private JLabel powerGrowthLabel;
					private JLabel additionalEffectLabel;
					private JLabel priorityLabel;
					private JLabel targetingLabel;
					private JLabel areaOfEffectLabel;
					private JLabel effectsProcessLabel;
					private JLabel ammoUsedLabel;
				private Box miscBoxRight;
					/**
					 * The Misc combos write indices 0 to 4, 7, 8, 12 and 17 of the entry array.
					 */
					private JComboBox<Integer> accuracy;
					private JComboBox<Integer> basePower;
					private JComboBox<Integer> powerGrowth;
					private JComboBox<Integer> additionalEffect;
					private JComboBox<Integer> priority;
					private JComboBox<Integer> targeting;
					private JComboBox<Integer> areaOfEffect;
					private JComboBox<Integer> effectsProcess;
					private JComboBox<Integer> ammoUsed;
					
			/**
			 * The Other combos write indices 9, 10, 11, 13, 14 and 15 of the entry array.
			 */
			private JLabel byte0x09Label;
			private JComboBox<Integer> byte0x09;
			private JLabel skillUseLimitsLabel;
			private JComboBox<Integer> skillUseLimits;
			private JLabel byte0x0bLabel;
			private JComboBox<Integer> byte0x0b;
				
			private JLabel comboSendLinkSkillLabel;
			private JComboBox<Integer> comboSendLinkSkill;
			private JLabel byte0x0eLabel;
			private JComboBox<Integer> byte0x0e;
			private JLabel comboReceiveLabel;
			private JComboBox<Integer> comboReceive;
				
			/**
			 * The cost controls all edit index 16, which packs a WP/JP flag in bit 0x40, a use-all
			 * flag in bit 0x80 and the cost amount in the low bits.
			 */
			private JRadioButton wpSelector;
			private JRadioButton jpSelector;
			private ButtonGroup costGroup; //has no visible component
			private JCheckBox useAll;
			private JComboBox<Integer> skillCost;
			
		private JPanel attributesPanel;
			private JButton attributeNotesButton;
			private JLabel attrLabel;
			/**
			 * Attribute boxes map to the bits of entry index 5, from attrAntiAir at 0x01 up to
			 * attrGround at 0x80.
			 */
			private JCheckBox attrAntiAir;
			private JCheckBox attrBit1;
			private JCheckBox attrContact;
			private JCheckBox attrLiquid;
			private JCheckBox attrNonContact;
			private JCheckBox attrSonic;
			private JCheckBox attrGaze;
			private JCheckBox attrGround;
			
		private JPanel elementsPanel;
			/**
			 * Element boxes map to the bits of entry index 6, from eleStatus at 0x01 up to
			 * eleSlash at 0x80.
			 */
			private JCheckBox eleStatus;
			private JCheckBox eleForce;
			private JCheckBox eleElectric;
			private JCheckBox eleCold;
			private JCheckBox eleHeat;
			private JCheckBox eleBlunt;
			private JCheckBox elePierce;
			private JCheckBox eleSlash;
			
	/**
	 * Creates a new Skills window.
	 */
	public Skills()
	{
		super("Skills");
		//Gets the list of Skills
		for (FixedSizeDataTable fsdata:DataHandler.dataTables)
			if (fsdata.getTableName().equals("skills1"))
			{
				// Assigning the reference shares the map rather than copying it; if no table is
				// named skills1 the field stays null and the later map lookups fail.
				skillsDataStruct = fsdata.data;
				break;
			}
		// Order matters: setupContainers creates FrameBox, which the Selector and Misc setups add
		// to, and setupMiddleContainers must run before the four setups that add to column3Box and
		// column4Box.
		setupMenu();
		setupContainers();
		setupSelector();
		setupMiscArea();
		// Called after setupMiscArea so the two stacked columns land third and fourth in FrameBox.
		setupMiddleContainers();
		setupUnknowns();
		setupCostArea();
		setupAttributes();
		setupElements();
		
		
		// Packing after every control is added sizes the window to the preferred size of the full
		// layout.
		this.pack();
		
		
		//Select the first value and make that the selected value
		skillSelector.setSelectedIndex(0);
		// setSelectedIndex(0) already fires the list listener, which sets these same two fields
		// and refreshes the controls; these lines set the fields again from the list's current
		// value.
		currentEntryName = skillSelector.getSelectedValue();
		currentEntryArray = skillsDataStruct.get(currentEntryName);
		
		
		//The GUI is now properly set, so update the values
		initializeSkills1();
		
		// The window is shown only once the controls hold the first skill's values.
		this.setVisible(true);
	}

	private void setupMenu()
	{
		skillMenuBar = new JMenuBar();
		// The menu bar holds one Misc menu with a single Help item.
		this.setJMenuBar(skillMenuBar);
		
		skillMenu = new JMenu("Misc");
			skillMenuBar.add(skillMenu);
			skillHelp = new JMenuItem("Help");
			skillHelp.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					skillHelpFrame = new JFrame("Help");
					// DISPOSE_ON_CLOSE releases only this help window, so closing it leaves the
					// editor running.
					skillHelpFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					skillHelpBox = new Box(BoxLayout.Y_AXIS);
					skillHelpFrame.add(skillHelpBox);
					
					// The help text ends with a table of single-bit hexadecimal values and their
					// decimal equals, which match the bit masks used by the flag controls in this
					// window.
					String helpText = 
							"For detailed explanations, please see the key at the bottom of this webpage: \n" +
							"https://skilldocs.example/ability_data_1.txt" + 
							"\n" +
							"\nBase 16 to Base 10" +
							"\n0x01 :   1" +
							"\n0x02 :   2" +
							"\n0x04 :   4" +
							"\n0x08 :   8" +
							"\n0x10 :  16" +
							"\n0x20 :  32" +
							"\n0x40 :  64" +
							"\n0x80 : 128" +
							"\n";
					
					skillHelpTextArea = new JTextArea(helpText);
					// Read-only so the help text can be selected but not changed.
					skillHelpTextArea.setEditable(false);
					skillHelpBox.add(skillHelpTextArea);
					
					skillHelpFrame.pack();
					skillHelpFrame.setVisible(true);
				}
			});
			skillMenu.add(skillHelp);
	}
	
	private void setupContainers()
	{
		BorderPanel = new JPanel(new BorderLayout());
		// Left-aligned FlowLayout keeps the content at its preferred width instead of stretching
		// it to the window.
		FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		FrameBox = new Box(BoxLayout.X_AXIS);
		
		// Placing the row in NORTH of a BorderLayout keeps it at its preferred height.
		BorderPanel.add(FrameBox, BorderLayout.NORTH);
		//BorderPanel preserves its size and shape
		FlowPanel.add(BorderPanel);
		// Both scrollbars are always shown, so the editor stays reachable when the window is
		// smaller than the layout.
		skillsScrollPane = new JScrollPane(FlowPanel, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().add(skillsScrollPane);
	}
	
	private void setupSelector()
	{
		skillSelectorBox = new Box(BoxLayout.Y_AXIS);
		skillSelectorBox.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Selector", TitledBorder.CENTER, TitledBorder.TOP));
		FrameBox.add(skillSelectorBox);
		
		// Every name in this list must be a key in skillsDataStruct, since each listener fetches
		// the entry by the displayed name.
		skillSelector = new JList<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSelector.setVisibleRowCount(16);
		// Single selection guarantees getSelectedValue names exactly one entry for all the
		// listeners below.
		skillSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		skillSelector.addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// A ctrl-click can clear the selection; the entry it left is selected again.
				if (skillSelector.isSelectionEmpty())
				{
					// Returning here keeps a null name away from the map lookup; the re-selection
					// fires this listener again with a non-empty selection, which takes the normal
					// path and refreshes.
					skillSelector.setSelectedIndex(e.getFirstIndex());
					return;
				}
				currentEntryName = skillSelector.getSelectedValue();
				currentEntryArray = skillsDataStruct.get(currentEntryName);
				// Refreshes every control from the newly picked entry before any further edit
				// reaches it.
				initializeSkills1();
			}
		});
		// A Swing component can have only one parent, so when the scroll pane below wraps the list
		// its viewport takes the list, and the box ends up holding just the scroll pane.
		skillSelectorBox.add(skillSelector);
		
		skillSelectorScrollPane = new JScrollPane(skillSelector, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		skillSelectorBox.add(skillSelectorScrollPane);
	}
	
	private void setupMiscArea()
	{
		miscBox = new Box(BoxLayout.X_AXIS);
		miscBox.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Misc", TitledBorder.CENTER, TitledBorder.TOP));
		FrameBox.add(miscBox);
		
		// Two nine-row grids side by side, labels on the left and combos on the right, so each
		// label lines up with its combo by row order.
		JPanel panel = new JPanel(new GridLayout(9, 1, 1, 1));
		miscBox.add(panel);
		JPanel panel2 = new JPanel(new GridLayout(9, 1, 1, 1));
		miscBox.add(panel2);
		
		accuracyLabel = new JLabel("Accuracy");
		panel.add(accuracyLabel);
		// Items come from DataHandler.ARRAY_UNSIGNED_BYTE; initializeSkills1 selects one by
		// Integer equality with the stored value.
		accuracy = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		accuracy.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// Like every control listener here, it fetches the entry by the list's current
				// name rather than using currentEntryArray; both point to the same array because
				// the list listener updates the field on each change.
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[0] = (Integer) accuracy.getSelectedItem(); 
			}
		});
		panel2.add(accuracy);
		
		basePowerLabel = new JLabel("Base Power");
		panel.add(basePowerLabel);
		basePower = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		basePower.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[1] = (Integer) basePower.getSelectedItem(); 
			}
		});
		panel2.add(basePower);
		
		powerGrowthLabel = new JLabel("Power Growth");
		panel.add(powerGrowthLabel);
		powerGrowth = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		powerGrowth.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[2] = (Integer) powerGrowth.getSelectedItem(); 
			}
		});
		panel2.add(powerGrowth);

		additionalEffectLabel = new JLabel("Additional Effect");
		panel.add(additionalEffectLabel);
		additionalEffect = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		additionalEffect.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[3] = (Integer) additionalEffect.getSelectedItem(); 
			}
		});
		panel2.add(additionalEffect);
		
		priorityLabel = new JLabel("Priority");
		panel.add(priorityLabel);
		priority = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		priority.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[4] = (Integer) priority.getSelectedItem(); 
			}
		});
		panel2.add(priority);
		
		targetingLabel = new JLabel("Targeting");
		panel.add(targetingLabel);
		targeting = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		targeting.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				// Targeting is stored at index 7; indices 5 and 6 hold the attribute and element
				// bit bytes edited in the fourth column.
				entryArray[7] = (Integer) targeting.getSelectedItem(); 
			}
		});
		panel2.add(targeting);
		
		areaOfEffectLabel = new JLabel("Area of Effect");
		panel.add(areaOfEffectLabel);
		areaOfEffect = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		areaOfEffect.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[8] = (Integer) areaOfEffect.getSelectedItem(); 
			}
		});
		panel2.add(areaOfEffect);
		
		effectsProcessLabel = new JLabel("Effects Process");
		panel.add(effectsProcessLabel);
		effectsProcess = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		effectsProcess.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				// Effects Process writes index 12, which lies between the indices the Other box
				// edits.
				entryArray[12] = (Integer) effectsProcess.getSelectedItem(); 
			}
		});
		panel2.add(effectsProcess);
		
		ammoUsedLabel = new JLabel("Ammo Used");
		panel.add(ammoUsedLabel);
		ammoUsed = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		ammoUsed.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				// Ammo Used writes index 17, the last index this window edits, right after the
				// cost byte at 16.
				entryArray[17] = (Integer) ammoUsed.getSelectedItem();
			}
		});
		panel2.add(ammoUsed);
	}
	
	private void setupMiddleContainers()
	{
		column3Box = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(column3Box);
		column4Box = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(column4Box);
	}
	
	private void setupUnknowns()
	{
		unknownBox = new Box(BoxLayout.X_AXIS);
		unknownBox.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Other", TitledBorder.CENTER, TitledBorder.TOP));
		column3Box.add(unknownBox);
		
		// Six rows each for labels and combos, matching the six controls of the Other box.
		JPanel panel = new JPanel(new GridLayout(6, 1, 1, 1));
		unknownBox.add(panel);
		JPanel panel2 = new JPanel(new GridLayout(6, 1, 1, 1));
		unknownBox.add(panel2);
		
		byte0x09Label = new JLabel("Byte 0x09");
		panel.add(byte0x09Label);
		byte0x09 = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		byte0x09.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[9] = (Integer) byte0x09.getSelectedItem();
			}
		});
		panel2.add(byte0x09);
		
		
		skillUseLimitsLabel = new JLabel("Skill Use Limits");
		panel.add(skillUseLimitsLabel);
		skillUseLimits = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		skillUseLimits.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[10] = (Integer) skillUseLimits.getSelectedItem();
			}
		});
		panel2.add(skillUseLimits);
		
		byte0x0bLabel = new JLabel("Byte 0x0b");
		panel.add(byte0x0bLabel);
		byte0x0b = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		byte0x0b.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[11] = (Integer) byte0x0b.getSelectedItem();
			}
		});
		panel2.add(byte0x0b);
		
		comboSendLinkSkillLabel = new JLabel("Combo Send");
		panel.add(comboSendLinkSkillLabel);
		comboSendLinkSkill = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		comboSendLinkSkill.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[13] = (Integer) comboSendLinkSkill.getSelectedItem();
			}
		});
		panel2.add(comboSendLinkSkill);
		
		byte0x0eLabel = new JLabel("Byte 0x0e");
		panel.add(byte0x0eLabel);
		byte0x0e = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		byte0x0e.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[14] = (Integer) byte0x0e.getSelectedItem();
			}
		});
		panel2.add(byte0x0e);
		
		comboReceiveLabel = new JLabel("Combo Receive");
		panel.add(comboReceiveLabel);
		comboReceive = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		comboReceive.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[15] = (Integer) comboReceive.getSelectedItem();
			}
		});
		panel2.add(comboReceive);
		
	}
	
	private void setupCostArea()
	{
		costBox = new Box(BoxLayout.Y_AXIS);
		costBox.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Cost", TitledBorder.CENTER, TitledBorder.TOP));
		column3Box.add(costBox);
		
		// A 2 by 2 grid filled in add order: WP and JP on the top row, the use-all box and the
		// cost combo below.
		JPanel panel = new JPanel(new GridLayout(2, 2, 1, 1));
		costBox.add(panel);
		
		wpSelector = new JRadioButton("WP?");
		wpSelector.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				String selectedValue = skillSelector.getSelectedValue();
				// Choosing WP clears bit 0x40; subtracting 64 only when that bit is set leaves the
				// cost and the 0x80 flag intact, e.g. 0x45 becomes 0x05 and 0x05 stays 0x05.
				if (wpSelector.isSelected())
					if ((skillsDataStruct.get(selectedValue)[16] & 0x40) == 0x40)
					{
						Integer[] entryArray = skillsDataStruct.get(selectedValue);
						entryArray[16] -= 64;
					}
			}
		});
		panel.add(wpSelector);
		
		jpSelector = new JRadioButton("JP?");
		jpSelector.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				// Choosing JP sets bit 0x40 without touching other bits, e.g. 0x05 becomes 0x45;
				// an entry already marked JP is left as is.
				if (jpSelector.isSelected())
					if ((skillsDataStruct.get(selectedValue)[16] & 0x40) != 0x40)
					{
						Integer[] entryArray = skillsDataStruct.get(selectedValue);
						entryArray[16] |= 0x40;
					}
			}
		});
		panel.add(jpSelector);
		
		// The group keeps at most one of WP and JP selected, so bit 0x40 has a single meaning on
		// screen.
		costGroup = new ButtonGroup(); //this doesn't actually have a visual Component
		costGroup.add(wpSelector);
		costGroup.add(jpSelector);
		
		
		useAll = new JCheckBox("Use all?");
		useAll.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				if (useAll.isSelected())
				{
					Integer[] entryArray = skillsDataStruct.get(selectedValue);
					// Checking sets bit 0x80 with OR, so a second set leaves the value unchanged,
					// e.g. 0x45 becomes 0xC5.
					entryArray[16] |= 0x80;
				}
				else if ((skillsDataStruct.get(selectedValue)[16] & 0x80) == 0x80)
				{
					Integer[] entryArray = skillsDataStruct.get(selectedValue);
					entryArray[16] -= 128;
				}
			}
		});
		panel.add(useAll);
		
		// Cost amounts come from DataHandler.ARRAY_UNSIGNED_QUARTER_BYTE and are merged into the
		// low bits of index 16.
		skillCost = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_QUARTER_BYTE);
		skillCost.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				
				//keeps only the JP and use-all flags, so the other data isn't lost.
				entryArray[16] = (entryArray[16] & 0xC0) | (Integer) skillCost.getSelectedItem();
			}
		});
		panel.add(skillCost);
	}
	
	private void setupAttributes()
	{
		// Four rows of two boxes, filled in the add order at the end of this method.
		attributesPanel = new JPanel(new GridLayout(4,2));
		attributesPanel.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Attributes", TitledBorder.CENTER, TitledBorder.TOP));
		column4Box.add(attributesPanel);
		
		attrAntiAir = new JCheckBox("Anti-Air");
		// Tool tips are the only description shown for each attribute bit.
		attrAntiAir.setToolTipText("Weakness to Anti-Air attacks");
		attrBit1 = new JCheckBox("?");
		attrBit1.setToolTipText("Byte 0x05, bit 1");
		attrContact = new JCheckBox("Contact");
		attrContact.setToolTipText("Not sure how Contact works");
		attrLiquid = new JCheckBox("Liquid");
		attrLiquid.setToolTipText("Immunity to Liquid attacks");
		attrNonContact = new JCheckBox("!Contact");
		attrNonContact.setToolTipText("Not sure how Non-Contact works; ! is the symbol for \"not\"");
		attrSonic = new JCheckBox("Sonic");
		attrSonic.setToolTipText("Immunity to Sonic attacks");
		attrGaze = new JCheckBox("Gaze");
		attrGaze.setToolTipText("Immunity to Gaze attacks");
		attrGround = new JCheckBox("Ground");
		attrGround.setToolTipText("Immunity to Ground attacks");
			
		
		
		// Each attribute listener rebuilds all of byte 5 from the eight boxes instead of flipping
		// one bit; the argument order gives attrAntiAir 0x01 through attrGround 0x80 and must
		// match the bit order initializeSkills1 uses to display it.
		attrAntiAir.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrBit1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrContact.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrLiquid.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrNonContact.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrSonic.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrGaze.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		attrGround.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[5] = eightBitToggles(
						attrAntiAir, attrBit1, attrContact, attrLiquid, 
						attrNonContact, attrSonic, attrGaze, attrGround);
			}
		});
		
		// Add order sets the grid rows: Anti-Air and ?, Contact and Liquid, !Contact and Sonic,
		// Gaze and Ground.
		attributesPanel.add(attrAntiAir);
		
		attributesPanel.add(attrBit1);
		
		attributesPanel.add(attrContact);
		
		attributesPanel.add(attrLiquid);
		
		attributesPanel.add(attrNonContact);
		
		attributesPanel.add(attrSonic);
		
		attributesPanel.add(attrGaze);
		
		attributesPanel.add(attrGround);
		
	}
	
	private void setupElements()
	{
		// Four rows of two boxes, filled in the add order that follows.
		elementsPanel = new JPanel(new GridLayout(4,2));
		elementsPanel.setBorder(
				new TitledBorder(
					new BevelBorder(BevelBorder.RAISED), 
					"Elements", TitledBorder.CENTER, TitledBorder.TOP));
		column4Box.add(elementsPanel);
		
		//sets up the checkboxes
		eleStatus = new JCheckBox("Status");
		eleForce = new JCheckBox("Force");
		eleElectric= new JCheckBox("Electric");
		eleCold = new JCheckBox("Cold");
		eleHeat = new JCheckBox("Heat");
		eleBlunt = new JCheckBox("Blunt");
		elePierce = new JCheckBox("Pierce");
		eleSlash = new JCheckBox("Slash");
		
		//adds the checkboxes
		elementsPanel.add(eleStatus);
		elementsPanel.add(eleForce);
		elementsPanel.add(eleElectric);
		elementsPanel.add(eleCold);
		elementsPanel.add(eleHeat);
		elementsPanel.add(eleBlunt);
		elementsPanel.add(elePierce);
		elementsPanel.add(eleSlash);
		
		//adds ActionListeners to the checkboxes
		eleStatus.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleForce.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleElectric.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleCold.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleHeat.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleBlunt.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		elePierce.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
		
		eleSlash.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String selectedValue = skillSelector.getSelectedValue();
				Integer[] entryArray = skillsDataStruct.get(selectedValue);
				entryArray[6] = eightBitToggles(
						eleStatus, eleForce, eleElectric, eleCold, 
						eleHeat, eleBlunt, elePierce, eleSlash);
			}
		});
	}
	
	/**
	 * Initializes the GUI for Skills, preparing it to edit the skills.
	 */
	private void initializeSkills1()
	{
		// JComboBox.setSelectedItem fires the combo's ActionListeners, so during this refresh each
		// listener above writes the combo's selected item back into the same entry.
		accuracy.setSelectedItem(currentEntryArray[0]);
		basePower.setSelectedItem(currentEntryArray[1]);
		powerGrowth.setSelectedItem(currentEntryArray[2]);
		additionalEffect.setSelectedItem(currentEntryArray[3]);
		priority.setSelectedItem(currentEntryArray[4]);
		targeting.setSelectedItem(currentEntryArray[7]);
		areaOfEffect.setSelectedItem(currentEntryArray[8]);
		
		byte0x09.setSelectedItem(currentEntryArray[9]);
		skillUseLimits.setSelectedItem(currentEntryArray[10]);
		byte0x0b.setSelectedItem(currentEntryArray[11]);
		effectsProcess.setSelectedItem(currentEntryArray[12]);
		comboSendLinkSkill.setSelectedItem(currentEntryArray[13]);
		byte0x0e.setSelectedItem(currentEntryArray[14]);
		comboReceive.setSelectedItem(currentEntryArray[15]);

		// Worked trace: 0xC5 has bit 0x40 set, so JP is chosen and 0x85 remains; bit 0x80 is set,
		// so use-all is checked and 5 remains for the cost combo.
		int costValue = currentEntryArray[16];
		
		// setSelected on these buttons does not fire their ActionListeners, so showing the flags
		// leaves index 16 unchanged.
		if ((costValue & 0x40) != 0x40) //bit 0x40 clear means a WP cost
			wpSelector.setSelected(true);
		else
		{
			jpSelector.setSelected(true);
			// Removing the JP bit first leaves the use-all test and the cost value free of it.
			costValue -= 0x40; //reduce by 0b100_0000
		}
		if ((costValue & 0x80) == 0x80) //bit 0x80 set means use all
		{
			useAll.setSelected(true);
			// After both flag bits are removed only the cost amount remains.
			costValue -= 0x80;
		}
		else
			useAll.setSelected(false);
		//set the value of the drop down for how much WP/JP will be used
		skillCost.setSelectedItem(costValue);
		
		ammoUsed.setSelectedItem(currentEntryArray[17]);
		
		//splits byte 0x05 into its bits, highest bit first
		boolean result0x05[] = { false,false,false,false,false,false,false,false };
		// Bits are peeled off from 0x80 down by subtracting each power of two; e.g. 0x21 sets
		// result0x05[2] for 0x20, leaves 1, then sets result0x05[7] for 0x01.
		int byte0x05Store = currentEntryArray[5];
		
		if (byte0x05Store >= 0x80)
		{
			result0x05[0] = true;
			byte0x05Store -= 0x80;
		}
		if (byte0x05Store >= 0x40)
		{
			result0x05[1] = true;
			byte0x05Store -= 0x40;
		}
		if (byte0x05Store >= 0x20)
		{
			result0x05[2] = true;
			byte0x05Store -= 0x20;
		}
		if (byte0x05Store >= 0x10)
		{
			result0x05[3] = true;
			byte0x05Store -= 0x10;
		}
		if (byte0x05Store >= 0x8)
		{
			result0x05[4] = true;
			byte0x05Store -= 0x8;
		}
		if (byte0x05Store >= 0x4)
		{
			result0x05[5] = true;
			byte0x05Store -= 0x4;
		}
		if (byte0x05Store >= 0x2)
		{
			result0x05[6] = true;
			byte0x05Store -= 0x2;
		}
		if (byte0x05Store >= 0x1)
		{
			result0x05[7] = true;
			byte0x05Store -= 0x1;
		}
		// Index 0 holds the highest bit, so attrGround shows 0x80 and attrAntiAir 0x01, matching
		// the argument order passed to eightBitToggles.
		attrGround.setSelected(result0x05[0]);
		attrGaze.setSelected(result0x05[1]);
		attrSonic.setSelected(result0x05[2]);
		attrNonContact.setSelected(result0x05[3]);
		attrLiquid.setSelected(result0x05[4]);
		attrContact.setSelected(result0x05[5]);
		attrBit1.setSelected(result0x05[6]);
		attrAntiAir.setSelected(result0x05[7]);
	
		boolean result0x06[] = { false,false,false,false,false,false,false,false }; //a place to store the bits
		int byte0x06Store = currentEntryArray[6]; //stores the original value
		
		// Same peeling as for byte 5, highest bit first into index 0.
		if (byte0x06Store >= 0x80)
		{
			result0x06[0] = true;
			byte0x06Store -= 0x80;
		}
		if (byte0x06Store >= 0x40)
		{
			result0x06[1] = true;
			byte0x06Store -= 0x40;
		}
		if (byte0x06Store >= 0x20)
		{
			result0x06[2] = true;
			byte0x06Store -= 0x20;
		}
		if (byte0x06Store >= 0x10)
		{
			result0x06[3] = true;
			byte0x06Store -= 0x10;
		}
		if (byte0x06Store >= 0x8)
		{
			result0x06[4] = true;
			byte0x06Store -= 0x8;
		}
		if (byte0x06Store >= 0x4)
		{
			result0x06[5] = true;
			byte0x06Store -= 0x4;
		}
		if (byte0x06Store >= 0x2)
		{
			result0x06[6] = true;
			byte0x06Store -= 0x2;
		}
		if (byte0x06Store >= 0x1)
		{
			result0x06[7] = true;
			byte0x06Store -= 0x1;
		}
		// The mapping is reversed from the array order, so eleStatus shows the lowest bit; e.g.
		// 0x03 checks Status and Force only.
		eleStatus.setSelected(result0x06[7]);
		eleForce.setSelected(result0x06[6]);
		eleElectric.setSelected(result0x06[5]);
		eleCold.setSelected(result0x06[4]);
		eleHeat.setSelected(result0x06[3]);
		eleBlunt.setSelected(result0x06[2]);
		elePierce.setSelected(result0x06[1]);
		eleSlash.setSelected(result0x06[0]);
	}
	
	/**
	 * Used as a quick way to create the byte value for 8 {@code JToggleButton}s.
	 * @param A0 If this value is true, it outputs "2^0 = 1".
	 * Likewise, B0 outputs "2^1", C0 "2^2", all the way up to H0 "2^7".
	 * @return As long as all eight {@code JToggleButton}s are considered high, should output 255.
	 */
	private int eightBitToggles(
			JToggleButton A0, JToggleButton B0, 
			JToggleButton C0, JToggleButton D0, 
			JToggleButton E0, JToggleButton F0, 
			JToggleButton G0, JToggleButton H0 )
	{
		// Sums a power of two for each selected button, A0 as 1 up to H0 as 128; e.g. A0 and H0
		// alone give 129, none gives 0.
		int result = 0;
		if (A0.isSelected())
			result += 1;
		if (B0.isSelected())
			result += 2;
		if (C0.isSelected())
			result += 4;
		if (D0.isSelected())
			result += 8;
		if (E0.isSelected())
			result += 16;
		if (F0.isSelected())
			result += 32;
		if (G0.isSelected())
			result += 64;
		if (H0.isSelected())
			result += 128;
		
		// The result always lies in 0 to 255, since at most each of the eight powers is added
		// once.
		return result;
	}
	
}
