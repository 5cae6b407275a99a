/*
 * Opens a Swing window for editing the "mysticAbsorbs" data table, which holds one entry per
 * enemy, each an Integer array of eight byte values. When a name is chosen in the selector, the
 * shared currentEntryArray is pointed at that enemy's array in the table's map, and
 * initializeMysticAbsorbs sets every control from it. Each control's listener then writes straight
 * back into that same array. Entry [0] is a set of eight stat flags and [1] is an amount. The
 * pairs [2]/[3], [4]/[5] and [6]/[7] each hold a skill index whose ninth bit is kept in bit 0 of
 * the odd byte, and the other seven bits of that byte are shown as check boxes. The constructor
 * must build the containers before the areas added to them, and it must load an entry before the
 * window is shown.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Every control is a field so that the local listener classes and initializeMysticAbsorbs can all
 * reach it. Each listener acts on whichever array currentEntryArray names at the moment it fires.
 */
public class MysticAbsorbs extends JFrame
{

	/**
	 * Maps an enemy name to its eight-value entry. This is the table's own map, so an array
	 * fetched from it is the one the table holds, and writes to it change the table's data.
	 */
	private HashMap<String, Integer[]> mysticDataStruct;
	/**
	 * The entry now being edited. Every listener writes into it and initializeMysticAbsorbs reads
	 * from it, so it must be non-null before any control fires.
	 */
	private Integer[] 	currentEntryArray;
	/**
	 * Name of the selected enemy, used only as the key for the map lookup.
	 */
	String 	enemyName;

	private JScrollPane mysticScrollPane;
	/**
	 * Horizontal row holding the selector, the stat area and SkillBox, left to right, in the order
	 * the constructor adds them.
	 */
	private Box 		FrameBox;
	private JPanel  	BorderPanel;
	private JPanel 		FlowPanel;
	/**
	 * Horizontal row for the three skill areas. It is created in setupContainers so the skill
	 * setup methods have somewhere to add their boxes.
	 */
	private Box 		SkillBox;
	private Box 		enemySelectorBox;
	private JList		<String> enemySelector;
	private JScrollPane enemySelectorScrollPane;
	
	private Box  statBox;
	private Box  statAmountBox;
	private JLabel      statAmountLabel;
	/**
	 * Chooses the value kept in entry [1].
	 */
	private JComboBox	<Integer> statAmount;
	private JPanel   	statCheckBoxPanel;
	/**
	 * Each stat box stands for one bit of entry [0], from Strength at 0x01 up to HP at 0x80.
	 */
	private JCheckBox 	strButton;
	private JCheckBox 	quiButton;
	private JCheckBox 	intButton;
	private JCheckBox 	wilButton;
	private JCheckBox 	psyButton;
	private JCheckBox 	vitButton;
	private JCheckBox 	chaButton;
	private JCheckBox 	HPButton;

	private Box  	  skill1Box;
	private JComboBox <String> skill1;
	private JPanel 	  byte3Panel;
	/**
	 * These boxes map to bits 1 to 7 of entry [3]. Bit 0 of that byte belongs to skill1's index,
	 * so the masks start at 0x02.
	 */
	private JCheckBox byte3Bit1;
	private JCheckBox byte3Bit2;
	private JCheckBox byte3Bit3;
	private JCheckBox byte3Bit4;
	private JCheckBox byte3Bit5;
	private JCheckBox byte3Bit6;
	private JCheckBox byte3Bit7;

	private Box  	  skill2Box;
	private JComboBox <String> skill2;
	private JPanel 	  byte5Panel;
	/**
	 * Bits 1 to 7 of entry [5]; bit 0 is skill2's ninth index bit.
	 */
	private JCheckBox byte5Bit1;
	private JCheckBox byte5Bit2;
	private JCheckBox byte5Bit3;
	private JCheckBox byte5Bit4;
	private JCheckBox byte5Bit5;
	private JCheckBox byte5Bit6;
	private JCheckBox byte5Bit7;

