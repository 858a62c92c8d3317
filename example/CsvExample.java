/*
 * Reads the file named in args[0], split on the delimiter in args[1] as UTF-8, and writes each
 * record comma-separated to args[2], printing its field count and fields.
 */
import arg.aaron.csvutils.CsvReader;
import arg.aaron.csvutils.CsvWriter;

/**
 * 
 * @Title: CsvExample.java
 * @Description: 逐行读取IN(给定分隔符, UTF-8)，打印每条记录，并以','写入OUT
 */
public class CsvExample {
	public static void main(String[] args) {
		CsvReader reader = new CsvReader(args[0], args[1], "UTF-8");
		CsvWriter writer = new CsvWriter(args[2]);
		String[] record = null;
		while ((record = reader.readLine()) != null) {
			System.out.println(record.length + " " + String.join(" | ", record));
			writer.writeRecord(record);
		}
		reader.close();
		writer.close();
	}
}
