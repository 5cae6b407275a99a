/*
 * Swing window for editing one difficulty value per spell in the shared data table named
 * magicLearning. A list of spell names picks the entry, and each selection loads that entry's
 * array into currentEntryArray and shows slot 0 in a combo box. Choosing in the box writes the
 * chosen index back into slot 0, changing the shared table's array in place.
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

public class MagicLearning extends JFrame {
	/**
	 * Holds the same map object as the table's data, so writes to its arrays change the shared
	 * table; it stays null if no table has that name.
	 */
	private HashMap<String,Integer[]> magicDataStruct;
	private Integer[] currentEntryArray;
	private String currentEntryName;
	private JScrollPane magicScrollPane;
	private Box FrameBox;
	private JPanel BorderPanel;
	private JPanel FlowPanel;
	private Box firstBox;
	private Box secondBox;
	private Box magicSelectorBox;
	private JList<String> magicSelector;
	private JScrollPane magicSelectorScrollPane;
	private Box factorBox;
	private JLabel factorLabel;
	private JComboBox<Integer> factor;
	public MagicLearning()
	{
		super("Magic Learning Difficulty Factors");
		//Sets up the HashMap, which we must obtain from the main datastruct
		for(FixedSizeDataTable dataTable : DataHandler.dataTables)
			if(dataTable.getTableName().equals("magicLearning"))
			{
				magicDataStruct=dataTable.data;
				break;
			}

		// The selector and factor box go into containers made first, and initializeAndUpdate needs
		// factor, so this order must hold.
		setupContainers();
		setupSelector();
		setupFactorArea();

		// The fixed key gives the box an entry before the list has a selection, and
		// initializeAndUpdate throws if the key is absent; setSelectedIndex(0) below then loads
		// the first list entry.
		currentEntryArray=magicDataStruct.get("100: SunRay");
		initializeAndUpdate();

		pack();
		magicSelector.setSelectedIndex(0);
		this.setVisible(true);
	}

	private void setupContainers(){
		// The left-aligned FlowLayout lays BorderPanel out at its preferred size, which keeps the
		// boxes in the scroll pane's top-left corner.
		BorderPanel = new JPanel(new BorderLayout());
		FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FrameBox = new Box(BoxLayout.X_AXIS);
		BorderPanel.add(FrameBox, BorderLayout.NORTH);
		FlowPanel.add(BorderPanel);
		magicScrollPane = new JScrollPane(FlowPanel,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(magicScrollPane);
		firstBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(firstBox);
		secondBox = new Box(BoxLayout.Y_AXIS);
		FrameBox.add(secondBox);
	}

	private void setupSelector(){
		magicSelectorBox = new Box(BoxLayout.Y_AXIS);
		magicSelectorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),"Spells",TitledBorder.CENTER,TitledBorder.TOP));
		firstBox.add(magicSelectorBox);
		// Each list string is also the map key, so a string missing from magicDataStruct leaves
		// currentEntryArray null and initializeAndUpdate throws.
		magicSelector = new JList<String>(DataHandler.ARRAY_STRING_MAGIC);
		magicSelector.setVisibleRowCount(8);
		magicSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		magicSelector.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				// A ctrl-click can clear the selection; the entry it left is selected again.
				if(magicSelector.isSelectionEmpty())
				{
					magicSelector.setSelectedIndex(evt.getFirstIndex());
					return;
				}
				// Grabs array and string associated with current entry
				currentEntryName=magicSelector.getSelectedValue();
				currentEntryArray=magicDataStruct.get(currentEntryName);
				initializeAndUpdate();
			}
		});
		magicSelectorScrollPane = new JScrollPane(magicSelector,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		magicSelectorBox.add(magicSelectorScrollPane);
	}

	private void setupFactorArea(){
		factorBox = new Box(BoxLayout.X_AXIS);
		factorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),"Factor",TitledBorder.CENTER,TitledBorder.TOP));
		secondBox.add(factorBox);
		JPanel factorLabelPanel = new JPanel(new GridLayout(6,1,1,1));
		factorBox.add(factorLabelPanel);
		JPanel factorPanel = new JPanel(new GridLayout(6,1,1,1));
		factorBox.add(factorPanel);
		factorLabel = new JLabel("Difficulty");
		factorLabelPanel.add(factorLabel);
		factor = new JComboBox<Integer>(DataHandler.ARRAY_UNSIGNED_BYTE);
		// Stores the selected index, not the item, so slot 0 equals the shown value only when the
		// list's values match their positions.
		factor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {currentEntryArray[0] = factor.getSelectedIndex();}
		});
		factorPanel.add(factor);
	}

	private void initializeAndUpdate(){
		// When the value is in the list, setSelectedItem fires the box's action event, so loading
		// an entry also writes its index back into slot 0. A value not in the list leaves both the
		// box and the slot unchanged.
		factor.setSelectedItem(currentEntryArray[0]);
	}
}
