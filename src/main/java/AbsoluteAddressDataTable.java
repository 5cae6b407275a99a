/**
 * Fixed-size data table that keeps a table address given at construction and returns it from
 * getTableAddress instead of the inherited 0; toString appends it in decimal after the inherited
 * fields.
 */
public class AbsoluteAddressDataTable extends FixedSizeDataTable {

	private long tableAddress;
	
	public AbsoluteAddressDataTable(String tableName, String fileName, int tableLength, int entrySize,
									int numOfEntries, long tableAddress) {
		super(tableName, fileName, tableLength, entrySize, numOfEntries);
		this.tableAddress = tableAddress;
	}

	// Overridden methods
	@Override
	public long getTableAddress() {
		return tableAddress;
	}

	@Override
	public String toString() {
		String result = super.toString();
		result += " " + this.getTableAddress();
		return result;
	}
}
