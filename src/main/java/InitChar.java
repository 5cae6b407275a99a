/*
 * Builds a Swing editor window for one numbered initial-character table from DataHandler and lets
 * the user change each character's record through checkboxes and combo boxes. A list of character
 * names drives everything: choosing a name loads that name's Integer[] record from the shared map
 * and copies its slots into every control through initializeCharacters. Each control's listener
 * writes back into the record of whichever name is selected at that moment, so edits change the
 * table's map in place. The setup methods must all run before the first selection, because that
 * selection refreshes every control at once.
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
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lays its areas out in five side-by-side columns: the name list in the first; misc, magic gifts,
 * race and gender and initial stats in the second; stat talents, equipment and equipped skills in
 * the third; mystic absorbs and monster HP in the fourth; and the learned skills grid in the
 * fifth.
 */
public class InitChar extends JFrame
{
	/**
	 * Maps each character name shown in the selector to its record, with one Integer per slot and
	 * each slot holding a byte value. It is the same map object the matching table holds, so every
	 * listener write lands in that table.
	 */
	private HashMap<String,Integer[]> charDataStruct;
	/**
	 * Record of the character being shown; initializeCharacters reads only this array, while the
	 * listeners look up the record again by selected name.
	 */
	private Integer[] currentEntryArray;
	/**
	 * Name of the character being shown, kept equal to the selector's current value by the
	 * selection listener.
	 */
	private String currentEntryName;
	
	//gui specific stuff
	private String tableName = "initialCharacter";
	private JScrollPane charScrollPane;
	/**
	 * Horizontal row that holds the five vertical column boxes from left to right.
	 */
	private Box FrameBox;
	private JPanel BorderPanel;
	private JPanel FlowPanel;
	
	private Box firstBox;
	private Box secondBox;
	private Box thirdBox;
	private Box fourthBox;
	private Box fifthBox;
	
	//character selector area
	private Box charSelectorBox;
	/**
	 * Its single selected value is the key that every control listener uses to find the record to
	 * change.
	 */
	private JList<String> charSelector;
	private JScrollPane charSelectorScrollPane;
	
	//misc area
	private JPanel miscPanel;
	private JLabel nameLabel;
	private JComboBox<Integer> name;
	private JLabel spriteLabel;
	private JComboBox<Integer> sprite;
	private JLabel lastOptionLabel;
	private JComboBox<Integer> battleOption;
	private JLabel encountersLabel;
	private JComboBox<Integer> encounters;
	private JLabel sparkTalentsLabel;
	private JComboBox<Integer> sparkTalents;
	private JLabel monsterFormMecTypeLabel;
	private JComboBox<Integer> monsterFormMecType;
	
	//magic gifts area
	private JPanel magicGiftsPanel;
	private JCheckBox giftLight;
	private JCheckBox giftShadow;
	private JCheckBox giftRealm;
	private JCheckBox giftMystic;
	private JCheckBox giftMind;
	private JCheckBox giftEvil;
	private JCheckBox giftArcane;
	private JCheckBox giftRune;
	
	//race and gender area
	private JPanel raceGenderPanel;
	private JCheckBox human;
	private JCheckBox mystic;
	private JCheckBox mec;
	private JCheckBox monster;
	private JCheckBox unknown;
	private JCheckBox unused;
	private JCheckBox female;
	private JCheckBox male;
	
	//starting stats area
	private JPanel startingStatsPanel;
	private JLabel hp1Label;
	private JComboBox<Integer> hp1;
	private JLabel hp2Label;
	private JComboBox<Integer> hp2;
	private JLabel lpLabel;
	private JComboBox<Integer> lp;
	private JLabel wpLabel;
	private JComboBox<Integer> wp;
	private JLabel jpLabel;
	private JComboBox<Integer> jp;
	private JLabel strLabel;
	private JComboBox<Integer> str;
	private JLabel quiLabel;
	private JComboBox<Integer> qui;
	private JLabel intLabel;
	private JComboBox<Integer> intelligence;
	private JLabel wilLabel;
	private JComboBox<Integer> wil;
	private JLabel psyLabel;
	private JComboBox<Integer> psy;
	private JLabel vitLabel;
	private JComboBox<Integer> vit;
	private JLabel chaLabel;
	private JComboBox<Integer> cha;
	
	//stat talents area
	private JPanel statTalentsPanel;
	private JLabel talentStrLabel;
	private JComboBox<Integer> talentStr;
	private JLabel talentQuiLabel;
	private JComboBox<Integer> talentQui;
	private JLabel talentIntLabel;
	private JComboBox<Integer> talentInt;
	private JLabel talentWilLabel;
	private JComboBox<Integer> talentWil;
	private JLabel talentPsyLabel;
	private JComboBox<Integer> talentPsy;
	private JLabel talentVitLabel;
	private JComboBox<Integer> talentVit;
	private JLabel talentChaLabel;
	private JComboBox<Integer> talentCha;
	private JLabel talentHPLabel;
	private JComboBox<Integer> talentHP;
	
	//equipment slots area
	private JPanel equipmentPanel;
	/**
	 * Item pickers for the eight gear slots; each listener reads the first two characters of the
	 * chosen string as a hex ID.
	 */
	private JComboBox<String> gearSlot1;
	private JComboBox<String> gearSlot2;
	private JComboBox<String> gearSlot3;
	private JComboBox<String> gearSlot4;
	private JComboBox<String> gearSlot5;
	private JComboBox<String> gearSlot6;
	private JComboBox<String> gearSlot7;
	private JComboBox<String> gearSlot8;
	
	//equipped skills area
	private JPanel equippedSkillsPanel;
	/**
	 * Ability pickers for the eight equipped-skill slots; each reads the first three characters of
	 * the chosen string as a hex ID, so the ID spans nine bits across two bytes.
	 */
	private JComboBox<String> skillSlot1;
	private JComboBox<String> skillSlot2;
	private JComboBox<String> skillSlot3;
	private JComboBox<String> skillSlot4;
	private JComboBox<String> skillSlot5;
	private JComboBox<String> skillSlot6;
	private JComboBox<String> skillSlot7;
	private JComboBox<String> skillSlot8;
	
	//mystic absorbs area
	private Box mysticAbsorbsBox;
	private JLabel mysticSwordLabel;
	private JComboBox<String> mysticSword;
	private JLabel statAmountMSLabel;
	private JComboBox<Integer> statAmountMS;
	private JCheckBox strMS;
	private JCheckBox quiMS;
	private JCheckBox intMS;
	private JCheckBox wilMS;
	private JCheckBox psyMS;
	private JCheckBox vitMS;
	private JCheckBox chaMS;
	private JCheckBox hpMS;
	private JLabel mysticGlovesLabel;
	private JComboBox<String> mysticGloves;
	private JLabel statAmountMGLabel;
	private JComboBox<Integer> statAmountMG;
	private JCheckBox strMG;
	private JCheckBox quiMG;
	private JCheckBox intMG;
	private JCheckBox wilMG;
	private JCheckBox psyMG;
	private JCheckBox vitMG;
	private JCheckBox chaMG;
	private JCheckBox hpMG;
	private JLabel mysticBootsLabel;
	private JComboBox<String> mysticBoots;
	private JLabel statAmountMBLabel;
	private JComboBox<Integer> statAmountMB;
	private JCheckBox strMB;
	private JCheckBox quiMB;
	private JCheckBox intMB;
	private JCheckBox wilMB;
	private JCheckBox psyMB;
	private JCheckBox vitMB;
	private JCheckBox chaMB;
	private JCheckBox hpMB;
	
