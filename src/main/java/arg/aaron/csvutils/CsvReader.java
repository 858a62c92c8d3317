package arg.aaron.csvutils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 
 * @Title: CsvReader.java
 * @Package: arg.aaron.csvutils
 * @Description: CSV文件读取
 */
public class CsvReader {
	
	//文件字符编码
	private String charsetName;
	//每行各字段的分隔符
	private String delimiter;
	//字符输入流
	public BufferedReader br = null;
	
	/**
	 * 
	 * @param fileName 文件名称 需要提供完整的文件路径
	 * @param delimiter 文件字段分隔符
	 * @param charsetName 文件编码
	 */
	public CsvReader(String fileName, String delimiter, String charsetName) {
		this.delimiter = delimiter;
		this.charsetName = charsetName;
		File file = new File(fileName);
		try {
			// If opening fails, the error is thrown. The charset is looked up before the file is
			// opened, so an unknown name leaves no stream open.
			Charset charset = Charset.forName(charsetName);
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public CsvReader(String fileName) {
		this(fileName, ",", "UTF-8");
	}
	
	/**
	 * 读取一行（引号内含换行的字段会续读下一行）
	 */
	public String[] readLine() {
		String[] results = null;
		try {
			String line = null;
			// Returns null once the end of the file is reached.
			if ((line = br.readLine()) != null) {
				results = split(line);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		return results;
	}
	
	/**
	 * 读取多行
	 */
	public List<String[]> readLines() {
		List<String[]> results = new ArrayList<String[]>();
		String line = null;
		try {
			// Reads on from the current position, so lines already returned by readLine are
			// skipped.
			while ((line = br.readLine()) != null) {
				results.add(split(line));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return results;
	}
	
	/**
	 * 拆分一条记录：以引号开头的字段可含分隔符和换行，其中的""表示一个引号
	 */
	private String[] split(String line) throws IOException {
		List<String> fields = new ArrayList<String>();
		String field = null;
		do {
			// The delimiter is taken literally and trailing empty fields are kept, so "a,b,,"
			// gives ["a","b","",""].
			String[] parts = line.split(Pattern.quote(delimiter), -1);
			for (int i = 0; i < parts.length; i++) {
				field = field == null ? parts[i] : field + (i == 0 ? "\n" : delimiter) + parts[i];
				// A quoted field is open while it holds an odd number of quotes.
				if (!field.startsWith("\"") || (field.length() - field.replace("\"", "").length()) % 2 == 0) {
					fields.add(field.startsWith("\"") && field.endsWith("\"")
							? field.substring(1, field.length() - 1).replace("\"\"", "\"") : field);
					field = null;
				}
			}
		} while (field != null && (line = br.readLine()) != null);
		// A quoted field still open at the end of the file is kept as read.
		if (field != null) {
			fields.add(field);
		}
		return fields.toArray(new String[fields.size()]);
	}
	
	/**
	 * 使用完后需要及时关闭流
	 */
	public void close() {
		try {
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
