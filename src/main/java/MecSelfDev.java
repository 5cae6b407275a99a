/*
 * Swing window for editing the shared mecSelfDev table, where each numbered entry holds a skill, a
 * body value and a learning difficulty. Selecting a number in the list loads that entry's array,
 * and initializeAndUpdate shows its slots in three combo boxes. Each box's listener writes its
 * choice straight back into the array. The skill index spans slots 0 and 1.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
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

public class MecSelfDev extends JFrame {
	/**
	 * Holds the same map object as the table's data, so edits change its arrays in place; it stays
	 * null if no table has that name.
	 */
	private HashMap<String,Integer[]> mecDevDataStruct;
	private Integer[] currentEntryArray;
	private String currentEntryName;
	private JScrollPane skillScrollPane;
	private Box FrameBox;
	private JPanel BorderPanel;
	private JPanel FlowPanel;
	private Box firstBox;
	private Box secondBox;
	private Box skillSelectorBox;
	private JList<String> skillSelector;
	private JScrollPane skillSelectorScrollPane;
	private Box skillBox;
	private JLabel skillLabel;
	private JComboBox<String> skill;
	private JLabel bodyLabel;
	private JComboBox<Integer> body;
	private JLabel learningLabel;
	private JComboBox<Integer> learningDifficulty;
	public MecSelfDev()
	{
		super("Mec Self-Development Skills");
		//Sets up the HashMap, which we must obtain from the main datastruct
		for(FixedSizeDataTable dataTable : DataHandler.dataTables)
			if(dataTable.getTableName().equals("mecSelfDev"))
			{
				mecDevDataStruct=dataTable.data;
				break;
			}

		// The selector and boxes go into containers built first, and initializeAndUpdate needs all
		// three combo boxes, so this order must hold.
		setupContainers();
		setupSelector();
		setupSkillsArea();

		// Key "0" seeds the boxes before the list has a selection; setSelectedIndex(0) below then
		// loads the first list entry.
		currentEntryArray=mecDevDataStruct.get("0");
		initializeAndUpdate();

		pack();
		skillSelector.setSelectedIndex(0);
		this.setVisible(true);
	}

	private void setupContainers(){
		BorderPanel = new JPanel(new BorderLayout());
		FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FrameBox = new Box(BoxLayout.X_AXIS);
		BorderPanel.add(FrameBox, BorderLayout.NORTH);
		FlowPanel.add(BorderPanel);
		skillScrollPane = new JScrollPane(FlowPanel,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(skillScrollPane);
		firstBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(firstBox);
		secondBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(secondBox);
	}

	private void setupSelector(){
		skillSelectorBox = new Box(BoxLayout.Y_AXIS);
		skillSelectorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),"#",TitledBorder.CENTER,TitledBorder.TOP));
		firstBox.add(skillSelectorBox);
		// The list strings are the map keys, so a string not in the map leaves currentEntryArray
		// null and the next update throws.
		skillSelector = new JList<String>(DataHandler.ARRAY_STRING_UNSIGNED_QUARTER_BYTE);
		skillSelector.setVisibleRowCount(16);
		skillSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		skillSelector.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				// A ctrl-click can clear the selection; the entry it left is selected again.
				if(skillSelector.isSelectionEmpty())
				{
					skillSelector.setSelectedIndex(evt.getFirstIndex());
					return;
				}
				// Grabs array and string associated with current entry
				currentEntryName=skillSelector.getSelectedValue();
				currentEntryArray=mecDevDataStruct.get(currentEntryName);
				initializeAndUpdate();
			}
		});
		skillSelectorScrollPane = new JScrollPane(skillSelector,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		skillSelectorBox.add(skillSelectorScrollPane);
	}

	private void setupSkillsArea(){
		skillBox = new Box(BoxLayout.X_AXIS);
		skillBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),"Skill",TitledBorder.CENTER,TitledBorder.TOP));
		secondBox.add(skillBox);
		JPanel statLabelPanel = new JPanel(new GridLayout(8,1,1,1));
		skillBox.add(statLabelPanel);
		JPanel statPanel = new JPanel(new GridLayout(8,1,1,1));
		skillBox.add(statPanel);
		skillLabel = new JLabel("Skill");
		statLabelPanel.add(skillLabel);
		skill = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES);
		skill.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// The skill index is 9 bits: the low 8 bits go in slot 0 and bit 8 alone in slot
				// 1, so index 300 (0x12C) stores 44 and 1.
				currentEntryArray[0] = skill.getSelectedIndex()&0xFF;
				currentEntryArray[1] = (skill.getSelectedIndex()>>8)&0x01;
			}
		});
		statPanel.add(skill);
		bodyLabel = new JLabel("Body");
		statLabelPanel.add(bodyLabel);
		body = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		// Stores the chosen value itself, which initializeAndUpdate reads back through
		// setSelectedItem.
		body.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {currentEntryArray[2] = (Integer) body.getSelectedItem();}
		});
		statPanel.add(body);
		learningLabel = new JLabel("Difficulty");
		statLabelPanel.add(learningLabel);
		learningDifficulty = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		learningDifficulty.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {currentEntryArray[3] = (Integer) learningDifficulty.getSelectedItem();}
		});
		statPanel.add(learningDifficulty);
	}

	private void initializeAndUpdate(){
		// Rebuilds the index from slots 0 and 1, so 44 and 1 give 300, and selects the box entry
		// by that name. The box takes the first equal string, and its listener then rewrites slots
		// 0 and 1 with that position, so a repeated name moves the stored index to its first
		// occurrence. An index past the end of the array throws.
		skill.setSelectedItem(DataHandler.ARRAY_STRING_ABILITIES[currentEntryArray[0]|((currentEntryArray[1]&0x01)<<8)]);
		// Each setSelectedItem also fires that box's listener, which writes back the same value
		// when it is found in the list.
		body.setSelectedItem(currentEntryArray[2]);
		learningDifficulty.setSelectedItem(currentEntryArray[3]);
	}
}