	//Monster HP
	private JPanel monsterHPPanel;
	private JLabel monsterHP1Label;
	private JComboBox<Integer> monsterHP1;
	private JLabel monsterHP2Label;
	private JComboBox<Integer> monsterHP2;
	private JLabel monsterHP3Label;
	private JComboBox<Integer> monsterHP3;
	
	//learned skills
	private JPanel learnedSkillsPanel;
	/**
	 * One checkbox per learned-skill bit, 0x200 in all; box i stands for bit i of the bitfield
	 * that starts at record slot 0x38.
	 */
	private JCheckBox[] checkBoxes;
	
	
	
	/**
	 * The number both labels the window and picks the table whose name is the base name followed
	 * by that number. If no table has that name, charDataStruct stays null.
	 */
	public InitChar(int charOption)
	{
		super("Characters " + charOption);
		
		//set up frame specific stuff
		tableName += charOption;
		// Linear search over all loaded tables; the first one whose name matches wins and the loop
		// stops there.
		for(FixedSizeDataTable t : DataHandler.dataTables)
		{
			if(t.getTableName().equals(tableName))
			{
				// Only the reference is stored, so this window and the table share one map and
				// every edit made here shows up in the table at once.
				charDataStruct = t.data;
				break;
			}
		}
		
		// setupContainers has to run first because every later setup method adds its panel to one
		// of the column boxes it creates. Within a column, the call order sets the top-to-bottom
		// order of the panels.
		setupContainers();
		setupSelector();
		setupMiscArea();
		setupMagicGifts();
		setupRaceGender();
		setupBaseStats();
		setupStatTalentsArea();
		setupEquipmentArea();
		setupEquippedSkills();
		setupMysticAbsorbsArea();
		setupMonsterHPArea();
		setupLearnedSkills();
		
		
		//pack and show the frame
		
		pack();
		
		// Selecting the first name fires the list listener, which loads that record and calls
		// initializeCharacters. So this must come after every setup call, because the refresh
		// touches every control, and after pack.
		charSelector.setSelectedIndex(0);
		// Sets the same name and record the selection listener has just stored, so both fields
		// match the first entry before the window appears.
		currentEntryName = charSelector.getSelectedValue();
		currentEntryArray = charDataStruct.get(currentEntryName);
		
		setVisible(true);
	}
	
	//set up the scroll pane and main containers
	private void setupContainers()
	{
		// Putting the row of columns at the top of a BorderLayout panel, inside a left-aligned
		// FlowLayout panel, keeps it at its preferred size in the top-left corner of the scroll
		// view instead of stretching to fill the viewport.
		BorderPanel = new JPanel(new BorderLayout());
		FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FrameBox = new Box(BoxLayout.X_AXIS);
		BorderPanel.add(FrameBox, BorderLayout.NORTH);
		FlowPanel.add(BorderPanel);
		// Both scrollbars are always shown, because the five columns together, above all the
		// 16-wide learned skills grid, can be larger than the screen.
		charScrollPane = new JScrollPane(FlowPanel, 
										JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
										JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().add(charScrollPane);
		
		//set up subboxes now in order to keep things organized
		firstBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(firstBox);
		secondBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(secondBox);
		thirdBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(thirdBox);
		fourthBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(fourthBox);
		fifthBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(fifthBox);
	}
	
	/**
	 * Builds the name list in the first column and wires its selection to the loading of records.
	 */
	private void setupSelector()
	{
		charSelectorBox = new Box(BoxLayout.Y_AXIS);
		charSelectorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Character", 
													 TitledBorder.CENTER, TitledBorder.TOP));
		firstBox.add(charSelectorBox);
			
		// The list shows DataHandler's character names, and each one is used unchanged as a key
		// into charDataStruct. A name with no entry in the map makes get return null.
		charSelector = new JList<>(DataHandler.ARRAY_STRING_CHARACTERS);
		charSelector.setVisibleRowCount(16);	
		// Single selection ensures that getSelectedValue always names exactly one record for the
		// listeners to edit.
		charSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		charSelector.addListSelectionListener(new ListSelectionListener() 
		{
			@Override
			public void valueChanged(ListSelectionEvent e) 
			{
				// A ctrl-click can clear the selection; the entry it left is selected again.
				if(charSelector.isSelectionEmpty())
				{
					charSelector.setSelectedIndex(e.getFirstIndex());
					return;
				}
				// Updates the shown record before refreshing, because initializeCharacters reads
				// currentEntryArray and not the list.
				currentEntryName = charSelector.getSelectedValue();
				currentEntryArray = charDataStruct.get(currentEntryName);
				
				initializeCharacters();
			}
			
		});
		
