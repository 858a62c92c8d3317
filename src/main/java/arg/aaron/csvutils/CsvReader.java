package arg.aaron.csvutils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
			// If opening fails, the error is only printed and br stays null.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public CsvReader(String fileName) {
		this(fileName, ",", "UTF-8");
	}
	
	/**
	 * 读取一行
	 */
	public String[] readLine() {
		String[] results = null;
		try {
			String line = null;
			// Returns null once the end of the file is reached.
			if ((line = br.readLine()) != null) {
				// The delimiter is taken literally and trailing empty fields are kept, so "a,b,,"
				// gives ["a","b","",""].
				results = line.split(Pattern.quote(delimiter), -1);
			}
		} catch (IOException e) {
			e.printStackTrace();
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
				results.add(line.split(Pattern.quote(delimiter), -1));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return results;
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
