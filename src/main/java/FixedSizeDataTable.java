/**
 * Table made of numOfEntries entries of entrySize each; the subclasses supply addresses and
 * layout.
 */
public abstract class FixedSizeDataTable extends AbstractDataTable {

	private int tableLength;
	private int entrySize;
	private int numOfEntries;

	public FixedSizeDataTable(String tableName, String fileName, int tableLength, int entrySize, int numOfEntries) {
		super(tableName, fileName);

		this.tableLength = tableLength;
		this.entrySize = entrySize;
		this.numOfEntries = numOfEntries;
	}

	// Getters and setters
	public int getTableLength() { return tableLength; }
	public int getEntrySize() { return entrySize; }
	public int getNumOfEntries() { return numOfEntries; }

	//Note: If a table doesn't have a pointer table or any padding, they always have a length of 0x00 (i.e. doesn't get used)

	// "Virtual" methods
	public int getPointerLength() { return 0x00; }
	public boolean isLittleEndian() { return false; }
	public long getPointerAddress() { return 0x00L; }
	public long getTableAddress() { return 0x00L; }
	/**
	 * Does nothing here.
	 */
	public void setTableAddress() {}

	@Override
	public String toString() {
		String fixedSizeData = super.toString();
		// Length, entry size and count are appended after the name and the file name.
		fixedSizeData += " " + this.getTableLength();
		fixedSizeData += " " + this.getEntrySize();
		fixedSizeData += " " + this.getNumOfEntries();
		return fixedSizeData;
	}
}
