/*
 * Tests CsvReader and CsvWriter by round-tripping records through files in a JUnit temporary
 * folder, which each test gets fresh. Records are written with CsvWriter, then read back with
 * CsvReader or as raw text lines and compared field by field. The cases cover a custom delimiter
 * and GBK charset, reading the rest of a file after the first record, append versus overwrite,
 * empty, null and quoted fields, and the UncheckedIOException raised when a path cannot be opened.
 */
package arg.aaron.csvutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 
 * @Title: CsvTest.java
 * @Package: arg.aaron.csvutils
 * @Description: CsvReader与CsvWriter的测试
 */
public class CsvTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write(boolean isAppend, String[]... records) throws Exception {
		// Every call targets the same t.csv, so a later call appends to or overwrites what an
		// earlier one wrote.
		String fileName = new File(folder.getRoot(), "t.csv").getPath();
		CsvWriter writer = new CsvWriter(fileName, isAppend);
		for (String[] record : records) {
			writer.writeRecord(record);
		}
		writer.close();
		return fileName;
	}

	@Test
	public void readsRecordsOneByOneWithDelimiterAndCharset() throws Exception {
		String fileName = folder.newFile().getPath();
		// The reader must be given the same '|' delimiter and GBK charset for the Chinese fields
		// to decode intact.
		CsvWriter writer = new CsvWriter(fileName, '|', "GBK", false);
		writer.writeRecord(new String[] {"张三", "北京"});
		writer.writeRecord(new String[] {"李四", "上海"});
		writer.close();
		CsvReader reader = new CsvReader(fileName, "|", "GBK");
		assertArrayEquals(new String[] {"张三", "北京"}, reader.readLine());
		assertArrayEquals(new String[] {"李四", "上海"}, reader.readLine());
		assertNull(reader.readLine());
		reader.close();
	}

	@Test
	public void readLinesReturnsTheRemainingRecords() throws Exception {
		CsvReader reader = new CsvReader(write(false, new String[] {"a"}, new String[] {"b", "c"}, new String[] {"d"}));
		reader.readLine();
		List<String[]> rest = reader.readLines();
		reader.close();
		assertEquals(2, rest.size());
		assertArrayEquals(new String[] {"b", "c"}, rest.get(0));
		assertArrayEquals(new String[] {"d"}, rest.get(1));
	}

	@Test
	public void appendAddsAndTruncateReplaces() throws Exception {
		String fileName = write(false, new String[] {"a", "b"});
		write(true, new String[] {"c", "d"});
		// Default output is comma-separated with one line per record, so the raw lines show the
		// second write appended after the first.
		assertEquals(Arrays.asList("a,b", "c,d"), Files.readAllLines(new File(fileName).toPath()));
		write(false, new String[] {"e"});
		assertEquals(Arrays.asList("e"), Files.readAllLines(new File(fileName).toPath()));
	}

	@Test
	public void keepsEmptyAndQuotedFieldsAndSkipsNullRecord() throws Exception {
		// Each value needs quoting, for a comma, an embedded newline, embedded quotes and a
		// trailing quote, and must come back unchanged.
		String[] quoted = {"x,y", "l1\nl2", "\"q\" z", "5\""};
		CsvReader reader = new CsvReader(write(false, new String[] {"a", "", ""}, null, new String[0], quoted));
		assertArrayEquals(new String[] {"a", "", ""}, reader.readLine());
		// The null record writes nothing, and the empty array reads back as a single empty field.
		assertArrayEquals(new String[] {""}, reader.readLine());
		assertArrayEquals(quoted, reader.readLine());
		assertNull(reader.readLine());
		reader.close();
	}

	@Test
	public void openFailuresAreThrown() throws Exception {
		// The parent folder "no" does not exist, so neither the reader nor the writer can open
		// this path.
		String missing = new File(folder.getRoot(), "no/t.csv").getPath();
		try {
			new CsvReader(missing);
			fail("reader opened a missing file");
		} catch (UncheckedIOException expected) {
		}
		try {
			new CsvWriter(missing);
			fail("writer opened a file in a missing folder");
		} catch (UncheckedIOException expected) {
		}
	}
}
