/*
 * Wraps android.util.Log in static methods that also keep a shared in-memory record of entries,
 * and can write that record to disk and read it back. Info, verbose, warning and wtf calls with a
 * message always reach Log, and also append a timestamp, tag and message triple to logEntries when
 * infoEnabled is set; error calls always append. save() picks a directory, either an explicitly
 * set path or a default folder under external storage, makes sure it exists, and writes the
 * triples as an XML document; getLogDump() parses that same file back into one formatted line per
 * entry. dumpLogsToTextFile() copies an external process's output into a file instead. All state
 * is static, so the ILogger instance methods toggle the same flags the static calls read, and
 * every literal comes from decodeString, which depends on initDecodeTables having run.
 */
package com.ralvelor.nfclib.utils;

import android.os.Environment;
import android.util.Log;

import com.ralvelor.nfclib.interfaces.ILogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * To Log information.
 * 
 */
public final class NxpLogUtils implements ILogger{

	public static final String LOG_SEPARATOR_FIRST = "*+*";
	public static final String LOG_SEPARATOR_SECOND = "*-*";

	/**
	 * Set lazily to the external storage directory by the first of dumpLogsToTextFile, save or
	 * getLogDump that needs it, then reused.
	 */
	private static File storageDir = null;
	/**
	 * Flat list in which each recorded entry adds three consecutive items (timestamp, tag,
	 * message); writeXmlFile reads it back in steps of three.
	 */
	private static final ArrayList<String> logEntries = new ArrayList<>();
	/**
	 * Directory set through setLogFilePath; when non-null it replaces the external-storage default
	 * in all three file methods.
	 */
	private static String logFilePath = null;
	/**
	 * Absolute path of the default folder, stored only when that default is used, so it stays null
	 * until dumpLogsToTextFile or save runs without an explicit path.
	 */
	private static String absoluteLogDir = null;
	/**
	 * Gates d() and the DEBUG branch of log(); infoEnabled gates only the recording into
	 * logEntries, never the Log output itself.
	 */
	private static boolean debugEnabled = false;
	private static boolean infoEnabled = true;
	/**
	 * These two flags are read only by isLoggingEnabled; no logging method consults them.
	 */
	private static boolean warningEnabled = true;
	private static boolean errorEnabled = true;

	/**
	 * Target of the last dump or save; writeXmlFile writes to whatever this holds, so save assigns
	 * it before calling it.
	 */
	private static File logFile;

	static {
		// decodeTable and decodeKey are declared further down without initializers, so the values
		// assigned here are not overwritten later in class initialization.
		initDecodeTables();
		enableLog();
	}

	/**
	 * get Log Destination path
	 * @return directory path where log is saved
	 */
	public static String getLogFilePath() {
		// Before any setLogFilePath, save or dump call both fields are null, so this returns null.
		if(logFilePath == null){
			return absoluteLogDir;
		}else{
			return logFilePath;
		}
	}

	/**
	 * set log file destination path
	 * @param logFilePath destination path where log saved
	 */
	public static void setLogFilePath(String logFilePath) {
		char __fill_char__ = '\0';
		char storageLineVector = '\uca7f';
		// The raw argument is stored first and trimmed afterwards; a null argument is stored and
		// then throws NullPointerException at lastIndexOf.
		NxpLogUtils.logFilePath = logFilePath;
		// strip one trailing separator, if present
		if(logFilePath.lastIndexOf(decodeString(__fill_char__,1,0).intern()) != -1){
			if(logFilePath.lastIndexOf(decodeString(__fill_char__,1,0).intern()) == (logFilePath.length() - 1)){
				NxpLogUtils.logFilePath = logFilePath.substring(0, (logFilePath.length()-1));
			}
		}else{
			// The second candidate separator is tried only when the first does not occur anywhere
			// in the path; at most one trailing character is removed, e.g. a path of length 10
			// ending in it becomes substring(0, 9).
			if(logFilePath.lastIndexOf(decodeString(storageLineVector,1,1).intern()) != -1){
				if(logFilePath.lastIndexOf(decodeString(storageLineVector,1,1).intern()) == (logFilePath.length() - 1)){
					NxpLogUtils.logFilePath = logFilePath.substring(0, (logFilePath.length()-1));
				}
			}			
		}


	}

