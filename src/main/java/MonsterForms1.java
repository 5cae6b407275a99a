import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MonsterForms1 extends JFrame
{
  private HashMap<String, Integer[]> monsterDataStruct;
  private Integer[] currentEntryArray;
  private String currentEntryName;

  private JScrollPane monsterScrollPane;
  private Box FrameBox;
  private JPanel BorderPanel;
  private JPanel FlowPanel;

  private Box formSelectorBox;
  private JList<String> formSelector;
  private JScrollPane formSelectorScrollPane;

  private Box dataBox;
  private JComboBox<String> form;
  private JComboBox<String> tech1;
  private JComboBox<String> tech2;
  private JComboBox<String> tech3;
  private JComboBox<String> tech4;
  private JComboBox<String> tech5;
  private JComboBox<String> tech6;
  private JComboBox<String> tech7;
  private JComboBox<String> tech8;

  public MonsterForms1()
  {
    this("Monster Forms, Table 1", "monsterForms1");
  }

  public MonsterForms1(String title, String tableName)
  {
    super(title);

    for(FixedSizeDataTable table: DataHandler.dataTables)
    {
      // Takes the first table with this name; if none matches, monsterDataStruct stays null and
      // the lookup of entry "0" below throws.
      if(table.getTableName().equals(tableName))
      {
        // The map is shared with the table rather than copied, so any change made through this
        // window is visible to everything else that uses the table.
        monsterDataStruct = table.data;
        break;
      }
    }

   //Initializes the containers and inserts them into the JFrame
    setupContainers();

    //Initializes all the elements in the left box
    setupSelector();

    //Initializes all the elements in the right box
    setupOtherArea();

    //Sets current entry information to initial values
    currentEntryArray = monsterDataStruct.get("0");
    // This has to run after setupOtherArea(), since it reads the combo boxes; the selectedIndex
    // writes also fire the combo listeners, which write the same values back into
    // currentEntryArray.
    initializeMonsterForms1();

    //Resize, then make visible
    pack();
    // pack() comes before setVisible so the frame first appears at its computed size.
    setVisible(true);
  }

  private void setupContainers()
  {
    //Initializes BorderPanel for group data organization
    BorderPanel = new JPanel(new BorderLayout());
    //Initializes FlowPanel for left-aligned data entry flow
    FlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    //Initializes holder for all of this JPanel stuff
    FrameBox = new Box(BoxLayout.X_AXIS);
    // Putting FrameBox in NORTH inside a left-aligned FlowLayout keeps it at its preferred size in
    // the top-left corner instead of stretching to fill the pane.
    BorderPanel.add(FrameBox, BorderLayout.NORTH);
    FlowPanel.add(BorderPanel);

    //Creates JScrollPane to facillitate scrolling of data entry when Frame runs out of room
    monsterScrollPane = new JScrollPane(FlowPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    //Adds scroll pane to JFrame so when it is packed is is packed to size of the JScrollPane
    getContentPane().add(monsterScrollPane);
  }

  private void setupSelector()
  {
    //Initializes box to hold selector and its borders
    formSelectorBox = new Box(BoxLayout.Y_AXIS);
    formSelectorBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "#", TitledBorder.CENTER, TitledBorder.TOP));
    FrameBox.add(formSelectorBox);

    //Initializes the list of entries to select from
    formSelector = new JList<String>(DataHandler.ARRAY_STRING_NIBBLE);
    // Sixteen rows tall, so the list is sized for that many entries at once.
    formSelector.setVisibleRowCount(16);
    formSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    formSelector.addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(ListSelectionEvent e)
      {
        // A ctrl-click can clear the selection; the entry it left is selected again.
        if(formSelector.isSelectionEmpty())
        {
          formSelector.setSelectedIndex(e.getFirstIndex());
          return;
        }
        // Under SINGLE_SELECTION this is the only selected item; the check above keeps it from
        // being null.
        currentEntryName = formSelector.getSelectedValue();
        //Updates current entry from data structure
        currentEntryArray = monsterDataStruct.get(currentEntryName);
        //Updates graphical data from the current data array
        initializeMonsterForms1();
      }
    });

    formSelectorBox.add(formSelector);
  }

  private void setupOtherArea()
  {
     //Makes Box to hold all data selectors and set related data
    dataBox = new Box(BoxLayout.Y_AXIS);
    dataBox.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Form and Skills", TitledBorder.CENTER, TitledBorder.TOP));
    FrameBox.add(dataBox);

    //Initialize all JComboBoxes
    form  = new JComboBox<String>(DataHandler.ARRAY_STRING_ENEMIES);
    // All eight technique boxes draw from one shared option array, so their indices mean the same
    // thing across slots 1 to 8.
    tech1 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech2 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech3 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech4 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech5 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech6 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech7 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);
    tech8 = new JComboBox<String>(DataHandler.ARRAY_STRING_ABILITIES_LOW_BYTE);

    //Add all JComboBoxes
    dataBox.add(form);
    dataBox.add(tech1);
    dataBox.add(tech2);
    dataBox.add(tech3);
    dataBox.add(tech4);
    dataBox.add(tech5);
    dataBox.add(tech6);
    dataBox.add(tech7);
    dataBox.add(tech8);

    //Add Action Listeners to all boxes
    form.addActionListener(new ActionListener()  {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Writes go straight into the array held by the shared table map, so edits change
        // DataHandler's data in place with no separate save step; a selected index of -1 would be
        // stored as-is.
        currentEntryArray[0] = form.getSelectedIndex(); }});
     tech1.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[1] = tech1.getSelectedIndex(); }});

     tech2.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[2] = tech2.getSelectedIndex(); }});
 
     tech3.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[3] = tech3.getSelectedIndex(); }});
 
     tech4.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[4] = tech4.getSelectedIndex(); }});
 
     tech5.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[5] = tech5.getSelectedIndex(); }});
 
     tech6.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[6] = tech6.getSelectedIndex(); }});
 
     tech7.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[7] = tech7.getSelectedIndex(); }});
 
     tech8.addActionListener(new ActionListener()  {
       @Override
       public void actionPerformed(ActionEvent e) {
         currentEntryArray[8] = tech8.getSelectedIndex(); }});
  }

  /**
   * Copies slots 0 to 8 of currentEntryArray into the boxes; each entry needs at least 9 elements,
   * and each value must be -1 or a valid index for its box or setSelectedIndex throws.
   */
  private void initializeMonsterForms1()
  {
    // Each call fires that box's action listener, so every slot is rewritten with the index just
    // set; the values stay the same.
    form.setSelectedIndex(currentEntryArray[0]);
    tech1.setSelectedIndex(currentEntryArray[1]);
    tech2.setSelectedIndex(currentEntryArray[2]);
    tech3.setSelectedIndex(currentEntryArray[3]);
    tech4.setSelectedIndex(currentEntryArray[4]);
    tech5.setSelectedIndex(currentEntryArray[5]);
    tech6.setSelectedIndex(currentEntryArray[6]);
    tech7.setSelectedIndex(currentEntryArray[7]);
    tech8.setSelectedIndex(currentEntryArray[8]);
  }
}