	private Box  	  skill3Box;
	private JComboBox <String> skill3;
	private JPanel 	  byte7Panel;
	/**
	 * Bits 1 to 7 of entry [7]; bit 0 is skill3's ninth index bit.
	 */
	private JCheckBox byte7Bit1;
	private JCheckBox byte7Bit2;
	private JCheckBox byte7Bit3;
	private JCheckBox byte7Bit4;
	private JCheckBox byte7Bit5;
	private JCheckBox byte7Bit6;
	private JCheckBox byte7Bit7;

	public MysticAbsorbs()
	{
		super("Mystic Absorbs");

		// Finds the table by name. Without a match mysticDataStruct stays null, so a table named
		// "mysticAbsorbs" must already be in DataHandler.dataTables when this frame is built.
		for (FixedSizeDataTable dataTable : DataHandler.dataTables)
		{
			if (dataTable.getTableName().equals("mysticAbsorbs"))
			{
				// Keeps a reference to the table's map itself, so edits to its arrays reach the
				// table.
				this.mysticDataStruct = dataTable.data;
				break;
			}
		}
	
		//HashMap structure: enemy name -> Integer[] entry
		//[0] stat boost flags, [1] stat boost amount, [2]..[7] skill index/flag byte pairs
		
		setupContainers();
		// The order of these calls sets the left-to-right order inside FrameBox: selector, then
		// stat area, then the skills.
		setupSelector();
		setupStatBoosts();

		//Setup skill areas
		FrameBox.add(SkillBox);
		// Each skill area adds itself to SkillBox, which the line above has already placed in
		// FrameBox.
		setupSkill1Area();
		setupSkill2Area();
		setupSkill3Area();

		//set the list selector to the first option, then fire the selection listener for it
		enemySelector.setSelectedIndex(0);

		// Reads the first name and its entry into the shared fields. The selection listener fired
		// by the line above does the same, and repeating it leaves the same state.
		enemyName = enemySelector.getSelectedValue();
		// Every name in the enemy list must be a key of the map. Otherwise the entry is null and
		// the loading that follows fails on the first array access.
		currentEntryArray = mysticDataStruct.get(enemyName);
		
		// Loads all controls from the entry. Its setSelectedItem and setSelectedIndex calls on the
		// combo boxes fire their action listeners, which write the selection back into [1] and the
		// skill pairs.
		initializeMysticAbsorbs();

		// Sizes the frame to its contents, so it must come after every area has been added.
		pack();
		setVisible(true);
	}

