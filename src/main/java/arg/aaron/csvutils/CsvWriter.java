package arg.aaron.csvutils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * 
 * @Title: CsvWriter.java
 * @Package: arg.aaron.csvutils
 * @Description: CSV文件输出
 */
public class CsvWriter {
	//文件字符编码
	private String charsetName;
	//是否追加到文件结尾
	private boolean isAppend;
	//文件字段分割符
	private char delimiter;
	private BufferedWriter bw = null;

	public CsvWriter(String fileName) {
		this(fileName, false);
	}
	
	public CsvWriter(String fileName, boolean isAppend) {
		this(fileName, ',', "UTF-8", isAppend);
	}
	
	/**
	 * 
	 * @param fileName 文件名，需要包含完整路径
	 * @param delimiter 文件字段分割符
	 * @param charsetName 文件编码
	 * @param isAppend 是否追加到文件结尾
	 */
	public CsvWriter(String fileName, char delimiter, String charsetName, boolean isAppend) {
		this.delimiter = delimiter;
		this.charsetName = charsetName;
		this.isAppend = isAppend;
		File file = new File(fileName);
		try {
			// When isAppend is false, an existing file is truncated. If opening fails, the error is
			// thrown. The charset is looked up first, so an unknown name leaves the file as it was.
			Charset charset = Charset.forName(charsetName);
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, isAppend), charset));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * 写入一条数据
	 */
	public void writeRecord(String[] content) {
		if (content != null && bw != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < content.length - 1; i++) {
				sb.append(quote(content[i]) + delimiter);
			}
			// The last field gets no trailing delimiter, so {"a","b"} with ',' gives "a,b". A null
			// field is written as "null", and an empty record as an empty line.
			if (content.length > 0) {
				sb.append(quote(content[content.length - 1]));
			}
			try {
				bw.write(sb.toString());
				bw.newLine();
				// Flushing after each record puts the line in the file even if close is never
				// called.
				bw.flush();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	
	/**
	 * 字段含分隔符、换行或以引号开头时加引号，其中的引号写作""
	 */
	private String quote(String field) {
		if (field != null && (field.indexOf(delimiter) >= 0 || field.indexOf('\n') >= 0
				|| field.indexOf('\r') >= 0 || field.startsWith("\""))) {
			return "\"" + field.replace("\"", "\"\"") + "\"";
		}
		return field;
	}
	
	/**
	 * 使用后需要及时关闭流
	 */
	public void close() {
		try {
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public boolean isAppend() {
		return isAppend;
	}

	/**
	 * This changes only the stored flag; the stream keeps the mode it was opened with.
	 */
	public void setAppend(boolean isAppend) {
		this.isAppend = isAppend;
	}

	public char getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(char delimiter) {
		this.delimiter = delimiter;
	}
	
	
}