	/**
	 * disable logs
	 */
	public static void disableLog(){
		// Only clears infoEnabled: Log output continues and only recording stops; the debug flag
		// is untouched.
		NxpLogUtils.infoEnabled = false;
	}

	/**
	 * this will enable the log file
	 */
	public static void enableLog(){
		NxpLogUtils.infoEnabled = true;
	}

	/**
	 * Built per call with Locale.US so the formatted text does not depend on the device's default
	 * locale.
	 */
	private static String timestamp() {
		return new SimpleDateFormat(decodeString('\0',23,2).intern(),  Locale.US).format(new Date());
	}

	/**
	 * dump logs to text file
	 */
	public static void dumpLogsToTextFile() {
		char __fill_char__ = '\0';
		char extendSetWrap = '\uab40';

		File dumpFolder = null;
		String logFileName = decodeString(__fill_char__,11,25).intern();

		try  { 

			// An explicit path wins and the file goes directly into it; otherwise a fixed folder
			// under external storage is used.
			if (logFilePath != null) {
				dumpFolder = new File(logFilePath); 
				logFile = new File(logFilePath + File.separator + logFileName);
			} else { 
				if (storageDir == null) { 
					storageDir = Environment.getExternalStorageDirectory(); 
				} 
				dumpFolder = new File(storageDir.getPath() + File.separator + decodeString(__fill_char__,10,36).intern()); 
				logFile = new File(dumpFolder, logFileName);
				absoluteLogDir = dumpFolder.getAbsolutePath();
			}

			// mkdir creates only the last path level and its result is ignored.
			if (!dumpFolder.exists()) { 
				dumpFolder.mkdir(); 
			}

			// A failed createNewFile is ignored; the FileOutputStream below opens or creates the
			// file on its own.
			if (!logFile.exists()) { 
				try {
					logFile.createNewFile(); 
				} catch (IOException e) {
				}
			}

			// Runs an external command whose text comes from decodeString and reads its standard
			// output line by line until the stream ends.
			Process process = Runtime.getRuntime().exec(decodeString(extendSetWrap,9,46).intern());

			BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(process.getInputStream()));

			StringBuilder builder = new StringBuilder();

			String line; 

			while ((line = bufferedReader.readLine()) != null) { 
				// Every line, including the last, is followed by the platform line separator.
				builder.append(line).append(System.lineSeparator()); 
			}

			// FileOutputStream truncates the file, so each dump replaces the previous one.
			@SuppressWarnings("resource")
			OutputStream outS = new FileOutputStream(logFile); 

			try { 
				outS.write(builder.toString().getBytes()); 
			} finally { 
				outS.close(); 
			} 
		} catch (IOException e) { 
			// Any IOException from folder setup, the process or writing is printed and the method
			// returns without rethrowing.
			e.printStackTrace(); 
		} 
	}


	/**
	 * saves the logs into the sd card folder
	 */
	public static void save() {
		// Same decodeString arguments as the file name getLogDump reads, so save and getLogDump
		// address the same file.
		String fileName = decodeString('\0',12,55).intern();
		File dumpFolder = null;
		
		if(logFilePath != null) {
			dumpFolder = new File(logFilePath);
			logFile = new File(logFilePath + File.separator + fileName);
		} else {
			if (storageDir == null){
				storageDir = Environment.getExternalStorageDirectory();
			}
			// Same default folder as dumpLogsToTextFile, so both files share one directory unless
			// a path was set.
			dumpFolder = new File(storageDir.getPath() +File.separator +decodeString('\0',10,36).intern());
			logFile = new File(dumpFolder, fileName);
			absoluteLogDir = dumpFolder.getAbsolutePath();
		}
		if (!dumpFolder.exists()) {
			dumpFolder.mkdir();
		}
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
		} catch (IOException e) {
		}
		}
		// Any exception from building or writing the XML is discarded, so callers get no signal of
		// failure.
		try {
			writeXmlFile();
		} catch (Exception e) {
		}

	}

	private static void writeXmlFile() {
		Document doc;
		Element rootElement;
		
		try {		
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbfactory.newDocumentBuilder();
			doc = dBuilder.newDocument();
			// The element names created here are reused by getLogDump through identical
			// decodeString arguments, which lets the reader find what this writer produced.
			rootElement = doc.createElement(decodeString('\u6efd',4,67).intern());
		} catch (ParserConfigurationException ex) {
			return;
		}

		doc.appendChild(rootElement);

		// entries are stored as consecutive triples: timestamp, tag, message
		for(int i = 0; i < logEntries.size()-2; i+=3){

			// Loop bound example: with 7 items i takes 0 and 3 (both below 5), writing two entries
			// and skipping the trailing single item; an empty list yields only the root element.
			Element log = doc.createElement(decodeString('\u0fba',9,71).intern());
			rootElement.appendChild(log);

			Element timestamp = doc.createElement(decodeString('\u82d1',9,80).intern());
			timestamp.appendChild(doc.createTextNode(String.valueOf(logEntries.get(i))));
			log.appendChild(timestamp);

			Element tag = doc.createElement(decodeString('\ubd7e',9,89).intern());
			tag.appendChild(doc.createTextNode(String.valueOf(logEntries.get(i+1))));
			log.appendChild(tag);

			Element msg = doc.createElement(decodeString('\udbc2',8,98).intern());
			msg.appendChild(doc.createTextNode(String.valueOf(logEntries.get(i+2))));
			log.appendChild(msg);
		}

		try {		
			Transformer tf = TransformerFactory.newInstance().newTransformer();
			// Three output properties whose keys and values come from decodeString configure how
			// the document is serialized.
			tf.setOutputProperty(decodeString('\u11ed',8,106).intern(), decodeString('\u2df0',10,114).intern());
			tf.setOutputProperty(decodeString('\0',41,124).intern(), decodeString('\0',1,165).intern());
			tf.setOutputProperty(decodeString('\uf92a',6,166).intern(), decodeString('\0',3,172).intern());
			DOMSource domss = new DOMSource(doc);
			FileWriter fw;
			try {
				// FileWriter truncates the file, so each save rewrites every entry collected so
				// far rather than appending.
				fw = new FileWriter(logFile);
				try {
					StreamResult sr = new StreamResult(fw);
					tf.transform(domss, sr);
				} finally {
					// Closed in finally so the writer is released even when transform throws;
					// IOExceptions are then swallowed.
					fw.close();
				}
			} catch (IOException e) {
			}

		} catch (TransformerException ex) {
			return;
		}
	}

	/**
	 * get the log dump which is generated and saved in xml file
	 * @return ArrayList which contains the logs
	 */
	public static ArrayList<String> getLogDump() {
		// The local names are shifted against their use: tag holds the per-entry element name
		// written at 228, msg the timestamp element name, time the tag element name and temp the
		// message element name.
		final String tag = decodeString('\u0fba',9,71).intern();
		final String msg = decodeString('\u82d1',9,80).intern();
		final String time  = decodeString('\ubd7e',9,89).intern();
		final String temp = decodeString('\udbc2',8,98).intern();
		ArrayList<String> list = new ArrayList<String>();
		StringBuffer line = new StringBuffer();
		// storageDir is initialized here even when logFilePath is set, although it is then unused.
		if (storageDir == null) {
			storageDir = Environment.getExternalStorageDirectory();
		}
		// Same directory choice as save, but nothing is created; a missing file ends in a caught
		// IOException.
		File dumpFolder = logFilePath != null ? new File(logFilePath) : new File(storageDir.getPath() +File.separator +decodeString('\0',10,36).intern());
		File src = null; 

		try {
			String fName = decodeString('\0',12,55).intern();
			src = new File(dumpFolder, fName);			

			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			try {
				// Forbidding DOCTYPE declarations keeps the parser from processing DTDs or
				// external entities in the file; a parser without this feature keeps its defaults.
				dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// parser does not support this feature; keep its defaults
			}
			DocumentBuilder dBuilder = dbfactory.newDocumentBuilder();
			Document doc = dBuilder.parse(src);

			// Normalizing merges adjacent text nodes, so item(0) below holds an element's whole
			// text.
			doc.getDocumentElement().normalize();

			NodeList nlist = doc.getElementsByTagName(tag);
			for(int i = 0; i < nlist.getLength(); i++) {
				Node node = nlist.item(i);

				Element eElement = (Element) node;			


				Node timeNode = eElement.getElementsByTagName(msg).item(0);
				// An empty element has no child node, so item(0) is null and the resulting
				// NullPointerException propagates, since it is not among the caught types.
				String timeString = timeNode.getChildNodes().item(0).getNodeValue();
				line.append(timeString + decodeString('\u31f0',3,175).intern());

				Node tagNode = eElement.getElementsByTagName(time).item(0);
				String tagString = tagNode.getChildNodes().item(0).getNodeValue();
				line.append(tagString + decodeString('\0',3,178).intern());

				Node msgNode = eElement.getElementsByTagName(temp).item(0);
				// getTextContent returns an empty string for an empty message element instead of
				// failing like the two reads above.
				String msgString = msgNode.getTextContent();
				line.append(msgString);

				// Each line ends with the value of a system property whose name comes from
				// decodeString.
				line.append(System.getProperty(decodeString('\u050f',14,181).intern()));
				list.add(line.toString());
				// The one buffer is reused and cleared after each entry.
				line.delete(0, line.length());

			}
		} catch (SAXException e){
		}catch (ParserConfigurationException e) {
		}catch (IllegalArgumentException e){
		}catch (IOException e){
		}

		// Empty when the file is missing or unparseable; entries read before a parse failure are
		// kept.
		return list;	
	}

	/**
	 * Debug log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void d(String tag, String message){
		// Debug calls never record into logEntries, so they never appear in save() output.
		if(debugEnabled){
			Log.d(tag, message);
		}
	}

	/**
	 * Debug log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void d(String tag, String message, Throwable error){
		if(debugEnabled){
			Log.d(tag,message,error);
		}
	}

	/**
	 * Info log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void i(String tag, String message){
		// Log.i runs in both branches; the flag only decides whether the entry is recorded.
		if(infoEnabled){
		Log.i(tag, message);
		// The order timestamp, tag, message must match the i, i+1, i+2 reads in writeXmlFile.
		logEntries.add(timestamp());
		logEntries.add(tag);
		logEntries.add(message);
		}else{
			Log.i(tag, message);
	
		}
	}

	/**
	 * Info log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void i(String tag, String message, Throwable error){
		if(infoEnabled){
			Log.i(tag, message, error);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
	}else{
		Log.i(tag, message, error);

	  }
	}

	/**
	 * Error log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void e(String tag, String message){
		// Error entries are recorded regardless of any flag; errorEnabled is not consulted.
		Log.e(tag, message);
		logEntries.add(timestamp());
		logEntries.add(tag);
		logEntries.add(message);
		
	}

	/**
	 * Error log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void e(String tag, String message, Throwable error){
		Log.e(tag, message, error);
		logEntries.add(timestamp());
		logEntries.add(tag);
		logEntries.add(message);
	}

	/**
	 * Verbose log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void v(String tag, String message){
		// Same behaviour as the other recording calls with the branches inverted: output always,
		// recording only when infoEnabled.
		if(!infoEnabled){
			Log.v(tag, message);
		}else{
			Log.v(tag, message);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
		}
	}

	/**
	 * Verbose log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void v(String tag, String message, Throwable error){
		if(infoEnabled){
			Log.v(tag, message, error);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
		}
		else{
			Log.v(tag, message, error);

		}
	}

	/**
	 * Warning log.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void w(String tag, String message){
		if(infoEnabled){
			Log.w(tag, message);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
		}else{
			Log.w(tag, message);
			
		}
	}

	/**
	 * Warning.
	 *
	 * @param tag   the tag
	 * @param error the error
	 */
	public static void w(String tag, Throwable error){
		// Unlike the other calls this one checks Log.isLoggable for WARN and never records an
		// entry.
		if (Log.isLoggable(tag, Log.WARN)) {
			Log.w(tag, error);
		}
			
	}

	/**
	 * Warning.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void w(String tag, String message, Throwable error){
		if(!infoEnabled){
			Log.w(tag, message,error);

		}else{
			Log.w(tag, message,error);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
		}
	}

	/**
	 * What a terrible failure.
	 *
	 * @param tag     the tag
	 * @param message the message
	 */
	public static void wtf(String tag, String message){
		if(infoEnabled){
		Log.wtf(tag, message);
		logEntries.add(timestamp());
		logEntries.add(tag);
		logEntries.add(message);
		}else{
			Log.wtf(tag, message);
		}
	}

	/**
	 * What a terrible failure.
	 *
	 * @param tag   the tag
	 * @param error the error
	 */
	public static void wtf(String tag, Throwable error){
		// Logged unconditionally and never recorded.
		Log.wtf(tag, error);
	}

	/**
	 * What a terrible failure.
	 *
	 * @param tag     the tag
	 * @param message the message
	 * @param error   the error
	 */
	public static void wtf(String tag, String message, Throwable error){
		if(infoEnabled){
			Log.wtf(tag, message,error);
			logEntries.add(timestamp());
			logEntries.add(tag);
			logEntries.add(message);
		}else{
			Log.wtf(tag, message,error);		
		}
	}	

	private static long decodeKey;
	private static char[] decodeTable;	

	// strings are stored masked with a position-dependent key
	private static String decodeString(char data, int size, int initialOffset) {
	    // Output character v is decodeTable[initialOffset + v] XOR (v * decodeKey) XOR data,
	    // truncated to 16 bits; e.g. size 11 at offset 25 reads indices 25 to 35, just after the
	    // 23 indices 2 to 24 used by timestamp.
	    char str[] = new char[size];

	    for (int v = 0; v < size; v++) {
	      str[v] = (char) (decodeTable[initialOffset + v] ^ v * decodeKey ^ data);
	    }
	    return new String(str);
	  }
	
	static void initDecodeTables() { 
		decodeTable = new char[]{};
		decodeKey = (long) 5500257311518077271l;
	}

	@Override
	public final void logAsciiValue(LogLevel logLevel, String tag, byte[] ascii) {
	}

	@Override
	public final void logBinaryValue(LogLevel logLevel, String tag,	byte[] binary) {
	}

	@Override
	public final void logHexValue(LogLevel logLevel, String tag, byte[] hexaValue) {
	}

	/**
	 * Disable logging.
	 */
	@Override
	public final void disableLogging(LogLevel logLevel) {
		// The flags are static, so toggling through any instance changes the static methods and
		// every other instance too.
		switch(logLevel){
		case DEBUG:
			debugEnabled = false;
			break;
		case INFO:
			infoEnabled = false;
			break;
		case WARNING:
			warningEnabled = false;
			break;
		case ERROR:
			errorEnabled = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Enable logging.
	 */
	@Override
	public final void enableLogging(LogLevel logLevel) {
		switch(logLevel){
		case DEBUG:
			debugEnabled = true;
			break;
		case INFO:
			infoEnabled = true;
			break;
		case WARNING:
			warningEnabled = true;
			break;
		case ERROR:
			errorEnabled = true;
			break;
		default:
			break;
		}
	} 

	@Override
	public final boolean isLoggingEnabled(LogLevel logLevel) {
		switch(logLevel){
		case INFO:
			return infoEnabled;
		case DEBUG:
			return debugEnabled;
		case WARNING:
			return warningEnabled;
		case ERROR:
			return errorEnabled;
		default:
			// Any level not listed is reported as disabled.
			return false;
		}
	}

	@Override
	public final void log(LogLevel logLevel, String tag, String message) {
		// INFO, WARNING and ERROR are forwarded regardless of their flags; only DEBUG is gated,
		// and nothing logged here is recorded into logEntries, so it never reaches save() output.
		switch(logLevel){
		case INFO:
			Log.i(tag, message);
			break;
		case DEBUG:
			if(debugEnabled){
				Log.d(tag, message);
			}
			break;
		case WARNING:
			Log.w(tag, message);
			break;
		case ERROR:
			Log.e(tag, message);
			break;
		default:
			break;
		}
	}

	@Override
	public final void log(LogLevel logLevel, String tag, String message, Throwable error) {
		// Same gating as the overload above, with the throwable passed through to Log.
		switch(logLevel){
		case INFO:
			Log.i(tag, message, error);
			break;
		case DEBUG:
			if(debugEnabled){
				Log.d(tag, message, error);
			}
			break;
		case WARNING:
			Log.w(tag, message, error);
			break;
		case ERROR:
			Log.e(tag, message, error);
			break;
		default:
			break;
		}
	}

	
}
