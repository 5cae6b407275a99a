import java.util.HashMap;

public abstract class AbstractDataTable {

	/*
	 * AbstractDataTable
	 *
	 * This is the base class for the internal representation of datatables
	 *
	 * Every datatable has a name & a file name. Subclasses correspond to the
	 * different possible tables with different format structures.
	 *
	 * A data table is stored in a data structure of type HashMap, where the key is a string
	 * associated and the value attribute is a table entry.
	 */

	private String tableName;
	private String fileName;

	/**
	 * Keyed by entry name; each value holds one entry's fields, which editor windows change in
	 * place.
	 */
	public HashMap<String, Integer[]> data;

	/**
	 * The data map is not created here, so it stays null until something assigns it.
	 */
	public AbstractDataTable(String tableName, String fileName) {
		this.tableName = tableName;
		this.fileName = fileName;
	}

	//Getters

	public String getTableName() { return tableName; }
	public String getFileName() { return fileName; }

	//Methods

	@Override
	public String toString() {
		String tableName = getTableName();
		// The result is the name and the file name, separated by one space.
		tableName += " " + getFileName();
		return tableName;
	}
}