	private void setupContainers()
	{
		// Inside the scroll pane, FlowLayout.LEFT keeps the content at its preferred size at the
		// top left. BorderLayout.NORTH keeps FrameBox at the top of its panel.
		BorderPanel = new JPanel(new BorderLayout());
		FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FrameBox = new Box(BoxLayout.X_AXIS);
		BorderPanel.add(FrameBox, BorderLayout.NORTH);
		FlowPanel.add(BorderPanel);
		mysticScrollPane = new JScrollPane(FlowPanel,
		                                   	 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
		                                   	 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().add(mysticScrollPane);
		
		// Created here but added to FrameBox only in the constructor, after the selector and the
		// stat area.
		SkillBox = new Box(BoxLayout.X_AXIS);
	}
	
	private void setupSelector()
	{
		//Everything regarding the Enemy Selector
		// - Left-side
		enemySelectorBox = new Box(BoxLayout.Y_AXIS);
		enemySelectorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Selector", TitledBorder.CENTER, TitledBorder.TOP));
		FrameBox.add(enemySelectorBox);
		// The list shows DataHandler.ARRAY_STRING_ENEMIES, and its strings are the keys looked up
		// in mysticDataStruct.
		enemySelector = new JList<String>(DataHandler.ARRAY_STRING_ENEMIES);

		//Constrain the height of the box to show only a couple names, then add the scroll pane
		enemySelector.setVisibleRowCount(12);
		// Single selection means getSelectedValue always names one entry when the listener loads
		// it.
		enemySelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		class enemySelectorListener implements ListSelectionListener
		{
			public void valueChanged(ListSelectionEvent arg0)
			{
				// A ctrl-click can clear the selection; the entry it left is selected again.
				if (enemySelector.isSelectionEmpty())
				{
					// Reselecting fires this listener again, and that second call loads the entry,
					// so this call returns without loading.
					enemySelector.setSelectedIndex(arg0.getFirstIndex());
					return;
				}
				// Each change of selection repoints currentEntryArray. Edits already made stay in
				// the previous enemy's array, because they were written straight into it.
				enemyName = enemySelector.getSelectedValue();
				currentEntryArray = mysticDataStruct.get(enemyName);

				initializeMysticAbsorbs();
			}
		}

		enemySelector.addListSelectionListener(new enemySelectorListener());
		enemySelectorScrollPane = new JScrollPane(enemySelector,
		                                   			  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
		                                   			  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		enemySelectorBox.add(enemySelectorScrollPane);

	}
	
	private void setupStatBoosts()
	{
		//Everything regarding the Stat Boost area
		statBox = new Box(BoxLayout.Y_AXIS);
		statBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Stat Boost", TitledBorder.CENTER, TitledBorder.TOP));
		FrameBox.add(statBox);
		// The listener keeps entry [1] equal to the chosen amount. It also fires when
		// initializeMysticAbsorbs selects the stored amount.
		statAmount = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		class statAmountListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				if (currentEntryArray[1] != (Integer)statAmount.getSelectedItem())
				{
					currentEntryArray[1] = (Integer)statAmount.getSelectedItem();
				}
			}
		}
		statAmount.addActionListener(new statAmountListener());
		statBox.add(statAmount);
		// Eight rows, one per bit of entry [0].
		statCheckBoxPanel = new JPanel(new GridLayout(8,1));
		statBox.add(statCheckBoxPanel);
		strButton = new JCheckBox("Strength", false);
		quiButton = new JCheckBox("Quickness", false);
		intButton = new JCheckBox("Intelligence", false);
		wilButton = new JCheckBox("Will", false);
		psyButton = new JCheckBox("Psychic", false);
		vitButton = new JCheckBox("Vitality", false);
		chaButton = new JCheckBox("Charm", false);
		HPButton = new JCheckBox("HP", false);
		statCheckBoxPanel.add(strButton);
		statCheckBoxPanel.add(quiButton);
		statCheckBoxPanel.add(intButton);
		statCheckBoxPanel.add(wilButton);
		statCheckBoxPanel.add(psyButton);
		statCheckBoxPanel.add(vitButton);
		statCheckBoxPanel.add(chaButton);
		statCheckBoxPanel.add(HPButton);
		// Each stat listener sets its bit with OR when checked and clears it with AND of the
		// inverted 8-bit mask. For example, 0x05 (Strength and Intelligence) with Intelligence
		// unchecked gives 0x05 & 0xFB = 0x01.
		class strButtonListener implements ActionListener //STR = first bit (1s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (strButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x01;
				}
				else
				{
					// The mask is an int, 0x000000FE, so clearing also drops any bit above bit 7
					// and keeps [0] within one byte.
					currentEntryArray[0] 		&= 0xFE;
				}
			}
		}
		class quiButtonListener implements ActionListener //QUI = second bit (2s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (quiButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x02;
				}
				else
				{
					currentEntryArray[0] 		&= 0xFD;
				}
			}	
		}
		class intButtonListener implements ActionListener //INT = 3rd bit (4s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (intButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x04;
				}
				else
				{
					currentEntryArray[0] 		&= 0xFB;
				}
			}	
		}
		class wilButtonListener implements ActionListener //WIL = 4th bit (8s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (wilButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x08;
				}
				else
				{
					currentEntryArray[0] 		&= 0xF7;
				}
			}
		}
		class psyButtonListener implements ActionListener //PSY = 5th bit (16s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (psyButton.isSelected())
				{
					currentEntryArray[0]    |= 0x10;
				}
				else
				{
					currentEntryArray[0] 		&= 0xEF;
				}
			}
		}
		class vitButtonListener implements ActionListener //VIT = 6th bit (32s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (vitButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x20;
				}
				else
				{
					currentEntryArray[0] 		&= 0xDF;
				}
			}
		}
		class chaButtonListener implements ActionListener //CHA = 7th bit (64s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (chaButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x40;
				}
				else
				{
					currentEntryArray[0] 		&= 0xBF;
				}
			}
			
		}
		// HP uses the top bit, 0x80. Clearing with 0x7F leaves bits 0 to 6 as they were.
		class HPButtonListener implements ActionListener //HP = 8th bit (128s place)
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (HPButton.isSelected())
				{
					currentEntryArray[0] 		|= 0x80;
				}
				else
				{
					currentEntryArray[0] 		&= 0x7F;
				}
			}
		}
		// These listeners react only to action events. Clicks raise them and setSelected does not,
		// so loading the boxes in initializeMysticAbsorbs leaves the flags alone.
		strButton.addActionListener(new strButtonListener());
		quiButton.addActionListener(new quiButtonListener());
		intButton.addActionListener(new intButtonListener());
		wilButton.addActionListener(new wilButtonListener());
		psyButton.addActionListener(new psyButtonListener());
		vitButton.addActionListener(new vitButtonListener());
		chaButton.addActionListener(new chaButtonListener());
		HPButton.addActionListener(new HPButtonListener());
	}
	
	private void setupSkill1Area()
	{
		//Setup Box
		skill1Box = new Box(BoxLayout.Y_AXIS);
		skill1Box.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Mystic Sword", TitledBorder.CENTER, TitledBorder.TOP));
		SkillBox.add(skill1Box);

		//Setup JComboBox
		skill1 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skill1Box.add(skill1);
		class skill1Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// An item whose text begins with '1' is stored as its index less 256, with bit 0
				// of [3] set. For example, index 300 gives [2] = 44, and [3] = 0x24 becomes 0x25.
				if (skill1.getSelectedItem().toString().charAt(0) == '1')
				{
					currentEntryArray[2] = skill1.getSelectedIndex() - 256;
					// Adding 1 only while the low bit is clear sets that bit without carrying into
					// bit 1 and the flag boxes.
					if ((currentEntryArray[3] % 2) != 1)
					{
						currentEntryArray[3] += 1;
					} 
				}
				else
				{
					// Any other item is stored as its plain index with the ninth bit cleared.
					// Subtracting 1 only when the bit is set leaves the flag bits untouched.
					currentEntryArray[2] = skill1.getSelectedIndex();
					if ((currentEntryArray[3] % 2) == 1)
					{
						currentEntryArray[3] -= 1;
					}
				}
			}
		}
		skill1.addActionListener(new skill1Listener());
		skill1Box.add(skill1);

		// Eight rows hold the seven flag boxes, leaving the last row empty. This gives the same
		// grid as the stat panel.
		byte3Panel = new JPanel(new GridLayout(8,1));
		skill1Box.add(byte3Panel);
		byte3Bit1 = new JCheckBox("Byte 3, bit 1");
		byte3Bit2 = new JCheckBox("Byte 3, bit 2");
		byte3Bit3 = new JCheckBox("Byte 3, bit 3");
		byte3Bit4 = new JCheckBox("Byte 3, bit 4");
		byte3Bit5 = new JCheckBox("Byte 3, bit 5");
		byte3Bit6 = new JCheckBox("Byte 3, bit 6");
		byte3Bit7 = new JCheckBox("Byte 3, bit 7");
		byte3Panel.add(byte3Bit1);
		byte3Panel.add(byte3Bit2);
		byte3Panel.add(byte3Bit3);
		byte3Panel.add(byte3Bit4);
		byte3Panel.add(byte3Bit5);
		byte3Panel.add(byte3Bit6);
		byte3Panel.add(byte3Bit7);
		// Box n controls bit n of entry [3], with masks from 0x02 to 0x80. Clearing uses the
		// inverted 8-bit mask, so bit 0, the skill's ninth index bit, survives.
		class byte3Bit1Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit1.isSelected())
				{
					currentEntryArray[3]    |= 0x02; 
				}
				else
				{
					// For example, [3] = 0x27 with this box unchecked gives 0x27 & 0xFD = 0x25,
					// keeping the index bit.
					currentEntryArray[3]    &= 0xFD;
				}
			}
		}
		class byte3Bit2Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit2.isSelected())
				{
					currentEntryArray[3]    |= 0x04; 
				}
				else
				{
					currentEntryArray[3]    &= 0xFB;
				}
			}	
		}
		class byte3Bit3Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit3.isSelected())
				{
					currentEntryArray[3]    |= 0x08; 
				}
				else
				{
					currentEntryArray[3]    &= 0xF7;
				}
			}	
		}
		class byte3Bit4Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit4.isSelected())
				{
					currentEntryArray[3]    |= 0x10; 
				}
				else
				{
					currentEntryArray[3]    &= 0xEF;
				}
			}	
		}
		class byte3Bit5Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit5.isSelected())
				{
					currentEntryArray[3]    |= 0x20; 
				}
				else
				{
					currentEntryArray[3]    &= 0xDF;
				}
			}	
		}
		class byte3Bit6Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit6.isSelected())
				{
					currentEntryArray[3]    |= 0x40; 
				}
				else
				{
					currentEntryArray[3]    &= 0xBF;
				}
			}	
		}
		class byte3Bit7Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte3Bit7.isSelected())
				{
					// Bit 7, 0x80, is the highest flag. Clearing with 0x7F also keeps the value
					// within one byte.
					currentEntryArray[3]    |= 0x80;
				}
				else
				{
					currentEntryArray[3]    &= 0x7F;
				}
			}	
		}

		byte3Bit1.addActionListener(new byte3Bit1Listener());
		byte3Bit2.addActionListener(new byte3Bit2Listener());
		byte3Bit3.addActionListener(new byte3Bit3Listener());
		byte3Bit4.addActionListener(new byte3Bit4Listener());
		byte3Bit5.addActionListener(new byte3Bit5Listener());
		byte3Bit6.addActionListener(new byte3Bit6Listener());
		byte3Bit7.addActionListener(new byte3Bit7Listener());
	}
	
	private void setupSkill2Area()
	{
		// This area uses the same layout and encoding as the Mystic Sword area, with entry [4] for
		// the index and [5] for its ninth bit and seven flags.
		skill2Box = new Box(BoxLayout.Y_AXIS);
		skill2Box.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Mystic Gloves", TitledBorder.CENTER, TitledBorder.TOP));
		SkillBox.add(skill2Box);
		skill2 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		class skill2Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// For example, index 260 on a '1' item stores [4] = 4 and makes [5] odd.
				if (skill2.getSelectedItem().toString().charAt(0) == '1')
				{
					currentEntryArray[4] = skill2.getSelectedIndex() - 256;
					if ((currentEntryArray[5] % 2) != 1)
					{
						currentEntryArray[5] += 1;
					} 
				}
				else
				{
					// A plain index below 256 fits entirely in [4], so bit 0 of [5] is cleared.
					currentEntryArray[4] = skill2.getSelectedIndex();
					if ((currentEntryArray[5] % 2) == 1)
					{
						currentEntryArray[5] -= 1;
					}
				}
			}
		}
		skill2.addActionListener(new skill2Listener());
		skill2Box.add(skill2);
		
		// The grid keeps one empty row under the seven boxes, matching the other panels.
		byte5Panel = new JPanel(new GridLayout(8,1));
		skill2Box.add(byte5Panel);
		byte5Bit1 = new JCheckBox("Byte 5, bit 1");
		byte5Bit2 = new JCheckBox("Byte 5, bit 2");
		byte5Bit3 = new JCheckBox("Byte 5, bit 3");
		byte5Bit4 = new JCheckBox("Byte 5, bit 4");
		byte5Bit5 = new JCheckBox("Byte 5, bit 5");
		byte5Bit6 = new JCheckBox("Byte 5, bit 6");
		byte5Bit7 = new JCheckBox("Byte 5, bit 7");
		byte5Panel.add(byte5Bit1);
		byte5Panel.add(byte5Bit2);
		byte5Panel.add(byte5Bit3);
		byte5Panel.add(byte5Bit4);
		byte5Panel.add(byte5Bit5);
		byte5Panel.add(byte5Bit6);
		byte5Panel.add(byte5Bit7);
		// Byte 5 boxes use masks 0x02 to 0x80 of entry [5], leaving bit 0 for skill2's index.
		class byte5Bit1Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit1.isSelected())
				{
					currentEntryArray[5]    |= 0x02; 
				}
				else
				{
					currentEntryArray[5]    &= 0xFD;
				}
			}
		}
		class byte5Bit2Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit2.isSelected())
				{
					currentEntryArray[5]    |= 0x04; 
				}
				else
				{
					currentEntryArray[5]    &= 0xFB;
				}
			}	
		}
		class byte5Bit3Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit3.isSelected())
				{
					currentEntryArray[5]    |= 0x08; 
				}
				else
				{
					currentEntryArray[5]    &= 0xF7;
				}
			}	
		}
		class byte5Bit4Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit4.isSelected())
				{
					currentEntryArray[5]    |= 0x10; 
				}
				else
				{
					currentEntryArray[5]    &= 0xEF;
				}
			}	
		}
		class byte5Bit5Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit5.isSelected())
				{
					currentEntryArray[5]    |= 0x20; 
				}
				else
				{
					currentEntryArray[5]    &= 0xDF;
				}
			}	
		}
		class byte5Bit6Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit6.isSelected())
				{
					currentEntryArray[5]    |= 0x40; 
				}
				else
				{
					currentEntryArray[5]    &= 0xBF;
				}
			}	
		}
		class byte5Bit7Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte5Bit7.isSelected())
				{
					currentEntryArray[5]    |= 0x80;
				}
				else
				{
					// Clearing the top flag keeps bit 0 of [5] and the index it extends.
					currentEntryArray[5]    &= 0x7F;
				}
			}	
		}
		byte5Bit1.addActionListener(new byte5Bit1Listener());
		byte5Bit2.addActionListener(new byte5Bit2Listener());
		byte5Bit3.addActionListener(new byte5Bit3Listener());
		byte5Bit4.addActionListener(new byte5Bit4Listener());
		byte5Bit5.addActionListener(new byte5Bit5Listener());
		byte5Bit6.addActionListener(new byte5Bit6Listener());
		byte5Bit7.addActionListener(new byte5Bit7Listener());
	}
	
	private void setupSkill3Area()
	{
		// This area uses the same layout and encoding again, with entry [6] for the index and [7]
		// for its ninth bit and seven flags.
		skill3Box = new Box(BoxLayout.Y_AXIS);
		skill3Box.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Mystic Boots", TitledBorder.CENTER, TitledBorder.TOP));
		SkillBox.add(skill3Box);

		skill3 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		class skill3Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// For example, index 511 on a '1' item stores [6] = 255 and makes [7] odd, the
				// largest value this pair can hold.
				if (skill3.getSelectedItem().toString().charAt(0) == '1')
				{
					currentEntryArray[6] = skill3.getSelectedIndex() - 256;
					if ((currentEntryArray[7] % 2) != 1)
					{
						currentEntryArray[7] += 1;
					} 
				}
				else
				{
					// Storing the plain index here relies on it being below 256, since [6] keeps
					// only its low byte when loaded.
					currentEntryArray[6] = skill3.getSelectedIndex();
					if ((currentEntryArray[7] % 2) == 1)
					{
						currentEntryArray[7] -= 1;
					}
				}
			}
		}
		skill3.addActionListener(new skill3Listener());
		skill3Box.add(skill3);

		// One empty row is left under the seven boxes, as in the other skill panels.
		byte7Panel = new JPanel(new GridLayout(8,1));
		skill3Box.add(byte7Panel);
		byte7Bit1 = new JCheckBox("Byte 7, bit 1");
		byte7Bit2 = new JCheckBox("Byte 7, bit 2");
		byte7Bit3 = new JCheckBox("Byte 7, bit 3");
		byte7Bit4 = new JCheckBox("Byte 7, bit 4");
		byte7Bit5 = new JCheckBox("Byte 7, bit 5");
		byte7Bit6 = new JCheckBox("Byte 7, bit 6");
		byte7Bit7 = new JCheckBox("Byte 7, bit 7");
		byte7Panel.add(byte7Bit1);
		byte7Panel.add(byte7Bit2);
		byte7Panel.add(byte7Bit3);
		byte7Panel.add(byte7Bit4);
		byte7Panel.add(byte7Bit5);
		byte7Panel.add(byte7Bit6);
		byte7Panel.add(byte7Bit7);
		// Byte 7 boxes use masks 0x02 to 0x80 of entry [7], leaving bit 0 for skill3's index.
		class byte7Bit1Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit1.isSelected())
				{
					currentEntryArray[7]    |= 0x02; 
				}
				else
				{
					currentEntryArray[7]    &= 0xFD;
				}
			}
		}
		class byte7Bit2Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit2.isSelected())
				{
					currentEntryArray[7]    |= 0x04; 
				}
				else
				{
					currentEntryArray[7]    &= 0xFB;
				}
			}	
		}
		class byte7Bit3Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit3.isSelected())
				{
					currentEntryArray[7]    |= 0x08; 
				}
				else
				{
					currentEntryArray[7]    &= 0xF7;
				}
			}	
		}
		class byte7Bit4Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit4.isSelected())
				{
					currentEntryArray[7]    |= 0x10; 
				}
				else
				{
					currentEntryArray[7]    &= 0xEF;
				}
			}	
		}
		class byte7Bit5Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit5.isSelected())
				{
					currentEntryArray[7]    |= 0x20; 
				}
				else
				{
					currentEntryArray[7]    &= 0xDF;
				}
			}	
		}
		class byte7Bit6Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit6.isSelected())
				{
					currentEntryArray[7]    |= 0x40; 
				}
				else
				{
					currentEntryArray[7]    &= 0xBF;
				}
			}	
		}
		class byte7Bit7Listener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				if (byte7Bit7.isSelected())
				{
					currentEntryArray[7]    |= 0x80;
				}
				else
				{
					// Clearing with 0x7F keeps [7] within one byte and keeps its index bit.
					currentEntryArray[7]    &= 0x7F;
				}
			}	
		}
		byte7Bit1.addActionListener(new byte7Bit1Listener());
		byte7Bit2.addActionListener(new byte7Bit2Listener());
		byte7Bit3.addActionListener(new byte7Bit3Listener());
		byte7Bit4.addActionListener(new byte7Bit4Listener());
		byte7Bit5.addActionListener(new byte7Bit5Listener());
		byte7Bit6.addActionListener(new byte7Bit6Listener());
		byte7Bit7.addActionListener(new byte7Bit7Listener());
	}

	//This function doubles as cleanup and initialization.
		//Display data for mysticAbsorbs
	private void initializeMysticAbsorbs()
	{
		//Stat Boost area
		statAmount.setSelectedItem(currentEntryArray[1]);
		// Each stat box is set from one bit of [0]. setSelected raises no action event, so these
		// lines do not feed back into the flags.
		if ((currentEntryArray[0] & 0x01) == 0x01){			strButton.setSelected(true);  }
		else {												strButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x02) == 0x02){			quiButton.setSelected(true);  }
		else {												quiButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x04) == 0x04){			intButton.setSelected(true);  }
		else {												intButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x08) == 0x08){			wilButton.setSelected(true);  }
		else {												wilButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x10) == 0x10){			psyButton.setSelected(true);  }
		else {												psyButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x20) == 0x20){			vitButton.setSelected(true);  }
		else {												vitButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x40) == 0x40){			chaButton.setSelected(true);  }
		else {												chaButton.setSelected(false); }
		if ((currentEntryArray[0] & 0x80) == 0x80){			HPButton.setSelected(true);  }
		else {												HPButton.setSelected(false); }
		//skill1 address
		int skill1Index;
		// The low byte of [2], plus bit 0 of [3] as 0x100, gives the list index. For example, [2]
		// = 44 and [3] = 0x25 give 44 | 0x100 = 300, the inverse of what skill1Listener stores.
		skill1Index = (currentEntryArray[2] & 0xFF);
		if ((currentEntryArray[3] & 0x01) == 0x01){			skill1Index |= 0x0100; }
		// This fires skill1Listener, which writes [2] and bit 0 of [3] from this index again.
		skill1.setSelectedIndex(skill1Index);
		//Byte 3 bits
		if((currentEntryArray[3] & 0x02) == 0x02){			byte3Bit1.setSelected(true); 	}
		else {												byte3Bit1.setSelected(false);}
		// The flag boxes read bits 1 to 7 of [3], skipping bit 0, which was used for the index
		// above.
		if((currentEntryArray[3] & 0x04) == 0x04){			byte3Bit2.setSelected(true); 	}
		else {												byte3Bit2.setSelected(false);}
		if((currentEntryArray[3] & 0x08) == 0x08){			byte3Bit3.setSelected(true); 	}
		else {												byte3Bit3.setSelected(false);}
		if((currentEntryArray[3] & 0x10) == 0x10){			byte3Bit4.setSelected(true); 	}
		else {												byte3Bit4.setSelected(false);}
		if((currentEntryArray[3] & 0x20) == 0x20){			byte3Bit5.setSelected(true); 	}
		else {												byte3Bit5.setSelected(false);}
		if((currentEntryArray[3] & 0x40) == 0x40){			byte3Bit6.setSelected(true); 	}
		else {												byte3Bit6.setSelected(false);}
		if((currentEntryArray[3] & 0x80) == 0x80){			byte3Bit7.setSelected(true); 	}
		else {												byte3Bit7.setSelected(false);}
		//Skill2 address
		int skill2Index;
		// Skill2's index is rebuilt the same way from [4] and bit 0 of [5]. For example, [4] = 4
		// with [5] odd selects index 260.
		skill2Index = (currentEntryArray[4] & 0xFF);
		if ((currentEntryArray[5] & 0x01) == 0x01){			skill2Index |= 0x0100; }
		// Selecting fires skill2Listener, which writes [4] and bit 0 of [5] back from this index.
		skill2.setSelectedIndex(skill2Index);
		//Byte 5 bits
		if((currentEntryArray[5] & 0x02) == 0x02){			byte5Bit1.setSelected(true); 	}
		else {												byte5Bit1.setSelected(false);}
		// Byte 5 boxes follow bits 1 to 7 of [5], leaving bit 0 to the index.
		if((currentEntryArray[5] & 0x04) == 0x04){			byte5Bit2.setSelected(true); 	}
		else {												byte5Bit2.setSelected(false);}
		if((currentEntryArray[5] & 0x08) == 0x08){			byte5Bit3.setSelected(true); 	}
		else {												byte5Bit3.setSelected(false);}
		if((currentEntryArray[5] & 0x10) == 0x10){			byte5Bit4.setSelected(true); 	}
		else {												byte5Bit4.setSelected(false);}
		if((currentEntryArray[5] & 0x20) == 0x20){			byte5Bit5.setSelected(true); 	}
		else {												byte5Bit5.setSelected(false);}
		if((currentEntryArray[5] & 0x40) == 0x40){			byte5Bit6.setSelected(true); 	}
		else {												byte5Bit6.setSelected(false);}
		if((currentEntryArray[5] & 0x80) == 0x80){			byte5Bit7.setSelected(true); 	}
		else {												byte5Bit7.setSelected(false);}
		//Skill3 address
		int skill3Index;
		// Skill3's index is rebuilt from [6] and bit 0 of [7]. For example, [6] = 255 with [7] odd
		// selects index 511.
		skill3Index = (currentEntryArray[6] & 0xFF);
		if ((currentEntryArray[7] & 0x01) == 0x01){			skill3Index |= 0x0100; }
		// Selecting fires skill3Listener, which writes [6] and bit 0 of [7] back from this index.
		skill3.setSelectedIndex(skill3Index);
		//Byte 7 bits
		if((currentEntryArray[7] & 0x02) == 0x02){			byte7Bit1.setSelected(true); 	}
		else {												byte7Bit1.setSelected(false);}
		// Byte 7 boxes follow bits 1 to 7 of [7].
		if((currentEntryArray[7] & 0x04) == 0x04){			byte7Bit2.setSelected(true); 	}
		else {												byte7Bit2.setSelected(false);}
		if((currentEntryArray[7] & 0x08) == 0x08){			byte7Bit3.setSelected(true); 	}
		else {												byte7Bit3.setSelected(false);}
		if((currentEntryArray[7] & 0x10) == 0x10){			byte7Bit4.setSelected(true); 	}
		else {												byte7Bit4.setSelected(false);}
		if((currentEntryArray[7] & 0x20) == 0x20){			byte7Bit5.setSelected(true); 	}
		else {												byte7Bit5.setSelected(false);}
		if((currentEntryArray[7] & 0x40) == 0x40){			byte7Bit6.setSelected(true); 	}
		else {												byte7Bit6.setSelected(false);}
		// The last flag, 0x80, finishes the load. Every control now matches the selected entry.
		if((currentEntryArray[7] & 0x80) == 0x80){			byte7Bit7.setSelected(true); 	}
		else {												byte7Bit7.setSelected(false);}
	}
}