		charSelectorBox.add(charSelector);
	}
	
	/**
	 * Builds the four single-byte misc fields: name at slot 0, sprite at slot 1, sparks at slot 23
	 * and form at slot 120.
	 */
	private void setupMiscArea()
	{
		//misc area
		miscPanel = new JPanel(new GridLayout(4,1,1,1));
		miscPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Misc", TitledBorder.CENTER, TitledBorder.TOP));
		secondBox.add(miscPanel);
			
		//name
		nameLabel = new JLabel("Name");
		miscPanel.add(nameLabel);
		// The combo offers the unsigned byte values, and the chosen Integer is stored into the
		// slot as it is, with no conversion.
		name = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		name.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The record is looked up by the name selected at the moment of the event, so a
				// change always goes to the character whose values are on screen.
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0] = (Integer) name.getSelectedItem();
			}
		});
		miscPanel.add(name);
		
		//sprite
		spriteLabel = new JLabel("Sprite");
		miscPanel.add(spriteLabel);
		sprite = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		sprite.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[1] = (Integer) sprite.getSelectedItem();
			}
		});
		miscPanel.add(sprite);
		
		//spark talents
		sparkTalentsLabel = new JLabel("Sparks");
		sparkTalentsLabel.setToolTipText("Spark Talents List");
		miscPanel.add(sparkTalentsLabel);
		sparkTalents = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		sparkTalents.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The spark talents value is kept in slot 23, just after the two flag bytes at 21
				// and 22.
				charDataStruct.get(current)[23] = (Integer) sparkTalents.getSelectedItem();
			}
		});
		miscPanel.add(sparkTalents);
		
		//monster form and mec type
		monsterFormMecTypeLabel = new JLabel("Form");
		monsterFormMecTypeLabel.setToolTipText("Monster Form and Mec Type");
		miscPanel.add(monsterFormMecTypeLabel);
		monsterFormMecType = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		monsterFormMecType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Slot 120 sits among the high slots, just before the monster HP bytes at 0x7A and
				// 0x7B.
				charDataStruct.get(current)[120] = (Integer) monsterFormMecType.getSelectedItem();
			}
		});
		miscPanel.add(monsterFormMecType);
	}
	
	/**
	 * Maps eight checkboxes onto the bits of record slot 21, from Light at 0x01 up to Rune at
	 * 0x80, each bit doubling the last.
	 */
	private void setupMagicGifts()
	{
		//first byte magic gifts
		magicGiftsPanel = new JPanel(new GridLayout(4,2,1,1));
		magicGiftsPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Magic Gifts", TitledBorder.CENTER, TitledBorder.TOP));
		secondBox.add(magicGiftsPanel);
		
		//light
		giftLight = new JCheckBox("Light");
		giftLight.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The byte is changed only when the stored bit differs from the box's state.
				// Because clearing happens only when the bit is known to be set, subtracting the
				// bit value is the same as masking it off: for example 0x05 with Realm (0x04)
				// unticked becomes 0x01, and the other bits stay as they were.
				if(((charDataStruct.get(current)[21] & 0x01) == 0x01) != giftLight.isSelected())
				{
					if(giftLight.isSelected()) {charDataStruct.get(current)[21] |= 0x01;}
					else {charDataStruct.get(current)[21] -= 0x01;}
				}
			}
		});
		magicGiftsPanel.add(giftLight);
		
		//shadow
		giftShadow = new JCheckBox("Shadow");
		giftShadow.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Same pattern as Light, on bit 0x02 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x02) == 0x02) != giftShadow.isSelected())
				{
					if(giftShadow.isSelected()) {charDataStruct.get(current)[21] |= 0x02;}
					else {charDataStruct.get(current)[21] -= 0x02;}
				}
			}
		});
		magicGiftsPanel.add(giftShadow);
		
		//realm
		giftRealm = new JCheckBox("Realm");
		giftRealm.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x04 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x04) == 0x04) != giftRealm.isSelected())
				{
					if(giftRealm.isSelected()) {charDataStruct.get(current)[21] |= 0x04;}
					else {charDataStruct.get(current)[21] -= 0x04;}
				}
			}
		});
		magicGiftsPanel.add(giftRealm);
		
		//mystic
		giftMystic = new JCheckBox("Mystic");
		giftMystic.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x08 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x08) == 0x08) != giftMystic.isSelected())
				{
					if(giftMystic.isSelected()) {charDataStruct.get(current)[21] |= 0x08;}
					else {charDataStruct.get(current)[21] -= 0x08;}
				}
			}
		});
		magicGiftsPanel.add(giftMystic);
		
		//mind
		giftMind = new JCheckBox("Mind");
		giftMind.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x10 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x10) == 0x10) != giftMind.isSelected())
				{
					if(giftMind.isSelected()) {charDataStruct.get(current)[21] |= 0x10;}
					else {charDataStruct.get(current)[21] -= 0x10;}
				}
			}
		});
		magicGiftsPanel.add(giftMind);
		
		//evil
		giftEvil = new JCheckBox("Evil");
		giftEvil.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x20 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x20) == 0x20) != giftEvil.isSelected())
				{
					if(giftEvil.isSelected()) {charDataStruct.get(current)[21] |= 0x20;}
					else {charDataStruct.get(current)[21] -= 0x20;}
				}
			}
		});
		magicGiftsPanel.add(giftEvil);
		
		//arcane
		giftArcane = new JCheckBox("Arcane");
		giftArcane.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x40 of slot 21.
				if(((charDataStruct.get(current)[21] & 0x40) == 0x40) != giftArcane.isSelected())
				{
					if(giftArcane.isSelected()) {charDataStruct.get(current)[21] |= 0x40;}
					else {charDataStruct.get(current)[21] -= 0x40;}
				}
			}
		});
		magicGiftsPanel.add(giftArcane);
		
		//rune
		giftRune = new JCheckBox("Rune");
		giftRune.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x80 of slot 21, the top bit, so the byte stays within 0 to 255 whatever mix
				// of boxes is ticked.
				if(((charDataStruct.get(current)[21] & 0x80) == 0x80) != giftRune.isSelected())
				{
					if(giftRune.isSelected()) {charDataStruct.get(current)[21] |= 0x80;}
					else {charDataStruct.get(current)[21] -= 0x80;}
				}
			}
		});
		magicGiftsPanel.add(giftRune);
	}
	
	/**
	 * Maps eight checkboxes onto the bits of record slot 22, from Human at 0x01 up to Male at
	 * 0x80, in the same way as the magic gifts byte.
	 */
	private void setupRaceGender()
	{
		//second byte, race and gender
		raceGenderPanel = new JPanel(new GridLayout(4,2,1,1));
		raceGenderPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Race and Gender", TitledBorder.CENTER, TitledBorder.TOP));
		secondBox.add(raceGenderPanel);
		
		//human
		human = new JCheckBox("Human");
		human.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Sets or clears bit 0x01 only when it disagrees with the box. For example,
				// ticking Human on a byte of 0x40 gives 0x41, and unticking it again gives back
				// 0x40.
				if(((charDataStruct.get(current)[22] & 0x01) == 0x01) != human.isSelected())
				{
					if(human.isSelected()) {charDataStruct.get(current)[22] |= 0x01;}
					else {charDataStruct.get(current)[22] -= 0x01;}
				}
			}
		});
		raceGenderPanel.add(human);
		
		//mystic
		mystic = new JCheckBox("Mystic");
		mystic.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x02 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x02) == 0x02) != mystic.isSelected())
				{
					if(mystic.isSelected()) {charDataStruct.get(current)[22] |= 0x02;}
					else {charDataStruct.get(current)[22] -= 0x02;}
				}
			}
		});
		raceGenderPanel.add(mystic);
		
		//mec
		mec = new JCheckBox("Mec");
		mec.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x04 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x04) == 0x04) != mec.isSelected())
				{
					if(mec.isSelected()) {charDataStruct.get(current)[22] |= 0x04;}
					else {charDataStruct.get(current)[22] -= 0x04;}
				}
			}
		});
		raceGenderPanel.add(mec);
		
		//monster
		monster = new JCheckBox("Monster");
		monster.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x08 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x08) == 0x08) != monster.isSelected())
				{
					if(monster.isSelected()) {charDataStruct.get(current)[22] |= 0x08;}
					else {charDataStruct.get(current)[22] -= 0x08;}
				}
			}
		});
		raceGenderPanel.add(monster);
		
		//unknown
		unknown = new JCheckBox("Unknown");
		unknown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x10 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x10) == 0x10) != unknown.isSelected())
				{
					if(unknown.isSelected()) {charDataStruct.get(current)[22] |= 0x10;}
					else {charDataStruct.get(current)[22] -= 0x10;}
				}
			}
		});
		raceGenderPanel.add(unknown);
		
		//unused
		unused = new JCheckBox("Unused");
		unused.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x20 of slot 22, editable like the others even though the box is labelled
				// Unused.
				if(((charDataStruct.get(current)[22] & 0x20) == 0x20) != unused.isSelected())
				{
					if(unused.isSelected()) {charDataStruct.get(current)[22] |= 0x20;}
					else {charDataStruct.get(current)[22] -= 0x20;}
				}
			}
		});
		raceGenderPanel.add(unused);
		
		//female
		female = new JCheckBox("Female");
		female.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x40 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x40) == 0x40) != female.isSelected())
				{
					if(female.isSelected()) {charDataStruct.get(current)[22] |= 0x40;}
					else {charDataStruct.get(current)[22] -= 0x40;}
				}
			}
		});
		raceGenderPanel.add(female);
		
		//male
		male = new JCheckBox("Male");
		male.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Bit 0x80 of slot 22.
				if(((charDataStruct.get(current)[22] & 0x80) == 0x80) != male.isSelected())
				{
					if(male.isSelected()) {charDataStruct.get(current)[22] |= 0x80;}
					else {charDataStruct.get(current)[22] -= 0x80;}
				}
			}
		});
		raceGenderPanel.add(male);
	}
	
	/**
	 * Builds the initial stats fields, which cover slots 4 to 11 and 14 to 20; slots 12 and 13 are
	 * not touched here.
	 */
	private void setupBaseStats()
	{
		//initial stats
		startingStatsPanel = new JPanel(new GridLayout(12,2,1,1));
		startingStatsPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Initial Stats", TitledBorder.CENTER, TitledBorder.TOP));
		secondBox.add(startingStatsPanel);
		
		//HP1
		hp1Label = new JLabel("HP 1");
		startingStatsPanel.add(hp1Label);
		hp1 = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		hp1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// HP is split over two byte slots, with HP 1 in slot 4 as the low byte.
				charDataStruct.get(current)[4] = (Integer) hp1.getSelectedItem();
			}
		});
		startingStatsPanel.add(hp1);
		
		//HP2
		hp2Label = new JLabel("HP 2");
		// The tooltip's formula gives the combined value: HP 1 of 44 and HP 2 of 1 make 1 × 256 +
		// 44 = 300. The code itself only stores HP 2 in slot 5 and never adds the two together.
		hp2Label.setToolTipText("Multiply HP 2 by 256 and add to HP 1 to get actual HP");
		startingStatsPanel.add(hp2Label);
		hp2 = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		hp2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[5] = (Integer) hp2.getSelectedItem();
			}
		});
		startingStatsPanel.add(hp2);
		
		//LP
		lpLabel = new JLabel("LP");
		startingStatsPanel.add(lpLabel);
		lp = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		lp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// One pick is written to both slots 6 and 7, so the pair always holds the same
				// number after an edit; the refresh reads back slot 7.
				charDataStruct.get(current)[6] = (Integer) lp.getSelectedItem();
				charDataStruct.get(current)[7] = (Integer) lp.getSelectedItem();
			}
		});
		startingStatsPanel.add(lp);
		
		//WP
		wpLabel = new JLabel("WP");
		startingStatsPanel.add(wpLabel);
		wp = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		wp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The WP value goes into both slots 8 and 9, and the refresh reads slot 9.
				charDataStruct.get(current)[8] = (Integer) wp.getSelectedItem();
				charDataStruct.get(current)[9] = (Integer) wp.getSelectedItem();
			}
		});
		startingStatsPanel.add(wp);
		
		//JP
		jpLabel = new JLabel("JP");
		startingStatsPanel.add(jpLabel);
		jp = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		jp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The JP value goes into both slots 10 and 11, and the refresh reads slot 11.
				charDataStruct.get(current)[10] = (Integer) jp.getSelectedItem();
				charDataStruct.get(current)[11] = (Integer) jp.getSelectedItem();
			}
		});
		startingStatsPanel.add(jp);
		
		//STR
		strLabel = new JLabel("Str");
		startingStatsPanel.add(strLabel);
		str = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		str.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The seven base stats take the slots 14 to 20 in a row: Str, Qui, Int, Wil, Psy,
				// Vit, Cha.
				charDataStruct.get(current)[14] = (Integer) str.getSelectedItem();
			}
		});
		startingStatsPanel.add(str);
		
		//QUI
		quiLabel = new JLabel("Qui");
		startingStatsPanel.add(quiLabel);
		qui = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		qui.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[15] = (Integer) qui.getSelectedItem();
			}
		});
		startingStatsPanel.add(qui);
		
		//INT
		intLabel = new JLabel("Int");
		startingStatsPanel.add(intLabel);
		intelligence = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		intelligence.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[16] = (Integer) intelligence.getSelectedItem();
			}
		});
		startingStatsPanel.add(intelligence);
		
		//WIL
		wilLabel = new JLabel("Wil");
		startingStatsPanel.add(wilLabel);
		wil = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		wil.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[17] = (Integer) wil.getSelectedItem();
			}
		});
		startingStatsPanel.add(wil);
		
		//PSY
		psyLabel = new JLabel("Psy");
		startingStatsPanel.add(psyLabel);
		psy = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		psy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[18] = (Integer) psy.getSelectedItem();
			}
		});
		startingStatsPanel.add(psy);
		
		//VIT
		vitLabel = new JLabel("Vit");
		startingStatsPanel.add(vitLabel);
		vit = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		vit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[19] = (Integer) vit.getSelectedItem();
			}
		});
		startingStatsPanel.add(vit);
		
		//CHA
		chaLabel = new JLabel("Cha");
		startingStatsPanel.add(chaLabel);
		cha = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		cha.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[20] = (Integer) cha.getSelectedItem();
			}
		});
		startingStatsPanel.add(cha);
		
	}
	
	/**
	 * Builds eight talent bytes in the slots 0x30 to 0x37 in a row, in the order Str, Qui, Int,
	 * Wil, Psy, Vit, Cha, HP, using a grid of eight label and combo rows.
	 */
	private void setupStatTalentsArea()
	{
		statTalentsPanel = new JPanel(new GridLayout(8,2,1,1));
		statTalentsPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Stat Talents", TitledBorder.CENTER, TitledBorder.TOP));
		thirdBox.add(statTalentsPanel);
		
		//Str Talent
		talentStrLabel = new JLabel("Str");
		statTalentsPanel.add(talentStrLabel);
		talentStr = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentStr.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// 0x30 is slot 48, which follows straight after the gear slots that end at 0x2F.
				charDataStruct.get(current)[0x30] = (Integer) talentStr.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentStr);
		
		//Qui Talent
		talentQuiLabel = new JLabel("Qui");
		statTalentsPanel.add(talentQuiLabel);
		talentQui = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentQui.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x31] = (Integer) talentQui.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentQui);
		
		//Int Talent
		talentIntLabel = new JLabel("Int");
		talentIntLabel.setToolTipText("Also gun/magic learning talent");
		statTalentsPanel.add(talentIntLabel);
		talentInt = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentInt.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x32] = (Integer) talentInt.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentInt);
		
		//Wil Talent
		talentWilLabel = new JLabel("Wil");
		statTalentsPanel.add(talentWilLabel);
		talentWil = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentWil.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x33] = (Integer) talentWil.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentWil);
		
		//Psy Talent
		talentPsyLabel = new JLabel("Psy");
		statTalentsPanel.add(talentPsyLabel);
		talentPsy = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentPsy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x34] = (Integer) talentPsy.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentPsy);
		
		//Vit Talent
		talentVitLabel = new JLabel("Vit");
		statTalentsPanel.add(talentVitLabel);
		talentVit = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentVit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x35] = (Integer) talentVit.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentVit);
		
		//Cha Talent
		talentChaLabel = new JLabel("Cha");
		statTalentsPanel.add(talentChaLabel);
		talentCha = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentCha.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x36] = (Integer) talentCha.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentCha);
		
		//HP Talent
		talentHPLabel = new JLabel("HP");
		statTalentsPanel.add(talentHPLabel);
		talentHP = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		talentHP.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The HP talent takes the last talent slot, 0x37; the learned skills bitfield
				// begins at the next slot, 0x38.
				charDataStruct.get(current)[0x37] = (Integer) talentHP.getSelectedItem();
			}
		});
		statTalentsPanel.add(talentHP);
	}
	
	/**
	 * Builds eight item pickers with no labels, stacked one per row, for the record slots 0x28 to
	 * 0x2F.
	 */
	private void setupEquipmentArea()
	{
		equipmentPanel = new JPanel(new GridLayout(8,1,1,1));
		equipmentPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Equipment", TitledBorder.CENTER, TitledBorder.TOP));
		thirdBox.add(equipmentPanel);
		
		gearSlot1 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// The first two characters of the chosen entry are read as a hex byte; a prefix of
				// 3F, for example, gives 63. An entry whose first two characters are not hex
				// digits makes parseInt throw.
				String id = ((String) gearSlot1.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				// Gear slot n writes record slot 0x27 + n, so slot 1 is 0x28 and slot 8 is 0x2F.
				charDataStruct.get(current)[0x28] = intID;
			}
		});
		equipmentPanel.add(gearSlot1);
		
		gearSlot2 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot2.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x29] = intID;
			}
		});
		equipmentPanel.add(gearSlot2);
		
		gearSlot3 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot3.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2A] = intID;
			}
		});
		equipmentPanel.add(gearSlot3);
		
		gearSlot4 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot4.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2B] = intID;
			}
		});
		equipmentPanel.add(gearSlot4);
		
		gearSlot5 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot5.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot5.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2C] = intID;
			}
		});
		equipmentPanel.add(gearSlot5);
		
		gearSlot6 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot6.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot6.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2D] = intID;
			}
		});
		equipmentPanel.add(gearSlot6);
		
		gearSlot7 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot7.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot7.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2E] = intID;
			}
		});
		equipmentPanel.add(gearSlot7);
		
		gearSlot8 = new JComboBox<String>(DataHandler.ARRAY_STRING_ITEMS);
		gearSlot8.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) gearSlot8.getSelectedItem()).substring(0,2);
				int intID = Integer.parseInt(id, 16);
				charDataStruct.get(current)[0x2F] = intID;
			}
		});
		equipmentPanel.add(gearSlot8);
	}
	
	/**
	 * Builds eight ability pickers, each owning a pair of slots: an even slot for the low eight ID
	 * bits and bit 0 of the next slot for the ninth bit, from 0x18/0x19 up to 0x26/0x27.
	 */
	private void setupEquippedSkills()
	{
		equippedSkillsPanel = new JPanel(new GridLayout(8,1,1,1));
		equippedSkillsPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Equipped Skills", TitledBorder.CENTER, TitledBorder.TOP));
		thirdBox.add(equippedSkillsPanel);
		
		skillSlot1 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				// Three hex characters give up to twelve bits, but only nine are kept. For example
				// 1A3 is 0x1A3 = 419, so byte1 is 0xA3 = 163 and byte2 is 1; any bits above bit 8
				// are dropped.
				String id = ((String) skillSlot1.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x18] = byte1;
				// Only bit 0 of the odd slot is touched, so its other seven bits keep their
				// values. Clearing subtracts 1 only after checking that the bit is set, which
				// keeps the subtraction equal to clearing that bit.
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x19] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x19] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x19] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x19] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot1);
		
		// Slot 2 follows the same scheme with 0x1A and 0x1B; slots 3 to 8 move on by two each
		// time, up to 0x26 and 0x27.
		skillSlot2 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot2.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x1A] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x1B] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x1B] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x1B] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x1B] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot2);
		
		skillSlot3 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot3.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x1C] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x1D] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x1D] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x1D] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x1D] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot3);
		
		skillSlot4 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot4.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x1E] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x1F] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x1F] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x1F] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x1F] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot4);
		
		skillSlot5 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot5.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot5.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x20] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x21] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x21] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x21] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x21] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot5);
		
		skillSlot6 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot6.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot6.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x22] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x23] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x23] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x23] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x23] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot6);
		
		skillSlot7 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot7.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot7.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x24] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x25] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x25] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x25] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x25] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot7);
		
		skillSlot8 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skillSlot8.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				String id = ((String) skillSlot8.getSelectedItem()).substring(0,3);
				int intID = Integer.parseInt(id, 16);
				int byte1 = (intID & 0xFF);
				int byte2 = ((intID >> 8) & 0x01);
				charDataStruct.get(current)[0x26] = byte1;
				if(byte2 == 1)
				{
					if((charDataStruct.get(current)[0x27] & 0x01) != 0x01)
					{
						charDataStruct.get(current)[0x27] |= 0x01;
					}
					
				}
				else //high bit clear
				{
					if((charDataStruct.get(current)[0x27] & 0x01) == 0x01)
					{
						charDataStruct.get(current)[0x27] -= 0x01;
					}
				}
			}
		});
		equippedSkillsPanel.add(skillSlot8);
	}
	
	/**
	 * Builds three matching groups for sword, gloves and boots. Each group has an enemy picker, an
	 * amount picker and eight stat checkboxes, and each writes to its own enemy slot (0x7C to
	 * 0x7E), bit byte (0x7F to 0x81) and amount slot (0x82 to 0x84).
	 */
	private void setupMysticAbsorbsArea()
	{
		mysticAbsorbsBox = new Box(BoxLayout.Y_AXIS);
		mysticAbsorbsBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Mystic Absorbs", TitledBorder.CENTER, TitledBorder.TOP));
		fourthBox.add(mysticAbsorbsBox);
		
		//Mystic Sword
		Box swordBox = new Box(BoxLayout.X_AXIS);
		mysticAbsorbsBox.add(swordBox);
		
		JPanel swordLabelPanel = new JPanel(new GridLayout(2,1,1,1));
		swordBox.add(swordLabelPanel);
		
		JPanel swordComboPanel = new JPanel(new GridLayout(2,1,1,1));
		swordBox.add(swordComboPanel);
		
			mysticSwordLabel = new JLabel("Sword");
			swordLabelPanel.add(mysticSwordLabel);
			
			mysticSword = new JComboBox<String>(DataHandler.ARRAY_STRING_ENEMIES);
			mysticSword.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					// As with the gear, the first two characters of the enemy entry are read as a
					// hex byte and stored in slot 0x7C.
					String id = ((String) mysticSword.getSelectedItem()).substring(0,2);
					int intID = Integer.parseInt(id, 16);
					charDataStruct.get(current)[0x7C] = intID;
				}
			});
			swordComboPanel.add(mysticSword);
			
			statAmountMSLabel = new JLabel("Amount");
			swordLabelPanel.add(statAmountMSLabel);
			
			statAmountMS = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
			statAmountMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					// The sword's amount is stored in slot 0x82, three slots after its enemy slot
					// 0x7C.
					charDataStruct.get(current)[0x82] = (Integer) statAmountMS.getSelectedItem();
				}
			});
			swordComboPanel.add(statAmountMS);
		
		// Four rows of two boxes. Each box stands for one bit of slot 0x7F, in the order Str 0x01,
		// Qui 0x02, Int 0x04, Wil 0x08, Psy 0x10, Vit 0x20, Cha 0x40, HP 0x80.
		JPanel swordCheckPanel = new JPanel(new GridLayout(4,2,1,1));
		mysticAbsorbsBox.add(swordCheckPanel);
			
			strMS = new JCheckBox("Str");
			strMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					// Ticking ORs the bit in and unticking subtracts its value, so ticking Str and
					// then Qui on a byte of 0 leaves 0x03.
					if(strMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x01;}
					else {charDataStruct.get(current)[0x7F] -= 0x01;}
				}
			});
			swordCheckPanel.add(strMS);
			
			quiMS = new JCheckBox("Qui");
			quiMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(quiMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x02;}
					else {charDataStruct.get(current)[0x7F] -= 0x02;}
				}
			});
			swordCheckPanel.add(quiMS);
			
			intMS = new JCheckBox("Int");
			intMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(intMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x04;}
					else {charDataStruct.get(current)[0x7F] -= 0x04;}
				}
			});
			swordCheckPanel.add(intMS);
			
			wilMS = new JCheckBox("Wil");
			wilMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(wilMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x08;}
					else {charDataStruct.get(current)[0x7F] -= 0x08;}
				}
			});
			swordCheckPanel.add(wilMS);
			
			psyMS = new JCheckBox("Psy");
			psyMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(psyMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x10;}
					else {charDataStruct.get(current)[0x7F] -= 0x10;}
				}
			});
			swordCheckPanel.add(psyMS);
			
			vitMS = new JCheckBox("Vit");
			vitMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(vitMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x20;}
					else {charDataStruct.get(current)[0x7F] -= 0x20;}
				}
			});
			swordCheckPanel.add(vitMS);
			
			chaMS = new JCheckBox("Cha");
			chaMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(chaMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x40;}
					else {charDataStruct.get(current)[0x7F] -= 0x40;}
				}
			});
			swordCheckPanel.add(chaMS);
			
			hpMS = new JCheckBox("HP");
			hpMS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(hpMS.isSelected()) {charDataStruct.get(current)[0x7F] |= 0x80;}
					else {charDataStruct.get(current)[0x7F] -= 0x80;}
				}
			});
			swordCheckPanel.add(hpMS);
			
		//Mystic Gloves
		Box glovesBox = new Box(BoxLayout.X_AXIS);
		mysticAbsorbsBox.add(glovesBox);
		
		JPanel glovesLabelPanel = new JPanel(new GridLayout(2,1,1,1));
		glovesBox.add(glovesLabelPanel);
		
		JPanel glovesComboPanel = new JPanel(new GridLayout(2,1,1,1));
		glovesBox.add(glovesComboPanel);
		
			mysticGlovesLabel = new JLabel("Gloves");
			glovesLabelPanel.add(mysticGlovesLabel);
			
			mysticGloves = new JComboBox<String>(DataHandler.ARRAY_STRING_ENEMIES);
			mysticGloves.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					String id = ((String) mysticGloves.getSelectedItem()).substring(0,2);
					int intID = Integer.parseInt(id, 16);
					charDataStruct.get(current)[0x7D] = intID;
				}
			});
			glovesComboPanel.add(mysticGloves);
			
			statAmountMGLabel = new JLabel("Amount");
			glovesLabelPanel.add(statAmountMGLabel);
			
			statAmountMG = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
			statAmountMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					charDataStruct.get(current)[0x83] = (Integer) statAmountMG.getSelectedItem();
				}
			});
			glovesComboPanel.add(statAmountMG);
		
		JPanel glovesCheckPanel = new JPanel(new GridLayout(4,2,1,1));
		mysticAbsorbsBox.add(glovesCheckPanel);
			
			strMG = new JCheckBox("Str");
			strMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					// The gloves' stat bits live in slot 0x80, in the same bit order as the
					// sword's bits in 0x7F.
					if(strMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x01;}
					else {charDataStruct.get(current)[0x80] -= 0x01;}
				}
			});
			glovesCheckPanel.add(strMG);
			
			quiMG = new JCheckBox("Qui");
			quiMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(quiMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x02;}
					else {charDataStruct.get(current)[0x80] -= 0x02;}
				}
			});
			glovesCheckPanel.add(quiMG);
			
			intMG = new JCheckBox("Int");
			intMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(intMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x04;}
					else {charDataStruct.get(current)[0x80] -= 0x04;}
				}
			});
			glovesCheckPanel.add(intMG);
			
			wilMG = new JCheckBox("Wil");
			wilMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(wilMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x08;}
					else {charDataStruct.get(current)[0x80] -= 0x08;}
				}
			});
			glovesCheckPanel.add(wilMG);
			
			psyMG = new JCheckBox("Psy");
			psyMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(psyMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x10;}
					else {charDataStruct.get(current)[0x80] -= 0x10;}
				}
			});
			glovesCheckPanel.add(psyMG);
			
			vitMG = new JCheckBox("Vit");
			vitMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(vitMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x20;}
					else {charDataStruct.get(current)[0x80] -= 0x20;}
				}
			});
			glovesCheckPanel.add(vitMG);
			
			chaMG = new JCheckBox("Cha");
			chaMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(chaMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x40;}
					else {charDataStruct.get(current)[0x80] -= 0x40;}
				}
			});
			glovesCheckPanel.add(chaMG);
			
			hpMG = new JCheckBox("HP");
			hpMG.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(hpMG.isSelected()) {charDataStruct.get(current)[0x80] |= 0x80;}
					else {charDataStruct.get(current)[0x80] -= 0x80;}
				}
			});
			glovesCheckPanel.add(hpMG);
			
		//Mystic Boots
		Box bootsBox = new Box(BoxLayout.X_AXIS);
		mysticAbsorbsBox.add(bootsBox);
		
		JPanel bootsLabelPanel = new JPanel(new GridLayout(2,1,1,1));
		bootsBox.add(bootsLabelPanel);
		
		JPanel bootsComboPanel = new JPanel(new GridLayout(2,1,1,1));
		bootsBox.add(bootsComboPanel);
		
			mysticBootsLabel = new JLabel("Boots");
			bootsLabelPanel.add(mysticBootsLabel);
			
			mysticBoots = new JComboBox<String>(DataHandler.ARRAY_STRING_ENEMIES);
			mysticBoots.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					String id = ((String) mysticBoots.getSelectedItem()).substring(0,2);
					int intID = Integer.parseInt(id, 16);
					charDataStruct.get(current)[0x7E] = intID;
				}
			});
			bootsComboPanel.add(mysticBoots);
			
			statAmountMBLabel = new JLabel("Amount");
			bootsLabelPanel.add(statAmountMBLabel);
			
			statAmountMB = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
			statAmountMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					charDataStruct.get(current)[0x84] = (Integer) statAmountMB.getSelectedItem();
				}
			});
			bootsComboPanel.add(statAmountMB);
		
		JPanel bootsCheckPanel = new JPanel(new GridLayout(4,2,1,1));
		mysticAbsorbsBox.add(bootsCheckPanel);
			
			strMB = new JCheckBox("Str");
			strMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					// The boots' stat bits live in slot 0x81, with Str at 0x01 up to HP at 0x80.
					if(strMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x01;}
					else {charDataStruct.get(current)[0x81] -= 0x01;}
				}
			});
			bootsCheckPanel.add(strMB);
			
			quiMB = new JCheckBox("Qui");
			quiMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(quiMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x02;}
					else {charDataStruct.get(current)[0x81] -= 0x02;}
				}
			});
			bootsCheckPanel.add(quiMB);
			
			intMB = new JCheckBox("Int");
			intMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(intMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x04;}
					else {charDataStruct.get(current)[0x81] -= 0x04;}
				}
			});
			bootsCheckPanel.add(intMB);
			
			wilMB = new JCheckBox("Wil");
			wilMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(wilMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x08;}
					else {charDataStruct.get(current)[0x81] -= 0x08;}
				}
			});
			bootsCheckPanel.add(wilMB);
			
			psyMB = new JCheckBox("Psy");
			psyMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(psyMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x10;}
					else {charDataStruct.get(current)[0x81] -= 0x10;}
				}
			});
			bootsCheckPanel.add(psyMB);
			
			vitMB = new JCheckBox("Vit");
			vitMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(vitMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x20;}
					else {charDataStruct.get(current)[0x81] -= 0x20;}
				}
			});
			bootsCheckPanel.add(vitMB);
			
			chaMB = new JCheckBox("Cha");
			chaMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(chaMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x40;}
					else {charDataStruct.get(current)[0x81] -= 0x40;}
				}
			});
			bootsCheckPanel.add(chaMB);
			
			hpMB = new JCheckBox("HP");
			hpMB.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(hpMB.isSelected()) {charDataStruct.get(current)[0x81] |= 0x80;}
					else {charDataStruct.get(current)[0x81] -= 0x80;}
				}
			});
			bootsCheckPanel.add(hpMB);
	}
	
	/**
	 * Builds the two byte slots that together make the monster base HP: 0x7A for the low byte and
	 * 0x7B for the high byte.
	 */
	private void setupMonsterHPArea()
	{
		monsterHPPanel = new JPanel(new GridLayout(2,2,1,1));
		monsterHPPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Monster Base HP", TitledBorder.CENTER, TitledBorder.TOP));
		fourthBox.add(monsterHPPanel);
		
		//Monster HP 1
		monsterHP1Label = new JLabel("Base HP 1");
		// By the two tooltips, base HP 1 of 44 and base HP 2 of 1 stand for 1 × 256 + 44 = 300;
		// each combo still stores only its own byte.
		monsterHP1Label.setToolTipText("Monster base HP, 0x00??, in base 10. Also used by mecs?");
		monsterHPPanel.add(monsterHP1Label);
		monsterHP1 = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		monsterHP1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x7A] = (Integer) monsterHP1.getSelectedItem();
			}
		});
		monsterHPPanel.add(monsterHP1);
		
		//Monster HP 2
		monsterHP2Label = new JLabel("Base HP 2");
		monsterHP2Label.setToolTipText("Monster base HP, 0x??00, in base 10");
		monsterHPPanel.add(monsterHP2Label);
		monsterHP2 = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		monsterHP2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String current = charSelector.getSelectedValue();
				charDataStruct.get(current)[0x7B] = (Integer) monsterHP2.getSelectedItem();
			}
		});
		monsterHPPanel.add(monsterHP2);
	}
	
	private void setupLearnedSkills()
	{
		// A row count of zero with sixteen columns lets GridLayout add rows as needed, so the 512
		// boxes fill 32 rows.
		learnedSkillsPanel = new JPanel(new GridLayout(0,16,0,0));
		learnedSkillsPanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Learned Skills", TitledBorder.CENTER, TitledBorder.TOP));
		fifthBox.add(learnedSkillsPanel);
		
		int i = 0;
		// The loop walks the new array only to count 512 passes, so temp is always null. Each pass
		// creates a box, stores it at index i and adds it to the panel, which keeps the box order
		// the same as the bit order.
		checkBoxes = new JCheckBox[0x200];
		for(JCheckBox temp : checkBoxes)
		{
			// Needs at least 512 ability strings, each at least five characters long; the label is
			// the string with its first five characters removed.
			String tempStr = DataHandler.ARRAY_STRING_ABILITIES[i];
			String tempStr2 = tempStr.substring(5, tempStr.length());
			final JCheckBox tempBox = new JCheckBox(tempStr2);
			// Picks the mask 0x80 >> (i % 8) through the chain below; for example i = 10 gives i %
			// 8 = 2 and the mask 0x20.
			int tempBit = 0x00;
			
			//skills are stored msb first, eight per byte
			if(i%8 == 0)
			{
				tempBit = 0x80;
			}
			if(i%8 == 1)
			{
				tempBit = 0x40;
			}
			if(i%8 == 2)
			{
				tempBit = 0x20;
			}
			if(i%8 == 3)
			{
				tempBit = 0x10;
			}
			if(i%8 == 4)
			{
				tempBit = 0x08;
			}
			if(i%8 == 5)
			{
				tempBit = 0x04;
			}
			if(i%8 == 6)
			{
				tempBit = 0x02;
			}
			if(i%8 == 7)
			{
				tempBit = 0x01;
			}
			// Final copies of the index and mask are captured by the listener, since i keeps
			// changing after this pass.
			final int indexFinal = i;
			final int bitFinal = tempBit;
			tempBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String current = charSelector.getSelectedValue();
					if(tempBox.isSelected())
					{
						// Box i lives in byte 0x38 + i / 8; for example i = 10 maps to bit 0x20 of
						// slot 0x39, and i = 511 to bit 0x01 of slot 0x77, so the bitfield fills
						// 0x38 to 0x77.
						charDataStruct.get(current)[indexFinal/8 + 0x38] |= bitFinal;
					}
					else
					{
						// Clears the bit by ANDing with its complement, so unticking a bit that is
						// already clear leaves the byte unchanged.
						charDataStruct.get(current)[indexFinal/8 + 0x38] &= ~bitFinal;
					}
				}
			});
			checkBoxes[i] = tempBox;
			learnedSkillsPanel.add(tempBox);
			i++;
		}
	}
	
	/**
	 * Copies currentEntryArray into every control, so the caller must set that field first. On a
	 * combo box, setSelectedItem fires its action listener when the value is in the list, which
	 * writes the value back into the selected record; a value not in the list is ignored and the
	 * previous pick stays on screen. On a checkbox, setSelected fires no action event, so the bit
	 * listeners stay quiet during a refresh.
	 */
	private void initializeCharacters()
	{
		//misc stuff
		name.setSelectedItem(currentEntryArray[0]);
		sprite.setSelectedItem(currentEntryArray[1]);
		sparkTalents.setSelectedItem(currentEntryArray[23]);
		monsterFormMecType.setSelectedItem(currentEntryArray[120]);
		//magic gifts
		if((currentEntryArray[21] & 0x01) == 0x01){giftLight.setSelected(true);}
		else{giftLight.setSelected(false);}
		if((currentEntryArray[21] & 0x02) == 0x02){giftShadow.setSelected(true);}
		else{giftShadow.setSelected(false);}
		if((currentEntryArray[21] & 0x04) == 0x04){giftRealm.setSelected(true);}
		else{giftRealm.setSelected(false);}
		if((currentEntryArray[21] & 0x08) == 0x08){giftMystic.setSelected(true);}
		else{giftMystic.setSelected(false);}
		if((currentEntryArray[21] & 0x10) == 0x10){giftMind.setSelected(true);}
		else{giftMind.setSelected(false);}
		if((currentEntryArray[21] & 0x20) == 0x20){giftEvil.setSelected(true);}
		else{giftEvil.setSelected(false);}
		if((currentEntryArray[21] & 0x40) == 0x40){giftArcane.setSelected(true);}
		else{giftArcane.setSelected(false);}
		if((currentEntryArray[21] & 0x80) == 0x80){giftRune.setSelected(true);}
		else{giftRune.setSelected(false);}
		//race and gender
		if((currentEntryArray[22] & 0x01) == 0x01){human.setSelected(true);}
		else{human.setSelected(false);}
		if((currentEntryArray[22] & 0x02) == 0x02){mystic.setSelected(true);}
		else{mystic.setSelected(false);}
		if((currentEntryArray[22] & 0x04) == 0x04){mec.setSelected(true);}
		else{mec.setSelected(false);}
		if((currentEntryArray[22] & 0x08) == 0x08){monster.setSelected(true);}
		else{monster.setSelected(false);}
		if((currentEntryArray[22] & 0x10) == 0x10){unknown.setSelected(true);}
		else{unknown.setSelected(false);}
		if((currentEntryArray[22] & 0x20) == 0x20){unused.setSelected(true);}
		else{unused.setSelected(false);}
		if((currentEntryArray[22] & 0x40) == 0x40){female.setSelected(true);}
		else{female.setSelected(false);}
		if((currentEntryArray[22] & 0x80) == 0x80){male.setSelected(true);}
		else{male.setSelected(false);}
		//initial stats
		hp1.setSelectedItem(currentEntryArray[4]);
		hp2.setSelectedItem(currentEntryArray[5]);
		lp.setSelectedItem(currentEntryArray[7]);
		wp.setSelectedItem(currentEntryArray[9]);
		jp.setSelectedItem(currentEntryArray[11]);
		str.setSelectedItem(currentEntryArray[14]);
		qui.setSelectedItem(currentEntryArray[15]);
		intelligence.setSelectedItem(currentEntryArray[16]);
		wil.setSelectedItem(currentEntryArray[17]);
		psy.setSelectedItem(currentEntryArray[18]);
		vit.setSelectedItem(currentEntryArray[19]);
		cha.setSelectedItem(currentEntryArray[20]);
		//stat talents
		talentStr.setSelectedItem(currentEntryArray[0x30]);
		talentQui.setSelectedItem(currentEntryArray[0x31]);
		talentInt.setSelectedItem(currentEntryArray[0x32]);
		talentWil.setSelectedItem(currentEntryArray[0x33]);
		talentPsy.setSelectedItem(currentEntryArray[0x34]);
		talentVit.setSelectedItem(currentEntryArray[0x35]);
		talentCha.setSelectedItem(currentEntryArray[0x36]);
		talentHP.setSelectedItem(currentEntryArray[0x37]);
		//equipment
		gearSlot1.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x28]]);
		gearSlot2.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x29]]);
		gearSlot3.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2A]]);
		gearSlot4.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2B]]);
		gearSlot5.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2C]]);
		gearSlot6.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2D]]);
		gearSlot7.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2E]]);
		gearSlot8.setSelectedItem(DataHandler.ARRAY_STRING_ITEMS[currentEntryArray[0x2F]]);
		//equipped skills
		skillSlot1.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x18] | ((currentEntryArray[0x19] & 0x01) << 8)]);
		skillSlot2.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x1A] | ((currentEntryArray[0x1B] & 0x01) << 8)]);
		skillSlot3.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x1C] | ((currentEntryArray[0x1D] & 0x01) << 8)]);
		skillSlot4.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x1E] | ((currentEntryArray[0x1F] & 0x01) << 8)]);
		skillSlot5.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x20] | ((currentEntryArray[0x21] & 0x01) << 8)]);
		skillSlot6.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x22] | ((currentEntryArray[0x23] & 0x01) << 8)]);
		skillSlot7.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x24] | ((currentEntryArray[0x25] & 0x01) << 8)]);
		skillSlot8.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0x26] | ((currentEntryArray[0x27] & 0x01) << 8)]);
		//mystic absorbs
		mysticSword.setSelectedItem(DataHandler.ARRAY_STRING_ENEMIES[currentEntryArray[0x7C]]);
		statAmountMS.setSelectedItem(currentEntryArray[0x82]);
		// The sword's stat boxes reflect the bits of slot 0x7F, from Str 0x01 up to HP 0x80.
		if((currentEntryArray[0x7F] & 0x01) == 0x01){strMS.setSelected(true);}
		else{strMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x02) == 0x02){quiMS.setSelected(true);}
		else{quiMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x04) == 0x04){intMS.setSelected(true);}
		else{intMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x08) == 0x08){wilMS.setSelected(true);}
		else{wilMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x10) == 0x10){psyMS.setSelected(true);}
		else{psyMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x20) == 0x20){vitMS.setSelected(true);}
		else{vitMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x40) == 0x40){chaMS.setSelected(true);}
		else{chaMS.setSelected(false);}
		if((currentEntryArray[0x7F] & 0x80) == 0x80){hpMS.setSelected(true);}
		else{hpMS.setSelected(false);}
		mysticGloves.setSelectedItem(DataHandler.ARRAY_STRING_ENEMIES[currentEntryArray[0x7D]]);
		statAmountMG.setSelectedItem(currentEntryArray[0x83]);
		// The gloves' stat boxes reflect the bits of slot 0x80.
		if((currentEntryArray[0x80] & 0x01) == 0x01){strMG.setSelected(true);}
		else{strMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x02) == 0x02){quiMG.setSelected(true);}
		else{quiMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x04) == 0x04){intMG.setSelected(true);}
		else{intMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x08) == 0x08){wilMG.setSelected(true);}
		else{wilMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x10) == 0x10){psyMG.setSelected(true);}
		else{psyMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x20) == 0x20){vitMG.setSelected(true);}
		else{vitMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x40) == 0x40){chaMG.setSelected(true);}
		else{chaMG.setSelected(false);}
		if((currentEntryArray[0x80] & 0x80) == 0x80){hpMG.setSelected(true);}
		else{hpMG.setSelected(false);}
		mysticBoots.setSelectedItem(DataHandler.ARRAY_STRING_ENEMIES[currentEntryArray[0x7E]]);
		statAmountMB.setSelectedItem(currentEntryArray[0x84]);
		// The boots' stat boxes reflect the bits of slot 0x81.
		if((currentEntryArray[0x81] & 0x01) == 0x01){strMB.setSelected(true);}
		else{strMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x02) == 0x02){quiMB.setSelected(true);}
		else{quiMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x04) == 0x04){intMB.setSelected(true);}
		else{intMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x08) == 0x08){wilMB.setSelected(true);}
		else{wilMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x10) == 0x10){psyMB.setSelected(true);}
		else{psyMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x20) == 0x20){vitMB.setSelected(true);}
		else{vitMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x40) == 0x40){chaMB.setSelected(true);}
		else{chaMB.setSelected(false);}
		if((currentEntryArray[0x81] & 0x80) == 0x80){hpMB.setSelected(true);}
		else{hpMB.setSelected(false);}
		//Monster HP area
		monsterHP1.setSelectedItem(currentEntryArray[0x7A]);
		monsterHP2.setSelectedItem(currentEntryArray[0x7B]);
		//skill list
		int i = 0;
		// tempBit carries over between passes; every index that is a multiple of eight, and index
		// 0, resets it to 0x80, and the other seven cases in that byte each set their own mask, so
		// the carry-over never reaches a comparison.
		int tempBit = 0x00;
		for(JCheckBox temp : checkBoxes)
		{
			// For example, i = 9 takes this branch with i % 8 = 1 and tests 0x40, while i = 16
			// falls to the else branch and tests 0x80 of the next byte.
			if(i != 0 && i%8 != 0)
			{
				if(i%8 == 1)
				{
					tempBit = 0x40;
				}
				else if(i%8 == 2)
				{
					tempBit = 0x20;
				}
				else if(i%8 == 3)
				{
					tempBit = 0x10;
				}
				else if(i%8 == 4)
				{
					tempBit = 0x08;
				}
				else if(i%8 == 5)
				{
					tempBit = 0x04;
				}
				else if(i%8 == 6)
				{
					tempBit = 0x02;
				}
				else if(i%8 == 7)
				{
					tempBit = 0x01;
				}
			}
			else
			{
				tempBit = 0x80;
			}
			// Uses the same byte index, 0x38 + i / 8, and the same mask as the box's listener, so
			// ticking a box and then reloading shows the same state.
			if((currentEntryArray[i/8 + 0x38] & tempBit) == tempBit)
			{
				temp.setSelected(true);
			}
			else
			{
				temp.setSelected(false);
			}
			i++;
		}
	}
}
