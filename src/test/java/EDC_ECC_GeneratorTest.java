import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * EDC_ECC_Generator.main run as a user runs it: from a folder with both table files it prints
 * nothing; from one that lacks L2sq.txt it prints the error.
 */
public class EDC_ECC_GeneratorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String runMainIn(File dir) throws Exception {
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", new File("target/classes").getAbsolutePath(), "EDC_ECC_Generator")
				.directory(dir).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor());
		return output;
	}

	@Test
	public void mainLoadsBothTablesAndReportsAMissingOne() throws Exception {
		assertEquals("", runMainIn(new File(".")));
		Files.copy(new File("EDC_crctable.txt").toPath(), new File(folder.getRoot(), "EDC_crctable.txt").toPath());
		String output = runMainIn(folder.getRoot());
		assertTrue(output, output.contains("L2sq.txt"));
	}
}
