/**
 * One file or directory found in the disc image's ISO 9660 tree: its name, the sector where its
 * data starts, and its length in bytes.
 */
public class PS1Path {

	private String pathName;
	private long addressOfFirstSector;
	private long pathLength;
	private boolean isFile;

	public PS1Path(String pathName, long addressOfFirstSector, long pathLength, boolean isFile) {
		this.pathName = pathName;
		this.addressOfFirstSector = addressOfFirstSector;
		this.pathLength = pathLength;
		this.isFile = isFile;
	}

	// Getters
	public String getPathName() { return pathName; }
	public long getAddressOfFirstSector() { return addressOfFirstSector; }
	public long getPathLength() { return pathLength; }
}
